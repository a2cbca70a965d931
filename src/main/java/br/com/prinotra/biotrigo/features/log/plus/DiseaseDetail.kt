/*
 * Disease detail events nested under "D_d", extending Disease's "D" code, for share, gallery and
 * WhatsApp; ids are null.
 */
package br.com.prinotra.biotrigo.features.log.plus

enum class DiseaseDetail: AnyLogValue {
    didAppear, share, gallery, whatsApp;

    override val value: LogValue
        get() = when(this) {
            didAppear -> LogValue("D_d",  null)
            share -> LogValue("D_d_s",  null)
            gallery -> LogValue("D_d_g",  null)
            whatsApp -> LogValue("D_d_wp",  null)
        }
}
