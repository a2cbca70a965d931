/*
 * When the FCM instance token is refreshed, this reads the current token and, only if AppDelegate
 * already holds a user, sends it with that user's id through SetToken; with no user, this method
 * does not send the token anywhere.
 */
package br.com.prinotra.biotrigo;

import android.util.Log;

import br.com.prinotra.biotrigo.set.SetToken;
import br.com.prinotra.biotrigo.util.AppDelegate;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";

    AppDelegate appDelegate = AppDelegate.getInstance();

    /**
     * Called if InstanceID token is updated. Note that this is called when the InstanceID token
     * is initially generated so this is where the token is retrieved.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only the fact that a refresh happened is logged, not the token value.
        Log.d(TAG, "Refreshed token received");
        // The token is tied to a user id, so without a user in AppDelegate there is nothing to
        // link it to.
        if(appDelegate.getUsuario() != null) {
            SetToken set = new SetToken();
            set.set(refreshedToken, appDelegate.getUsuario().getUsuarioId());
        }
    }
}
