/*
 * Builds the list once in onCreate from AppDelegate's selected cultivar: an image row first, then
 * one row per VCU region with its name, description and colour. When the cultivar has an image
 * name and the device is online, PostTaskGetImagem downloads the map in the background and hands
 * the bitmap to the adapter, which redraws the list. Each resume logs a visit against the cultivar
 * through PostTaskSetLog. The cultivar is read from AppDelegate both in onCreate and again inside
 * the tasks, so the selection has to stay set while this screen is open.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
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
import android.widget.ProgressBar;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterRegioesVcuCadastro;
import br.com.prinotra.biotrigo.list_setup.ListItemImagemRegiaoVcu;
import br.com.prinotra.biotrigo.list_setup.ListItemRegiaoVcu;
import br.com.prinotra.biotrigo.model.Cultivar;
import br.com.prinotra.biotrigo.model.RegiaoVcu;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.GetImage;

import java.util.ArrayList;

/**
 * The VCU regions of the cultivar selected in AppDelegate: its region map, downloaded from the
 * cultivar images address, above the list of its regions in their colours.
 */
public class CultivarDetalheRegiaoVcuController extends AppCompatActivity {

    /**
     * onCreate uses the selected cultivar without a null check, so a cultivar must be selected
     * before this screen starts.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();
    ArrayList<Item> items = new ArrayList<>();
    ListAdapterRegioesVcuCadastro adapter;
    ProgressBar progressBar;
    /**
     * Written by the download task on its background thread and read in onPostExecute on the UI
     * thread; it stays null when the download fails.
     */
    Bitmap bitmap = null;
    SetLog log = new SetLog();
    /**
     * Log type sent by PostTaskSetLog on every visit.
     */
    String logTipo = "C_d_r";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_cultivar_regiao_vcu);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Regioes_Vcu));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        Cultivar cultivar = appDelegate.getCultivarSelecionada();
        // The image row is added even when there is no image name, so the region rows always start
        // at position 1.
        items.add(new ListItemImagemRegiaoVcu(cultivar.getImagemRegiao()));
        // A cultivar with no region list shows only the image row.
        if (cultivar.getRegioesvcu() != null) {
            for (RegiaoVcu regiao : cultivar.getRegioesvcu()) {
                items.add(new ListItemRegiaoVcu(regiao.getName(), regiao.getDescription(), regiao.getColor()));
            }
        }
        adapter = new ListAdapterRegioesVcuCadastro(this, items);
        ((ListView) findViewById(R.id.listRegioesVcu)).setAdapter(adapter);

        // Without an image name or a connection no download starts, and the adapter is never given
        // a bitmap.
        if (cultivar.getImagemRegiao() != null && new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            // The spinner shows only while the download runs and is hidden again in onPostExecute.
            progressBar.setVisibility(View.VISIBLE);
            new PostTaskGetImagem().execute("");
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back to this screen logs another visit.
        new PostTaskSetLog().execute("");
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen and returns to the one that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class PostTaskGetImagem extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // The address is the cultivar-images base followed directly by the image name; no
            // separator is added here.
            bitmap = GetImage.downloadImage(appDelegate.getDefaultUrlImgCultivares() + appDelegate.getCultivarSelecionada().getImagemRegiao());
            return "finished";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // After a failed download a null bitmap is passed on as it is; notifyDataSetChanged
            // makes the list redraw the image row.
            adapter.setImg(bitmap);
            adapter.notifyDataSetChanged();
        }
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the UI thread and logs the visit with the selected cultivar's id.
            log.setLog(logTipo, appDelegate.getCultivarSelecionada().getCultivarId());
            return "finished";
        }
    }
}
