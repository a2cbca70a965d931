/*
 * Shows the detail screen for the disease held as selected in the shared AppDelegate. onCreate
 * styles the action bar and calls setupList, which fills one list with an optional image row, the
 * description, one row per disease item and an optional PDF row. When the disease has images and
 * the device is online, a background task downloads the first image into the bitmap field and then
 * refreshes the adapter, so the image row starts out empty. Taps open the item screen, the PDF URL
 * or the full-screen image. The share menu sends the name and the plain-text description, plus the
 * image once it has been downloaded.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.ListItemConteudoDetalhe;
import br.com.prinotra.biotrigo.list_setup.ListItemDoencaItem;
import br.com.prinotra.biotrigo.list_setup.ListItemImagemDetalhe;
import br.com.prinotra.biotrigo.model.Doenca;
import br.com.prinotra.biotrigo.model.DoencaItem;
import br.com.prinotra.biotrigo.model.ListItem;
import br.com.prinotra.biotrigo.set.SetLog;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;
import br.com.prinotra.biotrigo.util.DescriptionMethods;
import br.com.prinotra.biotrigo.util.GetImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DoencaDetalheViewController extends AppCompatActivity {

    private static final String TAG = "DoencaDetalheViewContro";
    Context mContext;
    private static DoencaDetalheViewController activityInstance;
    AppDelegate appDelegate;
    ArrayList<ListItem> items = new ArrayList<ListItem>();
    ListView listView;
    ArrayAdapter adapter;
    /**
     * Written by PostTaskGetImagem off the UI thread and read by getView and the share action; it
     * stays null until the download finishes, and stays null if the download returns nothing.
     */
    Bitmap bitmap = null;
    ProgressBar progressBar;
    /**
     * Reused for the image row each time it is drawn, overwriting the width and height taken from
     * the inflated layout.
     */
    RelativeLayout.LayoutParams imageViewParams;
    DescriptionMethods descriptionMethods;

    // set do texto para registrar log
    SetLog log = new SetLog();
    /**
     * Log type code sent together with the disease id every time the screen resumes.
     */
    String logTipo = "D_d";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_doenca_detalhe);


        // The selected disease must already be stored in AppDelegate, because the title here and
        // everything in setupList read it straight away.
        appDelegate = AppDelegate.getInstance();
        mContext = this;
        activityInstance = this;
        descriptionMethods = new DescriptionMethods(mContext);

        // Mostra o botao de voltar na action bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Muda a cor da status bar para branco e os icones para escuro
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
		}

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));

        setTitle(appDelegate.getDoencaSelecionada().getNome());

        // Dados da Lista
        listView = (ListView)findViewById(R.id.listDoencaDetalhe);


        setupList();

    }


    public void setupList() {

        Doenca d = appDelegate.getDoencaSelecionada();

        // The image row is added only when the disease has images and a connection is present, so
        // offline the list starts with the description and the click handler's offset drops to 1.
        if (d.getImagens().size() > 0) {
            // Check for Internet Connection
            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

            // Get Internet status
            Boolean isInternetPresent = cd.isConnectingToInternet();

            if (isInternetPresent) {
                // Internet Connection is present
                appDelegate.setImages(new ArrayList<Bitmap>());
                // The task's onPostExecute runs on the UI thread after this method has returned,
                // so the adapter it refreshes is already assigned by then.
                new PostTaskGetImagem().execute("");

                // The stored image id is not read when drawing; the row shows the shared bitmap
                // field instead.
                ListItemImagemDetalhe item= new ListItemImagemDetalhe();
                item.setImagem(d.getImagens().get(0));
                items.add(new ListItem(item, ListItemImagemDetalhe.getType()));
            }
        }

        ListItemConteudoDetalhe conteudoItem = new ListItemConteudoDetalhe();
        conteudoItem.setTitle(d.getDescricao());
        items.add(new ListItem(conteudoItem, ListItemConteudoDetalhe.getType()));

        // One row per item, in the same order as getItens(), so the click handler can map a list
        // position back to an item index by subtracting the rows above.
        for (int i = 0; i < d.getItens().size(); i++) {

            DoencaItem item = d.getItens().get(i);

            ListItemDoencaItem listItem = new ListItemDoencaItem();

            String nome = "";

            // Known item names are replaced with localized labels; any other name still gets a row
            // with an empty title, which keeps positions aligned with getItens().
            switch (item.getNome()) {

                case "Sintomas":
                    nome = mContext.getString(R.string.action_sintomas);
                    break;
                case "Epidemiologia":
                    nome = mContext.getString(R.string.action_epidemiologia);
                    break;
                case "Manejo":
                    nome = mContext.getString(R.string.action_manejo);
                    break;
                default:

                    break;
            }

            listItem.setTitle(nome);

            items.add(new ListItem(listItem, ListItemDoencaItem.getType()));

        }

        // The PDF row is skipped when the file value is null, blank or the literal text "null". It
        // goes last so it never shifts the indices of the item rows.
        if (d.getArquivo()!=null && !d.getArquivo().trim().isEmpty() && !d.getArquivo().equals("null")){
            ListItemDoencaItem doencaItemPdf = new ListItemDoencaItem();
            doencaItemPdf.setTitle(getResources().getString(R.string.action_pdf));

            items.add(new ListItem(doencaItemPdf, ListItemDoencaItem.getType()));
        }


        // Each ListItem's type tag, one of the R.integer ids, chooses the layout. A fresh view is
        // inflated on every call rather than reusing convertView.
        adapter = new ArrayAdapter(mContext, R.layout.list_item_conteudo, R.id.titulo, items){

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ListItem item = items.get(position);

                View v;

                switch (item.getType()) {

                    case R.integer.list_item_imagem:
                        ListItemImagemDetalhe itemImagem = (ListItemImagemDetalhe)item.getItem();

                        v = vi.inflate(R.layout.list_item_imagem, null);

                        ImageView imagem = (ImageView)v.findViewById(R.id.imagem);

                        float wi = getContext().getResources().getDisplayMetrics().widthPixels;
                        float dp = getContext().getResources().getDisplayMetrics().density;

                        Integer width = (int)wi;
                        // Half the screen width minus 20dp: for example, 1080 px at density 3
                        // gives 540 - 60 = 480 px high, with the full 1080 px width.
                        Integer height = (int)(((int)wi/2) - 20 * dp);

                        imageViewParams = (RelativeLayout.LayoutParams) imagem.getLayoutParams();
                        imageViewParams.width = width;
                        imageViewParams.height = height;
                        imagem.setLayoutParams(imageViewParams);

                        // Before the download completes the ImageView is left blank;
                        // notifyDataSetChanged in PostTaskGetImagem redraws the row once the
                        // bitmap is set.
                        if (bitmap != null) {
                            imagem.setImageBitmap(bitmap);
                        }

                        break;

                    case R.integer.list_item_doenca_item:
                        ListItemDoencaItem itemDoencaItem = (ListItemDoencaItem)item.getItem();

                        v = vi.inflate(R.layout.list_item_doenca_item, null);

                        TextView textoTitulo = (TextView)v.findViewById(R.id.titulo);
                        textoTitulo.setText(itemDoencaItem.getTitle());

                        break;

                    // Any type other than image or item is treated as the description row, and its
                    // title is rendered as HTML.
                    default:

                        ListItemConteudoDetalhe itemConteudoDetalhe = (ListItemConteudoDetalhe)item.getItem();

                        v = vi.inflate(R.layout.list_item_conteudo, null);

                        TextView textoConteudo = (TextView)v.findViewById(R.id.conteudo);

                        String htmlAsString = itemConteudoDetalhe.getTitle();
                        Spanned htmlAsSpanned = Html.fromHtml(htmlAsString);

                        textoConteudo.setText(htmlAsSpanned);

                        break;
                }

                return v;
            }
        };

        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, final View item, int position, long id) {

                ListItem litem = items.get(position);

                if (litem.getType().equals(R.integer.list_item_doenca_item)) {

                    ListItemDoencaItem doencaItem = (ListItemDoencaItem)litem.getItem();

                    // Only a title equal to "PDF" opens the disease file URL in an external
                    // viewer; any other item row opens DoencaItemViewController.
                    if (doencaItem.getTitle().equals("PDF")) {
                        String url = appDelegate.getDoencaSelecionada().getArquivo();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                    else {
                        // Antes dos itens vem o conteudo e, se carregada, a imagem
                        int offset = items.get(0).getType().equals(R.integer.list_item_imagem) ? 2 : 1;
                        appDelegate.setDoencaItemSelecionado(appDelegate.getDoencaSelecionada().getItens().get(position - offset));
                        Intent doencaIntent = new Intent(mContext, DoencaItemViewController.class);
                        mContext.startActivity(doencaIntent);
                    }
                }
                // Unlike fullScreenImage, this launch passes no extra and does not wait for a
                // result.
                if (litem.getType().equals(R.integer.list_item_imagem)) {
                    Intent intentFullScreenImageView = new Intent(mContext, FullScreenImageViewController.class);
                    intentFullScreenImageView.setFlags(intentFullScreenImageView.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intentFullScreenImageView);
                }
            }
        });

    }


    /**
     * Opens FullScreenImageViewController with the "doencaitem" extra and request code 0, clearing
     * any activities above an existing instance of that screen.
     */
    public void fullScreenImage(View v) {
        // Abre a imagem em tela cheia

        Intent intentFullScreenImageView = new Intent(this, FullScreenImageViewController.class);
        intentFullScreenImageView.putExtra("doencaitem", "doencaitem");
        intentFullScreenImageView.setFlags(intentFullScreenImageView.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intentFullScreenImageView, 0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_share, menu);
        return true;
    }

    /**
     * Home closes this screen, share builds a send intent, and any other item is passed to the
     * superclass, whose return value is used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean b = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                b = true;
                break;


            case R.id.menu_item_share:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                Bitmap bitmapSend = null;
                // The image row's download of the first image: until it has finished, or if there
                // are no images or the download returned null, only text is shared.
                if (appDelegate.getDoencaSelecionada().getImagens()!=null && appDelegate.getDoencaSelecionada().getImagens().size()>0) {
                    bitmapSend = bitmap;
                }
                if (bitmapSend != null) {
                    Uri imageUri = getLocalBitmapUri(bitmapSend, appDelegate.getDoencaSelecionada().getNome());
                    sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // A wildcard type is used so the same intent can carry plain text alone or text
                // together with an image stream.
                sendIntent.setType("*/*");
                String appLink = "https://app-link.example/download";
                // The message is the share title and disease name, a blank line, the description
                // with its HTML stripped, the source label, then the download prompt and app link
                // on separate lines.
                sendIntent.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.diseases_share_title) + " " + appDelegate.getDoencaSelecionada().getNome() + "\n\n" + stripHtml(appDelegate.getDoencaSelecionada().getDescricao().trim()) + getResources().getString(R.string.Share_Source) + ".\n" +  getString(R.string.download_the_app) + "\n" + appLink);
                startActivity(sendIntent);

                b = true;
                break;

            default:

                b = super.onOptionsItemSelected(item);
                break;
        }

        return b;

    }

    /**
     * Returns the visible text of the HTML, without tags. FROM_HTML_MODE_LEGACY is used where it
     * exists (API 24 and up), and the older single-argument call is used otherwise.
     */
    public String stripHtml(String html) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        else
            return Html.fromHtml(html).toString();
    }


    /**
     * Saves the bitmap as a PNG in the app's external Pictures folder and returns a content Uri
     * for sharing. The file name comes from the disease name, so sharing the same disease again
     * overwrites the same file. Returns null if writing fails.
     */
    public Uri getLocalBitmapUri(Bitmap bitmap, String nome) {
        Uri bmpUri = null;
        try {
            String tituloImagem = descriptionMethods.prepareTitleForImageName(nome);

            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), tituloImagem + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            bmpUri = FileProvider.getUriForFile(mContext, "br.com.prinotra.biotrigo.fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }


    /**
     * Runs on every resume, including the return from the item or full-screen screens, so each
     * return records another log entry.
     */
    @Override
    protected void onResume() {
        // Registra log
        new PostTaskSetLog().execute("");

        super.onResume();
    }

    private class PostTaskSetLog extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {


            // Runs off the UI thread, logging the type code with the id of the disease currently
            // selected in AppDelegate.
            log.setLog(logTipo, appDelegate.getDoencaSelecionada().getDoencaId());

            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

        }

    }

    /**
     * Fetches the disease's first image in the background and then refreshes the list so the image
     * row can show it.
     */
    private class PostTaskGetImagem extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {


                Doenca d = appDelegate.getDoencaSelecionada();

                if (d.getImagens().size() > 0) {
                    // The URL is the base image address plus the first image id plus "_g.jpg"; the
                    // result, which may be null, goes straight into the shared bitmap field.
                    bitmap = GetImage.downloadImage(appDelegate.getGeneralImage() + d.getImagens().get(0) + "_g" + ".jpg");
                }

            return "finished";
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Only a non-null bitmap is added to the image list that setupList reset to empty, and
            // the adapter is refreshed even when the download failed.
            if (bitmap != null) {
                appDelegate.getImages().add(bitmap);
            }
            adapter.notifyDataSetChanged();

        }

    }

}
