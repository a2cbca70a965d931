/*
 * Draws a seminar detail list made of spacer rows, section headers, seminar rows with title and
 * subtitle, a row showing a description, and topic rows with title and subtitle. getView picks the
 * layout by asking each Item which kind it is. getItemId gives topic rows their own index so a
 * reported id identifies the topic rather than its position.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;

/**
 * InflateParams covers the inflate calls with a null parent. CutPasteId covers the repeated
 * lookups of the same ids across branches.
 */
@SuppressLint({"InflateParams", "CutPasteId"})
public class ListAdapterSeminarioDetalhe extends ArrayAdapter<Item> {

    private ArrayList<Item> items;
    private LayoutInflater vi;

    public ArrayList<Item> getItems() {
        return items;
    }

    // Replaces the list read by getView, getCount and getItemId and triggers a redraw.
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

    public ListAdapterSeminarioDetalhe(Context context, ArrayList<Item> items) {
        super(context, 0, items);

        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

            if (i.isSectionSeminario()) {
                final SectionItemSeminario si = (SectionItemSeminario)i;
                v = vi.inflate(R.layout.list_section_seminario, null);
                TextView sectionView = (TextView) v.findViewById(R.id.titulo);
                sectionView.setText(si.title);
            }

            if (i.isItemSeminario()) {
                ListItemSeminario item = (ListItemSeminario)i;
                v = vi.inflate(R.layout.list_item_seminario, null);

                TextView titulo = (TextView) v.findViewById(R.id.titulo);
                titulo.setText(item.title);

                TextView subtitle = (TextView) v.findViewById(R.id.subtitle);
                subtitle.setText(item.subtitle);

            }

            if (i.isItemActionSobre()) {
                ListItemActionSobre item = (ListItemActionSobre)i;
                v = vi.inflate(R.layout.list_item_action_sobre, null);

                // This layout's text view uses the id text, not titulo.
                TextView title = (TextView) v.findViewById(R.id.text);
                title.setText(item.descricao);

            }

            if (i.isItemTopico()) {
                ListItemTopico item = (ListItemTopico)i;
                v = vi.inflate(R.layout.list_item_topico, null);

                TextView titulo = (TextView) v.findViewById(R.id.titulo);
                titulo.setText(item.title);

                TextView subtitle = (TextView) v.findViewById(R.id.subtitle);
                subtitle.setText(item.subtitle);

            }

        }

        return v;

    }

    @Override
    public long getItemId(int position) {
        Item i = items.get(position);    //Cria o Item
        int retornar = position;

        if (i.isItemTopico()) { //verifica o tipo de Item e Faz o Cast apra esse tipo
            ListItemTopico item = (ListItemTopico)i;
            retornar = item.index;
        }

        return retornar;
    }

}
