/*
 * Legend screen that lists five susceptibility codes, from AS to R, each beside its localized
 * description. onCreate locks portrait orientation, styles the bars white and builds the fixed
 * list. Every onResume logs the visit in the background, using logTipo and the id of the cultivar
 * currently selected in AppDelegate.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterCultivarLegenda;
import br.com.prinotra.biotrigo.list_setup.ListItemCultivarDoencaLegenda;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

public class CultivarDetalheLegendaController extends AppCompatActivity {

    static final private String TAG = "CultivarDetalheLegendaC";

    //Variables
    Context context;
    ListView listView;

    ArrayList<Item> items = new ArrayList<>();

    AppDelegate appDelegate;

    /**
     * Used by PostTaskSetLog, where logTipo tags this screen in each log call.
     */
    SetLog log = new SetLog();
    String logTipo = "C_d_l";

    private static CultivarDetalheLegendaController activityInstance;

    ListAdapterCultivarLegenda adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.view_cultivar_legenda);

        appDelegate = AppDelegate.getInstance();
        context = this;
        activityInstance = this;

        ActionBar actionBar = getSupportActionBar();
        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Legenda));

        setupList();
    }

    public void setupList() {
        // Rows run from highly susceptible to resistant, each pairing its short code with a string
        // resource; the list is fixed and does not depend on AppDelegate.
        items.add(new ListItemCultivarDoencaLegenda("AS", getResources().getString(R.string.Altamente_suscetivel)));
        items.add(new ListItemCultivarDoencaLegenda("S", getResources().getString(R.string.Suscetivel)));
        items.add(new ListItemCultivarDoencaLegenda("MS", getResources().getString(R.string.Moderadamente_sus)));
        items.add(new ListItemCultivarDoencaLegenda("MR", getResources().getString(R.string.Moderadamente_res)));
        items.add(new ListItemCultivarDoencaLegenda("R", getResources().getString(R.string.Resistente)));

        adapter = new ListAdapterCultivarLegenda(context, items);
        listView = (ListView) findViewById(R.id.listCultivarLegenda);
        listView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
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

    @Override
    protected void onResume() {

        // Started on every resume, so each return to this screen logs again.
        new PostTaskSetLog().execute(new String[]{""});

        super.onResume();
    }


    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // The selected cultivar is read when the task runs on the background thread, so
            // AppDelegate must hold a selected cultivar whenever this screen resumes.
            log.setLog(logTipo,appDelegate.getCultivarSelecionada().getCultivarId());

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
