/*
 * Shows the notification currently selected in the shared AppDelegate as a list of rows (title,
 * date, optional image, caption, text and video) and lets the user share it. When the screen is
 * opened from a notification, onCreate first refreshes AppDelegate's notification array in the
 * background and builds the list when that finishes; otherwise it builds the list at once. A
 * second background task downloads the first image into the bitmap field, which the list adapter
 * and the share action both use. Leaving the screen by Up, Back or destruction clears the
 * AppDelegate flags that mark it as open.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetNotificacoes;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterNotificacaoDetalhe;
import br.com.prinotra.biotrigo.list_setup.ListItemConteudo;
import br.com.prinotra.biotrigo.list_setup.ListItemData;
import br.com.prinotra.biotrigo.list_setup.ListItemImagem;
import br.com.prinotra.biotrigo.list_setup.ListItemImagemLegenda;
import br.com.prinotra.biotrigo.list_setup.ListItemNotificacaoVideo;
import br.com.prinotra.biotrigo.list_setup.ListItemTitulo;
import br.com.prinotra.biotrigo.model.Notificacao;
import br.com.prinotra.biotrigo.model.NotificacaoImagem;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.DateUtil;
import br.com.prinotra.biotrigo.util.DescriptionMethods;
import br.com.prinotra.biotrigo.util.GetImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class NotificacaoDetalheViewController extends AppCompatActivity {

    /**
     * Rows handed to the detail adapter, filled by setupList in the order title, date, then the
     * optional image, caption, text and video rows.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    ListAdapterNotificacaoDetalhe adapter;
    ListView listView;
    ProgressBar progressBar;
    Context context;
    Menu mainMenu;
    ShareActionProvider mShareActionProvider ;
    /**
     * First image of the selected notification, written by PostTaskGetImagem on its worker thread
     * and read by the adapter and the share action; it stays null until that download finishes, or
     * if the download never starts.
     */
    Bitmap bitmap = null;
    AppDelegate appDelegate;
    DescriptionMethods descriptionMethods;
    TextView centerText;

    SetLog log = new SetLog();
    String logTipo = "No_d";

    /**
     * Static handle to an instance of this screen, reachable only through getActivityInstance and
     * setActivityInstance; nothing in this class assigns it otherwise.
     */
    private static NotificacaoDetalheViewController activityInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_notificacao_detalhe);
        appDelegate = AppDelegate.getInstance();
        context = this;
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Light status-bar icons and a white status bar need API 23 (M); on older versions only
        // the action bar is made white.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.notification));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        centerText = (TextView) findViewById(R.id.center_text);
        centerText.setVisibility(View.GONE);
        descriptionMethods = new DescriptionMethods(context);

        // When opened from a notification, the opening flag is cleared and the list is built only
        // after the background fetch in getData finishes, so the progress bar stays visible until
        // then. Otherwise the selected notification is already in AppDelegate and the list is
        // built at once.
        if (appDelegate.isFromNotification()) {
            appDelegate.setOpeningNotification(false);
            getData();
        }else{
            setupList();
        }
    }

    /**
     * Builds the rows from AppDelegate's selected notification, which it dereferences, so one must
     * be selected before this runs. Each call appends to items without clearing it.
     */
    public void setupList(){
        updateMenuItens();
        progressBar.setVisibility(View.GONE);
        DateUtil dateUtil = new DateUtil(context);
        Notificacao n;

        n = appDelegate.getNotificacaoSelecionada();

        // Both summary and description must be non-null to show anything; if either is null the
        // screen shows the expired message instead. An empty description still passes this check
        // and only drops the text row below.
        if(n.getDescricao() != null && n.getResumo() != null){
            items.add(new ListItemTitulo(n.getResumo()));

            Locale current = getResources().getConfiguration().locale;
            // The locale is matched exactly against en_US, so any other locale, including other
            // English ones such as en_GB, gets the dataExtenso format. The date text is the
            // weekday, a comma and a space, then the long date.
            if (current.toString().equals("en_US")) {
                items.add(new ListItemData(dateUtil.dateToDayOfTheWeekDays(n.getDataExtenso())+ ", " +dateUtil.dataExtensoIngles(n.getDataExtenso())));
            }else{
                items.add(new ListItemData(dateUtil.dateToDayOfTheWeekDays(n.getDataExtenso())+ ", " +dateUtil.dataExtenso(n.getDataExtenso())));
            }

            if(n.getImagens() != null && n.getImagens().size() > 0){
                //Pega imagens na conexao
                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                Boolean isInternetPresent = cd.isConnectingToInternet();

                // Without a connection, the download does not start and no image row is added, but
                // the caption row below is still added because its check ignores connectivity.
                if (isInternetPresent) {
                    // The download runs in the background, and its onPostExecute runs on the main
                    // thread after this method returns. By then adapter has been assigned below,
                    // so adapter.setImg there has an adapter to use.
                    new PostTaskGetImagem().execute("");
                    items.add(new ListItemImagem((n.getImagens().get(0)).getCaminho()));
                }
            }

            //Legenda Imagem
            if(n.getImagens() != null && n.getImagens().size() > 0){
                // Only the first image's caption is shown, matching the single image row above.
                items.add(new ListItemImagemLegenda((n.getImagens().get(0)).getLegenda()));
            }

            // Whitespace-only descriptions are skipped, so such a notification shows no text row.
            if(n.getDescricao() != null && !n.getDescricao().trim().isEmpty())
                items.add(new ListItemConteudo(n.getDescricao()));

            // A blank or whitespace-only video title is passed as null, so the video row gets
            // either a real title or null, never an empty string.
            if(n.getVideo() != null && !n.getVideo().trim().isEmpty()){
                if(n.getTituloVideo() != null && !n.getTituloVideo().trim().isEmpty()){
                    items.add(new ListItemNotificacaoVideo(n.getTituloVideo(), n.getVideo(), n));
                }else{  //Chegou aqui e não tem titulo
                    items.add(new ListItemNotificacaoVideo(null, n.getVideo(), n));
                }
            }

            // The adapter and list are built only on this branch, so adapter stays null for an
            // expired notification.
            adapter = new ListAdapterNotificacaoDetalhe(context, items);
            listView = (ListView) findViewById(R.id.listNotificacaoDetalhe);
            listView.setAdapter(adapter);
        }else{
            centerText.setText(context.getString(R.string.this_notification_has_expired));
            centerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Share is hidden first and then shown only when a notification is selected and its summary is
     * non-null. The combined condition below is true exactly when the summary is null, because its
     * second part also requires that. With no selected notification, the item keeps the visibility
     * set in the menu file.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        mainMenu = menu;
        if(appDelegate.getNotificacaoSelecionada() != null){
            mainMenu.findItem(R.id.menu_item_share).setVisible(false);

            if(appDelegate.getNotificacaoSelecionada().getResumo() == null || (appDelegate.getNotificacaoSelecionada().getResumo() == null && appDelegate.getNotificacaoSelecionada().getDescricao() == null)){    //Desabilita botao de compartilhar
                mainMenu.findItem(R.id.menu_item_share).setVisible(false);
            }else{  //habilita botao de compartilhar
                mainMenu.findItem(R.id.menu_item_share).setVisible(true);
            }
        }
        return true;
    }

    /**
     * Applies the same visibility rule as onCreateOptionsMenu when setupList runs. mainMenu is
     * null until onCreateOptionsMenu has stored it, so every access checks it.
     */
    public void updateMenuItens(){
        if(appDelegate.getNotificacaoSelecionada() != null){
            if(mainMenu != null)
                mainMenu.findItem(R.id.menu_item_share).setVisible(false);

            if(appDelegate.getNotificacaoSelecionada().getResumo() == null || (appDelegate.getNotificacaoSelecionada().getResumo() == null && appDelegate.getNotificacaoSelecionada().getDescricao() == null)){    //Desabilita botao de compartilhar
                if(mainMenu != null)
                    mainMenu.findItem(R.id.menu_item_share).setVisible(false);
            }else{  //habilita botao de compartilhar
                if(mainMenu != null)
                    mainMenu.findItem(R.id.menu_item_share).setVisible(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean flag;

        // The Up arrow clears the AppDelegate open, from-notification and notification-id state
        // before closing, the same reset done in onBackPressed.
        if (id == android.R.id.home) {
            appDelegate.setViewNotificationIsOpen(false);
            appDelegate.setFromNotification(false);
            appDelegate.setNotificationId(null);
            finish();
            flag = true;
        } else if (id == R.id.menu_item_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The downloaded bitmap is used only when the notification has images, and it may
            // still be null if the download has not finished or never started.
            Bitmap bitmapSend = null;

            //imagem ja baixada por PostTaskGetImagem
            if(appDelegate.getNotificacaoSelecionada().getImagens() != null && appDelegate.getNotificacaoSelecionada().getImagens().size() > 0){
                bitmapSend = bitmap;
            }

            String appLink = "https://tosto.re/biotrigo";
            String videoLink = "";

            // Turns an embed URL into a watch URL; for example, a path ending in embed/abc123
            // becomes watch?v=abc123.
            if(appDelegate.getNotificacaoSelecionada().getVideo() != null && !appDelegate.getNotificacaoSelecionada().getVideo().trim().isEmpty())
                videoLink = appDelegate.getNotificacaoSelecionada().getVideo().replace("embed/", "watch?v=");

            // With a video, the text carries the video link and no image is attached. The summary
            // is followed by the link, then the source line, the download prompt and the app link.
            if(!videoLink.trim().isEmpty()){
                sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.notifications_share_title) + "\n\n" + appDelegate.getNotificacaoSelecionada().getResumo() + "\n" + videoLink + "\n\n" + getResources().getString(R.string.Share_Source) + ".\n" +  getString(R.string.download_the_app) + "\n" + appLink);
                sendIntent.setType("text/plain");
            }else{  //Nao tem video
                sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.notifications_share_title) + "\n\n" + appDelegate.getNotificacaoSelecionada().getResumo() + "\n\n" + getResources().getString(R.string.Share_Source) + ".\n" +  getString(R.string.download_the_app) + "\n" + appLink);
                sendIntent.setType("text/plain");

                if(bitmapSend != null){
                    Uri imageUri = getLocalBitmapUri(bitmapSend, appDelegate.getNotificacaoSelecionada().getResumo());
                    sendIntent.setType("*/*");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            startActivity(sendIntent);
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * Writes the bitmap as a PNG into the app's external Pictures directory, named from the
     * summary through prepareTitleForImageName, and returns a content URI for it. Returns null
     * when writing throws an IOException. A file with the same prepared name is overwritten,
     * because FileOutputStream truncates by default.
     */
    public Uri getLocalBitmapUri(Bitmap bitmap, String nome) {
        Uri bmpUri = null;
        try {
            String tituloImagem = descriptionMethods.prepareTitleForImageName(nome);
            File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), tituloImagem + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority must match a FileProvider declared for the app, and the file's
            // directory must be one that provider's paths expose; otherwise getUriForFile throws
            // IllegalArgumentException.
            bmpUri = FileProvider.getUriForFile(context, "br.com.prinotra.biotrigo.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Starts the background refresh of the shared notification array; setupList then runs from
     * that task's onPostExecute.
     */
    public void getData(){
        new PostTaskGetNotificacao().execute("");
    }

    /**
     * Resets the same AppDelegate state as the Up arrow when the user leaves with Back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        appDelegate.setViewNotificationIsOpen(false);
        appDelegate.setFromNotification(false);
        appDelegate.setNotificationId(null);
        finish();
    }

    /**
     * Clears the from-notification and view-open flags on every destruction, including ones not
     * caused by Back or Up; the notification id is left unchanged here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        appDelegate.setFromNotification(false);
        appDelegate.setViewNotificationIsOpen(false);
    }

    public static NotificacaoDetalheViewController getActivityInstance(){
        return activityInstance;
    }

    public static void setActivityInstance(NotificacaoDetalheViewController instance){
        activityInstance = instance;
    }

    /**
     * Adds a loaded image to AppDelegate's shared image list and refreshes the rows. adapter must
     * already exist, which holds only after setupList has built it for a notification that is not
     * expired.
     */
    public void imageLoadedGallery(Bitmap image){
        appDelegate.getImages().add(image);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the full-screen image screen, and the notificacao extra tells it where it was opened
     * from. With CLEAR_TOP, if that screen is already in the task, the activities above it are
     * closed.
     */
    public void fullScreenImage(View v){
        Intent intentFullScreenImageView = new Intent(this, FullScreenImageViewController.class);
        intentFullScreenImageView.putExtra("notificacao", "notificacao");
        intentFullScreenImageView.setFlags(intentFullScreenImageView.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intentFullScreenImageView, 0);
    }

    /**
     * Fetches all notifications on a worker thread and stores them in AppDelegate, then builds the
     * list on the main thread.
     */
    private class PostTaskGetNotificacao extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            GetNotificacoes g = new GetNotificacoes();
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

            // The shared connection-error flag is reset so it does not carry into the next
            // request. On error, only the progress bar is hidden and the screen stays without
            // rows.
            if(!appDelegate.isErroConexao()){
                setupList();
            }else{
                appDelegate.setErroConexao(false);
                progressBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Records a view of this screen each time it comes to the foreground, including the first time
     * after onCreate.
     */
    @Override
    protected void onResume() {
        new PostTaskSetLog().execute("");
        super.onResume();
    }

    /**
     * Sends one log entry of type logTipo on a worker thread; the result is not used.
     */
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

    private class PostTaskGetImagem extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Only the first image is fetched. The bitmap field is written here on the worker
            // thread and read on the main thread in onPostExecute.
            if(appDelegate.getNotificacaoSelecionada().getImagens().size() > 0){
                GetImage img = new GetImage();
                bitmap = img.downloadImage((appDelegate.getNotificacaoSelecionada().getImagens().get(0)).getCaminho());
            }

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

            // Hands the adapter whatever the download returned and redraws the rows.
            adapter.setImg(bitmap);
            adapter.notifyDataSetChanged();
        }

    }

}
