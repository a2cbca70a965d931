/*
 * Builds the detail list of one edition: section headers, edition rows with title and subtitle,
 * article rows and blank spacers. getView takes the item at the position, inflates a fresh layout
 * for each kind the item reports and fills its text fields. getItemId gives article rows the index
 * stored on the item, so their ids follow that index rather than their place in the list, while
 * other rows use their position.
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
 * CutPasteId is suppressed because several layouts share the R.id.titulo id, and each lookup runs
 * on its own freshly inflated view.
 */
@SuppressLint({"InflateParams", "CutPasteId"})
public class ListAdapterEdicaoDetalhe extends ArrayAdapter<Item> {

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

	public ListAdapterEdicaoDetalhe(Context context, ArrayList<Item> items) {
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
		   
		   if (i != null && i.isItemBlank()) {
			   		v = vi.inflate(R.layout.list_item_blank, null);
			    	v.setOnClickListener(null);
			    	v.setOnLongClickListener(null);
			    	v.setLongClickable(false);
		   }
		   // The checks run in sequence without else, so each later match overwrites v, and an
		   // item matching none returns convertView unchanged.
		   if(i.isSectionEdicao()){
			        SectionItemEdicao si = (SectionItemEdicao)i;
			        v = vi.inflate(R.layout.list_section_edicao, null);
	
			        sectionView = (TextView) v.findViewById(R.id.titulo);
			        sectionView.setText(si.title);
			     
		   }
		        
		   if(i.isItemEdicao()){
		            final ListItemEdicao item = (ListItemEdicao)i;
		            v = vi.inflate(R.layout.list_item_edicao, null);
	
		            titulo = (TextView) v.findViewById(R.id.titulo);
		            titulo.setText(item.title);
	
		            subtitle = (TextView)v.findViewById(R.id.subtitle);
		            subtitle.setText(item.subtitle);	            
		   }
		        
		   if(i.isItemMateria()){
		        	final ListItemMateria item = (ListItemMateria)i;
		        	v = vi.inflate(R.layout.list_item_materia, null);
		        	
		        	titulo = (TextView) v.findViewById(R.id.titulo);
		        	titulo.setText(item.title);	            
		   }
		   

		return v;
	}
	
	
	// For example, an article with index 4 shown at position 7 gets id 4, while the section header
	// at position 0 keeps id 0.
	public long getItemId(int position) {
		Item i = items.get(position);
		int retornar = position;
		if(i.isItemMateria()){
			ListItemMateria item = (ListItemMateria)i;
			retornar = item.index;
		}
	    return retornar;
	}
}
