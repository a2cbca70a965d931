/*
 * Renders the rows of an about screen from a list of Item objects. For each item it picks one of
 * seven layouts by the kind the item reports: spacer, section title, plain content, titled
 * content, action text, site row with title and site text, or site row with an image. Every
 * matching call inflates a new view; convertView is returned only when the item is null or no kind
 * matches. getItemId gives cultivar rows their own index and every other row its position.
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

public class ListAdapterSobre extends ArrayAdapter<Item> {

    /**
     * Read by getCount and getView; setItems replaces only this field and then calls
     * notifyDataSetChanged, so attached lists ask again for count and views.
     */
    private ArrayList<Item> items;
    public ArrayList<Item> getItems() { return items; }
    public void setItems(ArrayList<Item> items) { this.items = items; notifyDataSetChanged(); }
    @Override
    public int getCount() { return items.size(); }

    private LayoutInflater vi;
    public LayoutInflater getVi() { return vi; }
    public void setVi(LayoutInflater vi) { this.vi = vi; }

    public ListAdapterSobre(Context context, ArrayList<Item> items) {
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
                // setOnLongClickListener enables long-clicking, so disabling it has to come after
                // that call.
                v.setLongClickable(false);
            }
            if(i.isSectionCultivarDetalhe()){
                // Each cast relies on the flag: an item that reports a kind must be an instance of
                // the class cast to, or a ClassCastException is thrown.
                SectionItemDetalhe si = (SectionItemDetalhe)i;
                v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);
                TextView sectionView = (TextView)v.findViewById(R.id.titulo);
                sectionView.setText(si.titulo);
            }
            if (i.isItemConteudo()) {
                ListItemConteudo item = (ListItemConteudo)i;
                v = vi.inflate(R.layout.list_item_conteudo, null);
                TextView titulo = (TextView)v.findViewById(R.id.conteudo);
                titulo.setText(item.conteudo);
            }
            if (i.isItemConteudoAbout()) {
                ListItemConteudoAbout item = (ListItemConteudoAbout)i;
                v = vi.inflate(R.layout.list_item_conteudo_about, null);
                TextView titulo = (TextView)v.findViewById(R.id.titulo);
                TextView conteudo = (TextView)v.findViewById(R.id.conteudo);
                titulo.setText(item.titulo);
                conteudo.setText(item.conteudo);
            }
            if (i.isItemActionSobre()) {
                ListItemActionSobre item = (ListItemActionSobre)i;
                v = vi.inflate(R.layout.list_item_action_sobre, null);
                TextView title = (TextView)v.findViewById(R.id.text);
                // Only descricao is shown; this adapter never reads the item's indice.
                title.setText(item.descricao);
            }
            if (i.isItemSite()) {
                ListItemSite item = (ListItemSite)i;
                v = vi.inflate(R.layout.list_item_site, null);
                TextView titulo = (TextView)v.findViewById(R.id.titulo);
                titulo.setText(item.title);
                TextView site = (TextView)v.findViewById(R.id.site);
                site.setText(item.subtitle);
            }
            if (i.isItemSiteLogo()) {
                ListItemSiteLogo item = (ListItemSiteLogo)i;
                v = vi.inflate(R.layout.list_item_site_logo, null);
                TextView text1 = (TextView)v.findViewById(R.id.text1);
                TextView text2 = (TextView)v.findViewById(R.id.text2);
                ImageView image = (ImageView)v.findViewById(R.id.image);
                text1.setText(item.title);
                text2.setText(item.subtitle);
                image.setImageBitmap(item.image);
            }
        }
        return v;
    }

    @Override
    public long getItemId(int position) {
        Item i =  items.get(position);
        // Rows reporting isItemCultivar return their index; the about rows rendered above keep
        // their position, so a ListItemActionSobre at position 4 gets id 4.
        int retornar = position;
        if (i.isItemCultivar()) {
            ListItemCultivar item = (ListItemCultivar)i;
            retornar = item.index;
        }
        return retornar;
    }
}
