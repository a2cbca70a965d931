/*
 * Hosts the app's Compose UI and turns notification extras into in-app navigation. onCreate sends
 * the messaging token to userVM, handles the launch intent's "type" and "code" extras, requests
 * notification permission and shows MainScreen inside BiotrigoTheme. onNewIntent passes later
 * intents through the same notificationAction. That method maps each type to a route and a loader
 * call, and navigateWithDelay runs both later on the main thread through the NavController held by
 * cultivarVM.
 */
package br.com.prinotra.biotrigo.base.main.views

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import br.com.prinotra.biotrigo.features.access.views.userVM
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarCategoryVM
import br.com.prinotra.biotrigo.features.cultivars.views.cultivarVM
import br.com.prinotra.biotrigo.features.diseases.views.diseaseVM
import br.com.prinotra.biotrigo.features.posts.view_models.PostViewModel
import br.com.prinotra.biotrigo.features.posts.views.postCategoryVM
import br.com.prinotra.biotrigo.ui.theme.BiotrigoTheme
import com.google.firebase.messaging.FirebaseMessaging


class MainActivity : ComponentActivity() {
    /**
     * The post notification branches load through this activity-owned PostViewModel instance.
     */
    val postVM: PostViewModel = PostViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // The token arrives asynchronously and is passed to userVM.getToken only on success.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(this) { token ->
            userVM.getToken(token)
        }


        // A launch without extras skips notification handling entirely.
        val bundle = intent?.extras
        bundle?.let {
            val type = it.getString("type")
            val code = it.getString("code")
            val title = it.getString("title")
            notificationAction(type, code)
        }


        setContent {
            val context = LocalContext.current
            //Pedir permissão de notificação
            if( ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS")
                != PackageManager.PERMISSION_GRANTED) {
                //Solicitar permissão
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                    101
                )
            }

            BiotrigoTheme {
                MainScreen()
            }
        }
    }


    @SuppressLint("SuspiciousIndentation")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered while the activity already exists carry the same two extras as the
        // launch intent.
        val t = intent.getStringExtra("type")
        val c = intent.getStringExtra("code")
        notificationAction(t, c)

    }

    private fun notificationAction(type: String?, code: String?){
        // Both values must be present; a type matching no branch does nothing, and code must parse
        // as an Int because each loader calls toInt.
        if (code != null && type != null) {
            when (type) {
                "diseases" -> { navigateWithDelay("post_view_diseases_notification"){
                    diseaseVM.getDiseaseNotification(code.toInt())

                }}
                "special_wheats", "animal_nutrition", "exclusive_licensing", "portfolio_biotrigo" -> {
                    navigateWithDelay("cultivars") {
                        cultivarCategoryVM.getCultivarNotification(type, code.toInt())
                        // Only animal_nutrition sets the received flag, after its loader has been
                        // started.
                        if (type == "animal_nutrition"){
                            cultivarCategoryVM.onNotificationRecived = true
                        }
                    }
                }
                "notifications" -> { navigateWithDelay("posts_view_post_notification_view"){
                    postVM.getPostNotification(type, code.toInt())
                }}
                "videos", "bionews", "podcasts" -> { postCategoryVM.postCategorySelected =
                    postCategoryVM.postCategories[getCategoryIndex(type)]
                    // The post category is chosen before the delay, so "podcasts" selects
                    // postCategories[1] at once, while navigation and loading wait.
                    navigateWithDelay("posts"){
                        postVM.getPostNotification(type, code.toInt())
                    }}

            }
        }
    }

    private fun navigateWithDelay(destination: String, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({
            // After 1500 ms, if the controller is missing or has no current destination, neither
            // navigation nor the loader runs and the notification is dropped.
            if (cultivarVM.navController?.currentDestination != null) {
                cultivarVM.navController!!.navigate(destination)
                action()
            }
        }, 1500)
    }

    /**
     * Gives each post type its position in postCategories; any other type throws
     * IllegalArgumentException.
     */
    private fun getCategoryIndex(type: String): Int {
        return when (type) {
            "bionews" -> 0
            "podcasts" -> 1
            "videos" -> 2
            else -> throw IllegalArgumentException("Invalid type")
        }
    }

}
