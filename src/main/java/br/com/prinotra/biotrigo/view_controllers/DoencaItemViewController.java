/*
 * Shows one section of the selected disease's guide as a list of at most two rows, built in
 * onCreate from AppDelegate's selected item: an image row when the item has images and the device
 * is online, then a text row with its HTML description. PostTaskGetImagem downloads the large
 * version of the first image into the bitmap field, adds it to AppDelegate's shared images list
 * and refreshes the list, whose getView draws the bitmap once it is set. Tapping the image row
 * opens FullScreenImageViewController, and each resume logs a visit through PostTaskSetLog.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.ListItemConteudoDetalhe;
import br.com.prinotra.biotrigo.list_setup.ListItemImagemDetalhe;
import br.com.prinotra.biotrigo.model.DoencaItem;
import br.com.prinotra.biotrigo.model.ListItem;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.GetImage;

import java.util.ArrayList;

/**
 * One part of the disease guide (symptoms, epidemiology, management) selected in AppDelegate: its
 * first image, which opens its images full screen, and its text.
 */
public class DoencaItemViewController extends AppCompatActivity {

    AppDelegate appDelegate = AppDelegate.getInstance();
    /**
     * The activity itself, kept for the anonymous adapter and click listener.
     */
    Context mContext;
    /**
     * Row order is the optional image row, then the text row.
     */
    ArrayList<ListItem> items = new ArrayList<>();
    ArrayAdapter<ListItem> adapter;
    /**
     * Written by the download task and read by getView; until the download ends, or after it
     * fails, it is null and the image row draws empty.
     */
    Bitmap bitmap = null;
    SetLog log = new SetLog();
    /**
     * Log type sent by PostTaskSetLog on every visit.
     */
    String logTipo = "D_d_i";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_doenca_item);
        mContext = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        // The selected item and its image list are used without null checks, so both must be set
        // before this screen starts.
        DoencaItem d = appDelegate.getDoencaItemSelecionado();
        setTitle(d.getNome());

        // With no images or no connection no image row is added, and the list holds only the text
        // row.
        if (d.getImagens().size() > 0 && new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            // A fresh list replaces any images left by an earlier screen; it is set before the
            // task starts because onPostExecute adds the downloaded bitmap to it.
            appDelegate.setImages(new ArrayList<Bitmap>());
            new PostTaskGetImagem().execute("");
            ListItemImagemDetalhe imagem = new ListItemImagemDetalhe();
            // The row keeps the first image's name, the same entry the download task fetches.
            imagem.setImagem(d.getImagens().get(0));
            items.add(new ListItem(imagem, ListItemImagemDetalhe.getType()));
        }
        ListItemConteudoDetalhe conteudo = new ListItemConteudoDetalhe();
        // A null description becomes empty text, because getView passes this title to
        // Html.fromHtml.
        conteudo.setTitle(d.getDescricao() != null ? d.getDescricao() : "");
        items.add(new ListItem(conteudo, ListItemConteudoDetalhe.getType()));

        // getView is overridden, so the rows come from the inflation below rather than from
        // ArrayAdapter's own binding of the given layout and text id.
        adapter = new ArrayAdapter<ListItem>(mContext, R.layout.list_item_conteudo, R.id.conteudo, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater vi = LayoutInflater.from(mContext);
                ListItem item = items.get(position);
                View v;
                // The type is compared with the resource id R.integer.list_item_imagem itself, so
                // ListItemImagemDetalhe.getType() has to give back that same id for the image row
                // to be recognised.
                if (item.getType().equals(R.integer.list_item_imagem)) {
                    v = vi.inflate(R.layout.list_item_imagem, parent, false);
                    // Before the download finishes the row is inflated with no bitmap;
                    // notifyDataSetChanged later rebuilds it with one.
                    if (bitmap != null) {
                        ((ImageView) v.findViewById(R.id.imagem)).setImageBitmap(bitmap);
                    }
                } else {
                    // The description is parsed as HTML, so markup in the text shows as styling.
                    v = vi.inflate(R.layout.list_item_conteudo, parent, false);
                    ((TextView) v.findViewById(R.id.conteudo)).setText(Html.fromHtml(((ListItemConteudoDetalhe) item.getItem()).getTitle()));
                }
                return v;
            }
        };
        ListView listView = (ListView) findViewById(R.id.listDoencaItem);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the image row reacts; a tap on the text row does nothing.
                if (items.get(position).getType().equals(R.integer.list_item_imagem)) {
                    Intent intent = new Intent(mContext, FullScreenImageViewController.class);
                    // Only the 'doencadetalhe' extra is passed along; the downloaded bitmap is in
                    // AppDelegate's shared images list filled by PostTaskGetImagem.
                    intent.putExtra("doencadetalhe", "doencadetalhe");
                    // With CLEAR_TOP an instance already in the task, and every screen above it,
                    // is cleared instead of a second copy being stacked.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        new PostTaskSetLog().execute("");
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class PostTaskGetImagem extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // the same large-image address as the disease screen
            bitmap = GetImage.downloadImage(appDelegate.getGeneralImage() + appDelegate.getDoencaItemSelecionado().getImagens().get(0) + "_g.jpg");
            return "finished";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A failed download adds nothing, so the shared list stays empty; the list is
            // refreshed in both cases.
            if (bitmap != null) {
                appDelegate.getImages().add(bitmap);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            // Logs against the selected disease's id, not the item's, falling back to 0 when no
            // disease is selected.
            log.setLog(logTipo, appDelegate.getDoencaSelecionada() != null ? appDelegate.getDoencaSelecionada().getDoencaId() : 0);
            return "finished";
        }
    }
}
