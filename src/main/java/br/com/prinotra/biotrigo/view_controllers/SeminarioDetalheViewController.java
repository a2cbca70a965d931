/*
 * Shows the seminar that is currently selected in AppDelegate: a top row for its site, then one
 * row per topic. Tapping a topic stores it in AppDelegate and opens its videos screen. Tapping the
 * site row opens it in an external viewer and logs a site visit. Every resume logs a view. Both
 * logs go through PostTaskSetLog, which reads the shared logTipo field.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterSeminarioDetalhe;
import br.com.prinotra.biotrigo.list_setup.ListItemActionSobre;
import br.com.prinotra.biotrigo.list_setup.ListItemTopico;
import br.com.prinotra.biotrigo.model.Seminario;
import br.com.prinotra.biotrigo.model.Topico;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

public class SeminarioDetalheViewController extends AppCompatActivity {

    Context context;
    ArrayList<Item> items = new ArrayList<>();
    AppDelegate appDelegate;
    ListView listView;
    ListAdapterSeminarioDetalhe adapter;
    ProgressBar progressBar;
    Bitmap bitmap = null;
    SetLog log = new SetLog();
    /**
     * Holds the log type the next PostTaskSetLog sends. It is set on the UI thread just before the
     * task starts and read later on the worker thread.
     */
    String logTipo = "S_t";

    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //prevent app from rotating
       setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.view_seminario_detalhe);

        appDelegate = appDelegate.getInstance();
        context=this;
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        // Requires AppDelegate to hold a selected seminar before this activity starts; a null
        // selection would throw here.
        setTitle(appDelegate.getSeminarioSelecionado().getTitulo());

        // Called only from onCreate, so the rows are appended once to the empty items list.
        setupList();
    }

    public void setupList(){

       Seminario c = appDelegate.getSeminarioSelecionado();

             // The site row is always first. The click handler parses this row's descricao field
             // as the URI to open.
             items.add(new ListItemActionSobre(c.getSite(),0));

       for (int i=0; i<c.getTopicos().size(); i++ ) {
           Topico topico = c.getTopicos().get(i);
           // The tap handler indexes the seminar's topics by row id, so for these rows the id must
           // be the topic index. For example, the third topic sits at position 3 but must report
           // id 2.
           items.add(new ListItemTopico(topico.getTitulo(), topico.getDescricao(), topico.getTopicoId(), i));
       }

        adapter = new ListAdapterSeminarioDetalhe(context, items);

        listView = (ListView)findViewById(R.id.listSeminarioDetalhe);

        // Registered before the adapter is set; the handler reads items and AppDelegate only when
        // a tap happens.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> adapte, final View item, final int position, final long id)
            {

                if (items.get(position).isItemTopico()) {

                    appDelegate.setTopicoSelecionado(appDelegate.getSeminarioSelecionado().getTopicos().get((int)id));

                    Intent tela = new Intent(context, SeminarioTopicoVideosViewController.class);
                    context.startActivity(tela);
                }

                if (items.get(position).isItemActionSobre()) {
                    ListItemActionSobre l = (ListItemActionSobre) items.get(position);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(l.descricao));
                    startActivity(i);

                    // Switches the type before starting the task, so this log records the site
                    // visit. onResume sets the type back.
                    logTipo = "S_t_s";
                    PostTaskSetLog task  = new PostTaskSetLog();
                    task.execute("");

                }
            }
        });

        listView.setAdapter(adapter);
    }

    @Override public boolean onOptionsItemSelected ( MenuItem item) {

        switch( item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onResume() {

        // onResume also runs right after onCreate and again on return from the browser or the
        // videos screen, so each of these logs a view.
        logTipo = "S_t";
        PostTaskSetLog task  = new PostTaskSetLog();
        task.execute("");

        super.onResume();
    }

    /**
     * Sends the log off the UI thread. The result and progress are not used.
     */
    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override protected String doInBackground (String...arg0){
            // Reads logTipo and the selected seminar's id only when the worker runs, so it logs
            // whatever values they hold at that moment.
            log.setLog(logTipo, appDelegate.getSeminarioSelecionado().getSeminarioId());
            return "finished";
        }

        @Override
        protected void onProgressUpdate (Integer...values){
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute (String result){
            super.onPostExecute(result);
        }

    }}
