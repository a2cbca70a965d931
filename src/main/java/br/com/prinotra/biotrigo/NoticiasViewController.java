/*
 * Runs the news tab screen of the older views. onCreate builds the bars and the list, signs the
 * saved user back in through GetUsuario, and starts the first load; PostTaskGetNoticias fetches
 * off the main thread and hands over to setupList. State shared with other screens lives in the
 * AppDelegate singleton: the loaded news, the selected news or notification, the chosen tab, the
 * login and the push-notification flags. Push extras are read by takeNotification in onCreate and
 * onNewIntent, and the following onResume acts on them. onResume also logs the visit and puts the
 * count badge on the news tab. Tab taps start the other tab screens, and onStart checks the stored
 * tab again.
 */
package br.com.prinotra.biotrigo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.get.GetNoticias;
import br.com.prinotra.biotrigo.get.GetUsuario;
import br.com.prinotra.biotrigo.list_setup.ListItemNoticia;
import br.com.prinotra.biotrigo.model.Noticia;
import br.com.prinotra.biotrigo.model.Notificacao;
import br.com.prinotra.biotrigo.model.Usuario;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.BottomNavigationViewHelper;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.SavePreferences;
import br.com.prinotra.biotrigo.view_controllers.CalculadoraViewController;
import br.com.prinotra.biotrigo.view_controllers.CultivaresViewController;
import br.com.prinotra.biotrigo.view_controllers.DoencasViewController;
import br.com.prinotra.biotrigo.view_controllers.MoreNavigationViewController;
import br.com.prinotra.biotrigo.view_controllers.NoticiaDetalheViewController;
import br.com.prinotra.biotrigo.view_controllers.NotificacaoDetalheViewController;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of the older screens, the news tab: the news list (GetNoticias), pull to refresh, the tab
 * bar with the notification badge. It signs the saved user in again (GetUsuario calls back
 * userLoaded, userNotFound or userLoadFailed) and opens the screen of a tapped push notification.
 */
