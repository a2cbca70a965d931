/*
 * Builds the rows of a cultivar detail list from a mixed list of Item objects, choosing one layout
 * per row from the type flags each item reports. getView reads the item at the position, inflates
 * a fresh layout for that kind and fills its text fields. A disease-progress row also hides some
 * of its eight bar segments according to its numeric value. setItems swaps the list and notifies
 * the list view, and getCount, getView and getItemId all read that same field, so they stay in
 * step.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;

/**
 * A recognised item always gets a newly inflated view rather than a reused convertView, so
 * convertView only comes back when no type flag matches.
 */
public class ListAdapterCultivarDetalhe extends ArrayAdapter<Item> {

	/**
	 * Backing list read by getCount, getView and getItemId and replaced as a whole by setItems.
	 */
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
	 * The layout resource id given to ArrayAdapter is 0 because getView inflates its own layout
	 * for each kind of item.
	 */
	public ListAdapterCultivarDetalhe(Context context, ArrayList<Item> items) {
			super(context,0, items);
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		   View v = convertView;
		   Item i = items.get(position);
		   
		   TextView sectionView;
		   TextView titulo;
		   TextView descricao;
		   
		   
		   LinearLayout a1, a2, a3, a4, a5, a6, a7, a8;
		   
		   // A null entry, or one whose flags all answer false, returns convertView exactly as it
		   // came in.
		   if (i != null) {
			   	if(i.isItemBlank()){
			   		v = vi.inflate(R.layout.list_item_blank, null);
			    	v.setOnClickListener(null);
			    	v.setOnLongClickListener(null);
			    	v.setLongClickable(false);

			   	}
		        // The type checks are independent ifs, not else-ifs, so if an item reports more
		        // than one kind, the last matching block inflates the view that is returned.
		        if(i.isSectionCultivarDetalhe()){
		        SectionItemDetalhe si = (SectionItemDetalhe)i;
		        v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);

		        sectionView = (TextView) v.findViewById(R.id.titulo);
		        sectionView.setText(si.titulo);
		        }
	
		        if(i.isItemConteudo()){
			        ListItemConteudo si = (ListItemConteudo)i;
			        v = vi.inflate(R.layout.list_item_conteudo, null);
	
			        sectionView = (TextView) v.findViewById(R.id.conteudo);
			        sectionView.setText(si.conteudo);
			     
			    }
		        
		        if(i.isItemCultivarDetalhe()){
		            final ListItemCultivarDetalhe item = (ListItemCultivarDetalhe)i;
		            v = vi.inflate(R.layout.list_item_cultivar_detalhe, null);
	
		            titulo = (TextView) v.findViewById(R.id.titulo);
		            titulo.setText(item.titulo);
	
		            descricao = (TextView)v.findViewById(R.id.descricao);
		            descricao.setText(item.descricao);	   
		            
		        }
		        
		        if(i.isItemCultivarDetalheRegiao()){
		            final ListItemCultivarDetalheRegioes item = (ListItemCultivarDetalheRegioes)i;
		            v = vi.inflate(R.layout.list_item_cultivar_detalhe_regioes, null);
	
		            descricao = (TextView)v.findViewById(R.id.descricao);
		            // The literal string "false" marks a region with no value, so it is shown in
		            // the hint colour with the not-available text instead of the raw string.
		            if(item.descricao.equals("false")){
		            	descricao.setTextColor(ContextCompat.getColor(this.getContext(), R.color.hintColor));
		            	descricao.setText(this.getContext().getString(R.string.not_available));
		            } else{
		            	descricao.setTextColor(ContextCompat.getColor(this.getContext(), R.color.biotrigoIcon));
		            	descricao.setText(item.descricao);
		            }
	
		            
		        }
		        
		        if(i.isSectionCultivarDoenca()){
		            SectionItemDetalheDoenca si = (SectionItemDetalheDoenca)i;
		            v = vi.inflate(R.layout.list_section_cultivar_detalhe_doenca, null);
		            
		            TextView as = (TextView) v.findViewById(R.id.as);
			        as.setText(si.as);
			        
			        TextView s = (TextView) v.findViewById(R.id.s);
			        s.setText(si.s);
			        
			        TextView ms = (TextView) v.findViewById(R.id.ms);
			        ms.setText(si.ms);
			        
			        TextView mr = (TextView) v.findViewById(R.id.mr);
			        mr.setText(si.mr);
			        
			        TextView r = (TextView) v.findViewById(R.id.r);
			        r.setText(si.r);
			        
			        
		        }
		        
		        
		        if(i.isItemCultivarDoencaProgresso()){
		            ListItemDetalheDoencaProgresso si = (ListItemDetalheDoencaProgresso)i;
		            v = vi.inflate(R.layout.list_item_cultivar_detalhe_doenca_progresso, null);
		            
		            TextView as = (TextView) v.findViewById(R.id.descricao);
			        as.setText(si.descricao);
			        
			        a1 = (LinearLayout)v.findViewById(R.id.a1);
			        a2 = (LinearLayout)v.findViewById(R.id.a2);
			        a3 = (LinearLayout)v.findViewById(R.id.a3);
			        a4 = (LinearLayout)v.findViewById(R.id.a4);
			        a5 = (LinearLayout)v.findViewById(R.id.a5);
			        a6 = (LinearLayout)v.findViewById(R.id.a6);
			        a7 = (LinearLayout)v.findViewById(R.id.a7);
			        a8 = (LinearLayout)v.findViewById(R.id.a8);
			        
			        // Segments hide from the top down. A valor of 5 hides a5 to a8 and leaves a1
			        // to a4 showing, a valor of 1 or lower hides all eight, and 9 or higher shows
			        // all eight. INVISIBLE keeps each segment's space, so the bar keeps its
			        // length.
			        if(si.valor <= 8)
			        	a8.setVisibility(View.INVISIBLE);
			        
			        if(si.valor <= 7)
			        	a7.setVisibility(View.INVISIBLE);
			        
			        if(si.valor <= 6)
			        	a6.setVisibility(View.INVISIBLE);
			        
			        if(si.valor <= 5)
			        	a5.setVisibility(View.INVISIBLE);
			        
			        if(si.valor <= 4)
			        	a4.setVisibility(View.INVISIBLE);
			        
			        if(si.valor <= 3)
			        	a3.setVisibility(View.INVISIBLE);
			        
			        if(si.valor <= 2)
			        	a2.setVisibility(View.INVISIBLE);
			        
			        if(si.valor <= 1)
			        	a1.setVisibility(View.INVISIBLE);
			        
			        
		        }
		        
		        
			}
		   

		return v;
	}
	
	
	/**
	 * Cultivar items report their own stored index as the row id and every other row uses its
	 * position. For example, a cultivar with index 12 placed at position 3 gets id 12.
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
