/*
 * getView inflates a notification row for every ListItemNotificacao, and any other item gets back
 * convertView unchanged, which may be null. getItemId maps a row to the notification's own index
 * rather than its list position.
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
 * Adapter of the notification list: summary, date and the colour of the notification's kind.
 */
@SuppressLint("InflateParams")
public class ListAdapterNotificacoes extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterNotificacoes(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		Item i = items.get(position);

		if (i != null && i.isItemNotificacao()) {
			ListItemNotificacao item = (ListItemNotificacao) i;

			v = vi.inflate(R.layout.list_item_notificacao, null);

			TextView titulo = (TextView) v.findViewById(R.id.titulo);
			titulo.setText(item.titulo);

			TextView data = (TextView) v.findViewById(R.id.data);
			// The view with id data shows the item's descricao.
			data.setText(item.descricao);

			// cor is applied as a packed ARGB colour int, not as a colour resource id.
			v.findViewById(R.id.cor).setBackgroundColor(item.cor);
		}
		return v;
	}

	/**
	 * Notification rows return their index in the notification list as the id.
	 */
	@Override
	public long getItemId(int position) {
		Item i = items.get(position);
		int retornar = position;

		// Other rows fall back to their position. Example: a notification with index 1 shown at
		// position 3 has id 1, while a non-notification row at position 3 has id 3.
		if (i.isItemNotificacao()) {
			retornar = ((ListItemNotificacao) i).index;
		}
		return retornar;
	}
}
