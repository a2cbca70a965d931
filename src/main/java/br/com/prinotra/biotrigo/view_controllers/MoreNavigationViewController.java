/*
 * Shows a portrait "more" screen: a fixed list of menu entries above a bottom navigation bar.
 * onCreate styles the bars, then calls setupList, which fills the list and routes taps by row
 * position to other activities. The account row checks the AppDelegate user to choose between
 * login and account screens. The bar's selected tab is written to AppDelegate when chosen and read
 * back in onStart to re-check the matching item. The latest created instance is kept in a static
 * field with public getter and setter, so userLoaded and userLoadFailed can be called on it from
 * outside.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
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
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterMore;
import br.com.prinotra.biotrigo.list_setup.ListItemBlank40;
import br.com.prinotra.biotrigo.list_setup.ListItemMore;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.BottomNavigationViewHelper;

import java.util.ArrayList;

public class MoreNavigationViewController extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MoreNavigationViewContr";

    /**
     * Fetched from AppDelegate.getInstance() in the constructor; holds the user, the selected
     * navigation id, the login-from-more flag and the notification state read here.
     */
    AppDelegate appDelegate;

    /**
     * Set to this in onCreate, so it is null before onCreate; the adapter and the click listener
     * use it.
     */
    Context context;

    ListAdapterMore adapter;
    /**
     * Row order matters: the click listener maps positions 0 to 3 to destinations, so entries and
     * branches must be reordered together.
     */
    ArrayList<Item> items;

    ProgressBar progressBar;
    TextView centerText;

    ListView listView;

    protected BottomNavigationView navigationView;

    Bitmap bitmap;

    /**
     * Overwritten on every onCreate, so it refers to the most recently created instance, and it is
     * null until one is created.
     */
    private static MoreNavigationViewController activityInstance;

    public MoreNavigationViewController() {
        appDelegate = AppDelegate.getInstance();

        items = new ArrayList<Item>();

        bitmap = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_more);

        // Cleared on each creation, so only a tap on the account row, which sets it back to true,
        // marks a login as started from this screen.
        appDelegate.setLoginFromMoreOption(false);

        context = this;

        MoreNavigationViewController.activityInstance = this;

        final ActionBar actionBar = getSupportActionBar();

        // The action bar result is used without a null check, so the theme must provide one.
        actionBar.setDisplayHomeAsUpEnabled(false);

        //Change statusBar color
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // If you want dark icons. Else, clear flag.
            // Status bar colour is only set on API 23 and above, matching the light-status-bar
            // flag above.
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

        //Change actionbar color
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        setTitle(getResources().getString(R.string.Mais));

        centerText = findViewById(R.id.center_text);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);

        BottomNavigationViewHelper.removeShiftMode(navigationView);

        // Needs setContentView and context to be set first, because setupList looks up the list
        // view and builds the adapter with context.
        setupList();
    }

    /**
     * Copies the source into a mutable bitmap and draws it onto itself through a
     * LightingColorFilter. The filter multiplies each RGB channel by the matching channel of color
     * over 255, then adds the add colour 1, which adds 1 to blue only. Example: a white pixel with
     * color 0xFF0000 gives red 255, green 0, blue 0+1=1. Alpha is left unchanged.
     */
    public static Bitmap changeBitmapColor(Bitmap sourceBitmap, int color)
    {
        Bitmap resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(),true);
        Paint paint = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, paint);
        return resultBitmap;
    }

    public void setupList() {
        items.add(new ListItemMore(getResources().getString(R.string.action_revista_tbio), BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_revista_tbio)));

        items.add(new ListItemMore(getResources().getString(R.string.action_informativos), BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_informative)));

        items.add(new ListItemMore(getResources().getString(R.string.action_my_account), BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_profile)));

        items.add(new ListItemMore(getResources().getString(R.string.action_sobre), BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_info)));

        // Five blank spacer rows take positions 4 to 8; none of the click branches match them, so
        // tapping them does nothing.
        items.add(new ListItemBlank40());
        items.add(new ListItemBlank40());
        items.add(new ListItemBlank40());
        items.add(new ListItemBlank40());
        items.add(new ListItemBlank40());

        adapter = new ListAdapterMore(context, items);
        listView = (ListView) findViewById(R.id.listMore);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, final View item, int position, long id) {
                // Each branch checks both the position and isItemMore, so a blank row never
                // launches anything even if it is moved into positions 0 to 3.
                if(position==0 && items.get(position).isItemMore()) {
                    Intent intent = new Intent(context, EdicoesViewController.class);
                    // With NO_HISTORY the started activity is not kept in the back stack once the
                    // user leaves it.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intent);
                }
                else if(position==1 && items.get(position).isItemMore()) {
                    Intent intent = new Intent(context, InformativosViewController.class);
                    intent.setFlags(intent.getFlags() |  Intent.FLAG_ACTIVITY_NO_HISTORY );
                    context.startActivity(intent);
                }
                else if(position==2 && items.get(position).isItemMore()) {

                    // Three outcomes: no user goes to login, a user with a null email goes to
                    // login, and a user with an email opens AccountActivity. The login launches
                    // pass the extra "LoginFromMoreOption" = "yes".
                    if(appDelegate.getUsuario() != null) {
                        if (appDelegate.getUsuario().getEmail() == null) {
                            // The flag is set before launching login so the shared AppDelegate
                            // records where the login began.
                            appDelegate.setLoginFromMoreOption(true);
                            Intent intent = new Intent(context, LoginViewController.class);
                            intent.putExtra("LoginFromMoreOption", "yes");
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, AccountActivity.class);
                            context.startActivity(intent);
                        }
                    }
                    else{
                        appDelegate.setLoginFromMoreOption(true);
                        Intent intent = new Intent(context, LoginViewController.class);
                        intent.putExtra("LoginFromMoreOption", "yes");
                        context.startActivity(intent);
                    }
                }
                else if(position==3 && items.get(position).isItemMore()) {
                    Intent intent = new Intent(context, SobreViewController.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(intent);
                }
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;

        // Only the home id is handled here: it finishes the activity. Every other id goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Intent intent;

        // Stored before any launch, so onStart can re-check this tab through
        // updateNavigationBarState.
        appDelegate.setNavigationMenuItemSelected(item.getItemId());

        // Any id not listed here starts nothing, but the method still returns true, so the bar
        // shows that item as selected.
        switch (item.getItemId()) {
            case R.id.action_news:
                // Only the news tab clears the notification-clicked flag.
                appDelegate.setNotificationClicked(false);
                intent = new Intent(this, NoticiasViewController.class);
                // CLEAR_TOP removes the activities above an existing instance of the target in the
                // task instead of stacking another copy on top.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.action_diseases:
                intent = new Intent(this, DoencasViewController.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.action_cultivares:
                intent = new Intent(this, CultivaresViewController.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.action_calculator:
                intent = new Intent(this, CalculadoraViewController.class);
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }

        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        updateNavigationBarState();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Zero animation resources turn off the transition animation when this activity is paused.
        overridePendingTransition(0, 0);
    }

    private void updateNavigationBarState(){
        int actionId = appDelegate.getNavigationMenuItemSelected();
        selectBottomNavigationBarItem(actionId);
    }

    /**
     * Stops at the first item whose id matches. If none matches, for example an id from another
     * menu, the checked state stays as it was.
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

    @Override
    protected void onResume() {

        // The badge needs both the notification flag and a positive count; a count of 0 adds
        // nothing.
        if (appDelegate.isThereIsNotification() && appDelegate.getNotificationAmount() > 0) {
            addBadgeNotification();
        }

        // Tells the list to redraw its rows each time the screen returns to the foreground. The
        // null check covers the case where setupList has not built the adapter.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    public void addBadgeNotification() {

        // Depends on the support library layout: child 0 of the bar is the menu view, and its
        // child 0 is the first tab's item view, which receives the badge.
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) navigationView.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        View badge = LayoutInflater.from(this)
                .inflate(R.layout.notification_badge, bottomNavigationMenuView, false);

        TextView badgeText = (TextView) badge.findViewById(R.id.notifications_badge);

        // The count is shown as plain decimal text, for example 3 becomes "3".
        badgeText.setText(Integer.toString(appDelegate.getNotificationAmount()));
        itemView.addView(badge);
    }

    public void removeBadge(BottomNavigationView bnv, int index) {
        // Removes children from the end until two are left, the item's own views. Example: four
        // children removes indexes 3 then 2.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bnv.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(index);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        while(itemView.getChildCount()>2){
            itemView.removeViewAt(itemView.getChildCount()-1);
        }
    }


    @Override
    public void onBackPressed() {
        // Back only leaves the screen when the news tab is selected. Otherwise it selects news,
        // which goes through onNavigationItemSelected and starts the news activity.
        if(navigationView.getSelectedItemId() == R.id.action_news){
            super.onBackPressed();
        }
        else {
            navigationView.setSelectedItemId(R.id.action_news);
        }
    }

    /**
     * userLoaded and userLoadFailed do the same thing: hide the progress bar, restore the title
     * and show the list.
     */
    public void userLoaded(){
        progressBar.setVisibility(View.GONE);
        changeTitle(context.getString(R.string.Mais));
        listView.setVisibility(View.VISIBLE);
    }

    public void userLoadFailed(){
        progressBar.setVisibility(View.GONE);
        changeTitle(context.getString(R.string.Mais));
        listView.setVisibility(View.VISIBLE);
    }

    public void changeTitle(String title){
        getSupportActionBar().setTitle(title);
    }

    /**
     * Returns null if no instance has been created yet.
     */
    public static MoreNavigationViewController getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(MoreNavigationViewController activityInstance) {
        MoreNavigationViewController.activityInstance = activityInstance;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated logo menu show in the action bar.
        getMenuInflater().inflate(R.menu.menu_logo, menu);

        return true;
    }
}
