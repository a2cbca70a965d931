/*
 * Lists the crops returned by GetCulturas, which are loaded in onCreate and cached in AppDelegate,
 * and lets the user pick one. setupList builds one row per crop, marks the row whose crop matches
 * the one already stored in AppDelegate, and installs a tap handler. That handler updates
 * culturaIdSelecionado and enables or disables the done item. The done action stores the crop at
 * that array index and refreshes each of the yield and density calculators that still has a live
 * instance. A static reference to the open screen is set in onCreate and cleared when the screen
 * closes through the action bar.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetCulturas;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterSelectCultura;
import br.com.prinotra.biotrigo.list_setup.ListItemSelectCultura;
import br.com.prinotra.biotrigo.model.Cultura;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

public class SelectCulturaViewController extends AppCompatActivity {

    private static final String TAG = "SelectCulturaViewContro";
    Context context;
    AppDelegate appDelegate;
    ListView listView;
    ListAdapterSelectCultura adapter;
    ArrayList<Item> items = new ArrayList<Item>();
    Bitmap bitmap = null;
    private static SelectCulturaViewController activityInstance;
    Menu mainMenu;

    /**
     * Array index of the selected crop, taken from the tapped row's id, or -1 for none; it also
     * decides whether the done item is enabled.
     */
    int culturaIdSelecionado = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_select_culturas);
        appDelegate = AppDelegate.getInstance();
        context = this;
        // Set on every creation and cleared only by the action-bar paths in onOptionsItemSelected.
        activityInstance = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        changeTitle(context.getResources().getString(R.string.Culturas));

        listView = (ListView)findViewById(R.id.listSelectCulturas);

        // Replaces the cached crop array on every opening. The call runs on the main thread before
        // the list is built.
        appDelegate.setArrayCultura(new GetCulturas(context).get(""));
        setupList();
    }

    /**
     * Appends to items without clearing it, so it runs only once per screen, from onCreate.
     */
    public void setupList() {

        for (int i = 0; i < appDelegate.getArrayCultura().size(); i++) {

            Cultura tempCrop = appDelegate.getArrayCultura().get(i);

            items.add(new ListItemSelectCultura(tempCrop.getDescricao(), tempCrop.getCulturaId(), i));

            // MARK ITEM ALREADY SELECTED

            if (appDelegate.getCulturaSelecionada() != null) {
                // Compares by id, so a stored crop marks its row even when it is a different
                // object from the array entry.
                if (appDelegate.getCulturaSelecionada().getCulturaId() == tempCrop.getCulturaId()) {
                    culturaIdSelecionado = i;
                }
            }
        }

        adapter = new ListAdapterSelectCultura(context, items);
        adapter.setCulturaSelecionada(culturaIdSelecionado);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapt, View item, int position, long id) {
                // The done action later uses this value as an index into the crop array.
                culturaIdSelecionado = (int) id;
                adapter.setCulturaSelecionada(culturaIdSelecionado);

                // ENABLED / DISABLE BUTTON
                if (culturaIdSelecionado != -1) {
                    if (mainMenu != null) {
                        // The first menu item is treated as the done button.
                        mainMenu.getItem(0).setEnabled(true);
                    }
                } else {
                    if (mainMenu != null) {
                        mainMenu.getItem(0).setEnabled(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_seleciona_cultura, menu);

        mainMenu = menu;

        // ENABLED / DISABLE BUTTON
        if (culturaIdSelecionado != -1) {
            // If the menu is built after setupList has found a stored crop, done starts enabled;
            // otherwise it waits for a tap.
            if (mainMenu != null) {
                mainMenu.getItem(0).setEnabled(true);
            }
        } else {
            if (mainMenu != null) {
                mainMenu.getItem(0).setEnabled(false);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                setActivityInstance(null);
                return true;
            case R.id.action_done:
                // Done is disabled while nothing is selected, and this check also guards the array
                // lookup.
                if (culturaIdSelecionado != -1) {
                    updateCalculatorLayoutWithSelectedCrop();
                    finish();
                    setActivityInstance(null);
                } else {
                    finish();
                    setActivityInstance(null);
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each calculator is refreshed only when its static instance is non-null.
     */
    public void updateCalculatorLayoutWithSelectedCrop() {
        appDelegate.setCulturaSelecionada(appDelegate.getArrayCultura().get(culturaIdSelecionado));
        if (CalculadoraRendimentoViewController.getCalculadoraRendimento() != null) {
            CalculadoraRendimentoViewController.getCalculadoraRendimento().updateLayout();
        }
        if (CalculadoraDensidadeViewController.getCalculadoraDensidade() != null) {
            CalculadoraDensidadeViewController.getCalculadoraDensidade().updateLayout();
        }
    }

    /**
     * Null before the first creation and after the screen closes through the action bar.
     */
    public static SelectCulturaViewController getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(SelectCulturaViewController activityInstance) {
        SelectCulturaViewController.activityInstance = activityInstance;
    }

    public void changeTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
