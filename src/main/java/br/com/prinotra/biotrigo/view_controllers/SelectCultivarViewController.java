/*
 * Lets the user pick a cultivar for the density calculator from the cultivar array held by
 * AppDelegate, fetching that array in the background through PostTaskGetCultivar when it is empty
 * and a connection exists. setAllItems and setItems rebuild the row list from the array, keeping
 * only cultivars of the first entry's company, and both end in setupList, which installs a new
 * adapter. The tap handler, both rebuild methods and the done action share cultivarSelecionada and
 * outraSelecionada. Picking the Outra row opens a dialog whose typed name is stored as a cultivar
 * with id 0. The done action writes the chosen cultivar back to AppDelegate before closing.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.get.GetCultivares;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterSelectCultivar;
import br.com.prinotra.biotrigo.list_setup.ListItemSelectCultivar;
import br.com.prinotra.biotrigo.list_setup.ListItemSelectOutra;
import br.com.prinotra.biotrigo.list_setup.SectionItem;
import br.com.prinotra.biotrigo.model.Cultivar;
import br.com.prinotra.biotrigo.util.AlertMessages;
import br.com.prinotra.biotrigo.util.AppDelegate;
import br.com.prinotra.biotrigo.util.ConnectionDetector;

import java.util.ArrayList;

public class SelectCultivarViewController extends AppCompatActivity{

    Context context;
    AppDelegate appDelegate;
    ListView listView;
    ListAdapterSelectCultivar adapter;
    ArrayList<Item> items = new ArrayList<Item>();
    Bitmap bitmap = null;
    View footerView;
    TextView footerLabel;
    /**
     * Kept from onCreateOptionsMenu so the search case can look up its action item later.
     */
    Menu mainMenu;
    ProgressBar progressBar;
    /**
     * Holds the tapped row's id, or the array index found by setAllItems or setItems; -1 means
     * nothing is selected. For the Outra row it holds that row's position in items instead.
     */
    int cultivarSelecionada = -1;
    /**
     * True when the current selection is the "outra" row rather than an entry of the array.
     */
    boolean outraSelecionada = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_select_cultivares);
        appDelegate = AppDelegate.getInstance();
        context = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The light status-bar flag needs API 23, so the white bar gets dark icons only on those
        // versions.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }

        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(this.getResources().getString(R.string.Cultivares));

        // we need to check network connection first:
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        // Checked only once, to decide whether the first fetch is attempted.
        Boolean isInternetPresent = cd.isConnectingToInternet();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        listView = (ListView)findViewById(R.id.listSelectCultivaresCalculadora);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapt, View item, int position, long id) {

                // The footer added below sits at position items.size(), so a tap on it falls
                // outside items and is ignored.
                if (position >= items.size()) {
                    return;
                }

                // The Outra row is marked before the dialog opens, so cancelling leaves it marked
                // and a later done tap closes without storing anything.
                if (items.get(position).isItemOutra()) {
                    cultivarSelecionada = (int) id;
                    outraSelecionada = true;
                    adapter.setCultivarSelecionada(cultivarSelecionada);
                    adapter.notifyDataSetChanged();
                    outraCultivar();
                };

                // A row that reports neither kind leaves the current selection untouched.
                if (items.get(position).isItemSelectCultivar()) {
                    cultivarSelecionada = (int) id;
                    outraSelecionada = false;
                    adapter.setCultivarSelecionada(cultivarSelecionada);
                    adapter.notifyDataSetChanged();
                };

            }
        });

        // CHECK IF LIST IS EMPTY

        footerView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_no_results, null, false);
        footerView.setBackgroundColor(context.getResources().getColor(R.color.White));
        footerLabel = (TextView) footerView.findViewById(R.id.main_label);
        footerLabel.setTextSize(18);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setBackgroundColor(context.getResources().getColor(R.color.White));
        footerLabel.setTypeface(null, Typeface.NORMAL);
        // Hidden by default; setupList shows it only when items is empty. setAllItems always adds
        // the Outra row, so in practice that happens only for a search with no matches.
        footerLabel.setVisibility(View.GONE);

        // ADD FOOTER
        listView.addFooterView(footerView);

        // An array that is already filled is reused, so the fetch runs only while AppDelegate
        // holds no cultivars. Without a connection the list stays empty and only the error message
        // is shown.
        if (appDelegate.getArrayCultivar().size() == 0) {
            if(isInternetPresent){
                progressBar.setVisibility(View.VISIBLE);
                new PostTaskGetCultivar().execute("");
            }else{
                progressBar.setVisibility(View.GONE);
                AlertMessages message = new AlertMessages(context);
                message.errorMessage(context, message.getConnectionError());
            }
        } else {
            progressBar.setVisibility(View.GONE);
            setAllItems();
        }

    }

    /**
     * A new adapter is built each time because every rebuild replaces items with a new list. The
     * current selection is handed over so its checkmark survives filtering.
     */
    public void setupList() {

        // CONTROL WHETHER NO RESULTS FOR THE SEARCH ARE FOUND OR NOT
        if (items.size() == 0) {
            footerLabel.setVisibility(View.VISIBLE);
            footerLabel.setText(context.getString(R.string.there_are_no_results));
        } else {
            footerLabel.setVisibility(View.GONE);
        }

        adapter = new ListAdapterSelectCultivar(context, items);
        adapter.setCultivarSelecionada(cultivarSelecionada);
        listView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_seleciona_cultivar, menu);

        mainMenu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        SearchView searchView;

        switch (id) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                return true;

            case R.id.action_done:

                // When nothing is selected, or the Outra row is, the screen just closes.
                if (cultivarSelecionada != -1 && !outraSelecionada) {
                    // cultivarSelecionada is used as an index into the full cultivar array. When
                    // "outra" was picked it holds the row count instead, so that case is not
                    // looked up here.
                    appDelegate.setCultivarSelecionadaCalculadora(appDelegate.getArrayCultivar().get(cultivarSelecionada));
                    // The density calculator is refreshed only while its static instance is
                    // non-null.
                    if (CalculadoraDensidadeViewController.getCalculadoraDensidade() != null) {
                        CalculadoraDensidadeViewController.getCalculadoraDensidade().updateLayout();
                    }
                    finish();
                } else {
                    finish();
                }

                return true;

            // SEARCH METHOD

            case R.id.action_search:

                // The SearchView is configured again, and its listener replaced, each time the
                // search item is tapped.
                SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
                MenuItem searchMenuItem = mainMenu.findItem(R.id.action_search);

                searchView = (SearchView) searchMenuItem.getActionView();

                // expand the search field
                searchView.setMaxWidth(Integer.MAX_VALUE);

                searchView.setSearchableInfo(searchManager
                        .getSearchableInfo(getComponentName()));
                searchView.setIconifiedByDefault(true);
                searchView.setQueryHint(context.getString(R.string.search_hint));
                searchView.setFocusable(true);
                searchView.requestFocus();

                SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                    public boolean onQueryTextChange(String newText) {

                        // Clearing the query restores the full list, including the Outra row that
                        // setItems leaves out.
                        if (newText.length() == 0) {
                            setAllItems();
                        } else {
                            setItems(newText);
                        }
                        return true;
                    }

                    // Submitting changes nothing because filtering already follows each change of
                    // the text.
                    public boolean onQueryTextSubmit(String query) {

                        return true;
                    }
                };
                searchView.setOnQueryTextListener(queryTextListener);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Rebuilds items from the full array: a section header named after the first cultivar's
     * company, each cultivar of that company, then the Outra row. Example: an array of A (company
     * 7), B (7), C (9) gives header, A, B, Outra; C is skipped.
     */
    public void setAllItems() {
        if (adapter != null) {
            adapter.clear();
        }

        items = new ArrayList<Item>();

        // Stays 0 when the array is empty, so the loop adds nothing and only the Outra row is
        // listed.
        Integer idAux = 0;

        if (appDelegate.getArrayCultivar().size() > 0) {
            Cultivar cultivar = appDelegate.getArrayCultivar().get(0);
            idAux = cultivar.getEmpresaId();
            items.add(new SectionItem(cultivar.getEmpresaNome(), 0));
        }

        for (int i = 0; i < appDelegate.getArrayCultivar().size(); i++) {

            Cultivar cultivar = appDelegate.getArrayCultivar().get(i);

            // ONLY CULTIVARS OF THE FIRST COMPANY ARE LISTED

            if (idAux.equals(cultivar.getEmpresaId())) {
                items.add(new ListItemSelectCultivar(cultivar.getNome(), cultivar.getAno(), cultivar.getCultivarId(), i));
            }

            // SET CHECKMARK OF SELECTED ITEM

            if (appDelegate.getCultivarSelecionadaCalculadora() != null) {
                // Checked for every cultivar, even unlisted ones, so cultivarSelecionada becomes
                // the array index that the done action reads. When no cultivar is stored, the
                // previous value is kept.
                if (appDelegate.getCultivarSelecionadaCalculadora().getCultivarId() == cultivar.getCultivarId()) {
                    cultivarSelecionada = i;
                    outraSelecionada = false;
                }
            }

        }

        // CHECK IF "OUTRA CULTIVAR" IS ALREADY SELECTED

        if (appDelegate.getCultivarSelecionadaCalculadora() != null) {
            // A stored id of 0 is the custom cultivar from outraCultivar. The Outra row is
            // appended next at position items.size(), so that value is recorded; for example, a
            // header plus three cultivars gives 4.
            if (appDelegate.getCultivarSelecionadaCalculadora().getCultivarId() == 0) {
                cultivarSelecionada = items.size();
                outraSelecionada = true;
            }
        }

        // items.size() here is the index this row takes in items.
        items.add(new ListItemSelectOutra(getResources().getString(R.string.Outra), items.size()));

        setupList();
    }

    /**
     * Same rebuild as setAllItems, narrowed to cultivars whose name or year contains the search
     * text, ignoring case. No Outra row is appended.
     */
    public void setItems(String search) {
        if (adapter != null) {
            adapter.clear();
        }

        items = new ArrayList<Item>();
        Integer idAux = 0;

        if (appDelegate.getArrayCultivar().size() > 0) {
            Cultivar cultivar = appDelegate.getArrayCultivar().get(0);
            idAux = cultivar.getEmpresaId();
            // The header depends only on whether the first cultivar matches, so other matching
            // cultivars of its company can appear without it.
            if (cultivar.getNome().toLowerCase().contains(search.toLowerCase())
                    || cultivar.getAno().toLowerCase().contains(search.toLowerCase())) {
                items.add(new SectionItem(cultivar.getEmpresaNome(), 0));
            }
        }

        for (int i = 0; i < appDelegate.getArrayCultivar().size(); i++) {

            Cultivar cultivar = appDelegate.getArrayCultivar().get(i);

            // ONLY MATCHING CULTIVARS OF THE FIRST COMPANY ARE LISTED

            if (idAux.equals(cultivar.getEmpresaId())) {
                if (cultivar.getNome().toLowerCase().contains(search.toLowerCase())
                        || cultivar.getAno().toLowerCase().contains(search.toLowerCase())) {
                    items.add(new ListItemSelectCultivar(cultivar.getNome(), cultivar.getAno(), cultivar.getCultivarId(), i));
                }
            }

            // SET CHECKMARK OF SELECTED ITEM

            if (appDelegate.getCultivarSelecionadaCalculadora() != null) {
                if (appDelegate.getCultivarSelecionadaCalculadora().getCultivarId() == cultivar.getCultivarId()) {
                    cultivarSelecionada = i;
                    outraSelecionada = false;
                }
            }

        }

        // CHECK IF "OUTRA CULTIVAR" IS ALREADY SELECTED
        if (appDelegate.getCultivarSelecionadaCalculadora() != null) {
            if (appDelegate.getCultivarSelecionadaCalculadora().getCultivarId() == 0) {
                // No Outra row is appended in this method, so this value equals the number of
                // filtered rows.
                cultivarSelecionada = items.size();
                outraSelecionada = true;
            }
        }

        setupList();
    }

    /**
     * Asks for a free-text cultivar name. OK stores it and closes the screen; Cancel only
     * dismisses the dialog.
     */
    public void outraCultivar() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(this.getResources().getString(R.string.Digite_a_cultivar));
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        input.setHint(this.getResources().getString(R.string.Prompt_cultivar));
        alert.setView(input);
        alert.setPositiveButton(this.getResources().getString(R.string.Botao_OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String cultivar = input.getText().toString();

                // SELECT A CUSTOM CULTIVAR (ID 0) WITH THE TYPED NAME
                if (cultivarSelecionada != -1) {
                    // Whatever was typed, even nothing, becomes the name. Id 0 is what setAllItems
                    // and setItems later recognise as this custom choice.
                    Cultivar c = new Cultivar();
                    c.setCultivarId(0);
                    c.setNome(cultivar);
                    appDelegate.setCultivarSelecionadaCalculadora(c);
                    finish();
                } else {
                    finish();
                }
            }
        });

        alert.setNegativeButton(this.getResources().getString(R.string.Esqueceu_a_senha_cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        alert.show();
    }

    /**
     * Fetches the cultivar array off the main thread, then rebuilds the list on it in
     * onPostExecute.
     */
    private class PostTaskGetCultivar extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground (String...params){
            GetCultivares g = new GetCultivares();

            // The array is stored straight into the shared AppDelegate from the background thread;
            // the returned string is not read afterwards.
            appDelegate.setArrayCultivar(g.get(""));

            return "finished";
        }

        @Override
        protected void onProgressUpdate (Integer...values){
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute (String result){
            super.onPostExecute(result);

            // Reads the singleton again before checking its connection-error flag.
            appDelegate = AppDelegate.getInstance();

            // On success the list is built. On error the flag is reset so it does not carry over
            // to a later request, and the list stays empty.
            if (!appDelegate.isErroConexao()) {

                setAllItems();

                progressBar.setVisibility(View.GONE);
            } else {
                appDelegate.setErroConexao(false);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
