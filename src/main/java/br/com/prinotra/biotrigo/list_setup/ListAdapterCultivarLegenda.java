/*
 * Renders the legend list for a cultivar's disease ratings, made of blank spacer rows and legend
 * rows that pair a legend label with its description. getView picks the layout from the item's
 * type flags and inflates a fresh view on each call. setItems replaces the list and notifies the
 * list view, so getCount and getView read the new entries.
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

public class ListAdapterCultivarLegenda extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ArrayList<Item> getItems() {
		return items;
	}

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

	public ListAdapterCultivarLegenda(Context context, ArrayList<Item> items) {
			super(context,0, items);
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		   View v = convertView;
		   Item i = items.get(position);
		   
		   TextView titulo;
		   TextView descricao;
		   
		   if (i != null) {
			   	// Blank rows are spacers: a fresh empty layout with long-click turned off.
			   	if(i.isItemBlank()){
			   		v = vi.inflate(R.layout.list_item_blank, null);
			    	v.setOnClickListener(null);
			    	v.setOnLongClickListener(null);
			    	v.setLongClickable(false);
		
			   	}
		      
			    // An item that matches neither check gets convertView back unchanged.
			    if(i.isItemCultivarDoencaLegenda()){
		            final ListItemCultivarDoencaLegenda item = (ListItemCultivarDoencaLegenda)i;
		            v = vi.inflate(R.layout.list_item_cultivar_detalhe_legenda, null);
	
		            titulo = (TextView) v.findViewById(R.id.legenda);
		            titulo.setText(item.legenda);
	
		            descricao = (TextView)v.findViewById(R.id.descricao);
		            descricao.setText(item.descricao);	            
		        }
		        
		        
			}
		   

		return v;
	}
	
	
	/**
	 * The row id is the cultivar index for ListItemCultivar entries and the position otherwise, so
	 * legend and blank rows use their position.
	 */
	public long getItemId(int position) {
		Item i = items.get(position);
		int retornar = position;
		if(i.isItemCultivar()){
			ListItemCultivar item = (ListItemCultivar)i;
			retornar = item.index;
		}
	    return retornar;
	}
}
