/*
 * Lists each country as a section header with its states beneath it, followed by a final "other"
 * row. At creation it checks connectivity. If the shared AppDelegate has no countries yet, a
 * background task downloads them and builds the list when it finishes; otherwise the list is built
 * right away. Tapping a state stores it in AppDelegate and opens city selection, and tapping the
 * final row opens the free-text city search. The static instance field lets
 * SelectOutroViewController reach this activity and finish it.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetEstados;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterEstadoCadastro;
import br.com.prinotra.biotrigo.list_setup.ListItemAction;
import br.com.prinotra.biotrigo.list_setup.ListItemEstado;
import br.com.prinotra.biotrigo.list_setup.SectionItem;
import br.com.prinotra.biotrigo.model.Estado;
import br.com.prinotra.biotrigo.model.Pais;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;

import java.util.ArrayList;

public class SelectEstadoViewController extends AppCompatActivity {

    Context context;
    ArrayList<Item> items = new ArrayList<>();
    AppDelegate appDelegate;
    /**
     * Set in onCreate and never cleared here, so it is null until this activity has been created,
     * and it keeps the last instance afterwards.
     */
    private static SelectEstadoViewController selectEstadoViewController;
    ListView listView;
    ListAdapterEstadoCadastro adapter;
    ProgressBar progressBar;

    public static  SelectEstadoViewController getSelectEstadoViewController() {return selectEstadoViewController;}
    public static void setSelectEstadoViewController(SelectEstadoViewController selectEstadoViewController) {SelectEstadoViewController.selectEstadoViewController = selectEstadoViewController;}

    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //prevent app from rotating
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.view_estado);

        // getInstance is static, so calling it through the still-null field resolves on the class
        // and returns the shared AppDelegate.
        appDelegate = appDelegate.getInstance();
        context=this;
        selectEstadoViewController=this;
        setTitle(getResources().getString(R.string.Selecione_Estado));
        ActionBar actionBar = getSupportActionBar();

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        actionBar.setDisplayHomeAsUpEnabled(true);

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        listView = (ListView)findViewById(R.id.listEstados);

        // Without a connection no list is built at all; the user only sees the connection error
        // alert.
        if(isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            // An empty country list in AppDelegate is the only trigger for a download, so after
            // the first load every later visit reuses the cached countries.
            if(appDelegate.getArrayPaises().size()==0){
                PostTaskGetPaises task  = new PostTaskGetPaises();
                task.execute("");
            }else {
                progressBar.setVisibility(View.GONE);
                setupList();
            }
        } else {
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }
    }

    /**
     * Appends to the existing items list without clearing it; it runs once per activity instance,
     * from onCreate or from the task's onPostExecute, which both run on the UI thread.
     */
    public void setupList(){
        {

            for (int i=0; i<appDelegate.getArrayPaises().size(); i++) {
                Pais p = appDelegate.getArrayPaises().get(i);
                // Each country header gets the number 0; headers match neither branch of the click
                // handler, so tapping one does nothing.
                items.add(new SectionItem(p.getNome(), 0));
                for (int j=0; j<appDelegate.getArrayPaises().get(i).getEstados().size(); j++) {
                    Estado e = appDelegate.getArrayPaises().get(i).getEstados().get(j);
                    // The click handler looks the state up by row id in AppDelegate's flat
                    // all-states list, so the id reported for this row must be a valid position in
                    // that list.
                    items.add(new ListItemEstado(e.getNome(), e.getUf(), e.getIndex()));
                }
            }

            // The action row goes last and is numbered with the current size, which is its own
            // position: 2 countries with 3 states each give 8 items, so this row gets 8.
            items.add(new ListItemAction(getResources().getString(R.string.Outro), items.size()));
            adapter = new ListAdapterEstadoCadastro(context, items);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapte, final View item, final int position, final long id) {

                    // The two checks are independent; a row runs whichever branch matches the kind
                    // it reports.
                    if (items.get(position).isItemEstado()) {

                        appDelegate.setEstadoSelecionado(appDelegate.getArrayTodosEstados().get((int) id));

                        Intent tela = new Intent(context, SelectCidadeViewController.class);
                        context.startActivity(tela);
                    }

                    if (items.get(position).isItemAction()){
                        Intent tela = new Intent(context, SelectOutroViewController.class);
                        context.startActivity(tela);
                    }
                }
            });
        }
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

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
    }

    /**
     * Downloads the countries on a worker thread and then builds the list on the UI thread,
     * because setupList touches views and must not run in doInBackground.
     */
    private class PostTaskGetPaises extends AsyncTask<String, Integer, String> {

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override protected String doInBackground (String...arg0){
            GetEstados g = new GetEstados();
            // Replaces AppDelegate's country list with the downloaded one; this runs on the worker
            // thread, before onPostExecute reads it.
            appDelegate.setArrayPaises(g.get(""));

            return "finished";
        }

        @Override
        protected void onProgressUpdate (Integer...values){
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute (String result){

            //esconde progressBar
            progressBar.setVisibility(View.GONE);
            // Runs only after the progress bar is hidden, and only once the download has filled
            // AppDelegate.
            setupList();
            super.onPostExecute(result);
        }
    }}
