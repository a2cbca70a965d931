/*
 * Turns a list of Item rows into views for a calculator menu screen: spacer rows of three heights,
 * titled calculator entries and a section header. getView asks the Item flags in a fixed order,
 * and each matching branch inflates a new layout and fills its title TextView from the concrete
 * item's titulo field. The adapter keeps the same ArrayList it passes to the superclass, so
 * changes to that list show up here once the adapter is notified.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

public class ListAdapterCalculadora extends ArrayAdapter<Item> {

    private ArrayList<Item> items;
    private LayoutInflater vi;

    AppDelegate appDelegate;

    /**
     * Resource id 0 is passed because getView builds every row itself and never relies on
     * ArrayAdapter's default inflation.
     */
    public ListAdapterCalculadora(Context context, ArrayList<Item> aItems) {
        super(context, 0, aItems);
        this.items = aItems;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        appDelegate = AppDelegate.getInstance();

        // A recycled convertView is never reused for a matched row: every branch inflates afresh,
        // and convertView is returned untouched only when no flag matches.
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            // Spacer rows drop click and long-click handling so taps on them do nothing.
            if(i.isItemBlank()) {
                v = vi.inflate(R.layout.list_item_blank, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isItemBlank60()) {
                v = vi.inflate(R.layout.list_item_blank_60, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isItemBlank40()) {
                v = vi.inflate(R.layout.list_item_blank_40, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isItemCalculadora()) {
                final ListItemCalculadora item = (ListItemCalculadora)i;
                v = vi.inflate(R.layout.list_item_calculadora, null);
                TextView titulo = (TextView)v.findViewById(R.id.titulo);
                titulo.setText(item.titulo);
            }
            if(i.isItemCalculadoraRendimento()) {
                final ListItemCalculadoraRendimento item = (ListItemCalculadoraRendimento)i;
                v = vi.inflate(R.layout.list_item_calculadora_rendimento, null);
                TextView titulo = (TextView)v.findViewById(R.id.titulo);
                titulo.setText(item.titulo);
            }
            // Density entries reuse the yield entry layout; only the title differs.
            if(i.isItemCalculadoraDensidade()) {
                final ListItemCalculadoraDensidade item = (ListItemCalculadoraDensidade)i;
                v = vi.inflate(R.layout.list_item_calculadora_rendimento, null);
                TextView titulo = (TextView)v.findViewById(R.id.titulo);
                titulo.setText(item.titulo);
            }
            // Section headers are cast to SectionItemDetalhe and show its titulo in the header
            // layout.
            if(i.isSectionCultivarDetalhe()) {
                final SectionItemDetalhe si = (SectionItemDetalhe)i;
                v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);
                TextView sectionView = (TextView)v.findViewById(R.id.titulo);
                sectionView.setText(si.titulo);
            }
        }
        return v;
    }
}