public class NoticiasViewController extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to the newest instance in onCreate and never cleared, so it is null only until the first
     * onCreate; getActivityInstance hands it to code outside the activity.
     */
    private static NoticiasViewController activityInstance;

    /**
     * Taken once per activity from AppDelegate.getInstance(); everything this screen shares with
     * other screens goes through it.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();
    Context context;
    ListView listView;
    ProgressBar progressBar;
    TextView centerText;
    SwipeRefreshLayout swipeRefreshView;
    BottomNavigationView navigationView;
    /**
     * Rows of the list, rebuilt from scratch by setupList; each row keeps its position in the news
     * list so that a tap can find its Noticia again.
     */
    ArrayList<ListItemNoticia> items = new ArrayList<>();
    SetLog log = new SetLog();
    /**
     * Log type that PostTaskSetLog sends on every onResume, together with 0.
     */
    String logTipo = "N";

    public static NoticiasViewController getActivityInstance() {
        return activityInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so turning the device does not recreate the screen and start getData
        // again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_noticias);

        context = this;
        // Published for getActivityInstance; a later instance replaces it.
        activityInstance = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        // The light status bar flag exists only from API 23, so the dark icons on a white bar are
        // set only there; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Noticias));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        centerText = (TextView) findViewById(R.id.center_text);
        listView = (ListView) findViewById(R.id.listNoticias);

        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
        BottomNavigationViewHelper.removeShiftMode(navigationView);

        swipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        // Pull to refresh runs the whole load again; both paths of the load end by stopping the
        // refresh spinner.
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // The saved user (written by the login screen) is signed in again.
        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Runs only when a login was saved and this run is not yet signed in; the Usuario goes on
        // appDelegate before the request answers, and userLoadFailed replaces it with an empty
        // one.
        if (app_preferences.getBoolean("hasLoginKey", false) && !appDelegate.isLogged()) {
            Usuario usuario = new Usuario();
            usuario.setEmail(app_preferences.getString("username", ""));
            usuario.setPassword(app_preferences.getString("password", ""));
            appDelegate.setUsuario(usuario);
            new GetUsuario().get(context, usuario);
        }

        // The progress bar is shown only for the first load; refreshes show only the
        // pull-to-refresh spinner.
        progressBar.setVisibility(View.VISIBLE);
        getData();
        // Must run in onCreate, before onResume, because onResume acts on the flags it sets, so a
        // push that launched the app opens its screen.
        takeNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running activity gets the new intent here, for example a push tapped while it is alive
        // or a CLEAR_TOP start; onResume follows, so the new flags are acted on there.
        takeNotification(intent);
    }

    /**
     * A tapped push brings its type and code on the intent; they outlive the flags when the process
     * restarts, and onResume opens what they name.
     */
    private void takeNotification(Intent intent) {
        // Only intents with a code count. The code must be a decimal integer, since
        // Integer.parseInt throws otherwise; a null type is later treated as a notification, not
        // news.
        if (intent.getStringExtra("code") != null) {
            appDelegate.setTypeNotification(intent.getStringExtra("type"));
            appDelegate.setNotificationId(Integer.parseInt(intent.getStringExtra("code")));
            appDelegate.setFromNotification(true);
        }
    }

    public void getData() {
        // Offline, no request is made: both spinners stop, and the no_connection text and an error
        // dialog are shown.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            new PostTaskGetNoticias().execute("");
        } else {
            progressBar.setVisibility(View.GONE);
            swipeRefreshView.setRefreshing(false);
            centerText.setText(getString(R.string.no_connection));
            centerText.setVisibility(View.VISIBLE);
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }
    }

    public void setupList() {
        // A new list every time, so a refresh never appends to the old rows.
        items = new ArrayList<>();
        // The list object held now is captured; the click listener keeps reading this same object
        // even if appDelegate later holds another one.
        final List<Noticia> noticias = appDelegate.getArrayNoticia();
        for (int i = 0; i < noticias.size(); i++) {
            Noticia n = noticias.get(i);
            items.add(new ListItemNoticia(n.getTitulo(), n.getSubtitulo(), n.getData(), n.getImagemUrl(), n.getNoticiaId(), i));
        }
        centerText.setText(getString(R.string.there_are_no_results));
        // With no results the text shows over an empty list; otherwise it is hidden, which also
        // clears a no_connection message left by an earlier failed load.
        centerText.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);

        listView.setAdapter(new ArrayAdapter<ListItemNoticia>(context, R.layout.list_item_noticia, R.id.titulo, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ListItemNoticia item = items.get(position);
                // Inflates a new row on every call instead of using convertView.
                View v = LayoutInflater.from(context).inflate(R.layout.list_item_noticia, parent, false);
                ((TextView) v.findViewById(R.id.titulo)).setText(item.title);
                TextView subtitle = (TextView) v.findViewById(R.id.subtitle);
                subtitle.setText(item.subtitle);
                // A null subtitle hides the line; an empty one keeps it shown.
                subtitle.setVisibility(item.subtitle == null ? View.GONE : View.VISIBLE);
                ((TextView) v.findViewById(R.id.data)).setText(item.data);
                return v;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's index leads back to the Noticia it came from, and the choice is handed
                // over through appDelegate, not the intent.
                appDelegate.setNoticiaSelecionada(noticias.get(items.get(position).index));
                startActivity(new Intent(context, NoticiaDetalheViewController.class));
            }
        });
    }

    @Override
    protected void onResume() {
        // A log entry is written on every resume, including returns from other screens.
        new PostTaskSetLog().execute("");
        // A badge is added only when the flag is set and the count is positive; with a count of
        // zero, a badge shown before is not removed here.
        if (appDelegate.isThereIsNotification() && appDelegate.getNotificationAmount() > 0) {
            addBadgeNotification();
        }

        // A tapped push notification opens its screen once; the detail screen clears the flags.
        if (appDelegate.isFromNotification() && !appDelegate.isViewNotificationIsOpen() && appDelegate.getNotificationId() != null) {
            // Set before the detail screen starts, so the next onResume, when the user comes back,
            // does not open it a second time.
            appDelegate.setViewNotificationIsOpen(true);
            if ("N".equals(appDelegate.getTypeNotification())) {
                // the detail screen loads the news and takes the one with this id
                Noticia noticia = new Noticia();
                noticia.setNoticiaId(appDelegate.getNotificationId());
                appDelegate.setNoticiaSelecionada(noticia);
                startActivity(new Intent(context, NoticiaDetalheViewController.class));
            } else {
                // Every type other than "N", null included, opens a notification.
                Notificacao notificacao = new Notificacao();
                notificacao.setNotificacaoId(appDelegate.getNotificationId());
                appDelegate.setNotificacaoSelecionada(notificacao);
                startActivity(new Intent(context, NotificacaoDetalheViewController.class));
            }
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only from the news tab. From another selected tab it selects news
        // instead; the listener then stores action_news and starts nothing, since that intent
        // targets this class.
        if (navigationView.getSelectedItemId() == R.id.action_news) {
            super.onBackPressed();
        } else {
            navigationView.setSelectedItemId(R.id.action_news);
        }
    }

    public void userLoaded() {
        // Marks this run as signed in, which stops later onCreate calls from signing in again.
        appDelegate.setLogged(true);
    }

    /**
     * The saved e-mail and password no longer match a user: they are not tried again.
     */
    public void userNotFound() {
        // Only the flag is cleared; the e-mail and password stay in preferences, but onCreate no
        // longer reads them.
        new SavePreferences().SavePreferencesBoolean("hasLoginKey", false, context);
    }

    /**
     * No answer: the saved login stays and is tried on the next start.
     */
    public void userLoadFailed() {
        // Drops the Usuario put on appDelegate in onCreate; logged stays false.
        appDelegate.setUsuario(new Usuario());
    }

    private class PostTaskGetNoticias extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread; the result goes to appDelegate instead of being
            // returned, and setupList reads it from there.
            appDelegate.setArrayNoticia(new GetNoticias().get("", context));
            return "finished";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread and stops both spinners on either outcome.
            progressBar.setVisibility(View.GONE);
            swipeRefreshView.setRefreshing(false);
            // A failed load leaves the old adapter in place, so earlier rows stay listed under the
            // no_connection text.
            if (!appDelegate.isErroConexao()) {
                setupList();
            } else {
                // reset so the next load can report its own failure
                appDelegate.setErroConexao(false);
                centerText.setText(getString(R.string.no_connection));
                centerText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The chosen tab is stored so the next tab screen checks it in onStart.
        appDelegate.setNavigationMenuItemSelected(item.getItemId());

        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.action_news:
                // Tapping news also clears notificationClicked.
                appDelegate.setNotificationClicked(false);
                intent = new Intent(this, NoticiasViewController.class);
                break;
            case R.id.action_diseases:
                intent = new Intent(this, DoencasViewController.class);
                break;
            case R.id.action_cultivares:
                intent = new Intent(this, CultivaresViewController.class);
                break;
            case R.id.action_calculator:
                intent = new Intent(this, CalculadoraViewController.class);
                break;
            case R.id.action_more:
                // More is started without CLEAR_TOP, as on the other tabs.
                startActivity(new Intent(this, MoreNavigationViewController.class));
                break;
        }
        // The tab of this screen starts nothing; with CLEAR_TOP, a target already in the task
        // comes to the front and every screen above it is closed.
        if (intent != null && !getClass().getName().equals(intent.getComponent().getClassName())) {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Returning true keeps the tapped item shown as selected.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This screen can come back to the front after another tab was chosen, so the stored tab
        // is checked again; an id that is not in the menu leaves the check as it is.
        int actionId = appDelegate.getNavigationMenuItemSelected();
        Menu menu = navigationView.getMenu();
        for (int i = 0, size = menu.size(); i < size; i++) {
            if (menu.getItem(i).getItemId() == actionId) {
                menu.getItem(i).setChecked(true);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No transition animation, so switching tabs looks like one screen.
        overridePendingTransition(0, 0);
    }


    /**
     * Shows the number of notifications on the news tab (the first one).
     */
    public void addBadgeNotification() {
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        // Relies on the internal view tree of the support BottomNavigationView: the menu view is
        // its first child, and the news item is the menu's first child.
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(0);
        // Badges added before are dropped; the item's own two children stay.
        while (itemView.getChildCount() > 2) {
            itemView.removeViewAt(itemView.getChildCount() - 1);
        }
        // The menu view is passed only for layout parameters; the badge is then added to the item
        // view.
        View badge = LayoutInflater.from(this).inflate(R.layout.notification_badge, bottomNavigationMenuView, false);
        ((TextView) badge.findViewById(R.id.notifications_badge)).setText(Integer.toString(appDelegate.getNotificationAmount()));
        itemView.addView(badge);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread with type "N" and 0.
            log.setLog(logTipo, 0);
            return "finished";
        }
    }
}
