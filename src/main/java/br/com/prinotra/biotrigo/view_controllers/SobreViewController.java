/*
 * Shows a fixed list about the company, next to the bottom tab bar that links to the other main
 * screens. onCreate keeps a static reference to the instance, hooks the tab bar and fills the
 * list. onStart checks the tab stored in AppDelegate, and onResume posts a log entry and, when
 * AppDelegate reports notifications, puts their count on the first tab. Tab taps store the chosen
 * tab in AppDelegate before starting the target, which is how the next tab screen knows what to
 * check.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import br.com.prinotra.biotrigo.list_setup.ListAdapterSobre;
import br.com.prinotra.biotrigo.list_setup.ListItemConteudo;
import br.com.prinotra.biotrigo.list_setup.ListItemConteudoAbout;
import br.com.prinotra.biotrigo.list_setup.ListItemSite;
import br.com.prinotra.biotrigo.list_setup.SectionItemDetalhe;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.BottomNavigationViewHelper;

import java.util.ArrayList;

/**
 * About the company, opened from the "more" tab, with the tab bar and the notification badge.
 */
public class SobreViewController extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and not cleared here, so other screens can reach this one through
     * getActivityInstance; null until the first onCreate.
     */
    private static SobreViewController activityInstance;

    AppDelegate appDelegate = AppDelegate.getInstance();
    Context context;
    ListView listView;
    TextView centerText;
    BottomNavigationView navigationView;
    ArrayList<Item> items = new ArrayList<>();
    SetLog log = new SetLog();
    String logTipo = "So";

    public static SobreViewController getActivityInstance() {
        return activityInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_sobre);

        // Both are set before setupList, which passes context to the adapter.
        context = this;
        activityInstance = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.action_sobre));

        centerText = (TextView) findViewById(R.id.center_text);
        listView = (ListView) findViewById(R.id.listSobre);

        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
        BottomNavigationViewHelper.removeShiftMode(navigationView);

        setupList();
    }

    /**
     * About the company: the text, the web site (a tap opens it) and the copyright.
     */
    public void setupList() {
        items.add(new SectionItemDetalhe(getResources().getString(R.string.action_sobre)));
        items.add(new ListItemConteudoAbout(getString(R.string.string_about_title), getString(R.string.string_about_paragraph_1)));
        items.add(new ListItemConteudo(getString(R.string.string_about_paragraph_2)));
        items.add(new ListItemConteudo(getString(R.string.string_about_paragraph_3)));
        items.add(new ListItemSite(getString(R.string.app_name), "seed-company.example", 0));
        items.add(new ListItemConteudo(getString(R.string.string_copyright)));
        // The centered text is hidden once the list has content.
        centerText.setVisibility(View.GONE);

        listView.setAdapter(new ListAdapterSobre(context, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the site row reacts; the others are plain text.
                if (items.get(position).isItemSite()) {
                    String site = ((ListItemSite) items.get(position)).subtitle;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site.startsWith("http") ? site : "https://" + site)));
                }
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The chosen tab is stored so the next tab screen checks it in onStart.
        appDelegate.setNavigationMenuItemSelected(item.getItemId());

        // intent stays null for More, which is started directly below, and for any id not in the
        // switch, so nothing more is started for them.
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.action_news:
                // Going to the news tab clears the flag that a notification was tapped.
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
        // The class check skips starting a screen of this same class.
        if (intent != null && !getClass().getName().equals(intent.getComponent().getClassName())) {
            // With CLEAR_TOP, if the target already runs in the task, the screens above it are
            // finished and it comes to the front instead of a second copy being stacked.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Returning true lets the tab bar show the tapped tab as selected.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks the tab stored by the last tab tap; if no menu item has that id, the checked tab
        // is left as it is.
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
        new PostTaskSetLog().execute("");
        // The badge is drawn only when the notification flag is set and the count is above zero.
        if (appDelegate.isThereIsNotification() && appDelegate.getNotificationAmount() > 0) {
            addBadgeNotification();
        }
        super.onResume();
    }

    /**
     * Shows the number of notifications on the news tab (the first one).
     */
    public void addBadgeNotification() {
        // The menu view is the tab bar's first child, and its first child is the news tab's item
        // view.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(0);
        // Badges added before are dropped; the item's own two children stay.
        while (itemView.getChildCount() > 2) {
            // Removing from the end until two children remain drops earlier badges, so calling
            // this on every resume leaves one badge, not a stack of them.
            itemView.removeViewAt(itemView.getChildCount() - 1);
        }
        // The menu view is passed as parent only for layout parameters; attachToRoot is false, so
        // the badge is added to the item view instead.
        View badge = LayoutInflater.from(this).inflate(R.layout.notification_badge, bottomNavigationMenuView, false);
        ((TextView) badge.findViewById(R.id.notifications_badge)).setText(Integer.toString(appDelegate.getNotificationAmount()));
        itemView.addView(badge);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // This screen has no item, so 0 is logged as the id.
            log.setLog(logTipo, 0);
            return "finished";
        }
    }
}
