/*
 * Runs the sign-in screen: it shows an email/password list, checks the input, hashes the password
 * and asks GetUsuario to load the user, then reacts through the public callbacks userLoaded,
 * userLoadFailed and userNotFound. Saved preferences drive an automatic sign-in on creation, and a
 * successful load writes those same preferences back, so the two paths share the keys hasLoginKey,
 * username and password. AppDelegate holds the shared session state: the current Usuario, the
 * logged flag, the logout flag and whether the screen was opened from the "more" option. After a
 * load, two AsyncTasks record the last login and register the Firebase token on background
 * threads.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetUsuario;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterLogin;
import br.com.prinotra.biotrigo.list_setup.ListItemBlank;
import br.com.prinotra.biotrigo.list_setup.ListItemText;
import br.com.prinotra.biotrigo.list_setup.ListItemTextInputEmail;
import br.com.prinotra.biotrigo.list_setup.ListItemTextInputPassword;
import br.com.prinotra.biotrigo.list_setup.SectionItemDetalhe;
import br.com.prinotra.biotrigo.model.Usuario;
import br.com.prinotra.biotrigo.set.SetLastLogin;
import br.com.prinotra.biotrigo.set.SetPasswordChangeRequest;
import br.com.prinotra.biotrigo.set.SetToken;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.SavePreferences;

import com.google.firebase.iid.FirebaseInstanceId;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class LoginViewController extends AppCompatActivity {
    private static final String TAG = "LoginViewController";

    /**
     * Created in setList; action reads the typed email and password from it, so action must not
     * run before setList.
     */
    ListAdapterLogin adapter;

    Button addButton;
    ListView listview;

    /**
     * Row order is fixed by setList: 0 section header, 1 email, 2 password, 3 blank, 4 forgot
     * password, 5 register; the click handler depends on positions 4 and 5.
     */
    ArrayList<Item> items = new ArrayList<Item>();

    /**
     * Filled from saved preferences only on the automatic sign-in path, then passed to GetUsuario
     * by getData.
     */
    Usuario user = new Usuario();
    AppDelegate appDelegate = AppDelegate.getInstance();
    SetLastLogin lastLogin = new SetLastLogin();

    Menu mainMenu;

    /**
     * Stays null when action runs with loginFromMoreOption "yes", which is why every callback
     * checks it before dismissing.
     */
    ProgressDialog pg;
    ProgressBar progress;
    /**
     * Holds "yes" or "no", copied from the starting intent and passed on to
     * RegisterViewController.
     */
    String loginFromMoreOption;

    SavePreferences savePreferences;
    SetToken setToken = new SetToken();

    /**
     * Both statics point to the most recently created instance; userLoaded clears only
     * loginViewController after handing off to AccountActivity.
     */
    private static LoginViewController loginViewController;
    private static LoginViewController loginView;

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_login);
        context = this;
        loginViewController = this;
        loginView = this;
        // The starting intent must carry the LoginFromMoreOption extra; without it getExtras() or
        // get() returns null and this line throws.
        loginFromMoreOption = getIntent().getExtras().get("LoginFromMoreOption").toString();

        savePreferences = new SavePreferences();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        progress = (ProgressBar) findViewById(R.id.progressBar);
        listview = (ListView) findViewById(R.id.listLogin);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
                // Only text rows react, and the position checks match the order built in setList:
                // 4 opens the forgot-password dialog, 5 opens registration with the same
                // LoginFromMoreOption value this screen received.
                if (items.get(position).isItemText()) {
                    if (position == 4) {
                        forgotPassword();
                    }
                    if (position == 5) {

                        if (loginFromMoreOption.equals("yes")) {

                            Intent intent = new Intent(context, RegisterViewController.class);
                            intent.putExtra("LoginFromMoreOption", "yes");
                            context.startActivity(intent);
                        } else {

                            Intent intent = new Intent(context, RegisterViewController.class);
                            intent.putExtra("LoginFromMoreOption", "no");
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });

        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean hasLoginKey = app_preferences.getBoolean("hasLoginKey", false);
        // Signs in automatically when a previous successful load saved hasLoginKey and no logout
        // is pending. The stored password is the value saved in userLoaded and is passed to
        // GetUsuario as stored, without hashing it again.
        if (hasLoginKey && !appDelegate.getLogout()) {

            String email = app_preferences.getString("username", "");
            String password = app_preferences.getString("password", "");

            user.setEmail(email);
            user.setPassword(password);
            getData();

        } else {

            // After a logout, clearing hasLoginKey and the saved password stops the next launch
            // from signing in automatically, while the saved username is left in place.
            if (appDelegate.getLogout()) {
                user.setEmail(appDelegate.getUsuario().getEmail());
                savePreferences.SavePreferencesBoolean("hasLoginKey", false, context);
                savePreferences.SavePreferencesString("password", "", context);
            }

            setList();
        }
        setList();
    }

    /**
     * Rebuilds the rows from scratch and installs a new adapter, so anything typed earlier is
     * discarded. The email row and the adapter's username are prefilled from
     * appDelegate.getLastUser() when one exists; otherwise the email starts empty.
     */
    public void setList() {
        items.clear();
        items.add(new SectionItemDetalhe(getResources().getString(R.string.Login)));
        if (appDelegate.getLastUser() != null) {
            items.add(new ListItemTextInputEmail(appDelegate.getLastUser(), getResources().getString(R.string.email)));
        } else {
            items.add(new ListItemTextInputEmail("", getResources().getString(R.string.email)));
        }
        items.add(new ListItemTextInputPassword("", getResources().getString(R.string.password), 0));
        items.add(new ListItemBlank());
        items.add(new ListItemText(getResources().getString(R.string.ForgotPassword)));
        items.add(new ListItemText(getResources().getString(R.string.WantToRegister)));

        adapter = new ListAdapterLogin(this, items);
        if (appDelegate.getLastUser() != null) {
            adapter.setUsername(appDelegate.getLastUser());
        }
        listview.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        this.mainMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home arrow closes the screen, and the action_entrar item starts the sign-in checks
        // in action.
        boolean bRet;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                bRet = true;
                break;
            case R.id.action_entrar:
                action();
                bRet = true;
                break;
            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }
        return bRet;
    }

    /**
     * Hides the first item of the menu inflated in onCreateOptionsMenu; mainMenu is null until
     * that callback has run.
     */
    public void disableMenuButtons() {
        mainMenu.getItem(0).setVisible(false);
    }

    /**
     * Checks run in order, and the first failure shows its own message: empty email, malformed
     * email, empty password, then no connection. Only when all pass is the password hashed with
     * md5, the Usuario stored in appDelegate and GetUsuario started.
     */
    public void action() {
        if (adapter.getUsername().length() > 0) {

            // The email check only needs an "@" and a "." somewhere and no space, so "a.b@c"
            // passes while "ab@c" and "a @b.c" fail.
            if (adapter.getUsername().contains("@") && adapter.getUsername().contains(".") && !adapter.getUsername().contains(" ")) {
                if (adapter.getPassword().length() > 0) {

                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                    Boolean isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        Usuario usuario = new Usuario();
                        usuario.setEmail(adapter.getUsername());
                        usuario.setPassword(md5(adapter.getPassword()));

                        appDelegate.setUsuario(usuario);

                        // The blocking spinner is shown only for the normal flow; the "more
                        // option" flow shows the in-layout progress bar later, in userLoaded.
                        if (loginFromMoreOption.equals("no")) {
                            pg = ProgressDialog.show(context, null, context.getResources().getString(R.string.SigningIn));
                            pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            pg.show();

                        }
                        new GetUsuario().get(context, usuario);
                    } else {
                        AlertMessages message = new AlertMessages(context);
                        message.errorMessage(context, message.getConnectionError());
                    }
                } else {
                    AlertMessages message = new AlertMessages(context);
                    message.errorMessage(context, message.getUserPasswordError());
                }
            } else {
                AlertMessages message = new AlertMessages(context);
                message.errorMessage(context, message.getUserEmailValidError());
            }
        } else {
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getUserEmailError());
        }
    }

    /**
     * Shows the spinner before starting the load, so userLoaded, userLoadFailed or userNotFound
     * can dismiss it when GetUsuario reports back.
     */
    public void getData() {
        pg = ProgressDialog.show(context, null, context.getResources().getString(R.string.SigningIn));
        pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pg.show();
        new GetUsuario().get(context, user);
    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as 32 lowercase hex characters,
     * two per byte, or null if MD5 is unavailable.
     */
    private String md5(String in) {
        MessageDigest digest;
        String s = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(in.getBytes());
            byte[] a = digest.digest();
            int len = a.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                // The mask undoes sign extension: for byte 0xA3 (negative in Java) the high nibble
                // is (0xA3 & 0xf0) >> 4 = 10, giving 'a', and the low nibble is 0x03, giving '3',
                // so the byte becomes "a3".
                sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(a[i] & 0x0f, 16));
            }
            s = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;

    }

    /**
     * Asks for an email in a dialog and submits it, empty or not, to SetPasswordChangeRequest when
     * the positive button is pressed. A true result shows the "email sent" message and false shows
     * "user does not exist"; both use errorMessage.
     */
    public void forgotPassword() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setMessage(getResources().getString(R.string.Esqueceu_a_senha));
        final EditText input = new EditText(this);
        input.setHint(getResources().getString(R.string.Esqueceu_a_senha_digite));
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        alert.setView(input);

        alert.setPositiveButton(getResources().getString(R.string.Esqueceu_a_senha_enviar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String email = input.getText().toString();
                SetPasswordChangeRequest set = new SetPasswordChangeRequest();
                // The request is made inside the click handler, so it runs on the thread that
                // delivers the dialog click.
                boolean result = set.setPasswordChangeRequest(email);
                if (result) {
                    AlertMessages message = new AlertMessages(context);
                    message.errorMessage(context, message.getAnEmailWasSentTo());
                } else {
                    AlertMessages message = new AlertMessages(context);
                    message.errorMessage(context, message.getUserDoesNotExist());
                }
            }
        });

        alert.setNegativeButton(getResources().getString(R.string.Esqueceu_a_senha_cancelar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

        alert.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the activity returns to the foreground with appDelegate already marked logged, it
        // closes itself instead of showing the form again.
        if (appDelegate.isLogged()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored only when the screen came from the "more" option and the user is already
        // logged, which is the two-second hand-off window set up in userLoaded.
        if (!appDelegate.isLoginFromMoreOption() || !appDelegate.isLogged()) {
            super.onBackPressed();
        }
    }

    /**
     * Success callback. A non-null appDelegate user is treated as signed in: its id, email and
     * password hash are saved, together with hasLoginKey, for the automatic sign-in in onCreate. A
     * null user is reported as a connection error.
     */
    public void userLoaded() {
        if (pg != null) {
            pg.dismiss();
        }
        if (appDelegate.getUsuario() != null) {
            appDelegate.setLogged(true);
            savePreferences.SavePreferencesString("userid", "" + appDelegate.getUsuario().getUsuarioId(), context);
            savePreferences.SavePreferencesString("username", appDelegate.getUsuario().getEmail(), context);
            savePreferences.SavePreferencesString("password", appDelegate.getUsuario().getPassword(), context);
            savePreferences.SavePreferencesBoolean("hasLoginKey", true, context);

            // Both tasks read the appDelegate user on background threads, after the preferences
            // above have been written.
            new PostTaskSetLastLogin().execute("");
            new PostTaskSetToken().execute("");
            // In the "more option" flow the form is hidden, the keyboard dismissed and the menu
            // disabled. AccountActivity opens after 2000 ms; until then the flag stays set, so
            // onBackPressed keeps ignoring back.
            if (appDelegate.isLoginFromMoreOption()) {
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setTitle(context.getString(R.string.Loading));
                listview.setVisibility(View.INVISIBLE);
                disableMenuButtons();
                progress.setVisibility(View.VISIBLE);
                progress.bringToFront();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before the switch, so a later Back no longer counts
                        // as part of this hand-off.
                        appDelegate.setLoginFromMoreOption(false);
                        Intent intent = new Intent(LoginViewController.this, AccountActivity.class);
                        context.startActivity(intent);
                        finish();
                        setLoginViewController(null);

                    }

                }, 2000);
            } else {
                finish();
            }
        } else {
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }
    }

    /**
     * Called when the load cannot complete; it dismisses any spinner and shows the generic
     * connection error.
     */
    public void userLoadFailed() {
        if (pg != null) {
            pg.dismiss();
        }
        AlertMessages message = new AlertMessages(context);
        message.errorMessage(context, message.getConnectionError());
    }

    public void userNotFound() {
        // Drops the rejected password hash from the shared user, so the failed attempt's
        // credentials do not remain in appDelegate.
        appDelegate.getUsuario().setPassword(null);
        if (pg != null) {
            pg.dismiss();
        }
        AlertMessages alert = new AlertMessages(context);
        alert.errorMessage(context, context.getString(R.string.username_password_incorrect));
    }

    public void changeTitle(String title) {
        getSupportActionBar().setTitle(title);
    }


    /**
     * Fetches the Firebase registration token off the main thread and, if one exists, stores it in
     * appDelegate and sends it with the current user's id; a null token skips both steps.
     */
    private class PostTaskSetToken extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {

            // Get token
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            if (refreshedToken != null) {
                appDelegate.setDeviceToken(refreshedToken);
                setToken.set(appDelegate.getDeviceToken(), appDelegate.getUsuario().getUsuarioId());
            }
            return "finished";
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Calls SetLastLogin on a background thread; the result string is not used.
     */
    private class PostTaskSetLastLogin extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            lastLogin.setLastLogin();
            return "finished";
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
    /**
     * Returns null after userLoaded has moved on to AccountActivity, or if no instance has been
     * created.
     */
    public static LoginViewController getLoginViewController() {
        return loginViewController;
    }

    public static void setLoginViewController(LoginViewController loginViewController) {
        LoginViewController.loginViewController = loginViewController;
    }

    /**
     * Unlike loginViewController, this reference is set again in every onCreate and is not cleared
     * anywhere here.
     */
    public static LoginViewController getLoginView() {
        return loginView;
    }

    public static void setLoginView(LoginViewController loginView) {
        LoginViewController.loginView = loginView;
    }

}
