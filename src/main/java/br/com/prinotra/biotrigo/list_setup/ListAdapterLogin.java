/*
 * Backs a ListView of login rows. getView picks the layout from the Item's type checks and, for
 * the two input rows, attaches a TextWatcher that copies each edit into the adapter's username or
 * password field. Because those fields outlive the row views, the typed values are read through
 * the getters rather than from the EditTexts.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;

import java.util.ArrayList;

/**
 * Adapter of the login form: e-mail and password fields, whose typed values live here so a row
 * rebuilt on scroll keeps them, and the text rows (forgot password, register).
 */
@SuppressLint("InflateParams")
public class ListAdapterLogin extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	/**
	 * Start empty so a fresh form shows blank fields and the getters never return null before
	 * typing.
	 */
	private String username = "";
	private String password = "";

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public ListAdapterLogin(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Inflates a new view for every matched row and ignores convertView, which is returned only
	 * when no check matches. The checks are separate ifs, so if an item answered true to several,
	 * the last match decides the view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		Item i = items.get(position);

		if (i != null) {

			if (i.isItemBlank()) {
				v = vi.inflate(R.layout.list_item_blank, null);
			}

			if (i.isSectionCultivarDetalhe()) {
				v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);
				((TextView) v.findViewById(R.id.titulo)).setText(((SectionItemDetalhe) i).titulo);
			}

			if (i.isItemTextInputEmail()) {
				ListItemTextInputEmail ei = (ListItemTextInputEmail) i;
				v = vi.inflate(R.layout.list_item_text_input_email, null);
				final EditText email = (EditText) v.findViewById(R.id.editText);
				// The saved value is set before the listener is attached, so restoring it does not
				// fire afterTextChanged.
				email.setText(username);
				email.setHint(ei.hint);
				// Every rebuilt e-mail row gets its own watcher writing the same username field,
				// so whichever row was edited last sets the value.
				email.addTextChangedListener(new Watcher() {
					public void afterTextChanged(Editable s) {
						username = s.toString();
					}
				});
			}

			if (i.isItemTextInputPassword()) {
				ListItemTextInputPassword ei = (ListItemTextInputPassword) i;
				v = vi.inflate(R.layout.list_item_text_input_password, null);
				final EditText senha = (EditText) v.findViewById(R.id.editText);
				senha.setText(password);
				senha.setHint(ei.hint);
				senha.addTextChangedListener(new Watcher() {
					public void afterTextChanged(Editable s) {
						password = s.toString();
					}
				});
			}

			if (i.isItemText()) {
				v = vi.inflate(R.layout.list_item_text, null);
				((TextView) v.findViewById(R.id.text)).setText(((ListItemText) i).title);
			}
		}
		return v;
	}

	/**
	 * Supplies empty before-change and on-change callbacks, so each anonymous watcher above only
	 * has to override afterTextChanged.
	 */
	private abstract static class Watcher implements TextWatcher {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	}
}
