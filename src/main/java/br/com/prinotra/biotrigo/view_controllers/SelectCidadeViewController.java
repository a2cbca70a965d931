/*
 * Builds a flat list of state headers and city rows, marks the city already held in AppDelegate,
 * and writes a tapped city back to AppDelegate. The region picker's static getter decides the
 * source: the region's cities while that picker is alive, otherwise the state's. After a pick it
 * refreshes AccountActivity's list if that screen is held, then finishes the state picker, the
 * region picker and itself.
 */
package br.com.prinotra.biotrigo.view_controllers;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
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

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.list_setup.Item;
import br.com.prinotra.biotrigo.list_setup.ListAdapterSelectCidade;
import br.com.prinotra.biotrigo.list_setup.ListItemSelectCidade;
import br.com.prinotra.biotrigo.list_setup.SectionItemCidade;
import br.com.prinotra.biotrigo.model.Cidade;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker of the account and registration forms. Opened from the region picker (while that
 * one is open) it lists the cities of the chosen region by state; otherwise those of the state
 * chosen in SelectEstadoViewController. Picking a city stores it as AppDelegate's selected city
 * and closes the pickers.
 */
public class SelectCidadeViewController extends AppCompatActivity {

    AppDelegate appDelegate = AppDelegate.getInstance();
    /**
     * Rows in display order, headers included; click positions index into this list, not into
     * cidades.
     */
    ArrayList<Item> items = new ArrayList<>();
    List<Cidade> cidades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.view_select_cidade);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.White));
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.White)));
        setTitle(getResources().getString(R.string.Selecione_Cidade));

        SelectRegiaoViewController regiao = SelectRegiaoViewController.getSelectRegiaoViewController();
        // The region's cities are used only while the region picker exists and is not finishing;
        // once it is closed or closing, the state's cities are shown.
        boolean porRegiao = regiao != null && !regiao.isFinishing();
        cidades = porRegiao ? appDelegate.getRegiaoVcuSelecionadaCad().getCidades() : appDelegate.getEstadoSelecionado().getCidades();

        // uf starts as null, so the first city always opens a header. A new header follows each
        // change of state from the previous city, so a state whose cities are not contiguous gets
        // more than one header. For cities in RS, RS, SC the rows are header, city 0, city 1,
        // header, city 2.
        String uf = null;
        // Index in cidades of the city already chosen, matched by id. It stays -1 when none is
        // chosen or the city is not in this list; if ids repeat, the last match wins.
        int selecionada = -1;
        for (int i = 0; i < cidades.size(); i++) {
            Cidade c = cidades.get(i);
            // a header for each state: one for the chosen state, one per state of a region
            if (!c.getUf().equals(uf)) {
                uf = c.getUf();
                items.add(new SectionItemCidade(porRegiao ? uf : appDelegate.getEstadoSelecionado().getNome()));
            }
            // The index i is stored in the row because headers shift list positions away from city
            // indices.
            items.add(new ListItemSelectCidade(c.getNome(), c.getCidadeId(), i, c.getUf()));
            if (appDelegate.getCidadeSelecionada() != null && appDelegate.getCidadeSelecionada().getCidadeId() == c.getCidadeId()) {
                selecionada = i;
            }
        }

        ListAdapterSelectCidade adapter = new ListAdapterSelectCidade(this, items);
        adapter.setCidadeSelecionada(selecionada);
        ListView listView = (ListView) findViewById(R.id.listSelectCidade);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows ignore taps, and the id, not the position, is taken as the city's
                // index in cidades.
                if (items.get(position).isItemSelectCidade()) {
                    appDelegate.setCidadeSelecionada(cidades.get((int) id));
                    // The account screen is refreshed only if its instance is still held, so it
                    // shows the new city once uncovered.
                    if (AccountActivity.getActivityInstance() != null) {
                        AccountActivity.getActivityInstance().setupList();
                    }
                    SelectEstadoViewController estado = SelectEstadoViewController.getSelectEstadoViewController();
                    if (estado != null) {
                        estado.finish();
                    }
                    SelectRegiaoViewController regiao = SelectRegiaoViewController.getSelectRegiaoViewController();
                    if (regiao != null) {
                        regiao.finish();
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_logo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes only this screen and leaves the selected city unchanged.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
