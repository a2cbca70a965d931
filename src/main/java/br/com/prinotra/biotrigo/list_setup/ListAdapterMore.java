/*
 * Builds the rows of a menu list. Each getView call inflates one of three blank spacer heights, or
 * a menu row with a title and a bitmap icon tinted with the app's icon color. The class does not
 * override getItemId, so ArrayAdapter reports the row position as the id.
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

public class ListAdapterMore extends ArrayAdapter<Item> {

	AppDelegate appDelegate;
	private ArrayList<Item> items;
	private LayoutInflater vi;
	
	public ListAdapterMore(Context context, ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		appDelegate = AppDelegate.getInstance();

		View v = convertView;
		Item i = items.get(position);
		
        // A null item, or one matching no flag, leaves convertView as the returned view.
        if (i != null) {
        	
	    	// Each of the three spacer checks inflates a different height and removes click and
	    	// long-click handling so the spacer stays inert. Because they are separate ifs, the
	    	// last matching flag decides the layout.
	    	if (i.isItemBlank()) {
	        	v = vi.inflate(R.layout.list_item_blank, null);
	        
		        v.setOnClickListener(null);        
		        v.setOnLongClickListener(null);
		        v.setLongClickable(false);
	        }
	    	
	    	if (i.isItemBlank60()) {
	        	v = vi.inflate(R.layout.list_item_blank_60, null);
	        
		        v.setOnClickListener(null);        
		        v.setOnLongClickListener(null);
		        v.setLongClickable(false);
	        }
	    	
	    	if (i.isItemBlank40()) {
	        	v = vi.inflate(R.layout.list_item_blank_40, null);
	        
		        v.setOnClickListener(null);        
		        v.setOnLongClickListener(null);
		        v.setLongClickable(false);
	        }
	        //================================================
	        //LIST ITEM MORE
	        //================================================
        	if (i.isItemMore()) {
	        	ListItemMore item = (ListItemMore)i;
	        	
	        	v = vi.inflate(R.layout.list_item_more, null);
	        
                TextView titulo = (TextView) v.findViewById(R.id.text1);
                titulo.setText(item.titulo);

                ImageView imageView = (ImageView) v.findViewById(R.id.icon);
                imageView.setImageBitmap(item.getIcon());
                // The tint is read from the color resource and applied as a color filter over the
                // bitmap, so every icon shows one color whatever its own colors are.
                imageView.setColorFilter(ContextCompat.getColor(this.getContext(), R.color.biotrigoIcon));
        	}
        }
		
		return v;
	}
}
