/*
 * Lists the regions under an image header row and lets the user pick one before choosing a city.
 * At creation it checks connectivity. If AppDelegate has no regions yet, a background task
 * downloads them and builds the list when it finishes; otherwise the list is built right away. On
 * both paths the header image decoded in onCreate is handed to the adapter just after setupList
 * creates it. Tapping a region row stores it in AppDelegate and opens city selection.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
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
import br.com.prinotra.biotrigo.get.GetRegioes;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterRegioesVcuCadastro;
import br.com.prinotra.biotrigo.list_setup.ListItemImagemRegiaoVcu;
import br.com.prinotra.biotrigo.list_setup.ListItemRegiaoVcu;
import br.com.prinotra.biotrigo.model.RegiaoVcu;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;

import java.util.ArrayList;

public class SelectRegiaoViewController extends AppCompatActivity{

    Context context;
    ArrayList<Item> items = new ArrayList<>();
    AppDelegate appDelegate;
    /**
     * Set in onCreate and never cleared here; it stays null until this activity has been created.
     */
    private static SelectRegiaoViewController selectRegiaoViewController;
    ListView listView;
    ListAdapterRegioesVcuCadastro adapter;
    ProgressBar progressBar;
    /**
     * Decoded once in onCreate, before either list-building path runs, so it is ready when the
     * adapter needs it.
     */
    Bitmap bitmap = null;

    public static  SelectRegiaoViewController getSelectRegiaoViewController() {
        return selectRegiaoViewController;
    }
    public static void setSelectRegiaoViewController(SelectRegiaoViewController selectRegiaoViewController) {
        SelectRegiaoViewController.selectRegiaoViewController = selectRegiaoViewController;
    }

    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //prevent app from rotating
      setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.view_cultivar_regiao_vcu_seleciona_new_user);

        // getInstance is static, so calling it through the still-null field returns the shared
        // AppDelegate.
        appDelegate = appDelegate.getInstance();
        context=this;
        selectRegiaoViewController=this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Regioes_Vcu_Selecione));

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isInternetPresent = cd.isConnectingToInternet();

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vcus);

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        listView = (ListView)findViewById(R.id.listCultivarRegioesVcu);

        // Registered before any adapter exists; this works because the handler only reads items
        // and AppDelegate when a tap happens.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            public void onItemClick(AdapterView<?> adapte, final View item, final int position, final long id) {


                // Only region rows react to a tap. For example, the second region row has id 2,
                // which selects getArrayRegioes().get(1).
                if (items.get(position).isItemRegiaoVcu()) {

                    // id - 1 desconta o item de imagem no topo da lista
                    appDelegate.setRegiaoVcuSelecionadaCad(appDelegate.getArrayRegioes().get((int) id-1));

                    Intent Details = new Intent(context, SelectCidadeViewController.class);
                    context.startActivity(Details);
                }
            }
        });

        if(isInternetPresent) {
            progressBar.setVisibility(View.VISIBLE);
            // An empty region list is the only trigger for a download; later visits reuse the
            // cached regions.
            if(appDelegate.getArrayRegioes().size()==0){
                PostTaskGetRegioes task  = new PostTaskGetRegioes();
                task.execute("");
            }else {
                progressBar.setVisibility(View.GONE);
                setupList();
                // This must follow setupList, because the adapter is null until setupList assigns
                // it.
                adapter.setImg(bitmap);
                adapter.notifyDataSetChanged();
            }
        } else {
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }
    }

    /**
     * Appends to items without clearing them; it runs once per activity instance, from one of the
     * two paths in onCreate.
     */
    public void setupList(){

    {
        // The image row always comes first, with empty text; this offset of one row is why the
        // click handler subtracts 1 from the id.
        items.add(new ListItemImagemRegiaoVcu(""));
        for (RegiaoVcu regiao : appDelegate.getArrayRegioes()) {
            items.add(new ListItemRegiaoVcu(regiao.getName(), regiao.getDescription(), regiao.getColor()));
        }

        adapter = new ListAdapterRegioesVcuCadastro (context, items);
        listView.setAdapter(adapter);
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

    /**
     * Downloads the regions on a worker thread and then builds the list and image on the UI
     * thread, because those steps touch views.
     */
    private class PostTaskGetRegioes extends AsyncTask<String, Integer, String> {

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override protected String doInBackground (String...arg0){
            GetRegioes g = new GetRegioes();
            // Replaces AppDelegate's region list on the worker thread, before onPostExecute reads
            // it.
            appDelegate.setArrayRegioes(g.get(""));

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
            // Same order as the cached path in onCreate: build the list, then give the new adapter
            // its image, then redraw.
            setupList();
            adapter.setImg(bitmap);
            adapter.notifyDataSetChanged();
            super.onPostExecute(result);
        }
    }}
