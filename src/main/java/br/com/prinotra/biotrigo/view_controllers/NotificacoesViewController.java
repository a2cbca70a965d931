/*
 * Lists every notification held in AppDelegate and opens the detail screen for the one tapped.
 * onCreate starts a background fetch when a connection is present; otherwise it shows a
 * no-connection message and an alert. Pull-to-refresh repeats the fetch. Each fetch replaces
 * AppDelegate's notification array, and its onPostExecute rebuilds the rows from it. Tapping a row
 * stores the matching notification as AppDelegate's selected one before starting
 * NotificacaoDetalheViewController, which reads it from there.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetNotificacoes;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterNotificacoes;
import br.com.prinotra.biotrigo.list_setup.ListItemNotificacao;
import br.com.prinotra.biotrigo.model.Notificacao;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;

import java.util.ArrayList;

public class NotificacoesViewController extends AppCompatActivity {

    ListAdapterNotificacoes adapter;
    /**
     * Rows for the list adapter, one per notification; the list is replaced with a new one before
     * each rebuild that follows a refresh.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    ListView listView;
    ProgressBar progressBar;
    Context context;
    Bitmap bitmap = null;
    AppDelegate appDelegate;
    SwipeRefreshLayout swipeRefreshView;
    TextView centerText;

    SetLog log = new SetLog();
    /**
     * Log type sent on each resume and each refresh.
     */
    String logTipo = "No";
    /**
     * True while a pull-to-refresh fetch runs; set in atualizarDados and cleared when any fetch
     * finishes.
     */
    Boolean isRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_notificacao);
        context = this;
        centerText = (TextView)findViewById(R.id.center_text);
        // Default empty-state text, replaced by the no-connection text when offline.
        centerText.setText(getString(R.string.no_notifications));
        appDelegate = AppDelegate.getInstance();
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.action_notification));

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        // check for Internet status
        Boolean isInternetPresent = cd.isConnectingToInternet();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        swipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        // Pull-to-refresh runs the same fetch as onCreate and also sends a log entry.
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                atualizarDados();
            }
        });

        if (isInternetPresent) {
            // isRefreshing is still false at this point in onCreate, so the progress bar is always
            // shown for the first fetch.
            if(!isRefreshing){
                progressBar.setVisibility(View.VISIBLE);
            }
            new PostTaskGetNotificacao().execute("");
        }else{

            progressBar.setVisibility(View.GONE);
            centerText.setVisibility(View.VISIBLE);
            centerText.setText(context.getString(R.string.no_connection));

            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }
    }

    /**
     * Appends one row per notification in AppDelegate's array, passing its index i, and builds a
     * new adapter each time. With an empty array it only shows the centre text as last set.
     */
    public void setupList(){
        if(appDelegate.getArrayNotificacoes().size() > 0){
            centerText.setVisibility(View.GONE);
            for(int i =0; i < appDelegate.getArrayNotificacoes().size(); i++){
                Notificacao notificacao = appDelegate.getArrayNotificacoes().get(i);
                items.add(new ListItemNotificacao(notificacao.getResumo(), notificacao.getData(), notificacao.getColor(), i));
            }

            adapter = new ListAdapterNotificacoes(context, items);
            listView = (ListView) findViewById(R.id.listNotificacoes);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapte, View item, int position, long id) {
                    //Verifica se e um item de notificacao
                    if(items.get(position).isItemNotificacao()){
                        appDelegate.setNotificacaoSelecionada(appDelegate.getArrayNotificacoes().get((int) id));
                        Intent view = new Intent(NotificacoesViewController.this.context, NotificacaoDetalheViewController.class);
                        NotificacoesViewController.this.context.startActivity(view);
                    }
                }
            });
            listView.setAdapter(adapter);
        }else{
            centerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow only closes this screen; no AppDelegate state is reset.
                super.finish();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    /**
     * Rotina para atualizar as notificacoes
     */
    private void atualizarDados() {
        isRefreshing = true;
        new PostTaskGetNotificacao().execute("");
        new PostTaskSetLog().execute("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logo, menu);

        return true;
    }

    /**
     * Logs each time the screen comes to the foreground.
     */
    @Override
    protected void onResume() {
        new PostTaskSetLog().execute("");
        super.onResume();
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            log.setLog(logTipo, 0);
            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * After completing background task
         * **/
        @Override
        protected void onPostExecute(String fim) {
            super.onPostExecute(fim);
        }

    }

    private class PostTaskGetNotificacao extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            GetNotificacoes g = new GetNotificacoes();
            // Replaces the shared array on the worker thread; setupList reads it later on the main
            // thread.
            appDelegate.setArrayNotificacoes(g.get("", context));

            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * After completing background task
         * **/
        @Override
        protected void onPostExecute(String fim) {
            super.onPostExecute(fim);
            isRefreshing = false;
            appDelegate = AppDelegate.getInstance();
            if(!appDelegate.isErroConexao()){
                // On a refresh, the old rows are cleared and items is replaced, because setupList
                // only appends. On the first fetch adapter is still null and nothing needs
                // clearing. For example, refreshing 3 notifications into 4 gives 4 rows, not 7.
                if (adapter != null){
                    adapter.clear();
                    items = new ArrayList<Item>();
                }
                setupList();
                swipeRefreshView.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }else{
                // Clears the shared error flag for the next request and shows the centre text;
                // rows from an earlier successful fetch stay in place.
                appDelegate.setErroConexao(false);
                progressBar.setVisibility(View.GONE);
                swipeRefreshView.setRefreshing(false);
                centerText.setVisibility(View.VISIBLE);
            }
        }

    }

}
