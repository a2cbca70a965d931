/*
 * Shows a sectioned list of cultivars to pick from, with spacer rows, headers, one row per
 * cultivar with title and subtitle, and an extra "outra" row. The check icon shows on each
 * cultivar or outra row whose index equals cultivarSelecionada, which the owner sets through the
 * setter. getItemId maps cultivar rows to their index so a reported id lines up with that value.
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

public class ListAdapterSelectCultivar extends ArrayAdapter<Item> {

    /**
     * Defaults to 0, so any row with index 0 is checked until the setter is called.
     */
    private int cultivarSelecionada;
    private ArrayList<Item> items;
    private LayoutInflater vi;

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Swaps the list that getView, getCount and getItemId read, then triggers a redraw.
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

    public int getCultivarSelecionada() {
        return cultivarSelecionada;
    }

    public void setCultivarSelecionada(int cultivarSelecionada) {
        this.cultivarSelecionada = cultivarSelecionada;
    }

    public ListAdapterSelectCultivar(Context context, ArrayList<Item> items) {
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

            if (i.isSectionCultivar()) {
                final SectionItem si = (SectionItem)i;
                v = vi.inflate(R.layout.list_section_cultivar, null);
                TextView sectionView = (TextView) v.findViewById(R.id.titulo);
                sectionView.setText(si.title);
            }

            if (i.isItemSelectCultivar()) {
                ListItemSelectCultivar item = (ListItemSelectCultivar)i;
                v = vi.inflate(R.layout.list_item_select_cultivar, null);
                TextView titulo = (TextView) v.findViewById(R.id.titulo);
                titulo.setText(item.title);
                TextView subtitle = (TextView) v.findViewById(R.id.subtitle);
                subtitle.setText(item.subtitle);

                ImageView img = (ImageView)v.findViewById(R.id.imageView);
                img.setVisibility(View.GONE);

                // Hidden by default and shown only when the indexes match.
                if (cultivarSelecionada == item.index) {
                    img.setVisibility(View.VISIBLE);
                }

            }

            // The outra row uses the same index space as the cultivars. If its index equals a
            // cultivar's, both rows show the check at once.
            if (i.isItemOutra()) {
                ListItemSelectOutra item = (ListItemSelectOutra)i;
                v = vi.inflate(R.layout.list_item_select_outra, null);
                TextView titulo = (TextView) v.findViewById(R.id.titulo);
                titulo.setText(item.title);
                ImageView img = (ImageView)v.findViewById(R.id.imageView);
                img.setVisibility(View.GONE);
                if (cultivarSelecionada == item.index) {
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

        if (i.isItemSelectCultivar()) { //verifica o tipo de Item e Faz o Cast apra esse tipo
            ListItemSelectCultivar item = (ListItemSelectCultivar)i;
            retornar = item.index;
        }

        return retornar;
    }

}
