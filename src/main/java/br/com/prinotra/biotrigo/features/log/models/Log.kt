package br.com.prinotra.biotrigo.features.log.models

import android.os.Build
import br.com.prinotra.biotrigo.features.access.views.getUserVM
import br.com.prinotra.biotrigo.features.posts.views.getContext
import br.com.prinotra.biotrigo.util.DeviceMethods

/**
 * Defaults are evaluated each time a Log is built, so device, user and version reflect the moment
 * of creation.
 */
class Log(
  val device: String? = Build.MANUFACTURER + " " + Build.MODEL,
  val os: Int? = Build.VERSION.SDK_INT,
  val userId: Int? = getUserVM().user.id,
  var type: String? = null,
  val platform: String = "Android",
  val version: String? = getContext()?.let {
    /**
     * Stays null when getContext() returns null.
     */
    DeviceMethods().getApkVersion(it)
  },
  var contentId: Int? = null,
  val deviceId: String? = getContext()?.let {
    DeviceMethods().getDeviceId(it)
  }
)
