/*
 * Shows a sectioned list of cultures to choose one from, made of spacer rows, headers and one
 * titled row per culture. A culture row shows its check icon when its index equals
 * culturaSelecionada, which the owner sets through the setter. getItemId returns that index for
 * culture rows so ids and the selected value are comparable.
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

public class ListAdapterSelectCultura extends ArrayAdapter<Item> {

    /**
     * Defaults to 0, so the culture with index 0 appears checked until the setter is called.
     */
    private int culturaSelecionada;
    private ArrayList<Item> items;
    private LayoutInflater vi;

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Replaces the list used by getView, getCount and getItemId and requests a redraw.
     */
    public void setItems(ArrayList<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public LayoutInflater getVi() {
        return vi;
    }

    public void setVi(LayoutInflater vi) {
        this.vi = vi;
    }

    public int getCulturaSelecionada() {
        return culturaSelecionada;
    }

    public void setCulturaSelecionada(int culturaSelecionada) {
        this.culturaSelecionada = culturaSelecionada;
    }

    public ListAdapterSelectCultura(Context context, ArrayList<Item> items) {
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

            if (i.isSectionCultura()) {
                final SectionItemCultura si = (SectionItemCultura)i;
                v = vi.inflate(R.layout.list_section_cultura, null);
                TextView sectionView = (TextView) v.findViewById(R.id.titulo);
                sectionView.setText(si.title);
            }

            if (i.isItemSelectCultura()) {
                ListItemSelectCultura item = (ListItemSelectCultura)i;
                v = vi.inflate(R.layout.list_item_select_cultura, null);
                TextView titulo = (TextView) v.findViewById(R.id.titulo);
                titulo.setText(item.title);

                ImageView img = (ImageView)v.findViewById(R.id.imageView);
                // Starts hidden, and only the row whose index matches gets the check.
                img.setVisibility(View.GONE);

                if (culturaSelecionada == item.index) {
                    img.setVisibility(View.VISIBLE);
                }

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
