/*
 * Renders the cultivar catalogue from one list of Item objects: section headers, cultivar rows
 * with title and subtitle, detail section headers, blank spacers and selectable option rows.
 * getView inflates a new view per call for the kind the item's flags report and fills its text.
 * setItems replaces the list and notifies the list view. getItemId maps cultivar rows to their
 * stored index and leaves every other row at its position.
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

public class ListAdapterCultivares extends ArrayAdapter<Item> {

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

	/**
	 * Passes 0 as the layout resource because getView never uses ArrayAdapter's default row. The
	 * inflater is fetched once here, kept in vi and can be replaced through setVi.
	 */
	public ListAdapterCultivares(Context context, ArrayList<Item> items) {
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
		   
		   if (i != null) {
			   	if(i.isItemBlank()){
			   		v = vi.inflate(R.layout.list_item_blank, null);
			    	v.setOnClickListener(null);
			    	v.setOnLongClickListener(null);
			    	v.setLongClickable(false);
		
			   	}
			   
			   	// Both SectionItem and SectionItemDetalhe headers fill R.id.titulo, one from title
			   	// and the other from titulo, each in its own section layout.
			   	if(i.isSectionCultivar()){
			        SectionItem si = (SectionItem)i;
			        v = vi.inflate(R.layout.list_section_cultivar, null);
	
			        sectionView = (TextView) v.findViewById(R.id.titulo);
			        sectionView.setText(si.title);
			     
			    }
		        
		        // The checks have no else, so if an item reports several kinds, the last matching
		        // block decides the returned view.
		        if(i.isItemCultivar()){
		            final ListItemCultivar item = (ListItemCultivar)i;
		            v = vi.inflate(R.layout.list_item_cultivar, null);
	
		            titulo = (TextView) v.findViewById(R.id.titulo);
		            titulo.setText(item.title);
	
		            subtitle = (TextView)v.findViewById(R.id.subtitle);
		            subtitle.setText(item.subtitle);	            
		        }
		        
		        if(i.isSectionCultivarDetalhe()){
		        	SectionItemDetalhe si = (SectionItemDetalhe)i;
			        v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);
		
			        sectionView = (TextView) v.findViewById(R.id.titulo);
			        sectionView.setText(si.titulo);
			     
			    }
		        
		        if(i.isItemSelect()){
			        ListItemSelect item = (ListItemSelect)i;
			        v = vi.inflate(R.layout.list_item_select_or, null);

			        TextView title = (TextView) v.findViewById(R.id.text);
			        title.setText(item.descricao);
		     
			    }
		        
			}
		   

		return v;
	}
	
	
	/**
	 * For example, a cultivar with index 12 listed at position 3 gets id 12, while a header at
	 * position 0 gets id 0.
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
