/*
 * Shows the details of the cultivar currently selected in the shared AppDelegate singleton as a
 * sectioned list, plus a videos menu entry, a share action and a log call on every resume.
 * onCreate checks the selection: if there is one, setupList builds an ordered list of section
 * headers and label/value rows, hands it to the adapter, and sends taps on the disease legend
 * header and the regions row to other screens; if not, a "no data" text replaces the list. The
 * items list is shared by the builder and the click listener, which looks rows up by position. A
 * background task logs each visit with the cultivar id, or 0.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterCultivarDetalhe;
import br.com.prinotra.biotrigo.list_setup.ListItemConteudo;
import br.com.prinotra.biotrigo.list_setup.ListItemCultivarDetalhe;
import br.com.prinotra.biotrigo.list_setup.ListItemCultivarDetalheRegioes;
import br.com.prinotra.biotrigo.list_setup.ListItemDetalheDoencaProgresso;
import br.com.prinotra.biotrigo.list_setup.SectionItemDetalhe;
import br.com.prinotra.biotrigo.list_setup.SectionItemDetalheDoenca;
import br.com.prinotra.biotrigo.model.Cultivar;
import br.com.prinotra.biotrigo.model.CultivarVideo;
import br.com.prinotra.biotrigo.model.Doenca;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;
import java.util.Iterator;

public class CultivarDetalheViewController extends AppCompatActivity {

    private static final String TAG = "CultivarDetalheViewCont";
    /**
     * Filled only by setupList and read by position in the click listener; the same list is given
     * to the adapter, so list positions and item indexes match.
     */
    ArrayList<Item> items;
    ListAdapterCultivarDetalhe adapter;
    ListView listView;
    ProgressBar progressBar;
    TextView centerText;
    Context context;
    AlertMessages messageMethods;
    /**
     * The selected cultivar is read from this singleton when needed, so onCreate, the menu and the
     * share action see whatever selection is current when they run.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();
    Bitmap bitmap = null;

    SetLog log = new SetLog();
    /**
     * Type code passed to SetLog together with the cultivar id by the background task started in
     * onResume.
     */
    String logTipo = "C_d";
    /**
     * Static reference to the most recently created instance, set in onCreate and exposed through
     * getActivityInstance.
     */
    private static CultivarDetalheViewController activityInstance;



    /**
     * The list exists before onCreate, so setupList can append to it directly.
     */
    public CultivarDetalheViewController() {
        this.items = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LOCK PORTRAIT ORIENTATION
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // INFLATE VIEW
        setContentView(R.layout.view_cultivar_detalhe);

        // CREATE REFERENCES
        this.context = this;
        // Overwritten by each new instance, so the static getter returns the latest screen
        // created.
        activityInstance = this;

        //instantiate the alert message methods class
        messageMethods = new AlertMessages(this.context);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        // The light status bar flag and setStatusBarColor are applied only from API 23; on older
        // versions only the action bar below is turned white.
        if (Build.VERSION.SDK_INT >= 23) {

            // Light status bar with dark icons
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context,R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.centerText = (TextView) findViewById(R.id.centerText);

        // SET TITLE
        setTitle(appDelegate.getCultivarSelecionada() != null ? appDelegate.getCultivarSelecionada().getNome() : "");

        // The list is built only with a selection, because setupList dereferences the cultivar
        // without a null check.
        if (appDelegate.getCultivarSelecionada() != null) {
            this.centerText.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);

            this.setupList();
        }

        else {
            this.progressBar.setVisibility(View.GONE);
            this.centerText.setText(this.context.getResources().getString(R.string.no_data_available));
            this.centerText.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Adds sections/items and sets up the listView.
     */
    public void setupList() {

        //Here we create a container for the sections/items
        Cultivar c = appDelegate.getCultivarSelecionada();
        // Each section header is followed by its rows; a null value is shown as "_" so every row
        // keeps its label.
        items.add(new SectionItemDetalhe(getResources().getString(R.string.Regioes_Vcu)));
        items.add(new ListItemCultivarDetalheRegioes(c.getRegioesExt()));

        items.add(new SectionItemDetalhe(getResources().getString(R.string.Qualidade_industrial)));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Classificacao), c.getClassificacao() != null ? c.getClassificacao() : "_"));
        // Units stay even for missing values: a null stability gives "_ " followed by the minutes
        // string, and a value of 10 gives "10 " followed by it.
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Estabilidade), c.getEstabilidade() != null ? c.getEstabilidade()  + " "+ getResources().getString(R.string.Minutos) : "_ "+ getResources().getString(R.string.Minutos)));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Dureza_grao), c.getDurezaGrao() != null ? c.getDurezaGrao() : "_"));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Coloracao), c.getColoracao() != null ? c.getColoracao() : "_"));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Peso_mil_cultivar), c.getPesoMilSementes() != null ? c.getPesoMilSementes() + " "+ getResources().getString(R.string.Gramas) : "_ "+ getResources().getString(R.string.Gramas)));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Germinacao_espiga), c.getGerminacao() != null ? c.getGerminacao() : "_"));


        items.add(new SectionItemDetalhe(getResources().getString(R.string.Caracteristicas_Agronomicas)));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Ciclo), c.getCiclo() != null ? c.getCiclo() : "_"));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Altura_da_planta), c.getAlturaPlanta() != null ? c.getAlturaPlanta() : "_"));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Espigamento), c.getEspigamento() != null ? c.getEspigamento() : "_"));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Maturacao), c.getMaturacao() != null ? c.getMaturacao() : "_"));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Comp_geada), c.getComportamentoGeada() != null ? c.getComportamentoGeada() : "_"));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Comp_acamamento), c.getAcamamento() != null ? c.getAcamamento() : "_"));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Comp_debulha), c.getDebulha() != null ? c.getDebulha() : "_"));
        items.add(new ListItemCultivarDetalhe(getResources().getString(R.string.Crestamento), c.getCrestamento() != null ? c.getCrestamento() : "_"));


        items.add(new SectionItemDetalhe(getResources().getString(R.string.Niveis_alerta)));
        // Fixed five-column header for the disease rows; a tap on the row whose
        // isSectionCultivarDoenca is true opens the legend screen.
        items.add(new SectionItemDetalheDoenca("AS", "S", "MS", "MR", "R"));

        // One progress row per disease in the collection's iteration order; getDoencas must not be
        // null here.
        Iterator<Doenca> iterator = c.getDoencas().iterator();
        while (iterator.hasNext()) {
            Doenca doenca = iterator.next();

            items.add(new ListItemDetalheDoencaProgresso(doenca.getNome(), doenca.getNivel()));
        }


        // The length test runs before trimming: "abc" (3 chars) adds no section, while "  ab" (4
        // chars) adds one showing "ab".
        if (c.getDestaque() != null && c.getDestaque().length() > 3) {
            items.add(new SectionItemDetalhe(getResources().getString(R.string.Destaques)));
            items.add(new ListItemConteudo(c.getDestaque().trim()));
        }

        if (c.getSugestoes() != null && c.getSugestoes().length() > 3) {
            items.add(new SectionItemDetalhe(getResources().getString(R.string.Sugestoes)));
            items.add(new ListItemConteudo(c.getSugestoes().trim()));
        }

        //Create the adapter for the ListView
        adapter = new ListAdapterCultivarDetalhe(this.context, items);

        //Setting the list view
        listView = (ListView) findViewById(R.id.listCultivarDetalhe);

        // SET ITEM CLICK LISTENER
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Both checks run on every tap and are independent, so a row matching both would start
            // both actions.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //CLICK ON DISEASE LEGEND SECTION
                if(items.get(position).isSectionCultivarDoenca()) {

                    // OPEN LEGENDA
                    Intent intentLogin = new Intent(context, CultivarDetalheLegendaController.class);
                    context.startActivity(intentLogin);

                }

                //CLICK ON REGIONS ITEM
                if(items.get(position).isItemCultivarDetalheRegiao()) {

                    // IS MOSTRAR MAPA -> YES OR NO ?
                    if(appDelegate.getCultivarSelecionada().getMostrarMapa() != null &&
                            appDelegate.getCultivarSelecionada().getMostrarMapa()) {

                        // OPEN MAPA
                        Intent intentLogin = new Intent(context, CultivarDetalheRegiaoVcuController.class);
                        context.startActivity(intentLogin);
                    }

                    else {

                        // REGION MAP NOT AVAILABLE
                        messageMethods.showVcuRegionMapNotAvailableMessage(context);
                    }
                }
            }
        });

        // SET ADAPTER
        listView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The videos item is only switched to visible here, when the selection has at least one
        // video; otherwise it keeps the visibility set in the menu resource.
        getMenuInflater().inflate(R.menu.menu_cultivares, menu);

        // VIDEOS EXIST ?
        if(appDelegate.getCultivarSelecionada() != null && appDelegate.getCultivarSelecionada().getVideos().size() > 0 ) {

            // ENABLE VIDEOS MENU
            menu.findItem(R.id.action_videos).setVisible(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {

            // BACK TO PREVIOUS ACTIVITY
            finish();

            return true;
        }

        // Opens the video list screen, which reads the selection from the same singleton.
        if (id == R.id.action_videos) {


            // SHOW VIDEOS ACTIVITY
            Intent intentLogin = new Intent(context, CultivarDetalheVideoViewController.class);
            startActivity(intentLogin);

            return true;
        }

        if (id == R.id.menu_item_share) {
            //handle share action

            if(appDelegate.getCultivarSelecionada() != null) {

                // Plain-text ACTION_SEND started directly with startActivity, without a chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                String appLink = "https://applink.example/app";
                // The cultivar page link is built by appending the numeric cultivar id to a fixed
                // base path.
                String cultivarLink = "http://cultivares.example/cultivares/portfolio/cultivar/" + appDelegate.getCultivarSelecionada().getCultivarId();

                String videoLink = "";

                // Only the first video is used; its URL has "embed/" replaced, so "x/embed/abc"
                // becomes "x/watch?v=abc".
                if (appDelegate.getCultivarSelecionada().getVideos() != null && appDelegate.getCultivarSelecionada().getVideos().size() > 0)
                    videoLink = ((CultivarVideo) appDelegate.getCultivarSelecionada().getVideos().get(0)).getUrl().replace("embed/", "watch?v=");

                String destaque = appDelegate.getCultivarSelecionada().getDestaque() != null ? appDelegate.getCultivarSelecionada().getDestaque().trim() : "";

                // A non-blank video link takes the place of the cultivar page link; the text is
                // title and name, a blank line, the trimmed highlight, the link, a blank line, the
                // source line, the download line and the app link.
                if (!videoLink.trim().isEmpty())
                    sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.cultivar_share_title) + " " + appDelegate.getCultivarSelecionada().getNome() + "\n\n" + destaque + "\n" + videoLink + "\n\n" + this.getResources().getString(R.string.Share_Source) + ".\n" + getString(R.string.download_the_app) + '\n' + appLink);

                else
                    sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.cultivar_share_title) + " " + appDelegate.getCultivarSelecionada().getNome() + "\n\n" + destaque + "\n" + cultivarLink + "\n\n" + this.getResources().getString(R.string.Share_Source) + ".\n" + getString(R.string.download_the_app) + '\n' + appLink);

                startActivity(sendIntent);

            }

            // Returns true even when nothing is selected, so the tap is consumed without any
            // action.
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * The log task is started before super.onResume, so it runs on the first resume after onCreate
     * and again on each return to this screen.
     */
    @Override
    protected void onResume() {

        // SET LOG
        new PostTaskSetLog().execute("");

        super.onResume();
    }


    /**
     * Only doInBackground does work; the other overrides just call the superclass.
     */
    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread; logs id 0 when no cultivar is selected.
            log.setLog(logTipo, appDelegate.getCultivarSelecionada() != null ? appDelegate.getCultivarSelecionada().getCultivarId() : 0);

            // The returned string is passed to onPostExecute, which does nothing with it.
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
     * Returns null until some instance has run onCreate or the setter has been called.
     */
    public static CultivarDetalheViewController getActivityInstance(){
        return activityInstance;
    }

    /**
     * Replaces the static reference, e.g. with null, so getActivityInstance returns that value
     * afterwards.
     */
    public static void setActivityInstance(CultivarDetalheViewController activityInstance) {
        CultivarDetalheViewController.activityInstance = activityInstance;
    }

}
