/*
 * Lists a cultivar's videos as blank spacer rows and video rows showing a title and subtitle.
 * getView inflates a new layout on each call, chosen by the item's flags. getItemId gives each
 * video row the index stored on the item, so the id follows the video rather than its place among
 * spacers.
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
 * InflateParams is suppressed because rows are inflated with a null parent, which leaves the list
 * view to supply their layout params.
 */
@SuppressLint("InflateParams")
public class ListAdapterCultivarVideoDetalhe extends ArrayAdapter<Item> {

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

	public ListAdapterCultivarVideoDetalhe(Context context, ArrayList<Item> items) {
			super(context,0, items);
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		   View v = convertView;
		   Item i = items.get(position);
		   
		   TextView titulo;
		   TextView subtitle;
		   
		   
		   if (i != null && i.isItemBlank()) {
			   		v = vi.inflate(R.layout.list_item_blank, null);
			    	v.setOnClickListener(null);
			    	v.setOnLongClickListener(null);
			    	v.setLongClickable(false);
			}
		        
		   // This check runs after the blank test, so for an item that reports both kinds, the
		   // video layout replaces the blank one.
		   if(i.isItemVideo()){
			            ListItemVideo item = (ListItemVideo)i;
			            v = vi.inflate(R.layout.list_item_video, null);
		
			            titulo = (TextView) v.findViewById(R.id.titulo);
			            titulo.setText(item.title);
		
			            subtitle = (TextView)v.findViewById(R.id.subtitle);
			            subtitle.setText(item.subtitle);	            
			}
		   

		return v;
	}
	
	
	/**
	 * For example, with a spacer at position 0 and a video of index 0 at position 1, position 1
	 * yields id 0.
	 */
	public long getItemId(int position) {
		Item i = items.get(position);
		int retornar = position;
		if(i.isItemVideo()){
			ListItemVideo item = (ListItemVideo)i;
			retornar = item.index;
		}
	    return retornar;
	}
}
