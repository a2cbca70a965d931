/*
 * getView builds each row from its type checks: the map row shows the bitmap held by the adapter,
 * and each region row copies its ListItemRegiaoVcu's title, description and colour into the
 * layout. A new view is inflated for every matched row, and an unmatched item returns convertView.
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
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;

/**
 * Adapter of a list of VCU regions under their map: the map row shows the image given through
 * setImg, each region row its name, description and colour.
 */
@SuppressLint("InflateParams")
public class ListAdapterRegioesVcuCadastro extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;
	/**
	 * Null until setImg is called, and the map row shows nothing while it stays null. setImg does
	 * not redraw by itself, so the row picks up the bitmap only when getView runs again.
	 */
	private Bitmap img = null;

	public void setImg(Bitmap img) {
		this.img = img;
	}

	public ListAdapterRegioesVcuCadastro(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		Item i = items.get(position);

		if (i != null) {

			if (i.isItemImagemRegiaoVcu()) {
				v = vi.inflate(R.layout.list_item_imagem_regiao_vcu, null);
				((ImageView) v.findViewById(R.id.imagem)).setImageBitmap(img);
			}

			if (i.isItemRegiaoVcu()) {
				ListItemRegiaoVcu item = (ListItemRegiaoVcu) i;
				v = vi.inflate(R.layout.list_item_regiao_vcu, null);
				((TextView) v.findViewById(R.id.titulo)).setText(item.titulo);
				((TextView) v.findViewById(R.id.descricao)).setText(item.descricao);
				// cor is applied as an ARGB colour value, not as a colour resource id.
				v.findViewById(R.id.cor).setBackgroundColor(item.cor);
			}
		}
		return v;
	}
}
