/*
 * Lets the user search for a city by free text when it is not in the state lists. Submitting the
 * action-bar SearchView starts a background Geocoder lookup that stores its result in
 * foundGeocode. When the lookup returns, setupList turns each result that has a locality into a
 * row and into the Cidade a tap will select. A tap on a city row stores that Cidade in
 * AppDelegate, refreshes AccountActivity's list when it has an instance, and finishes both this
 * screen and the state selection screen. The fields foundGeocode, cidade and items are shared
 * between the search callbacks, setupList and the click handler.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.app.SearchManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterSelectOutro;
import br.com.prinotra.biotrigo.list_setup.ListItemSelectCidade;
import br.com.prinotra.biotrigo.model.Cidade;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectOutroViewController extends AppCompatActivity {

    Context context;
    AppDelegate appDelegate = AppDelegate.getInstance();
    ListAdapterSelectOutro adapter;
    ListView listView;
    TextView textView;
    ArrayList<Item> items = new ArrayList<>();
    Bitmap bitmap = null;
    /**
     * Written on the worker thread in doInBackground and read on the UI thread in onPostExecute;
     * it stays null until a lookup succeeds.
     */
    List<Address> foundGeocode = null;
    MenuItem searchMenuItem;
    /**
     * Built in setupList; a tap on a city row stores whatever this holds at that moment.
     */
    Cidade cidade;
    int cidadeSelecionada = -1;

    @Override protected void onCreate ( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //prevent app from rotating
      setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.view_select_outro);
        context=this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Procurar_cidade));

        listView = (ListView)findViewById(R.id.listSelectOutro);
        textView = (TextView)findViewById(R.id.textView);
        // Kept hidden until a lookup has produced a result list.
        listView.setVisibility(View.INVISIBLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> adapt, final View item, final int position, final long id)
            {

            }
        });

        // Starts with an empty adapter so the filter call made on submit has an adapter to work on
        // before any lookup has finished.
        adapter = new ListAdapterSelectOutro(context, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapte, final View item, final int position, final long id) {


                // Only city rows react to a tap; any other row kind is ignored.
                if (items.get(position).isItemSelectCidade()) {

                    appDelegate.setCidadeSelecionada(cidade);

                    //se tiver em new user
                    if(AccountActivity.getActivityInstance() != null) {
                        AccountActivity.getActivityInstance().setupList();

                    }

                    // This screen is opened from SelectEstadoViewController, whose onCreate has
                    // already set the static reference. Finishing both screens returns the user to
                    // whatever screen came before the state list.
                    SelectEstadoViewController estado = SelectEstadoViewController.getSelectEstadoViewController();
                    estado.finish();
                    finish();

                }
            }
        });

    }


    /**
     * Rebuilds the rows from foundGeocode and swaps in a new adapter. The click handler reads the
     * items field, so it sees the new list.
     */
    public void setupList(){
        adapter.clear();
        // A new list is assigned instead of clearing the old one, so the old adapter, which was
        // just cleared, no longer shares it.
        items = new ArrayList<>();

        for (int j=0; j<foundGeocode.size(); j++) {

            // se receber nulo diz que o nome da cidade não existe


            if(foundGeocode.get(j).getLocality() != null) {

                // A missing admin area is replaced with "", so the label is the locality alone.
                // For example, locality "A" with no area gives "A", while locality "A" with area
                // "B" gives "A, B". The Cidade's uf then becomes "" rather than the text "null".
                if (foundGeocode.get(j).getAdminArea() == null) {
                    foundGeocode.get(j).setAdminArea("");

                    items.add(new ListItemSelectCidade(foundGeocode.get(j).getLocality() + foundGeocode.get(j).getAdminArea(), 0, j, foundGeocode.get(j).getCountryCode()));


                } else {

                    items.add(new ListItemSelectCidade(foundGeocode.get(j).getLocality() + ", " + foundGeocode.get(j).getAdminArea(), 0, j, foundGeocode.get(j).getCountryCode()));

                }
                // Every result with a locality becomes the city that a tap on its row selects; with
                // several results the last one wins.
                cidade = new Cidade();
                cidade.setCidadeId(0);
                // String concatenation turns a null into the text "null". The locality is non-null
                // here and the admin area was made non-null above, so only a null country code
                // would store "null".
                cidade.setNome("" + foundGeocode.get(j).getLocality());
                cidade.setUf("" + foundGeocode.get(j).getAdminArea());
                cidade.setPais("" + foundGeocode.get(j).getCountryCode());
            }
        }
        // A fresh adapter is bound over the new items list, replacing the one cleared at the top
        // of this method.
        adapter = new ListAdapterSelectOutro(context, items);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_outros_paises, menu);

        // Connects the SearchView in the menu to this activity's searchable configuration.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem( R.id.action_search );
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Keeps the search field expanded, so the user can type without first opening it.
        searchView.setIconifiedByDefault(false);

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

            // Typing changes nothing; the list is only rebuilt when a query is submitted.
            public boolean onQueryTextChange(String newText) {

                return true;
            }

            public boolean onQueryTextSubmit(final String query) {

                // Filters the current adapter's rows by the query while the lookup runs; setupList
                // later replaces that adapter anyway.
                adapter.getFilter().filter(query);

                // The geocoder call blocks, so it runs off the UI thread and the list is built
                // when it answers.
                new AsyncTask<String, Integer, Boolean>() {
                    @Override
                    protected Boolean doInBackground(String... params) {
                        // Geocoder busca o endereço correspondente ao texto pesquisado e guarda em foundGeocode
                        Geocoder gcd = new Geocoder(context);

                        try {
                            // Asks for at most 1 match, so the list holds zero or one row.
                            foundGeocode = gcd.getFromLocationName(query, 1);
                            return true;
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On an I/O failure foundGeocode keeps its earlier value, so
                            // onPostExecute rebuilds the list from the previous results if there
                            // were any.
                            return false;
                        }
                    }

                    @Override
                    protected void onPostExecute(Boolean found) {
                        // The search view collapses only after a successful lookup, so the user
                        // can correct the query after a failure.
                        if (found) {
                            MenuItemCompat.collapseActionView(searchMenuItem);
                        }
                        if (foundGeocode != null) {
                            listView.setVisibility(View.VISIBLE);
                            setupList();
                        }
                        // The helper text is hidden after every lookup, whether or not it
                        // succeeded.
                        textView.setVisibility(View.INVISIBLE);
                    }
                }.execute("");
                return true;
            }
        };
            searchView.setOnQueryTextListener(queryTextListener);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // The done action is consumed and does nothing, then returns true below.
            case R.id.action_done:

                break;

            case android.R.id.home:
                finish();
                break;

            default:

                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
