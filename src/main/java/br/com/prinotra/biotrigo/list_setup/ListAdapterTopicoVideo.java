/*
 * Produces the rows of a video listing. getView inflates a spacer, a section header, or a video
 * row with title and subtitle, according to the kind each Item reports, and getItemId maps video
 * rows to their own index. The list passed in is kept in a field that getCount and getView read
 * and that setItems replaces.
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
 * Silences the lint checks for inflating with a null parent and for the similar findViewById calls
 * in getView.
 */
@SuppressLint({"InflateParams", "CutPasteId"})
public class ListAdapterTopicoVideo extends ArrayAdapter<Item> {

    private ArrayList<Item> items;
    public ArrayList<Item> getItems() { return items; }
    public void setItems(ArrayList<Item> items) { this.items = items; notifyDataSetChanged(); }
    @Override
    public int getCount() { return items.size(); }

    private LayoutInflater vi;
    public LayoutInflater getVi() { return vi; }
    public void setVi(LayoutInflater vi) { this.vi = vi; }

    public ListAdapterTopicoVideo(Context context, ArrayList<Item> items) {
        super(context,0, items);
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
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isSectionVideo()){
                SectionItemVideo si = (SectionItemVideo)i;
                // Video section headers reuse the list_section_edicao layout and fill its titulo
                // view.
                v = vi.inflate(R.layout.list_section_edicao, null);
                TextView sectionView = (TextView)v.findViewById(R.id.titulo);
                sectionView.setText(si.title);
            }
            if (i.isItemVideo()) {
                ListItemVideo item = (ListItemVideo)i;
                v = vi.inflate(R.layout.list_item_video, null);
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
        // A video at position 3 with index 10 gets id 10; spacers and headers keep their position
        // as id.
        int retornar = position;
        if (i.isItemVideo()) {
            ListItemVideo item = (ListItemVideo)i;
            retornar = item.index;
        }
        return retornar;
    }
}
