/*
 * Shows one weather item that is already stored as selected in AppDelegate, as a list of title,
 * date, optional image and caption, and body text, and lets the user stream its audio. onCreate
 * styles the bars and calls setupList, which builds the rows and starts a background image
 * download whose bitmap is later handed to the adapter. The play menu item and PostTaskPlay share
 * the player and the loading and playing flags through AppDelegate, and onCreateOptionsMenu reads
 * those flags so the icon matches whenever the menu is rebuilt. Each resume and each play start
 * records a log entry with the current logTipo and the item's id.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterNoticiaDetalhe;
import br.com.prinotra.biotrigo.list_setup.ListItemConteudo;
import br.com.prinotra.biotrigo.list_setup.ListItemData;
import br.com.prinotra.biotrigo.list_setup.ListItemImagem;
import br.com.prinotra.biotrigo.list_setup.ListItemImagemLegenda;
import br.com.prinotra.biotrigo.list_setup.ListItemTitulo;
import br.com.prinotra.biotrigo.model.Meteorologia;
import br.com.prinotra.biotrigo.model.MeteorologiaImagem;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.DateUtil;
import br.com.prinotra.biotrigo.util.GetImage;

import java.util.ArrayList;
import java.util.Locale;

public class MeteorologiaDetalheViewController extends AppCompatActivity {

    AppDelegate appDelegate;
    ListAdapterNoticiaDetalhe adapter;
    ListView listView;
    ArrayList<Item> items = new ArrayList<>();
    Context context;
    /**
     * Filled by PostTaskGetImagem on a background thread and read in its onPostExecute; it stays
     * null until that task has run.
     */
    Bitmap bitmap = null;
    ProgressBar progressBar;
    ShareActionProvider mShareActionProvider;
    private static MeteorologiaDetalheViewController activityInstance;
    SetLog log = new SetLog();
    /**
     * Log type read by PostTaskSetLog at the moment it runs; playRadio switches it to M_d_p and
     * nothing switches it back, so later resumes of this same screen log that type too.
     */
    String logTipo = "M_d";

    private static final String TAG = "MeteorologiaDetalheView";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_meteorologia_detalhe);

        // Every read of the selected item, the player and the playing and loading flags goes
        // through this object, which the list screen also reaches through getInstance.
        appDelegate = AppDelegate.getInstance();
        context = this;
        activityInstance = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        setTitle("");
        setupList();
    }

    public void setupList(){

        // Nothing here waits on the network for the rows, so the spinner is hidden at once; the
        // only download fills in the image later.
        progressBar.setVisibility(View.GONE);
        DateUtil dateUtil = new DateUtil(context);

        Meteorologia m = appDelegate.getMeteorologiaSelecionada();

        items.add(new ListItemTitulo(m.getTitulo()));

        Locale current = getResources().getConfiguration().locale;
        // Only the exact locale string en_US picks the English long date, so en_GB or pt_BR, for
        // example, fall to the default format; both variants put the weekday and a comma first.
        if (current.toString().equals("en_US")){
            items.add(new ListItemData(dateUtil.dateToDayOfTheWeekDays(m.getDataExt()) + ", " + dateUtil.dataExtensoIngles(m.getDataExt())));
        } else {
            items.add(new ListItemData(dateUtil.dateToDayOfTheWeekDays(m.getDataExt()) + ", " + dateUtil.dataExtenso(m.getDataExt())));
        }

        // The image row needs both an image name and a connection; without either, no image row is
        // added and no download starts. The row holds the address base + name + _g.jpg, the same
        // address the task downloads.
        if (((MeteorologiaImagem) m.getImagens().get(0)).getImagem() != null){
            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
            Boolean isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent){
                // The task finishes on the UI thread only after this method returns, so adapter is
                // already assigned when its onPostExecute calls setImg.
                new PostTaskGetImagem().execute("");
                items.add(new ListItemImagem(appDelegate.getGeneralImage() + ((MeteorologiaImagem) m.getImagens().get(0)).getImagem() + "_g.jpg"));
            }
        }

        // A caption row is added for any non-empty caption, whether or not the image row was
        // added.
        if (!((MeteorologiaImagem) m.getImagens().get(0)).getLegenda().equals("")){
            items.add(new ListItemImagemLegenda(((MeteorologiaImagem) m.getImagens().get(0)).getLegenda()));
        }

        items.add(new ListItemConteudo(m.getConteudo()));
        adapter = new ListAdapterNoticiaDetalhe(context, items, null);

        listView = (ListView)findViewById(R.id.listMeteorologiaDetalhe);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_meteorologia_detalhe, menu);

        MenuItem item = menu.findItem(R.id.menu_item_share);
        MenuItem itemPlay = menu.findItem(R.id.action_play);

        // Keeps the pause icon when the menu is rebuilt while a stream is playing or still
        // preparing, for example after invalidateOptionsMenu.
        if (appDelegate.isPlaying() || appDelegate.isLoading()) {
            itemPlay.setIcon(R.drawable.ic_action_pause);
        }

        // Audio names shorter than three characters, such as an empty string, hide the play
        // button.
        if (appDelegate.getMeteorologiaSelecionada().getAudio().length() < 3){
            itemPlay.setVisible(false);
        }
        // Fetch and store ShareActionProvider
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        Intent mShareIntent = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        mShareIntent.setType("text/plain");

        //Add extras
        mShareIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.Share_Noticia));
        // Share text is the item title, a fixed link and the source string; the subject comes from
        // a string resource.
        mShareIntent.putExtra(Intent.EXTRA_TEXT, appDelegate.getMeteorologiaSelecionada().getTitulo() + " - https://play.google.com/store/apps/details?id=br.com.prinotra.biotrigo " + getResources().getString(R.string.Share_Source));

        // Set the share Intent
        if (mShareActionProvider!= null){
            mShareActionProvider.setShareIntent(mShareIntent);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_play:
                    // Three cases: idle (not playing, not loading) shows pause, marks loading and
                    // starts the stream; loading, whether playing or not, ignores the tap so a
                    // second prepare cannot start; playing and not loading shows play and stops.
                    if (!appDelegate.isPlaying() || appDelegate.isLoading()){
                        if (!appDelegate.isLoading()){
                            item.setIcon(R.drawable.ic_action_pause);
                            // Loading is set before the task starts so a quick second tap falls
                            // into the ignored case.
                            appDelegate.setLoading(true);
                            playRadio();
                        }
                    } else {
                        item.setIcon(R.drawable.ic_action_play);
                        pauseRadio();
                    }
                break;

            default:
                r = super.onOptionsItemSelected(item);
                break;
        }
        return r;
    }

    public void playRadio(){
        new PostTaskPlay().execute("");
        // Set before the log task runs, so this entry and later ones use the play type.
        logTipo = "M_d_p";
        new PostTaskSetLog().execute("");
    }

    /**
     * Stops the shared player if one exists; unlike pauseRadio it leaves the playing flag as it
     * is.
     */
    public void pause(View view){
        if (appDelegate.getPlayer() != null) {
            appDelegate.getPlayer().stop();
        }
    }

    public void pauseRadio(){
        // Playing is cleared without release(), so the stopped player stays in AppDelegate until
        // the next play releases and replaces it.
        appDelegate.getPlayer().stop();
        appDelegate.setPlaying(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both flags lets the list screen open a detail screen again for the next
        // notification, since its onResume does so only while fromNotification is true and
        // viewNotificationIsOpen is false.
        appDelegate.setFromNotification(false);
        appDelegate.setViewNotificationIsOpen(false);
    }

    @Override
    protected void onResume() {
        // Logs on every resume, including the first one right after onCreate, with whatever
        // logTipo holds then.
        new PostTaskSetLog().execute("");
        super.onResume();
    }

    private class PostTaskPlay extends AsyncTask<String,Integer,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Records a play entry with type P and id 0 before the stream is set up.
            new SetLog().setLog("P", 0);
            // Stream address is the default file base plus the item's audio name.
            String url = appDelegate.getDefaultUrlArq() + appDelegate.getMeteorologiaSelecionada().getAudio();
            Log.d("URL", url);
            // Each play releases the earlier MediaPlayer and puts a new one in AppDelegate.
            if (appDelegate.getPlayer() != null) {
                appDelegate.getPlayer().release();
            }
            appDelegate.setPlayer(new MediaPlayer());
            try{
                appDelegate.getPlayer().setDataSource(url);
                appDelegate.getPlayer().setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare() blocks until the stream is ready, which is why this runs off the UI
                // thread; start() follows only after it returns.
                appDelegate.getPlayer().prepare();
                appDelegate.getPlayer().start();
            }catch(Exception e){
                // Any failure in setting, preparing or starting clears loading and reports failed;
                // the new MediaPlayer stays stored in AppDelegate.
                appDelegate.setLoading(false);
                Log.i("Exception", "Exception in streaming mediaplayer e = " + e);
                return "failed";
            }
            return "playing";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            appDelegate.setLoading(false);
            // Playing becomes true only for the playing result, so a failure leaves both flags
            // false.
            appDelegate.setPlaying(result.equals("playing"));
            // A stream that did not start puts the play icon back.
            if (!appDelegate.isPlaying()) {
                invalidateOptionsMenu();
            }
        }
    }

    private class PostTaskSetLog extends AsyncTask<String,Integer,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Reads logTipo and the selected item's id when the task runs, not when it was
            // created.
            log.setLog(logTipo, appDelegate.getMeteorologiaSelecionada().getMeteorologiaId());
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

    private class PostTaskGetImagem extends AsyncTask<String,Integer,String>{

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Builds the same address as the image row and stores the result in the field for
            // onPostExecute, which runs on the UI thread.
            bitmap = GetImage.downloadImage(appDelegate.getGeneralImage() + ((MeteorologiaImagem) appDelegate.getMeteorologiaSelecionada().getImagens().get(0)).getImagem() + "_g.jpg");

            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Hands the downloaded bitmap to the adapter and redraws the rows so the image row can
            // show it.
            adapter.setImg(bitmap);
            adapter.notifyDataSetChanged();

        }
    }
}
