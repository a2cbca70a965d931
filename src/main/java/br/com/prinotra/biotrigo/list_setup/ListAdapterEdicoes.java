/*
 * Renders the list of editions: section headers, edition rows with title and subtitle, and blank
 * spacers. getView looks up the item at the position, inflates a fresh layout for the kind it
 * reports and fills the text. setItems replaces the list and notifies the list view, so getCount,
 * getView and getItemId all read the new entries.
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
public class ListAdapterEdicoes extends ArrayAdapter<Item> {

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

	public ListAdapterEdicoes(Context context, ArrayList<Item> items) {
			super(context,0, items);
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		   View v = convertView;
		   Item i = items.get(position);
		   
		   TextView sectionView;
		   TextView titulo;
		   TextView subtitle;
		   
		   // A null entry skips every check and returns convertView unchanged, and so does an item
		   // whose flags are all false.
		   if (i != null) {
			   	if(i.isItemBlank()){
			   		v = vi.inflate(R.layout.list_item_blank, null);
			    	v.setOnClickListener(null);
			    	v.setOnLongClickListener(null);
			    	v.setLongClickable(false);
	
			   	}
		        if(i.isSectionEdicao()){
			        SectionItemEdicao si = (SectionItemEdicao)i;
			        v = vi.inflate(R.layout.list_section_edicao, null);
	
			        sectionView = (TextView) v.findViewById(R.id.titulo);
			        sectionView.setText(si.title);
			     
			    }
		        
		        // This check comes after the section check, so an item reporting both kinds ends
		        // up with the edition layout.
		        if(i.isItemEdicao()){
		            final ListItemEdicao item = (ListItemEdicao)i;
		            v = vi.inflate(R.layout.list_item_edicao, null);
	
		            titulo = (TextView) v.findViewById(R.id.titulo);
		            titulo.setText(item.title);
	
		            subtitle = (TextView)v.findViewById(R.id.subtitle);
		            subtitle.setText(item.subtitle);	            
		        }
		        
			}
		   

		return v;
	}
	
	
	/**
	 * Edition rows take the index stored on the item as their id, so ids stay tied to the edition
	 * even with headers and spacers between rows. Other rows fall back to their position.
	 */
	public long getItemId(int position) {
		Item i = items.get(position);
		int retornar = position;
		if(i.isItemEdicao()){
			ListItemEdicao item = (ListItemEdicao)i;
			retornar = item.index;
		}
	    return retornar;
	}
}
