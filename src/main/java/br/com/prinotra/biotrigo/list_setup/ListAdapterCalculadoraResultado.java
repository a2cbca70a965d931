/*
 * Builds the rows of a calculator result list: a spacer, a section header and result rows that
 * each show a value and a description. getView checks the Item flags in order and inflates a new
 * layout for each matched row, filling it from the concrete item's fields.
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

public class ListAdapterCalculadoraResultado extends ArrayAdapter<Item> {

    private ArrayList<Item> items;
    private LayoutInflater vi;

    AppDelegate appDelegate;

    public ListAdapterCalculadoraResultado(Context context, ArrayList<Item> aItems) {
        super(context, 0, aItems);
        this.items = aItems;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        appDelegate = AppDelegate.getInstance();

        // convertView comes back unchanged only when no flag matches; matched rows are always
        // freshly inflated.
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            if(i.isItemBlank()) {
                v = vi.inflate(R.layout.list_item_blank, null);
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isSectionCultivarDetalhe()) {
                final SectionItemDetalhe si = (SectionItemDetalhe)i;
                v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);
                TextView sectionView = (TextView)v.findViewById(R.id.titulo);
                sectionView.setText(si.titulo);
            }
            // Result rows place item.valor in the valor view and item.descricao in the descricao
            // view of the result layout.
            if(i.isItemCalculadoraResultado()) {
                final ListItemCalculadoraResultado item = (ListItemCalculadoraResultado)i;
                v = vi.inflate(R.layout.list_item_calculadora_resultado, null);
                TextView titulo = (TextView)v.findViewById(R.id.valor);
                titulo.setText(item.valor);
                TextView subtitle = (TextView)v.findViewById(R.id.descricao);
                subtitle.setText(item.descricao);
            }
        }
        return v;
    }
}
