/*
 * Calculator hub screen: it shows a list offering two calculators, each row opening its own
 * activity, plus the app's bottom navigation bar for moving between top-level sections. When a tab
 * is tapped, its id is stored in AppDelegate. onStart reads that id back to re-check the matching
 * tab, so the bar state survives switching between activities. Each onResume starts a background
 * log call tagged with logTipo. When AppDelegate reports pending notifications, onResume also adds
 * a count badge to the first tab. Pressing back from any tab other than news switches to news
 * instead of leaving the screen.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.NoticiasViewController;
import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterCalculadora;
import br.com.prinotra.biotrigo.list_setup.ListItemBlank40;
import br.com.prinotra.biotrigo.list_setup.ListItemBlank60;
import br.com.prinotra.biotrigo.list_setup.ListItemCalculadoraDensidade;
import br.com.prinotra.biotrigo.list_setup.ListItemCalculadoraRendimento;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.BottomNavigationViewHelper;

import java.util.ArrayList;

public class CalculadoraViewController extends AppCompatActivity  implements BottomNavigationView.OnNavigationItemSelectedListener {

    static final private String TAG = "CalculadoraViewControll";

    //Variables
    Context context;
    ListView listView;

    ArrayList<Item> items = new ArrayList<>();

    AppDelegate appDelegate;
    /**
     * Logger called from PostTaskSetLog; logTipo is the screen tag passed with each call.
     */
    SetLog log = new SetLog();
    String logTipo = "Cal_";

    /**
     * Static reference to the most recently created instance, set in onCreate and exposed through
     * the static getter and setter below.
     */
    private static CalculadoraViewController activityInstance;

    // Get the Instance of the activity
    public static CalculadoraViewController getActivityInstance() {
        return activityInstance;
    }

    protected BottomNavigationView navigationView;


    // Set the Instance of the activity
    public static void setActivityInstance(CalculadoraViewController activityInstance) {
        CalculadoraViewController.activityInstance = activityInstance;
    }

    public BottomNavigationView getNavigationView() {
        return navigationView;
    }

    public void setNavigationView(BottomNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    ListAdapterCalculadora adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.view_calculadora);

        appDelegate = AppDelegate.getInstance();
        context = this;
        activityInstance = this;

        // Tab taps are routed to this activity's onNavigationItemSelected, and
        // BottomNavigationViewHelper.removeShiftMode is applied to the bar right after wiring.
        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
        BottomNavigationViewHelper.removeShiftMode(navigationView);

        ActionBar actionBar = getSupportActionBar();
        // No up arrow on this screen, unlike the result and legend screens, which enable it.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Calculadora));

        setupList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSomethingClicked;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                isSomethingClicked = true;
                break;
            default:
                isSomethingClicked = super.onOptionsItemSelected(item);
                break;
        }
        return isSomethingClicked;
    }

    public void setupList() {

        // The blank rows are spacers around the two calculator entries. The click listener ignores
        // them, because only rows reporting isItemCalculadoraRendimento or
        // isItemCalculadoraDensidade start an activity.
        items.add(new ListItemBlank60());
        items.add(new ListItemCalculadoraRendimento(getResources().getString(R.string.Calculadora_Determinacao)));
        items.add(new ListItemBlank40());
        items.add(new ListItemCalculadoraDensidade(getResources().getString(R.string.Calculadora_Densidade)));

        adapter = new ListAdapterCalculadora(context, items);
        listView = (ListView) findViewById(R.id.listCalculadora);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {

                // The row's type, not its position, picks the target screen, so reordering items
                // in setupList needs no change here.
                if(items.get(position).isItemCalculadoraRendimento()) {

                    Intent details = new Intent(context, CalculadoraRendimentoViewController.class);
                    context.startActivity(details);

                } else if(items.get(position).isItemCalculadoraDensidade()) {

                    Intent details = new Intent(context, CalculadoraDensidadeViewController.class);
                    context.startActivity(details);
                }
            }
        });

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Stored in AppDelegate before switching, so updateNavigationBarState can restore the
        // checked tab on a later onStart.
        appDelegate.setNavigationMenuItemSelected(item.getItemId());

        switch (item.getItemId()) {
            case R.id.action_news:
                // Opening news from the bar resets the notification-clicked flag to false.
                appDelegate.setNotificationClicked(false);
                Intent intentNoticia = new Intent(this, NoticiasViewController.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target to the front
                // and finishes the activities above it, instead of stacking a duplicate; the more
                // screen is started without this flag.
                intentNoticia.setFlags(intentNoticia.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentNoticia);
                break;

            case R.id.action_diseases:
                Intent intentMagazine = new Intent(this, DoencasViewController.class);
                intentMagazine.setFlags(intentMagazine.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentMagazine);
                break;

            case R.id.action_cultivares:
                Intent intentCultivares = new Intent(this, CultivaresViewController.class);
                intentCultivares.setFlags(intentCultivares.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentCultivares);
                break;
            case R.id.action_more:
                Intent intentMore = new Intent(this, MoreNavigationViewController.class);
                startActivity(intentMore);
                break;
        }
        // Always returns true, so the tapped tab is shown as selected, including ids that match no
        // case.
        return true;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this activity re-syncs the bar with the tab stored
        // in AppDelegate.
        updateNavigationBarState();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing zero for both animations makes tab switches appear instant.
        overridePendingTransition(0, 0);
    }

    private void updateNavigationBarState(){
        int actionId = appDelegate.getNavigationMenuItemSelected();
        selectBottomNavigationBarItem(actionId);
    }

    void selectBottomNavigationBarItem(int itemId) {
        Menu menu = navigationView.getMenu();
        // Checks the first item whose id matches; if no item matches, the current checked state is
        // left unchanged.
        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem item = menu.getItem(i);
            boolean shouldBeChecked = item.getItemId() == itemId;
            if (shouldBeChecked) {
                item.setChecked(true);
                break;
            }
        }
    }


    @Override
    protected void onResume() {

        // Logging starts on every resume, before the badge check; the empty-string argument is not
        // read by doInBackground.
        new PostTaskSetLog().execute(new String[]{""});

        if(appDelegate.isThereIsNotification()){

            // A badge is added only when both the notification flag is set and the count is
            // positive; a count of 3 gives a badge reading "3".
            if(appDelegate.getNotificationAmount() > 0 ) {
                addBadgeNotification();
            }
        }

        super.onResume();
    }


    public void addBadgeNotification() {

        // The cast treats child 0 of the navigation view as its menu view, and that view's child 0
        // as the first tab, which receives the badge; each call appends another badge view.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        View badge = LayoutInflater.from(this)
                .inflate(R.layout.notification_badge, bottomNavigationMenuView, false);

        TextView badgeText = (TextView) badge.findViewById(R.id.notifications_badge);

        badgeText.setText(Integer.toString(appDelegate.getNotificationAmount()));

        itemView.addView(badge);
    }

    public void removeBadge(BottomNavigationView bottomNavigationView, int position) {

        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(position);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        // Removes child views from the end until two remain, which takes off badge views appended
        // by addBadgeNotification.
        while (itemView.getChildCount() > 2)
            itemView.removeViewAt(itemView.getChildCount() - 1);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only from the news tab; otherwise setSelectedItemId switches to
        // news, which acts like tapping that tab and so runs onNavigationItemSelected.
        if (navigationView.getSelectedItemId() == R.id.action_news) {
            super.onBackPressed();
        } else {
            navigationView.setSelectedItemId(R.id.action_news);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
    }

    /**
     * Moves the SetLog call off the main thread; the returned string is never used, and the other
     * overrides only call super.
     */
    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Logs this screen with logTipo and an id of 0.
            log.setLog(logTipo,0);

            return "finished";
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
