/*
 * Runs the diseases tab. onCreate starts PostTaskGetDoencas when online; it stores the fetched
 * diseases in AppDelegate and, unless HTTPDataHandler raised the connection-error flag, calls
 * setupList to fill the list. Tab bar taps record the chosen item in AppDelegate and start the
 * matching tab screen with CLEAR_TOP, and onStart checks that recorded item so every tab screen's
 * bar agrees. Each resume logs a visit and, when AppDelegate reports pending notifications,
 * redraws the count badge on the news tab. A static field gives other code a handle on the latest
 * instance.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.NoticiasViewController;
import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetDoencas;
import br.com.prinotra.biotrigo.model.Doenca;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.BottomNavigationViewHelper;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.DescriptionMethods;

import java.util.ArrayList;

/**
 * Tab of the diseases: the disease guides loaded into AppDelegate (a tap opens
 * DoencaDetalheViewController), with the tab bar and the notification badge.
 */
public class DoencasViewController extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in every onCreate to the newest instance and handed out by getActivityInstance.
     */
    private static DoencasViewController activityInstance;

    AppDelegate appDelegate = AppDelegate.getInstance();
    Context context;
    ListView listView;
    TextView centerText;
    ProgressBar progressBar;
    BottomNavigationView navigationView;
    SetLog log = new SetLog();
    /**
     * Log type sent by PostTaskSetLog with id 0 on every visit.
     */
    String logTipo = "D";

    public static DoencasViewController getActivityInstance() {
        return activityInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_doencas);

        context = this;
        activityInstance = this;

        ActionBar actionBar = getSupportActionBar();
        // No up arrow, since this is a top-level tab screen.
        actionBar.setDisplayHomeAsUpEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Doencas));

        centerText = (TextView) findViewById(R.id.center_text);
        listView = (ListView) findViewById(R.id.listDoencas);

        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
        BottomNavigationViewHelper.removeShiftMode(navigationView);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The fetch starts only when online; otherwise the spinner is hidden, an error alert is
        // shown and the list stays empty.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            new PostTaskGetDoencas().execute("");
        } else {
            progressBar.setVisibility(View.GONE);
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }
    }

    /**
     * The diseases of AppDelegate's list, those with a guide first (orderDoencas); a tap opens
     * the guide, or says that it will be available soon.
     */
    public void setupList() {
        // doencas and nomes are built in the same order, so a tap's position indexes straight into
        // doencas.
        final ArrayList<Doenca> doencas = new DescriptionMethods(context).orderDoencas(appDelegate.getArrayDoencas());
        ArrayList<String> nomes = new ArrayList<>();
        for (Doenca d : doencas) {
            nomes.add(d.getNome());
        }
        // The text is set each time but shown only when no disease is listed.
        centerText.setText(getString(R.string.there_are_no_results));
        centerText.setVisibility(nomes.size() == 0 ? View.VISIBLE : View.GONE);

        listView.setAdapter(new ArrayAdapter<>(context, R.layout.list_item_doenca_item, R.id.titulo, nomes));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Doenca doenca = doencas.get(position);
                // An empty description means no guide: for a disease whose description is "", the
                // 'available soon' message is shown and this screen stays. getDescricao() must not
                // be null here, since isEmpty is called on it.
                if (doenca.getDescricao().isEmpty()) {
                    AlertMessages message = new AlertMessages(context);
                    message.showMessageDiseaseContentWillBeAvailableSoon(context, doenca.getNome());
                } else {
                    // The selection reaches the detail screen only through AppDelegate; the intent
                    // carries no extra.
                    appDelegate.setDoencaSelecionada(doenca);
                    startActivity(new Intent(context, DoencaDetalheViewController.class));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back from a tab other than news switches to news first.
        if (navigationView.getSelectedItemId() == R.id.action_news) {
            super.onBackPressed();
        } else {
            // Selecting the item from code fires onNavigationItemSelected, which starts the news
            // screen with CLEAR_TOP.
            navigationView.setSelectedItemId(R.id.action_news);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The chosen tab is stored so the next tab screen checks it in onStart.
        appDelegate.setNavigationMenuItemSelected(item.getItemId());

        // The intent stays null for the More tab, which starts its own activity inside the switch.
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.action_news:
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
        // Tapping the Diseases tab here builds an intent to this same class, which this check
        // skips; any other tab screen is started with CLEAR_TOP, so an instance already in the
        // back stack is brought up instead of a copy being stacked.
        if (intent != null && !getClass().getName().equals(intent.getComponent().getClassName())) {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Returning true lets the bar show the tapped item as selected.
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
        // Runs on every resume, so each return to this tab logs another visit.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Puts the logo menu in the action bar; returning true shows it.
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
    }

    private class PostTaskGetDoencas extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread and replaces AppDelegate's list with whatever GetDoencas
            // returns, before the error flag is checked.
            appDelegate.setArrayDoencas(new GetDoencas().get(""));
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
            // Logged with id 0, since this visit is not tied to one disease.
            log.setLog(logTipo, 0);
            return "finished";
        }
    }
}
