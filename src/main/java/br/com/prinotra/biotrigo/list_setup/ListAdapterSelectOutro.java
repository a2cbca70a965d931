/*
 * Shows a list of cities with spacer rows and headers drawn with the culture section layout. A
 * city row shows its check icon when its index equals cidadeSelecionada, the value set through the
 * setter. Rows are told apart by asking each Item which kind it is.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;

public class ListAdapterSelectOutro extends ArrayAdapter<Item> {

    /**
     * Defaults to 0, so the city whose index is 0 shows the check until the setter is called.
     */
    private int cidadeSelecionada;
    private ArrayList<Item> items;
    private LayoutInflater vi;

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public LayoutInflater getVi() {
        return vi;
    }

    public void setVi(LayoutInflater vi) {
        this.vi = vi;
    }

    public int getCidadeSelecionada() {
        return cidadeSelecionada;
    }

    public void setCidadeSelecionada(int cidadeSelecionada) {
        this.cidadeSelecionada = cidadeSelecionada;
    }

    /**
     * Resource id 0 is passed because every row layout is inflated in getView.
     */
    public ListAdapterSelectOutro(Context context, ArrayList<Item> items) {
        super(context, 0, items);

        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        Item i = items.get(position);

        if (i != null) {

            if (i.isItemBlank()) {
                v = vi.inflate(R.layout.list_item_blank, null);

                //Clicks e longClicks na lista
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);

            }

            // Headers reuse the culture section type and layout.
            if (i.isSectionCultura()) {
                final SectionItemCultura si = (SectionItemCultura)i;
                v = vi.inflate(R.layout.list_section_cultura, null);
                TextView sectionView = (TextView) v.findViewById(R.id.titulo);
                sectionView.setText(si.title);
            }

            if (i.isItemSelectCidade()) {
                ListItemSelectCidade item = (ListItemSelectCidade)i;
                v = vi.inflate(R.layout.list_item_select_cidade, null);
                TextView titulo = (TextView) v.findViewById(R.id.titulo);
                titulo.setText(item.title);

                ImageView img = (ImageView)v.findViewById(R.id.imageView);
                // The check icon is shown only on the row of the selected city.
                img.setVisibility(item.index == cidadeSelecionada ? View.VISIBLE : View.GONE);

            }

        }

        return v;
    }

    @Override
    public long getItemId(int position) {
        Item i = items.get(position);    //Cria o Item
        int retornar = position;

        if (i.isItemSelectCultura()) { //verifica o tipo de Item e Faz o Cast apra esse tipo
            ListItemSelectCultura item = (ListItemSelectCultura)i;
            retornar = item.index;
        }

        return retornar;
    }

}
