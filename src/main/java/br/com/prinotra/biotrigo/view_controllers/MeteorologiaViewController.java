/*
 * Lists weather items fetched from the network and opens the detail screen for the tapped one.
 * onCreate starts PostTaskGetMeteorologia when a connection exists; its result lands in
 * AppDelegate, and on success setupList builds an optional banner row from the first item plus one
 * title and date row per item, then starts a banner download that refreshes the list. A tap stores
 * the chosen item in AppDelegate before starting MeteorologiaDetalheViewController, which reads it
 * from there. onResume logs the visit and, for a pending notification, opens the matching detail
 * screen once.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetMeteorologia;
import br.com.prinotra.biotrigo.list_setup.ListItemImagemDetalhe;
import br.com.prinotra.biotrigo.list_setup.ListItemMeteorologia;
import br.com.prinotra.biotrigo.model.ListItem;
import br.com.prinotra.biotrigo.model.Meteorologia;
import br.com.prinotra.biotrigo.model.Usuario;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.DateUtil;
import br.com.prinotra.biotrigo.util.GetImage;

import java.util.ArrayList;
import java.util.Locale;

public class MeteorologiaViewController extends AppCompatActivity {

    AppDelegate appDelegate;
    ArrayAdapter adapter;
    ListView listView;
    /**
     * Rows shown by the adapter: at most one banner row first, then one row per weather item;
     * replaced with a new list on each reload.
     */
    ArrayList<ListItem> items = new ArrayList<>();
    Usuario usuario;
    Context mContext;
    /**
     * Banner bitmap, set by PostTaskGetImagem and drawn by getView once it is non-null.
     */
    Bitmap bitmap = null;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_meteorologia);

        appDelegate = AppDelegate.getInstance();
        mContext = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        setTitle(getResources().getString(R.string.action_meteorologia));

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        listView = (ListView)findViewById(R.id.listMeteorologia);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Without a connection nothing is fetched: the spinner is hidden and an error message is
        // shown, leaving the list empty.
        if (isInternetPresent){
            new PostTaskGetMeteorologia().execute("");
        } else {
            progressBar.setVisibility(View.GONE);

            AlertMessages message = new AlertMessages(mContext);
            message.errorMessage(mContext, message.getConnectionError());
        }

    }

    public void setupList(){

        // The first entry gives the banner, so an empty list has nothing to show.
        if (appDelegate.getArrayMeteorologia().size() == 0){
            return;
        }
        // The banner comes from the first item only.
        Meteorologia m = (Meteorologia) appDelegate.getArrayMeteorologia().get(0);
        DateUtil dateUtil = new DateUtil(mContext);

        // The banner row needs images on the first item and a connection; when added it sits at
        // position 0 and the click offset below becomes 1.
        if (m.getImagens().size() > 0){
            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
            Boolean isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent){
                // Its onPostExecute runs on the UI thread after this method returns, so adapter is
                // assigned by the time it calls notifyDataSetChanged.
                new PostTaskGetImagem().execute("");
                ListItemImagemDetalhe item = new ListItemImagemDetalhe();
                item.setImagem(m.getImagemBanner());
                items.add(new ListItem(item, ListItemImagemDetalhe.getType()));
            }
        }

        String data;

        for (int i=0; i <appDelegate.getArrayMeteorologia().size(); i++){

            Meteorologia m1 = (Meteorologia) appDelegate.getArrayMeteorologia().get(i);

            ListItemMeteorologia itemM = new ListItemMeteorologia();

            // Only the exact locale string en_US uses the English long date; any other locale uses
            // the default format.
            Locale current = getResources().getConfiguration().locale;
            if (current.toString().equals("en_US")){
                data = dateUtil.dataExtensoLongaIngles(m1.getDataExt());
            } else {
                data = dateUtil.dataExtensoLonga(m1.getDataExt());
            }

            itemM.setTitle(m1.getTitulo());
            itemM.setSubtitle(data);
            items.add(new ListItem(itemM, ListItemMeteorologia.getType()));
        }

        // The layout and TextView id passed here are not used for drawing, since getView inflates
        // its own layouts for each row.
        adapter = new ArrayAdapter(mContext, R.layout.list_item_meteorologia, R.id.titulo, items)
        {
            @Override
            public View getView(int position,View convertView,ViewGroup parent) {
                View v;

                LayoutInflater  vi = (LayoutInflater)mContext.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);


                ListItem item = items.get(position);
                // Rows whose type equals R.integer.list_item_imagem get the image layout; every
                // other row is cast to ListItemMeteorologia, so any new row type needs its own
                // case.
                switch (item.getType()){
                    case R.integer.list_item_imagem:
                        ListItemImagemDetalhe item1 = (ListItemImagemDetalhe)item.getItem();
                        //inflar o layout de exibição
                        v = vi.inflate(R.layout.list_item_imagem, null);
                        //Finalmente preenchemos a view com o objeto desejado
                        ImageView imagem = (ImageView)v.findViewById(R.id.imagem);
                        // Before the download finishes the image view keeps the layout's default;
                        // the adapter refresh from PostTaskGetImagem redraws this row with the
                        // bitmap.
                        if (bitmap!=null){
                            imagem.setImageBitmap(bitmap);
                        }
                        break;
                    default:
                        ListItemMeteorologia itemM = (ListItemMeteorologia)item.getItem();
                        v = vi.inflate(R.layout.list_item_meteorologia, null);
                        TextView titulo = (TextView)v.findViewById(R.id.titulo);
                        titulo.setText(itemM.getTitle());
                        TextView subtitle = (TextView)v.findViewById(R.id.subtitle);
                        subtitle.setText(itemM.getSubtitle());
                        break;
                }
                //the view is returned to the system
                return v;
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // The banner row, when present, is skipped, and the offset maps the row back to
                // the list index.
                int offset = items.size() - appDelegate.getArrayMeteorologia().size();
                // Example: five items with a banner give six rows and offset 1, so row 3 opens
                // item 2 and row 0, the banner, does nothing; without a banner the offset is 0 and
                // rows match items one to one.
                if (position>=offset){
                    appDelegate.setMeteorologiaSelecionada((Meteorologia) appDelegate.getArrayMeteorologia().get(position-offset));
                    Intent meteorologiaDetalhe = new Intent(mContext, MeteorologiaDetalheViewController.class);
                    mContext.startActivity(meteorologiaDetalhe);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                r = super.onOptionsItemSelected(item);
                break;
        }
        return r;
    }

    private class PostTaskGetMeteorologia extends AsyncTask<String,Integer,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            GetMeteorologia g = new GetMeteorologia();
            // The fetched list goes to AppDelegate, where setupList and the click handler read it;
            // onPostExecute decides success from AppDelegate's connection-error flag, not from
            // this return value.
            appDelegate.setArrayMeteorologia(g.get("", mContext));
            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            appDelegate = AppDelegate.getInstance();

            if (!appDelegate.isErroConexao()){
                // A reload clears the old adapter and swaps in a fresh row list, so setupList does
                // not append to rows from the previous fetch.
                if (adapter != null){
                    adapter.clear();
                    items = new ArrayList<>();
                }
                setupList();

                progressBar.setVisibility(View.GONE);

            } else {
                // The flag is reset so the next fetch starts from a clean state; the list keeps
                // whatever rows it had before.
                appDelegate.setErroConexao(false);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private class PostTaskGetImagem extends AsyncTask<String,Integer,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Reads the first item again on the worker thread and repeats the images check before
            // downloading the banner.
            Meteorologia m = (Meteorologia) appDelegate.getArrayMeteorologia().get(0);
            if (m.getImagens().size() > 0){
                bitmap = GetImage.downloadImage(appDelegate.getGeneralImage() + m.getImagemBanner() + "_g.jpg");
            }
            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Redraws the rows so getView can place the now-set bitmap in the banner row.
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Reloads from scratch: clears the rows, shows the spinner and fetches again; offline it hides
     * the spinner and shows the connection error instead.
     */
    private void atualizarDados(){
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent){
            if (adapter != null){
                adapter.clear();
            }
            items = new ArrayList<>();
            progressBar.setVisibility(View.VISIBLE);
            new PostTaskGetMeteorologia().execute("");
        } else {
            progressBar.setVisibility(View.GONE);
            AlertMessages message = new AlertMessages(mContext);
            message.errorMessage(mContext, message.getConnectionError());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new PostTaskSetLog().execute("");

        // The flag is set before starting a screen, so returning here does not open another one;
        // for type N it stays set until MeteorologiaDetalheViewController.onDestroy clears both
        // flags.
        if (appDelegate.isFromNotification() && !appDelegate.isViewNotificationIsOpen()){

            appDelegate.setViewNotificationIsOpen(true);
            // Type N opens the weather detail, which reads AppDelegate's selected item; any other
            // type opens NotificacaoDetalheViewController.
            if (appDelegate.getTypeNotification().equals("N")){
                Intent meteorologia = new Intent(mContext, MeteorologiaDetalheViewController.class);
                startActivity(meteorologia);
            } else {
                Intent notificacao = new Intent(mContext, NotificacaoDetalheViewController.class);
                startActivity(notificacao);
            }
        }
    }

    /**
     * Declared below the task that reads it, but instance fields are set at construction, so it
     * already holds M before any task runs.
     */
    String logTipo = "M";

    private class PostTaskSetLog extends AsyncTask<String,Integer,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Logs the list visit with type M and id 0 on every resume.
            log.setLog(logTipo, 0);
            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Shared by every PostTaskSetLog run from this screen.
     */
    SetLog log = new SetLog();
}
