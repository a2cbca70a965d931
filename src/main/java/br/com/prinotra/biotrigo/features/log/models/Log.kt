/*
 * Holds one app event record whose defaults capture device, SDK level, user id and app version on
 * creation.
 */
package br.com.prinotra.biotrigo.features.log.models

import android.os.Build
import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.features.posts.views.context
import br.com.prinotra.biotrigo.util.DeviceMethods

/**
 * Defaults run on each construction, so userVM.user must already be set; only type and contentId
 * can change later.
 */
class Log(
  val device: String? = Build.MANUFACTURER + " " + Build.MODEL,
  val os: Int? = Build.VERSION.SDK_INT,
  val userId: Int? = userVM.user.id,
  var type: String? = null,
  val platform: String = "Android",
  val version: String? = context?.let {
    /**
     * Stays null when context is null.
     */
    DeviceMethods().getApkVersion(it)
  },
  var contentId: Int? = null,
  val deviceId: String? = context?.let {
    // Like version, deviceId is null without a context.
    DeviceMethods().getDeviceId(it)
  }
)
