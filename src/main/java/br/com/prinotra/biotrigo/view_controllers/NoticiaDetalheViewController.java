/*
 * Displays the news item selected in AppDelegate as a list of typed rows, built in fixed order by
 * setupList and drawn by ListAdapterNoticiaDetalhe. When the screen opens from a notification,
 * PostTaskGetNoticia first reloads the news array on a background thread and builds the list only
 * after a fetch without a connection error; otherwise the list is built at once in onCreate.
 * Gallery bitmaps live in a list shared through AppDelegate: cached ones are added while building,
 * and imageLoadedGallery appends later ones and refreshes the adapter. The share item sends a text
 * intent, sometimes with a PNG of the first cached image exposed through a FileProvider. Bottom
 * navigation selection and notification flags are kept in AppDelegate, and fullScreenImage and
 * onActivityResult keep the gallery page in step through request code 1.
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
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.NoticiasViewController;
import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetImages;
import br.com.prinotra.biotrigo.get.GetNoticias;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterNoticiaDetalhe;
import br.com.prinotra.biotrigo.list_setup.ListItemConteudo;
import br.com.prinotra.biotrigo.list_setup.ListItemData;
import br.com.prinotra.biotrigo.list_setup.ListItemImagemLegenda;
import br.com.prinotra.biotrigo.list_setup.ListItemImages;
import br.com.prinotra.biotrigo.list_setup.ListItemIndicators;
import br.com.prinotra.biotrigo.list_setup.ListItemNoticiaFonte;
import br.com.prinotra.biotrigo.list_setup.ListItemNoticiaSubtitulo;
import br.com.prinotra.biotrigo.list_setup.ListItemNoticiaVideo;
import br.com.prinotra.biotrigo.list_setup.ListItemTitulo;
import br.com.prinotra.biotrigo.model.Noticia;
import br.com.prinotra.biotrigo.model.Video;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.BottomNavigationViewHelper;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.DateUtil;
import br.com.prinotra.biotrigo.util.DescriptionMethods;
import br.com.prinotra.biotrigo.util.ImageMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

public class NoticiaDetalheViewController extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener
{
    private static final String TAG = "NoticiaDetalheViewContr";
    /**
     * Set to each newly created instance in onCreate and returned by the public static getter, so
     * other classes can reach the latest screen; nothing in this class resets it to null.
     */
    private static NoticiaDetalheViewController activityInstance;
    /**
     * Created only in setupList, so fullScreenImage, onActivityResult and imageLoadedGallery need
     * setupList to have run first.
     */
    ListAdapterNoticiaDetalhe adapter;

    protected BottomNavigationView navigationView;
    Context context;
    AppDelegate appDelegate;
    DescriptionMethods descriptionMethods;
    ProgressBar progressBar;
    ShareActionProvider mShareActionProvider;

    /**
     * Rows in display order; setupList only appends to this list and never clears it.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    Bitmap bitmap = null;
    SetLog log = new SetLog();
    /**
     * Passed with the news id to SetLog by PostTaskSetLog to record the view.
     */
    String logTipo = "N_d";
    ImageMethods imageMethods = new ImageMethods();

    ListView lv;
    /**
     * Gallery page index, given to the adapter when it is built and updated from the full-screen
     * viewer's result.
     */
    Integer currentPosition = 0;

    /**
     * Request code 1 is the one fullScreenImage uses. On RESULT_OK the returned "position" extra
     * (0 if absent) moves both the pager and the adapter's selected page, so the inline gallery
     * shows the image last viewed full screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1)
        {
            if (resultCode == RESULT_OK)
            {
                currentPosition = data.getIntExtra("position", 0);
                adapter.getViewPager().setCurrentItem(currentPosition);
                adapter.setPageSelected(currentPosition);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Locked to portrait, so the activity is not recreated on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_noticia_detalhe);

        appDelegate = AppDelegate.getInstance();
        context = this;

        activityInstance = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The light-status-bar flag exists from API 23, giving dark icons on the white bar; older
        // versions keep their default status bar.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        lv = (ListView) findViewById(R.id.listNoticias);
        descriptionMethods = new DescriptionMethods(context);

        // Hidden until setupList makes it visible, while the progress bar shows.
        lv.setVisibility(View.GONE);

        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
        BottomNavigationViewHelper.removeShiftMode(navigationView);

        setTitle(getResources().getString(R.string.Noticia));

        // From a notification, getData runs the fetch in the background and setupList is called
        // only from its onPostExecute; otherwise the news already selected in AppDelegate is shown
        // right away.
        if (appDelegate.isFromNotification())
        {
            appDelegate.setOpeningNotification(false);
            getData();
        }
        else
        {
            setupList();
        }



        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id)
            {
                Item item = items.get(position);
            }
        });
    }


    public ListView getListView()
    {
        return lv;
    }


    public void setListView(ListView lv)
    {
        this.lv = lv;
    }


    /**
     * Hides the progress bar and, when online, appends rows in this fixed order: title, subtitle,
     * date, gallery, indicators, caption, image credit, body, videos, content credit. The selected
     * news must be non-null and its content non-null, since trim is called on it. Offline, an
     * error is shown and no rows are added, but the adapter is still created and the list shown.
     */
    public void setupList()
    {
        progressBar.setVisibility(View.GONE);
        DateUtil dateUtil = new DateUtil(context);
        Noticia n = appDelegate.getNoticiaSelecionada();

        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent)
        {
            items.add(new ListItemTitulo(n.getTitulo()));

            items.add(new ListItemNoticiaSubtitulo(n.getSubtitulo()));

            Locale current = getResources().getConfiguration().locale;

            // Only the exact locale string "en_US" gets the English long date; "en_GB", "pt_BR"
            // and every other value use dataExtenso.
            if (current.toString().equals("en_US")) // Ingles US
                items.add(new ListItemData(dateUtil.dateToDayOfTheWeekDays(n.getDataExt()) + ", " + dateUtil.dataExtensoIngles(n.getDataExt())));
            else
                items.add(new ListItemData(dateUtil.dateToDayOfTheWeekDays(n.getDataExt()) + ", " + dateUtil.dataExtenso(n.getDataExt())));

            // The gallery row needs both a main image URL and a non-empty URL list. The shared
            // image list is replaced with an empty one, cached bitmaps are added in URL order, and
            // each cache miss starts a GetImages download; imageLoadedGallery appends arrivals at
            // the end, so the final order follows arrival.
            if (n.getImagemUrl() != null && !n.getImagemUrl().isEmpty() && n.getImagensUrl() != null && n.getImagensUrl().size() > 0)
            {
                appDelegate.setImages(new ArrayList<Bitmap>());

                for (int i = 0; i < n.getImagensUrl().size(); i++)
                {
                    // Base plus image name plus "_g.jpg": base "B/" and name "x" give "B/x_g.jpg",
                    // the same key the share action looks up in the cache.
                    String urlString = appDelegate.getGeneralImage() + n.getImagensUrl().get(i) + "_g.jpg"; // noticia grande
                    Bitmap image = imageMethods.cachedImageForUrl(urlString);
                    if (image == null)
                    {
                        new GetImages(appDelegate.getNoticiaSelecionada(), R.integer.list_item_images).execute(urlString);

                    }
                    else
                    {
                        appDelegate.getImages().add(image);
                    }
                }

                items.add(new ListItemImages());
            }

            // The indicator row appears only with two or more image URLs; a single image gets
            // none.
            if (n.getImagensUrl() != null && n.getImagensUrl().size() > 1)
            {
                items.add(new ListItemIndicators());
            }

            if (n.getLegendaFoto() != null && !n.getLegendaFoto().isEmpty())
            {
                items.add(new ListItemImagemLegenda(n.getLegendaFoto()));
            }

            if (n.getImagemCredito() != null && !n.getImagemCredito().isEmpty())
            {
                // The second argument is 0 here and 1 for the content credit below, marking which
                // credit the row holds.
                items.add(new ListItemNoticiaFonte(n.getImagemCredito(), 0));
            }

            items.add(new ListItemConteudo(n.getConteudo().trim()));

            // One video row per video, each given the whole news; a missing title is passed as
            // null.
            if (n.getVideos() != null && n.getVideos().size() > 0)
            {
                for (int i = 0; i < n.getVideos().size(); i++)
                {
                    Video video = n.getVideos().get(i);
                    if (video.getTitulo() != null)
                        items.add(new ListItemNoticiaVideo(video.getTitulo(), video.getUrl(), n));
                    else
                        items.add(new ListItemNoticiaVideo(null, video.getUrl(), n));
                }
            }


            if (n.getConteudoCredito() != null && !n.getConteudoCredito().isEmpty())
            {
                items.add(new ListItemNoticiaFonte(n.getConteudoCredito(), 1));
            }
        }
        else
        {
            AlertMessages message = new AlertMessages(context);
            message.errorMessage(context, message.getConnectionError());
        }

        // Built in both branches, so after an offline attempt the list is shown with whatever rows
        // items holds.
        adapter = new ListAdapterNoticiaDetalhe(context, items, currentPosition);
        lv.setVisibility(View.VISIBLE);
        lv.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        //Menu Share
        getMenuInflater().inflate(R.menu.menu_share, menu);

        return true;
    }


    /**
     * NFD splits an accented letter into its base letter plus a combining mark, and removing
     * non-ASCII drops the mark: "ação" becomes "acao". Other non-ASCII characters such as "€" are
     * removed entirely; a null argument throws NullPointerException from Normalizer.
     */
    public static String removerAcentos(String str)
    {
        return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;

        switch (item.getItemId())
        {
            // Clears the notification state and then does what onBackPressed does: on the news tab
            // it goes back, otherwise selecting the news tab runs onNavigationItemSelected, which
            // opens the news list.
            case android.R.id.home:

                appDelegate.setViewNotificationIsOpen(false);
                appDelegate.setFromNotification(false);
                appDelegate.setNotificationId(null);

                if (navigationView.getSelectedItemId() == R.id.action_news)
                    super.onBackPressed();
                else
                    navigationView.setSelectedItemId(R.id.action_news);

                result = true;
                break;

            case R.id.menu_item_share:

                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);

                Bitmap bmpSend = null;

                if (appDelegate.getNoticiaSelecionada().getImagensUrl().size() > 0)
                {
                    // The gallery's download of the first image, taken from the cache: until it
                    // has arrived, or when it failed, no image is attached.
                    bmpSend = imageMethods.cachedImageForUrl(appDelegate.getGeneralImage() + appDelegate.getNoticiaSelecionada().getImagensUrl().get(0) + "_g.jpg");
                }

                // A news item with video URLs is shared as text only, even if its image is cached.
                if ((appDelegate.getNoticiaSelecionada().getVideosUrl() == null) ||
                        (appDelegate.getNoticiaSelecionada().getVideosUrl().size() <= 0))
                {
                    if (bmpSend != null)
                    {
                        Uri imageUriSend = getLocalBitmapUri(bmpSend, appDelegate.getNoticiaSelecionada().getTitulo());

                        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUriSend);

                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        sendIntent.setType("*/*");
                    }
                    else
                    {
                        sendIntent.setType("text/plain");
                    }
                }
                else
                {
                    sendIntent.setType("text/plain");
                }

                String link = "https://app-link.example/news-app"; // Android

                String videoLink = "";
                if (appDelegate.getNoticiaSelecionada().getVideos() != null && appDelegate.getNoticiaSelecionada().getVideos().size() > 0)
                {
                    // Only the first video is linked, turning an embed URL into a watch URL:
                    // ".../embed/ID" becomes ".../watch?v=ID". The image decision above checks
                    // getVideosUrl, while this link comes from getVideos.
                    videoLink = appDelegate.getNoticiaSelecionada().getVideos().get(0).getUrl().replace("embed/", "watch?v=");
                }

                if(!videoLink.trim().isEmpty())
                {
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            context.getString(R.string.news_share_title) + "\n\n" +
                                    appDelegate.getNoticiaSelecionada().getTitulo() + "\n" + videoLink + "\n\n" +
                                    getResources().getString(R.string.Share_Source) + ".\n" + getString(R.string.download_the_app) + "\n" + link);

                    sendIntent.setType("text/plain");
                }
                else
                {
                    // Without a video, the text links to the article page built from the news id.
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            context.getString(R.string.news_share_title) + "\n\n" +
                                    appDelegate.getNoticiaSelecionada().getTitulo() + "\n" +
                                    "http://news-site.example/news/article/" + appDelegate.getNoticiaSelecionada().getNoticiaId() + "\n\n" +
                                    getResources().getString(R.string.Share_Source) + ".\n" + getString(R.string.download_the_app) + "\n" + link);
                }

                startActivity(sendIntent);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    /**
     * Writes the bitmap as PNG to the app's external Pictures directory, named from the prepared
     * title, so sharing the same title again overwrites the file. PNG is lossless, so the quality
     * value 90 has no effect. The authority must match the FileProvider declared in the manifest.
     * On IOException the stack trace is printed and null is returned, which the share action still
     * puts as its stream extra.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, String nome)
    {
        Uri bmpUri = null;

        try
        {
            String tituloImagem = descriptionMethods.prepareTitleForImageName(nome);

            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), tituloImagem + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = FileProvider.getUriForFile(context, "br.com.prinotra.biotrigo.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }


    // da base
    public void getData()
    {
        // The empty-string argument is ignored by doInBackground.
        new NoticiaDetalheViewController.PostTaskGetNoticia().execute("");
    }


    public static NoticiaDetalheViewController getActivityInstance()
    {
        return activityInstance;
    }

    public static void setActivityInstance(NoticiaDetalheViewController a)
    {
        activityInstance = a;
    }

    /**
     * Clears the notification flags, so a later return to this screen is not handled as a
     * notification opening.
     */
    @Override
    protected void onStop()
    {
        appDelegate.setFromNotification(false);
        appDelegate.setViewNotificationIsOpen(false);
        appDelegate.setNotificationId(null);
        super.onStop();
    }


    /**
     * On the news tab this finishes normally; from any other tab it first switches to the news
     * tab, which opens the news list.
     */
    @Override
    public void onBackPressed()
    {
        appDelegate.setFromNotification(false);
        appDelegate.setViewNotificationIsOpen(false);
        appDelegate.setNotificationId(null);

        if (navigationView.getSelectedItemId() == R.id.action_news)
            super.onBackPressed();
        else
            navigationView.setSelectedItemId(R.id.action_news);

    }


    /**
     * Touches the adapter, so it must run on the main thread after setupList has created it.
     */
    public void imageLoadedGallery(Bitmap image)
    {
        appDelegate.getImages().add(image);
        adapter.notifyDataSetChanged();
    }


    /**
     * Stores the tapped id in AppDelegate, where updateNavigationBarState reads it back. Every tab
     * except More uses CLEAR_TOP, so an instance of that screen already in the task comes forward
     * and the activities above it are finished. Returning true shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        appDelegate.setNavigationMenuItemSelected(item.getItemId());

        switch (item.getItemId())
        {
            case R.id.action_news:

                appDelegate.setNotificationClicked(false);

                Intent intentNews = new Intent(this, NoticiasViewController.class);
                intentNews.setFlags(intentNews.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentNews);
                break;


            case R.id.action_diseases:

                Intent intentMagazine = new Intent(this, DoencasViewController.class);
                intentMagazine.setFlags(intentMagazine.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentMagazine);
                break;


            case R.id.action_calculator:

                Intent intentCalculator = new Intent(this, CalculadoraViewController.class);
                intentCalculator.setFlags(intentCalculator.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentCalculator);
                break;


            case R.id.action_cultivares:

                Intent intentCultivares = new Intent(this, CultivaresViewController.class);
                intentCultivares.setFlags(intentCultivares.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentCultivares);
                break;

            case R.id.action_more:

                Intent intentMore = new Intent(this, MoreNavigationViewController.class);
                startActivity(intentMore);
                break;

        }
        return true;
    }


    /**
     * Restores the checked tab from the id stored in AppDelegate each time the screen becomes
     * visible.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        updateNavigationBarState();
    }


    // Quando fecha a activity tira a animação
    @Override
    public void onPause()
    {
        super.onPause();
        overridePendingTransition(0, 0);
    }


    private void updateNavigationBarState()
    {
        int actionId = appDelegate.getNavigationMenuItemSelected();
        selectBottomNavigationBarItem(actionId);
    }


    /**
     * Checks the first menu item whose id matches; an id not in the menu leaves the checked state
     * unchanged.
     */
    void selectBottomNavigationBarItem(int itemId)
    {
        Menu menu = navigationView.getMenu();
        for (int i = 0, size = menu.size(); i < size; i++)
        {
            MenuItem item = menu.getItem(i);
            boolean shouldBeChecked = item.getItemId() == itemId;
            if (shouldBeChecked)
            {
                item.setChecked(true);
                break;
            }
        }
    }


    // --------------------------------------
    // task para incrementar no BD que entrou na visão
    private class PostTaskSetLog extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

        }


        @Override
        protected String doInBackground(String... obj)
        {
            log.setLog(logTipo, appDelegate.getNoticiaSelecionada().getNoticiaId());
            return "finished";
        }


        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }


        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
        }
    }


    private class PostTaskGetNoticia extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... obj)
        {
            GetNoticias g = new GetNoticias();
            // Replaces the news array held by AppDelegate with the result of GetNoticias, called
            // with an empty argument.
            appDelegate.setArrayNoticia(g.get("", context));

            return "finished";
        }


        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }


        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            if (!appDelegate.isErroConexao()) // se houve mensagen de erro nao pode fazer nada porque continua carregando a tela
            {
                setupList();
                new NoticiaDetalheViewController.PostTaskSetLog().execute("");
            }

            else
            {
                // Resets the error flag so the next load starts clean, then hides the progress bar
                // and shows the list, which has no adapter on this path.
                appDelegate.setErroConexao(false);
                progressBar.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
            }
        }
    }


    private class PostTaskGetImagem extends AsyncTask<String, Integer, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... obj)
        {
            return "finished";
        }


        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }


        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            adapter.setImg(bitmap);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A public void method taking a View matches the signature used by an android:onClick
     * attribute in XML. It passes the current pager page and starts the viewer with request code
     * 1, which onActivityResult handles.
     */
    public void fullScreenImage(View view)
    {
        Intent intentFullScreenImageView = new Intent(this, FullScreenImageViewController.class);
        intentFullScreenImageView.putExtra("noticiadetalhe", "noticiadetalhe");
        intentFullScreenImageView.putExtra("currentPosition", adapter.getViewPager().getCurrentItem());
        intentFullScreenImageView.setFlags(intentFullScreenImageView.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intentFullScreenImageView, 1);
    }


    @Override
    protected void onResume()
    {
        // Logs a view on every resume and adds a badge when a notification count above zero is
        // pending.
        new PostTaskSetLog().execute("");

        if (appDelegate.isThereIsNotification() &&
                (appDelegate.getNotificationAmount() > 0))
        {
            addBadgeNotification();
        }

        // onResume runs after onStart, so checking the first item here overrides the tab restored
        // by updateNavigationBarState.
        Menu m = navigationView.getMenu();
        MenuItem menuItem = m.getItem(0);
        menuItem.setChecked(true);

        super.onResume();
    }


    /**
     * Inflates a badge showing the notification count and adds it to the first tab's item view.
     * Each call adds another badge view; removeBadge takes them off.
     */
    public void addBadgeNotification()
    {
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) navigationView.getChildAt(0);

        View v = bottomNavigationMenuView.getChildAt(0);

        BottomNavigationItemView itemView = (BottomNavigationItemView) v;

        View badge = LayoutInflater.from(this)

                .inflate(R.layout.notification_badge, bottomNavigationMenuView, false);

        TextView badgeText = (TextView) badge.findViewById(R.id.notifications_badge);

        badgeText.setText(Integer.toString(appDelegate.getNotificationAmount()));

        itemView.addView(badge);
    }


    /**
     * Keeps an item view's first two children and removes the rest from the end: with one badge
     * added, a count of 3 drops to 2.
     */
    public void removeBadge(BottomNavigationView bottomNavigationView, int positionToRemove)
    {
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);

        View v = bottomNavigationMenuView.getChildAt(positionToRemove);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;
        while (2 < itemView.getChildCount())
        {
            itemView.removeViewAt(itemView.getChildCount() - 1);
        }
    }
}
