/*
 * Receives FCM data messages, records their type and code in the shared AppDelegate singleton, and
 * posts one high-priority notification that opens NoticiasViewController with the type and code as
 * extras. On API 26 and later, onCreate registers the notification channel before any message is
 * handled, because the builder always posts to CHANNEL_ID. For messages of type "N" it also raises
 * the unread count, saves it through SavePreferences under "notificationBadge", and on the main
 * thread asks every screen that has a live instance to refresh its badge.
 */
package br.com.prinotra.biotrigo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.SavePreferences;
import br.com.prinotra.biotrigo.view_controllers.CalculadoraViewController;
import br.com.prinotra.biotrigo.view_controllers.CultivaresViewController;
import br.com.prinotra.biotrigo.view_controllers.DoencasViewController;
import br.com.prinotra.biotrigo.view_controllers.EdicoesViewController;
import br.com.prinotra.biotrigo.view_controllers.InformativosViewController;
import br.com.prinotra.biotrigo.view_controllers.MoreNavigationViewController;
import br.com.prinotra.biotrigo.view_controllers.NoticiaDetalheViewController;
import br.com.prinotra.biotrigo.view_controllers.SobreViewController;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFcmListenerService extends FirebaseMessagingService {

    String type;
    /**
     * The service itself is the Context later handed to SavePreferences.
     */
    Context context = this;
    /**
     * Singleton shared with the screens, so the flags and counters written here are seen by any
     * code that reads the same instance.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();
    SavePreferences savePreferences = new SavePreferences();

    private static final String TAG = "MyFcmListenerService";

    // The channel id, which is passed to NotificationCompat.Builder when notifications
    // are created.
    private static final String CHANNEL_ID = "media_playback_channel_biotrigo";

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26 (O), so the call is guarded here and the
        // method carries @RequiresApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The user-visible name of the channel.
        CharSequence name = "Media playback";
        // The user-visible description of the channel.
        String description = "Media playback controls";
        // On API 26 and later the channel's importance, not the builder's priority, decides
        // whether the notification appears as a heads-up.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        // Configure the notification channel.
        mChannel.setDescription(description);
        mChannel.setShowBadge(false);
        // VISIBILITY_PRIVATE hides the message text on a secure lock screen.
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // Creating a channel whose id already exists does not change its importance, so calling
        // this again in every onCreate is harmless.
        mNotificationManager.createNotificationChannel(mChannel);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        // Raw Map, so get returns Object and each value is read with toString; the keys "message",
        // "code" and "type" are all read.
        Map data = message.getData();
        String msg =  data.get("message").toString();
        String code = data.get("code").toString();
        // Kept in a field as well as passed on, so the value stays on the service after the call.
        type = data.get("type").toString();

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        }

        sendNotification(msg, type, code);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param message FCM message body received.
     */
    private void sendNotification(String message, String type, String code) {

        // The AppDelegate flags are set before the notification is built, so they are already in
        // place when the user taps it.
        appDelegate.setTypeNotification(type);
        appDelegate.setFromNotification(true);
        appDelegate.setOpeningNotification(false);
        appDelegate.setThereIsNotification(true);
        if(code != null) {
            appDelegate.setNotificationClicked(true);
        }
        // The code must be a decimal integer; for example "42" gives 42, while a non-numeric code
        // throws NumberFormatException and nothing is posted.
        appDelegate.setNotificationId(Integer.parseInt(code));

        Intent intent;
        intent = new Intent(this, NoticiasViewController.class);

        intent.putExtra("type",type);
        intent.putExtra("code",code);

        // With CLEAR_TOP and SINGLE_TOP, an existing NoticiasViewController in the task is brought
        // forward and gets the intent through onNewIntent instead of a new instance being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and its extras are replaced by the latest type and code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);


        NotificationCompat.Builder notificationBuilder;
        // Vibration, lights, sound and priority set here apply below API 26; from API 26 the
        // channel settings take their place.
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setLargeIcon(bm)
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)

                // Set notification sound
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))

                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setTicker(message)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        

        // Only type "N" changes the badge count; other types just post the notification.
        if(type != null ) {
            if (type.equals("N")) {
                // Read-increment-write on the shared counter, so a count of 3 becomes 4, which is
                // then logged and saved.
                appDelegate.setNotificationAmount(appDelegate.getNotificationAmount() + 1);
                Log.d("QTD NOTIFICAÇÕES: ", Integer.toString(appDelegate.getNotificationAmount()));

                // The count is saved as a string, for example "4", under the key
                // "notificationBadge".
                savePreferences.SavePreferencesString("notificationBadge", ""+appDelegate.getNotificationAmount(), context);

                // notify badge
                Handler uiHandler = new Handler(Looper.getMainLooper());
                // onMessageReceived does not run on the main thread, so the view updates are
                // posted to the main looper.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each screen exposes a static instance that may be null; only screens
                        // whose instance is non-null get addBadgeNotification.
                        if (NoticiasViewController.getActivityInstance() != null) {
                            NoticiasViewController.getActivityInstance().addBadgeNotification();
                        }
                        if (NoticiaDetalheViewController.getActivityInstance() != null) {
                            NoticiaDetalheViewController.getActivityInstance().addBadgeNotification();
                        }
                        if (CultivaresViewController.getActivityInstance() != null) {
                            CultivaresViewController.getActivityInstance().addBadgeNotification();
                        }
                        if (CalculadoraViewController.getActivityInstance() != null) {
                            CalculadoraViewController.getActivityInstance().addBadgeNotification();
                        }
                        if (DoencasViewController.getActivityInstance() != null) {
                            DoencasViewController.getActivityInstance().addBadgeNotification();
                        }
                        if (MoreNavigationViewController.getActivityInstance() != null) {
                            MoreNavigationViewController.getActivityInstance().addBadgeNotification();
                        }
                        if (EdicoesViewController.getActivityInstance() != null) {
                            EdicoesViewController.getActivityInstance().addBadgeNotification();
                        }
                        if (InformativosViewController.getActivityInstance() != null) {
                            InformativosViewController.getActivityInstance().addBadgeNotification();
                        }
                        if (SobreViewController.getActivityInstance() != null) {
                            SobreViewController.getActivityInstance().addBadgeNotification();
                        }
                    }
                });
            }
        }

        // The fixed id 0 makes each new message replace the notification that is already shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
