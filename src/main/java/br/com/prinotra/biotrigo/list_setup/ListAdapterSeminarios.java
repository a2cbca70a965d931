/*
 * Builds the row views for a seminar listing from a list of Item objects. getView asks each item
 * which kind it is and inflates one of three layouts: a blank spacer, a section header, or a
 * seminar row with title and subtitle. getItemId turns seminar rows into their own index. getCount
 * and getView both read the items field, so after setItems the list redraws from the new list.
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

@SuppressLint("InflateParams")
public class ListAdapterSeminarios extends ArrayAdapter<Item> {

    /**
     * Same list object handed to the superclass, so getItem comes from it; replacing it with
     * setItems changes what getView and getCount read.
     */
    private ArrayList<Item> items;
    public ArrayList<Item> getItems() { return items; }
    public void setItems(ArrayList<Item> items) { this.items = items; notifyDataSetChanged(); }
    @Override
    public int getCount() { return items.size(); }

    private LayoutInflater vi;
    public LayoutInflater getVi() { return vi; }
    public void setVi(LayoutInflater vi) { this.vi = vi; }

    /**
     * The 0 layout resource is never read, since getView inflates its own layouts; the inflater is
     * looked up once here and used for every row.
     */
    public ListAdapterSeminarios(Context context, ArrayList<Item> items) {
        super(context,0, items);
        this.items = items;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            // These are separate ifs, not else-ifs, so a later match would overwrite v. A null
            // item, or one matching no check, returns convertView as received, which may be null.
            if (i.isItemBlank()) {
                v = vi.inflate(R.layout.list_item_blank, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isSectionSeminario()){
                SectionItemSeminario si = (SectionItemSeminario)i;
                v = vi.inflate(R.layout.list_section_seminario, null);
                TextView sectionView = (TextView)v.findViewById(R.id.titulo);
                sectionView.setText(si.title);
            }
            if (i.isItemSeminario()) {
                ListItemSeminario item = (ListItemSeminario)i;
                v = vi.inflate(R.layout.list_item_seminario, null);
                TextView titulo = (TextView)v.findViewById(R.id.titulo);
                titulo.setText(item.title);
                TextView subtitle = (TextView)v.findViewById(R.id.subtitle);
                subtitle.setText(item.subtitle);
            }

        }
        return v;
    }

    @Override
    public long getItemId(int position) {
        Item i =  items.get(position);
        // Seminar rows use their own index as id and others use the position: a header at position
        // 0 gets 0, while a seminar at position 1 with index 7 gets 7.
        int retornar = position;
        if (i.isItemSeminario()) {
            ListItemSeminario item = (ListItemSeminario)i;
            retornar = item.index;
        }
        return retornar;
    }
}
