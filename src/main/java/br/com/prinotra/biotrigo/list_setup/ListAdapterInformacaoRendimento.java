/*
 * Turns a list of Item objects into list rows. Each getView call inflates a fresh layout chosen by
 * the item's type flags: a blank spacer, a section header with a title, or a content text row.
 * getCount and getView read the items field, so setItems changes which rows are shown and
 * refreshes the list. getItemId returns a select-cultivar item's own index and the row position
 * for every other item.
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

public class ListAdapterInformacaoRendimento extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;
	
	public  ArrayList<Item> getItems() {
		return items;
	}

	public  void setItems(ArrayList<Item> items) {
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
	
	public ListAdapterInformacaoRendimento(Context context, ArrayList<Item> items) {
        // Passing 0 as the layout resource works because getView never asks the superclass to
        // inflate a row; it inflates its own layouts.
        super(context, 0, items);
        this.items = items;
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		Item i = items.get(position);
		
        if (i != null) {
        	
	    	// The type checks are separate ifs, not else-if, so an item reporting several flags
	    	// gets the layout of the last match. A null item, or one matching no flag, returns
	    	// convertView as given, which may be null.
	    	if (i.isItemBlank()) {
	        	v = vi.inflate(R.layout.list_item_blank, null);
	        
		        // Clearing the listeners and turning off long-click keeps the spacer row from
		        // reacting to taps.
		        v.setOnClickListener(null);        
		        v.setOnLongClickListener(null);
		        v.setLongClickable(false);
	        }
	        //================================================
	        //LIST ITEM CULTIVAR DETALHE - SECTION
	        //================================================
        	if (i.isSectionCultivarDetalhe()) {
	        	SectionItemDetalhe si = (SectionItemDetalhe)i;
	        
		        v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);

		        TextView sectionView = (TextView) v.findViewById(R.id.titulo);
		        sectionView.setText(si.titulo);
        	}
	        //================================================
	        //LIST ITEM DETALHE - COM LAYOUT
	        //================================================
        	if (i.isItemConteudo()) {
	        	ListItemConteudo item = (ListItemConteudo)i;
	                		
                v = vi.inflate(R.layout.list_item_conteudo, null);
                
                TextView titulo = (TextView) v.findViewById(R.id.conteudo);
                titulo.setText(item.conteudo);
        	}
        }
		
		return v;
	}

    @Override
    public long getItemId(int position) {
        Item i = items.get(position);
        int retornar = position;
        
    	if (i.isItemSelectCultivar()) {
        	ListItemSelectCultivar item = (ListItemSelectCultivar)i;
        	retornar = item.index;
        }
    	
        return retornar;
    }
}
