/*
 * Renders a list of blank spacers, detail section headings and content text rows, each inflated
 * fresh in getView according to the type flag the item reports. setItems swaps the list read by
 * getCount, getView and getItemId, then notifies the list. getItemId uses a select-cultivar item's
 * own index as its id and falls back to the position for other items.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;

public class ListAdapterInformacaoDensidade
        extends ArrayAdapter<Item> {
    /**
     * Kept beside the list given to super; setItems replaces what getView, getItemId and getCount
     * read.
     */
    private ArrayList<Item> items;
    private LayoutInflater vi;

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(
            ArrayList<Item> items
    ) {
        this.items = items;
        // notifyDataSetChanged makes the list ask again for the count and rows, now from the new
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public LayoutInflater getVi() {
        return vi;
    }

    public void setVi(
            LayoutInflater vi
    ) {
        this.vi = vi;
    }

    public ListAdapterInformacaoDensidade(
            Context context,
            ArrayList<Item> items
    ) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent
    ) {
        // Returned unchanged for a null item or one matching no flag. A match inflates a new view,
        // and because the checks are separate ifs, the last matching block wins.
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            if (i.isItemBlank()) {
                v = vi.inflate(
                        R.layout.list_item_blank,
                        null
                );
                // Detaches the listeners and disables long-click, so the spacer row ignores
                // presses.
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if (i.isSectionCultivarDetalhe()) {
                SectionItemDetalhe si = (SectionItemDetalhe)i;
                v = vi.inflate(
                        R.layout.list_section_cultivar_detalhe,
                        null
                );
                TextView sectionView = (TextView)v.findViewById(R.id.titulo);
                sectionView.setText(si.titulo);
            }
            if(i.isItemConteudo()) {
                ListItemConteudo item = (ListItemConteudo)i;
                v = vi.inflate(R.layout.list_item_conteudo, null);
                TextView titulo = (TextView)v.findViewById(R.id.conteudo);
                titulo.setText(item.conteudo);
            }
        }
        return v;
    }

    @Override
    public long getItemId(
            int position
    ) {
        // Example: position 5 holding a select-cultivar item with index 2 yields id 2, while a
        // content row at position 5 yields 5.
        Item i = items.get(position);
        int retornar = position;
        if(i.isItemSelectCultivar()) {
            ListItemSelectCultivar item = (ListItemSelectCultivar)i;
            retornar = item.index;
        }
        return retornar;
    }

}
