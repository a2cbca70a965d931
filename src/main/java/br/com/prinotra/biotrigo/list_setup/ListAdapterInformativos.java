/*
 * Builds list rows for informative entries. getView inflates either a blank spacer or an
 * informative row with a title and subtitle, chosen by the item's type flags. getCount and getView
 * read the items field, which setItems replaces before notifying the list. getItemId returns an
 * informative item's own index, so a click listener that receives the id gets that index rather
 * than the row position; other rows report their position.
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
public class ListAdapterInformativos extends ArrayAdapter<Item> {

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
	
	public ListAdapterInformativos(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		Item i = items.get(position);
		
        // A null item skips every branch and returns convertView unchanged.
        if (i != null) {
        	
	    	if (i.isItemBlank()) {
	        	v = vi.inflate(R.layout.list_item_blank, null);
	        
		        // The spacer gets no click handlers and no long-click, so it stays inert in the
		        // list.
		        v.setOnClickListener(null);        
		        v.setOnLongClickListener(null);
		        v.setLongClickable(false);
	        }	 
			//================================================
			//LIST ITEM INFORMATIVO
	    	//================================================
	    	if (i.isItemInformativo()) {
	    		ListItemInformativo item = (ListItemInformativo) i;
	    		
                v = vi.inflate(R.layout.list_item_informativo, null);
                
                TextView titulo = (TextView) v.findViewById(R.id.titulo);
                titulo.setText(item.title);
                
                TextView subtitle = (TextView) v.findViewById(R.id.subtitle);
                subtitle.setText(item.subtitle);
	    	}
        }
        
		return v;
	}
	
    @Override
    public long getItemId(int position) {
        Item i = items.get(position);
        int retornar = position;
        
        if (i.isItemInformativo()) {
        	ListItemInformativo item = (ListItemInformativo)i;
        	retornar = item.index;
        }
        
        return retornar;
    }
}
