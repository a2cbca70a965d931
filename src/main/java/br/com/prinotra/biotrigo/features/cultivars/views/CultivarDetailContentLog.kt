package br.com.prinotra.biotrigo.features.cultivars.views

import br.com.prinotra.biotrigo.features.log.plus.CultivarDetail
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.features.posts.views.logVM

class CultivarDetailContentLog {
    // Records that the detail screen of the selected cultivar was shown
    suspend operator fun invoke() {
        // Throws if no cultivar is selected, so this must only run once the detail screen has a
        // selection; the log carries that cultivar's id.
        logVM.setLog(logVM.getLogData(context, CultivarDetail.didAppear.value.rawValue, cultivarVM.cultivarSelected!!.id))
    }
}
