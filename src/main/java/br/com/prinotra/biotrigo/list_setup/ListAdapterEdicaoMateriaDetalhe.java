/*
 * Renders the body of one article as a list of rows: title, text paragraphs, a date, an image with
 * its caption, and blank spacers. getView inflates a new layout for the kind each item reports and
 * fills it from the item. Image rows all show the single bitmap held in img, sized to the screen
 * width. The adapter also keeps the most recently built ImageView and its layout params in fields,
 * and setImageView and getImageView read or replace that shared reference.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "CutPasteId"})
public class ListAdapterEdicaoMateriaDetalhe extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;
	// One bitmap shared by every image row. setImg only stores it and does not notify, so rows
	// already drawn keep the old bitmap until getView runs for them again.
	private Bitmap img = null;
	// Overwritten by each image row that getView builds, so it points at the last one created.
	ImageView imageView;
	RelativeLayout.LayoutParams imageViewParams;

	public ListAdapterEdicaoMateriaDetalhe(
			Context context, ArrayList<Item> items) {
				super(context,0, items);
				this.items = items;
				vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	
	public ImageView getImageView() {
			return imageView;
		}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	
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
	
	public Bitmap getImg() {
		return img;
	}

	public void setImg(Bitmap img) {
		this.img = img;
	}
	
	
	
	
	// Each flag check inflates its own layout and overwrites v, and an item matching none returns
	// convertView unchanged.
	public View getView(int position, View convertView, ViewGroup parent) {
		   View v = convertView;
		   Item i = items.get(position);
		   
		   TextView titulo;
		   TextView conteudo;
		   TextView data;
		   
		   if (i != null && i.isItemBlank()) {
			   		v = vi.inflate(R.layout.list_item_blank, null);
			    	v.setOnClickListener(null);
			    	v.setOnLongClickListener(null);
			    	v.setLongClickable(false);
		   }
		        
		   if(i.isItemTitulo()){
		            final ListItemTitulo item = (ListItemTitulo)i;
		            v = vi.inflate(R.layout.list_item_titulo, null);
	
		            titulo = (TextView) v.findViewById(R.id.titulo);
		            titulo.setText(item.titulo);          
		   }
		        
		   if(i.isItemConteudo()){
		            final ListItemConteudo item = (ListItemConteudo)i;
		            v = vi.inflate(R.layout.list_item_conteudo, null);
	
		            conteudo = (TextView) v.findViewById(R.id.conteudo);
		            conteudo.setText(item.conteudo);        
		   }
		        
		        
		        
		        
		   if(i.isItemImagem()){
		            final ListItemImagem imagem = (ListItemImagem)i;
		            v = vi.inflate(R.layout.list_item_imagem, null);
		            
		            imageView = (ImageView)v.findViewById(R.id.imagem);
		            
		            float wi = (float)this.getContext().getResources().getDisplayMetrics().widthPixels;
		            float dp = this.getContext().getResources().getDisplayMetrics().density;
		           
		            // full screen width, height about half of it minus a 20dp margin
		            Integer width = ((int)wi);
		            // The int cast happens before the subtraction. On a 1080 px wide screen at
		            // density 3, the height is 1080 / 2 - 20 * 3 = 480 px.
		            Integer height = ((int)((int)wi / 2 - 20 * dp));

		            
		            // The cast needs the imagem view's parent in list_item_imagem to be a
		            // RelativeLayout. The params object is changed in place and then set again, so
		            // the new size is applied.
		            imageViewParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
		            imageViewParams.width= width;
		            imageViewParams.height = height;
		            
		            imageView.setImageBitmap(img);
		            imageView.setLayoutParams(imageViewParams);
		   }
		        
		   if(i.isItemData()){
		            final ListItemData item = (ListItemData)i;
		            v = vi.inflate(R.layout.list_item_materia_data, null);
	
		            data = (TextView) v.findViewById(R.id.data);
		            data.setText(item.data);            
		   }
		        
		   if(i.isItemImagemLegenda()){
		            final ListItemImagemLegenda item = (ListItemImagemLegenda)i;
		            v = vi.inflate(R.layout.list_item_imagem_legenda, null);
	
		            titulo = (TextView) v.findViewById(R.id.legenda);
		            titulo.setText(item.legenda);          
		   }
		   

		return v;
	}
	
	
	// Only ListItemCultivar entries get their stored index as id, so title, text, image, date and
	// caption rows all use their position.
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
