/*
 * Shows the magazine issues, opened from the More tab with an up arrow back. onCreate starts
 * PostTaskGetEdicoes when online; it stores the fetched issues in AppDelegate and, unless the
 * connection-error flag was raised, calls setupList to build a section header followed by one row
 * per issue. A tap on an issue row stores that issue in AppDelegate as the selected one. Tab bar
 * handling, the checked-tab sync in onStart, the notification badge and the visit log work as on
 * the other tab screens, through state shared in AppDelegate.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.NoticiasViewController;
import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetEdicoes;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterEdicoes;
import br.com.prinotra.biotrigo.list_setup.ListItemEdicao;
import br.com.prinotra.biotrigo.list_setup.SectionItemEdicao;
import br.com.prinotra.biotrigo.model.Edicao;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.BottomNavigationViewHelper;
import br.com.prinotra.biotrigo.util.ConnectionDetector;

import java.util.ArrayList;

/**
 * Issues of the magazine loaded into AppDelegate, opened from the "more" tab, with the tab bar and the
 * notification badge.
 */
public class EdicoesViewController extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in every onCreate to the newest instance and handed out by getActivityInstance.
     */
    private static EdicoesViewController activityInstance;

    AppDelegate appDelegate = AppDelegate.getInstance();
    Context context;
    ListView listView;
    TextView centerText;
    ProgressBar progressBar;
    BottomNavigationView navigationView;
    /**
     * The section header sits at position 0, followed by one row per issue.
     */
    ArrayList<Item> items = new ArrayList<>();
    SetLog log = new SetLog();
    /**
     * Log type sent by PostTaskSetLog with id 0 on every visit.
     */
    String logTipo = "E";

    public static EdicoesViewController getActivityInstance() {
        return activityInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_edicoes);

        context = this;
        activityInstance = this;

        ActionBar actionBar = getSupportActionBar();
        // Shows an up arrow; onOptionsItemSelected handles it by finishing.
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.action_revista_tbio));

        centerText = (TextView) findViewById(R.id.center_text);
        listView = (ListView) findViewById(R.id.listEdicoes);

        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
        BottomNavigationViewHelper.removeShiftMode(navigationView);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The fetch starts only when online; otherwise the spinner is hidden, an error alert is
        // shown and the list stays empty.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            new PostTaskGetEdicoes().execute("");
        } else {
            progressBar.setVisibility(View.GONE);
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }
    }

    /**
     * The magazine issues of AppDelegate's list under one section header.
     */
    public void setupList() {
        // The header goes in first, so a list with no issues still has size 1.
        items.add(new SectionItemEdicao(getResources().getString(R.string.action_revista_tbio)));
        for (int i = 0; i < appDelegate.getArrayEdicoes().size(); i++) {
            Edicao e = appDelegate.getArrayEdicoes().get(i);
            // Each row is built with its index i in AppDelegate's issue list; the click handler
            // reads the row id back as that index.
            items.add(new ListItemEdicao(e.getTitulo(), e.getSubtitulo(), e.getEdicaoId(), i));
        }
        centerText.setText(getString(R.string.there_are_no_results));
        // Size 1 means only the header: with zero issues, items is just the header and the 'no
        // results' text shows.
        centerText.setVisibility(items.size() == 1 ? View.VISIBLE : View.GONE);

        listView.setAdapter(new ListAdapterEdicoes(context, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the header are ignored.
                if (items.get(position).isItemEdicao()) {
                    // The long row id is cast to int and used as the index into the same list that
                    // built the rows; only the selection is stored, and no screen is started here.
                    appDelegate.setEdicaoSelecionada(appDelegate.getArrayEdicoes().get((int) id));
                }
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The chosen tab is stored so the next tab screen checks it in onStart.
        appDelegate.setNavigationMenuItemSelected(item.getItemId());

        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.action_news:
                // Clears AppDelegate's notification-clicked flag when going to the news tab.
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
        // The class check never matches here, since no tab intent targets this screen.
        if (intent != null && !getClass().getName().equals(intent.getComponent().getClassName())) {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks the tab last chosen on any tab screen so this bar matches AppDelegate; if no item
        // has that id, nothing changes.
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

    @Override
    protected void onResume() {
        // Runs on every resume, so each return logs another visit.
        new PostTaskSetLog().execute("");
        // For example, with the flag set and an amount of 3, the news tab shows a badge reading 3.
        if (appDelegate.isThereIsNotification() && appDelegate.getNotificationAmount() > 0) {
            addBadgeNotification();
        }
        super.onResume();
    }

    /**
     * Shows the number of notifications on the news tab (the first one).
     */
    public void addBadgeNotification() {
        // Child 0 of the bar is its menu view and child 0 of that is the first item, news; this
        // relies on the support library's internal view order.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(0);
        // Badges added before are dropped; the item's own two children stay.
        while (itemView.getChildCount() > 2) {
            itemView.removeViewAt(itemView.getChildCount() - 1);
        }
        // The menu view is given only for layout parameters (attach is false); the badge is added
        // to the news item below.
        View badge = LayoutInflater.from(this).inflate(R.layout.notification_badge, bottomNavigationMenuView, false);
        ((TextView) badge.findViewById(R.id.notifications_badge)).setText(Integer.toString(appDelegate.getNotificationAmount()));
        itemView.addView(badge);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing returns to the screen that opened this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Puts the logo menu in the action bar; returning true shows it.
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
    }

    private class PostTaskGetEdicoes extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread and replaces AppDelegate's list with whatever GetEdicoes
            // returns, before the error flag is checked.
            appDelegate.setArrayEdicoes(new GetEdicoes().get(""));
            return "finished";
        }

        @Override
        protected void onPostExecute(String result) {
            // The flag is the one HTTPDataHandler.read raises when a request fails.
            if (!appDelegate.isErroConexao()) {
                setupList();
            } else {
                // The error flag is reset so that the next fetch starts clean.
                appDelegate.setErroConexao(false);
            }
            // Hidden in both outcomes.
            progressBar.setVisibility(View.GONE);
        }
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Logged with id 0, since this visit is not tied to one issue.
            log.setLog(logTipo, 0);
            return "finished";
        }
    }
}
