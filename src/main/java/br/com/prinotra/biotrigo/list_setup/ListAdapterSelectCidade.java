/*
 * Shows a sectioned list of cities to pick from, with blank spacer rows, section headers and one
 * row per city. A city row can carry two separate marks. Its title takes the highlight color when
 * it equals the name of the city held by the AppDelegate singleton. Its check icon shows when the
 * row's index equals cidadeSelecionada, which is set through the setter. For city rows getItemId
 * returns that same index, so an id reported by the list can be compared directly with
 * cidadeSelecionada.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

public class ListAdapterSelectCidade extends ArrayAdapter<Item> {

    /**
     * Fetched once, when the adapter is created.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();
    /**
     * Defaults to 0, so the city row whose index is 0 shows the check until a setter call changes
     * it.
     */
    private int cidadeSelecionada;
    private ArrayList<Item> items;
    private LayoutInflater vi;

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Replaces the list that getView, getCount and getItemId read, then asks the list to redraw.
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

    public int getCidadeSelecionada() {
        return cidadeSelecionada;
    }

    public void setCidadeSelecionada(int cidadeSelecionada) {
        this.cidadeSelecionada = cidadeSelecionada;
    }

    public ListAdapterSelectCidade(Context context, ArrayList<Item> items) {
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

            if (i.isSectionCidade()) {
                final SectionItemCidade si = (SectionItemCidade)i;
                v = vi.inflate(R.layout.list_section_cidade, null);
                TextView sectionView = (TextView) v.findViewById(R.id.titulo);
                sectionView.setText(si.title);
            }

            if (i.isItemSelectCidade()) {
                ListItemSelectCidade item = (ListItemSelectCidade)i;
                v = vi.inflate(R.layout.list_item_select_cidade, null);
                TextView titulo = (TextView) v.findViewById(R.id.titulo);
                titulo.setText(item.title);
                titulo.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));

                // Only the name is compared, not the UF, using case-sensitive equals. Both the
                // stored name and the item title must be non-null.
                if((appDelegate.getCidadeSelecionada() != null && appDelegate.getCidadeSelecionada().getNome() != null) && item.getTitle() != null){
                    if(appDelegate.getCidadeSelecionada().getNome().equals(item.getTitle())){
                        titulo.setTextColor(ContextCompat.getColor(getContext(), R.color.biotrigoIcon));
                    }
                }

                ImageView img = (ImageView)v.findViewById(R.id.imageView);
                // The icon is hidden by default and shown only on the row whose index matches.
                img.setVisibility(View.GONE);

                if (cidadeSelecionada == item.index) {
                    img.setVisibility(View.VISIBLE);
                    img.setColorFilter(ContextCompat.getColor(getContext(), R.color.biotrigoIcon));
                }

            }

        }

        return v;
    }

    @Override
    public long getItemId(int position) {
        Item i = items.get(position);    //Cria o Item
        int retornar = position;

        if (i.isItemSelectCidade()) { //verifica o tipo de Item e Faz o Cast apra esse tipo
            ListItemSelectCidade item = (ListItemSelectCidade)i;
            retornar = item.index;
        }

        return retornar;
    }

}
