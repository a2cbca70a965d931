/*
 * Shows a list of wheat cultivars loaded from a remote source, with live text filtering,
 * pull-to-refresh and a bottom tab bar that opens the app's other screens. onCreate checks
 * connectivity and starts PostTaskGetCultivar, which stores the fetched cultivars in the shared
 * AppDelegate; its onPostExecute then calls setAllItems, which builds the rows and hands them to
 * setupList. Typing in the search action calls setItems or setAllItems, which rebuild the rows
 * from the same AppDelegate array. AppDelegate also carries the selected tab id, the
 * connection-error flag and the notification count between screens. A layout listener, registered
 * in onResume and removed in onPause, hides the tab bar while the soft keyboard is open.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.NoticiasViewController;
import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetCultivares;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterCultivares;
import br.com.prinotra.biotrigo.list_setup.ListItemCultivar;
import br.com.prinotra.biotrigo.list_setup.SectionItem;
import br.com.prinotra.biotrigo.model.Cultivar;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.BottomNavigationViewHelper;
import br.com.prinotra.biotrigo.util.ConnectionDetector;

import java.util.ArrayList;

public class CultivaresViewController extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and cleared when the home action finishes the screen, so getActivityInstance
     * returns the live screen or null.
     */
    private static CultivaresViewController activityInstance = null;
    private static final String TAG = "CultivaresViewControlle";
    BottomNavigationView navigationView;
    AppDelegate appDelegate = AppDelegate.getInstance();
    ListAdapterCultivares adapter;
    Context context;
    View view;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshView;
    /**
     * Rows shown by the list, mixing section headers and cultivar rows; it is replaced, not
     * cleared, before each rebuild.
     */
    ArrayList<Item> items = new ArrayList<>();
    ListView listView;
    TextView footerLabel, centerText;
    View footerView;
    Bitmap bitmap = null;
    SetLog log = new SetLog();
    String logTipo = "C";
    Menu mainMenu;
    /**
     * Keyboard state seen at the previous layout pass, so the listener reacts only when visibility
     * changes.
     */
    Boolean mKeyboardVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_cultivares);

        // Root layout that the keyboard listener measures against the visible window frame.
        view = findViewById(R.id.layout_noticias);
        context = this;
        activityInstance = this;

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);

        // The light status bar flag and setStatusBarColor need API 23 and 21 respectively, so
        // older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(getApplicationContext(), R.color.White)));

        setTitle(getResources().getString(R.string.Cultivares));

        // Check if Internet present
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        centerText = (TextView) findViewById(R.id.center_text);

        listView = (ListView) findViewById(R.id.listCultivares);
        listView.setFastScrollEnabled(true);
        // The list and refresh layout stay hidden behind the progress bar until the first fetch
        // completes.
        listView.setVisibility(View.GONE);

        // NavigationView
        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
        BottomNavigationViewHelper.removeShiftMode(navigationView);

        swipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        swipeRefreshView.setVisibility(View.GONE);
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                atualizarDados();
            }
        });

        // When online, the list becomes visible only in the task's onPostExecute; when offline,
        // the list and refresh layout are shown at once with a message, so a pull-to-refresh can
        // retry.
        if (isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            new PostTaskGetCultivar().execute("");
        } else {
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            swipeRefreshView.setVisibility(View.VISIBLE);
            centerText.setVisibility(View.VISIBLE);
            centerText.setText(context.getString(R.string.no_connection));
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Footer
        footerView = inflater.inflate(R.layout.list_item_no_results, null, false);
        footerView.setBackgroundColor(context.getResources().getColor(R.color.White));
        footerLabel = (TextView) footerView.findViewById(R.id.main_label);
        footerLabel.setTextSize(18);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setBackgroundColor(context.getResources().getColor(R.color.White));
        footerLabel.setTypeface(null, Typeface.NORMAL);
        footerLabel.setVisibility(View.GONE);

        // The footer is counted as an extra list position, so click positions can go past
        // items.size().
        listView.addFooterView(footerView);
    }

    /**
     * Makes the list visible and binds a new adapter to the current items; it runs after every
     * rebuild, whether from a fetch or from the search filter.
     */
    public void setupList() {
        swipeRefreshView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.GONE);

        // An empty items list, such as a search with no match, shows the footer text instead of
        // rows.
        if (items.size() == 0) {
            footerLabel.setVisibility(View.VISIBLE);
            footerLabel.setText(context.getString(R.string.there_are_no_results));
        } else {
            footerLabel.setVisibility(View.GONE);
        }

        adapter = new ListAdapterCultivares(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
                // The footer row has no matching entry in items
                if (position < items.size() && items.get(position).isItemCultivar()) {
                    // The cultivar is looked up in the AppDelegate array by the row id, and stored
                    // as the selection that the detail screen is started to show.
                    appDelegate.setCultivarSelecionada(appDelegate.getArrayCultivar().get((int) id));
                    Intent Details = new Intent(context, CultivarDetalheViewController.class);
                    context.startActivity(Details);
                }
            }
        });
    }

    /**
     * Rebuilds the rows without a filter, keeping only cultivars whose company id equals that of
     * the first cultivar in the array. Example: with A and B under company 1 and C under company
     * 2, the rows are a header with company 1's name, then A and B; C is left out. Each cultivar
     * row keeps its index in the array, so B carries 1.
     */
    public void setAllItems() {
        if (adapter != null) {
            adapter.clear();
        }

        items = new ArrayList<Item>();
        // Stays 0 when the array is empty, in which case no header is added and the loop does not
        // run.
        Integer idAux = 0;

        if (appDelegate.getArrayCultivar().size() > 0) {
            Cultivar cultivar = appDelegate.getArrayCultivar().get(0);
            idAux = cultivar.getEmpresaId();
            items.add(new SectionItem(cultivar.getEmpresaNome(), 0));
        }

        for (int i = 0; i < appDelegate.getArrayCultivar().size(); i++) {
            Cultivar cultivar = appDelegate.getArrayCultivar().get(i);
            if (idAux.equals(cultivar.getEmpresaId())) {
                items.add(new ListItemCultivar(cultivar.getNome(), cultivar.getAno(), cultivar.getCultivarId(), i));
            }
        }

        setupList();
    }

    /**
     * Filtered variant of setAllItems: a cultivar is kept when its name or year contains the
     * search text, compared in lower case, and it belongs to the first cultivar's company.
     * Example: search "Ab" matches a name "TBIO Abc" because both sides become lower case.
     */
    public void setItems(String search) {
        if (adapter != null) {
            adapter.clear();
        }

        items = new ArrayList<Item>();
        Integer idAux = 0;

        if (appDelegate.getArrayCultivar().size() > 0) {
            Cultivar cultivar = appDelegate.getArrayCultivar().get(0);
            idAux = cultivar.getEmpresaId();
            // The section header is added only when the first cultivar itself matches, so matching
            // rows after it can appear without a header.
            if (cultivar.getNome().toLowerCase().contains(search.toLowerCase())
                    || cultivar.getAno().toLowerCase().contains(search.toLowerCase())) {
                items.add(new SectionItem(cultivar.getEmpresaNome(), 0));
            }
        }

        for (int i = 0; i < appDelegate.getArrayCultivar().size(); i++) {
            Cultivar cultivar = appDelegate.getArrayCultivar().get(i);

            if (idAux.equals(cultivar.getEmpresaId())
                    && (cultivar.getNome().toLowerCase().contains(search.toLowerCase())
                    || cultivar.getAno().toLowerCase().contains(search.toLowerCase()))) {
                items.add(new ListItemCultivar(cultivar.getNome(), cultivar.getAno(), cultivar.getCultivarId(), i));
            }
        }

        setupList();
    }


    /**
     * Keeps the inflated menu so the search item can be found again when its action is tapped.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cultivar, menu);
        mainMenu = menu;
        return true;
    }

    // Toque na ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                setActivityInstance(null);
                return true;
            // The SearchView is set up and its listener attached only when the search action is
            // tapped, so filtering starts after that first tap.
            case R.id.action_search:
                SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
                MenuItem searchMenuItem = mainMenu.findItem(R.id.action_search);
                SearchView searchView = (SearchView) searchMenuItem.getActionView();
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                searchView.setIconifiedByDefault(true);
                searchView.setQueryHint(context.getString(R.string.search_hint));
                searchView.setFocusable(true);
                searchView.requestFocus();

                SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                    // Every keystroke rebuilds the list: clearing the text restores the unfiltered
                    // rows, any other text filters them.
                    public boolean onQueryTextChange(String newText) {
                        if (newText.length() == 0) {
                            setAllItems();
                        } else {
                            setItems(newText);
                        }
                        return true;
                    }

                    // Returning true marks submit as handled; filtering already happened on each
                    // text change.
                    public boolean onQueryTextSubmit(String query) {
                        return true;
                    }
                };

                searchView.setOnQueryTextListener(queryTextListener);
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // Bottom navigation menu
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Saved before switching so the next screen can read it in onStart and check the same tab.
        appDelegate.setNavigationMenuItemSelected(item.getItemId());

        switch (item.getItemId()) {
            case R.id.action_news:
            {
                appDelegate.setNotificationClicked(false);
                Intent intentNoticia = new Intent(this, NoticiasViewController.class);
                // CLEAR_TOP reuses an existing instance of the target screen in the task and
                // removes the screens above it, instead of stacking a new copy.
                intentNoticia.setFlags(intentNoticia.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentNoticia);
                break;
            }
            case R.id.action_diseases:
            {
                Intent intentMagazine = new Intent(this, DoencasViewController.class);
                intentMagazine.setFlags(intentMagazine.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentMagazine);
                break;
            }
            case R.id.action_calculator:
            {
                Intent intentCalculator = new Intent(this, CalculadoraViewController.class);
                intentCalculator.setFlags(intentCalculator.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentCalculator);
                break;
            }
            case R.id.action_more:
            {
                // Unlike the other tabs, this one is started without CLEAR_TOP.
                Intent intentMore = new Intent(this, MoreNavigationViewController.class);
                startActivity(intentMore);
                break;
            }
        }

        // Returning true tells the bottom bar to show the tapped item as selected.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the connection-error flag that PostTaskGetCultivar checks after a fetch, so
        // earlier screens' errors do not suppress this one's list.
        appDelegate.setErroConexao(false);

        updateNavigationBarState();
    }

    private void updateNavigationBarState() {
        int actionId = appDelegate.getNavigationMenuItemSelected();
        selectBottomNavigationBarItem(actionId);
    }

    /**
     * Checks the first menu item whose id matches; if none matches, the current check state is
     * left as it is.
     */
    void selectBottomNavigationBarItem(int itemId) {
        Menu menu = navigationView.getMenu();
        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem item = menu.getItem(i);
            boolean shouldBeChecked = item.getItemId() == itemId;
            if (shouldBeChecked) {
                item.setChecked(true);
                break;
            }
        }
    }

    /**
     * Inflates a badge showing the notification count and adds it to the first tab's item view.
     */
    public void addBadgeNotification() {
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) navigationView.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(0 /*menu item position*/);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        View badge = LayoutInflater.from(this)
                .inflate(R.layout.notification_badge, bottomNavigationMenuView, false);
        TextView badgeText = (TextView) badge.findViewById(R.id.notifications_badge);
        badgeText.setText(Integer.toString(appDelegate.getNotificationAmount()));

        itemView.addView(badge);
    }

    /**
     * Strips views added after the item view's first two children, which removes badges added by
     * addBadgeNotification.
     */
    public void removeBadge(BottomNavigationView navigationView, int index) {
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) navigationView.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(index);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;
        while (itemView.getChildCount() > 2) itemView.removeViewAt(itemView.getChildCount() - 1);
    }

    // Baixa novamente os conteudos da API
    private void atualizarDados(){
        // Check if Internet present
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        // Online, the rows are dropped and a new fetch and a log entry are started; the fetch's
        // onPostExecute stops the refresh spinner. Offline, the spinner is stopped here and an
        // error is shown.
        if (isInternetPresent){
            if(adapter != null) {
                adapter.clear();
            }
            items = new ArrayList<Item>();

            new CultivaresViewController.PostTaskGetCultivar().execute("");
            new CultivaresViewController.PostTaskSetLog().execute("");
        } else {
            swipeRefreshView.setRefreshing(false);
            listView.setVisibility(View.VISIBLE);
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves only from the news tab; from any other tab it selects news, which calls
        // onNavigationItemSelected just as a tap would.
        if(navigationView.getSelectedItemId() == R.id.action_news) {
            super.onBackPressed();
        } else {
            navigationView.setSelectedItemId(R.id.action_news);
        }
    }

    @Override
    public void onResume() {
        // Paired with the removal in onPause so the same listener is not registered more than once
        // across resumes.
        view.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutKeyboardVisibilityListener);
        // A log entry is sent on every resume, not only on first creation.
        new CultivaresViewController.PostTaskSetLog().execute("");

        if (appDelegate.isThereIsNotification() && (appDelegate.getNotificationAmount() > 0)){
            addBadgeNotification();
        }

        super.onResume();
    }

    @Override
    public void onPause(){
        view.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutKeyboardVisibilityListener);
        // Zero animation ids turn off the transition animation when leaving this screen.
        overridePendingTransition( 0, 0);
        super.onPause();
    }

    //////////////////////////////////
    // Check if keyboard is showing //
    //////////////////////////////////
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutKeyboardVisibilityListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    View contentView = view;
                    contentView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = contentView.getRootView().getHeight();

                    // r.bottom is the position above soft keypad or device button.
                    // if keypad is shown, the r.bottom is smaller than that before.
                    int keypadHeight = screenHeight - r.bottom;

                    // Example: with a root height of 2000 px and r.bottom at 1200, keypadHeight is
                    // 800, above the 300 px threshold, so the keyboard counts as visible; a 100 px
                    // navigation bar stays below it.
                    boolean isKeyboardNowVisible = keypadHeight > screenHeight * 0.15; // 0.15 ratio is perhaps enough to determine keypad height.
                    if (mKeyboardVisible != isKeyboardNowVisible) {
                        if (isKeyboardNowVisible) {
                            onKeyboardShown();
                        } else {
                            onKeyboardHidden();
                        }
                    }
                    mKeyboardVisible = isKeyboardNowVisible;
                }
            };

    private void onKeyboardShown() {
        navigationView.setVisibility(View.GONE);
    }

    /**
     * The tab bar is shown again after a 50 ms delay instead of in the same layout pass that
     * detected the keyboard closing.
     */
    private void onKeyboardHidden() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigationView.setVisibility(View.VISIBLE);
            }
        }, 50);
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread, so the logging call does not block the UI.
            log.setLog(logTipo, 0);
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

    private class PostTaskGetCultivar extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The fetch runs on a background thread and its result replaces the shared cultivar
            // array that setAllItems and setItems read.
            GetCultivares g = new GetCultivares();
            appDelegate.setArrayCultivar(g.get( ""));
            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Re-reads the singleton on the UI thread before checking the error flag left by the
            // fetch.
            appDelegate = AppDelegate.getInstance();

            // The rows are rebuilt only when no connection error was flagged; either way the
            // spinner and progress bar are hidden and the list is shown.
            if(!appDelegate.isErroConexao()) {
                setAllItems();
                swipeRefreshView.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                appDelegate.setErroConexao(false); //reseta a variavel de controle para que possa tentar mostrar mensagem de erro novamente
                swipeRefreshView.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static CultivaresViewController getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(CultivaresViewController activityInstance) {
        CultivaresViewController.activityInstance = activityInstance;
    }
}
