/*
 * Renders the event list: blank spacers, section headings, event rows and image rows. getView
 * inflates a fresh layout for whichever type flag the item reports and fills it from the item;
 * image rows show the bitmap set through setImg. setItems swaps the list that getCount, getView
 * and getItemId read and notifies the list, and getItemId gives event rows their own index as id.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;

public class ListAdapterEventos
        extends ArrayAdapter<Item> {
    private ArrayList<Item> items;
    private Bitmap img = null;
    private LayoutInflater vi;

    public ListAdapterEventos(
            Context context,
            ArrayList<Item> items
    ) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(
            ArrayList<Item> items
    ) {
        // Paired with notifyDataSetChanged, so the list re-reads getCount and redraws its rows
        // from the new list.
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

    public void setVi(
            LayoutInflater vi
    ) {
        this.vi = vi;
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(
            Bitmap img
    ) {
        this.img = img;
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent
    ) {
        // Returned unchanged if the item is null or matches no flag. The flag checks are separate
        // ifs, so the last matching block decides the row.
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
            if (i.isSectionEvento()) {
                SectionItemEvento si = (SectionItemEvento)i;
                v = vi.inflate(
                        R.layout.list_section_evento,
                        null
                );
                TextView sectionView = (TextView)v.findViewById(
                        R.id.titulo
                );
                sectionView.setText(
                        si.title
                );
            }
            if(i.isItemEvento()) {
                ListItemEvento item = (ListItemEvento)i;
                v = vi.inflate(
                        R.layout.list_item_evento,
                        null
                );
                TextView titulo = (TextView)v.findViewById(
                        R.id.titulo
                );
                titulo.setText(
                        item.title
                );
            }
            if(i.isItemImagem()) {
                ListItemImagem imagem = (ListItemImagem)i;
                v = vi.inflate(
                        R.layout.list_item_imagem,
                        null
                );
                ImageView imagem1 = (ImageView)v.findViewById(
                        R.id.imagem
                );
                // Every image row shows the adapter's img rather than data from the
                // ListItemImagem. setImg alone does not redraw rows already on screen.
                imagem1.setImageBitmap(img);
            }
        }
        return v;
    }

    @Override
    public long getItemId(
            int position
    ) {
        // Event rows return their index and other rows their position. For example, position 2
        // holding an event with index 9 yields 9, and a section heading at position 0 yields 0.
        Item i = items.get(position);
        int retornar = position;
        if(i.isItemEvento()) {
            ListItemEvento item = (ListItemEvento)i;
            retornar = item.index;
        }
        return retornar;
    }

}
