/*
 * Builds a read-only help list for the seeding-density calculator: an introduction paragraph, then
 * a capitalised header and an explanation for each form field, all taken from string resources.
 * The list is handed to ListAdapterInformacaoDensidade once, in onCreate. Each creation also posts
 * a SetLog call on a background thread with this screen's logTipo.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterInformacaoDensidade;
import br.com.prinotra.biotrigo.list_setup.ListItemConteudo;
import br.com.prinotra.biotrigo.list_setup.SectionItemDetalhe;
import br.com.prinotra.biotrigo.set.SetLog;

import java.util.ArrayList;

/**
 * Help of the seeding-density calculator (its info button): what each field of the form means.
 */
public class InformacaoDensidadeViewController extends AppCompatActivity {

    ArrayList<Item> items = new ArrayList<>();
    SetLog log = new SetLog();
    /**
     * Passed unchanged to SetLog.setLog together with 0 each time the screen is created.
     */
    String logTipo = "Cal_d_i";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_informacao);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The light status bar with dark icons only exists from API 23 (M), so older devices keep
        // their default status bar. The action bar below is made white on all versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Calculadora_Densidade));

        // Each row pairs a field name with its explanation, and rows appear in this order. Six
        // rows give 1 + 2 × 6 = 13 list items.
        int[][] secoes = {
                {R.string.Peso_mil, R.string.info_peso_mil},
                {R.string.Germination, R.string.info_germinacao},
                {R.string.PureSeeds, R.string.info_pureza},
                {R.string.PlanterSpacing, R.string.info_espacamento},
                {R.string.PlantPopulation, R.string.info_populacao},
                {R.string.PlantingCorrection, R.string.info_correcao}};
        items.add(new ListItemConteudo(getString(R.string.info_densidade)));
        for (int[] secao : secoes) {
            // Headers are uppercased at runtime with the default locale, so the string resources
            // stay in normal case.
            items.add(new SectionItemDetalhe(getString(secao[0]).toUpperCase()));
            items.add(new ListItemConteudo(getString(secao[1])));
        }
        ((ListView) findViewById(R.id.listInformacao)).setAdapter(new ListAdapterInformacaoDensidade(this, items));

        // Runs off the UI thread; the screen neither waits for it nor reads its result.
        new PostTaskSetLog().execute("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            log.setLog(logTipo, 0);
            return "finished";
        }
    }
}
