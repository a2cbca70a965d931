/*
 * Renders a registration form as list rows and keeps what the user types in the adapter's own
 * string fields. Text, email, password and phone rows are filled from those fields when drawn.
 * Each of them then gets a watcher that copies every edit back into the field chosen by the row's
 * kind and tag. A city row shows the city currently held by the AppDelegate singleton, and a
 * button row shows only its title. The owner can preset the values with the setters before rows
 * are drawn and read them back with the getters.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

/**
 * Rows are inflated anew on each getView call, so typed values must live in these fields rather
 * than in the views. When a row scrolls out and back, its new EditText is refilled from here.
 */
public class ListAdapterRegister extends ArrayAdapter<Item> {

    final int MAX_LENGTH = 11;
    final Context mContext;

    /**
     * The same list handed to the superclass. getView reads rows from this reference.
     */
    private ArrayList<Item> items;
    private LayoutInflater vi;
    /**
     * Assigned only when a city row is drawn.
     */
    AppDelegate appDelegate;

    /**
     * All values start as empty strings, so a getter returns null only if a setter was given null.
     */
    private String name = "";
    private String lastname = "";
    private String phone = "";
    private String username = "";
    private String password = "";
    private String retypedPassword = "";

    public String getPhone() {
        return phone;
    }

    /**
     * A setter changes only the stored value. A row already on screen keeps its old text until
     * getView runs again for that position.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {

        this.password = password;

    }

    public String getRetypedPassword() {
        return retypedPassword;
    }

    public void setRetypedPassword(String retypedPassword) {
        this.retypedPassword = retypedPassword;
    }

    /**
     * Resource id 0 is passed because getView inflates its own layouts and never uses
     * ArrayAdapter's default row view.
     */
    public ListAdapterRegister(Context context, ArrayList<Item> items) {
        super(context, 0, items);

        this.items = items;
        mContext = context;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        Item i = items.get(position);

        if (i != null) {

            if (i.isSectionAbout()) {
                final SectionItemAbout si = (SectionItemAbout)i;
                v = vi.inflate(R.layout.list_section_view_about, null);
                TextView sectionView = (TextView) v.findViewById(R.id.text);
                sectionView.setText(si.title);
            }

            if (i.isItemBlank()) {
                v = vi.inflate(R.layout.list_item_blank, null);
            }

            if (i.isSectionCultivarDetalhe()) {
                final SectionItemDetalhe si = (SectionItemDetalhe)i;
                v = vi.inflate(R.layout.list_section_cultivar_detalhe, null);
                TextView sectionView = (TextView) v.findViewById(R.id.titulo);
                sectionView.setText(si.titulo);
            }

            if (i.isItemTextInput()) {
                final ListItemTextInput ei = (ListItemTextInput)i;
                v = vi.inflate(R.layout.list_item_text_input, null);
                final EditText title = (EditText) v.findViewById(R.id.editText);

                // Tag 0 maps to name, 1 to lastname and 2 to phone. The two name rows capitalize
                // each word, while tag 2 keeps the layout's input type. Any other tag shows empty
                // text and saves nothing.
                if (ei.tag == 1) {
                    title.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    // The text is set before the watcher is attached, so this initial fill does
                    // not fire onTextChanged.
                    title.setText(lastname);
                } else if (ei.tag == 0) {
                    title.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    title.setText(name);
                } else if (ei.tag == 2) {
                    title.setText(phone);
                }

                title.setHint(ei.hint);
                title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                // 5 is EditorInfo.IME_ACTION_NEXT, so the keyboard's action key moves focus to the
                // next field.
                title.setImeOptions(5);
                //Executa alguma ação dependendo do texto digitado
                // atualiza o obj
                title.addTextChangedListener(new TextWatcher() {

                    // Runs on every edit and copies the whole current text into the field picked
                    // by the tag. Typing "Ana" into a tag 0 row sets name to "A", then "An", then
                    // "Ana".
                    public void onTextChanged(
                            CharSequence s, int start, int before, int count) {

                        // Recasts the captured item. It is the same object as ei above.
                        ListItemTextInput ei = (ListItemTextInput)i;

                        if(ei.tag == 1) {
                            lastname = title.getText().toString();
                        }else if(ei.tag == 0) {
                            name = title.getText().toString();
                        }else if(ei.tag == 2){
                            phone = title.getText().toString();
                        }

                    }

                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    public void afterTextChanged(Editable s) {}

                });

            }

            if (i.isItemCultivarDetalheRegiao()) {
                final ListItemCultivarDetalheRegioes item = (ListItemCultivarDetalheRegioes)i;
                v = vi.inflate(R.layout.list_item_seleciona_cidade, null);
                final TextView descricao = (TextView) v.findViewById(R.id.descricao);
                descricao.setText(item.descricao);
                // The singleton holds the chosen city, which this row only displays.
                appDelegate = AppDelegate.getInstance();

                // "Nome, UF" is shown only when the city and both of its parts are non-null. A
                // city with name Campinas and UF SP shows "Campinas, SP". Otherwise the row keeps
                // the item's own description.
                if (appDelegate.getCidadeSelecionada() != null && appDelegate.getCidadeSelecionada().getNome() != null && appDelegate.getCidadeSelecionada().getUf() != null) {
                    descricao.setText(appDelegate.getCidadeSelecionada().getNome()+", "+appDelegate.getCidadeSelecionada().getUf());
                } else {
                    descricao.setText(item.descricao);
                }

            }

            if (i.isItemTextInputEmail()) {
                final ListItemTextInputEmail ei = (ListItemTextInputEmail)i;
                v = vi.inflate(R.layout.list_item_text_input_email, null);
                final EditText title = (EditText) v.findViewById(R.id.editText);

                // The email row always reads and writes username, whatever its tag.
                title.setText(username);

                title.setHint(ei.hint);
                title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                //Executa alguma ação dependendo do texto digitado
                // atualiza o obj
                title.addTextChangedListener(new TextWatcher() {

                    public void onTextChanged(
                            CharSequence s, int start, int before, int count) {

                        username = title.getText().toString();

                    }

                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    public void afterTextChanged(Editable s) {}

                });

            }

            if(i.isItemTextInputPassword()){
                final ListItemTextInputPassword ei = (ListItemTextInputPassword)i;
                v = vi.inflate(R.layout.list_item_text_input_password, null);
                final EditText title = (EditText) v.findViewById(R.id.editText);


                title.setHint(ei.hint);

                // Tag 0 is the password and moves on to the next field. Any other tag is the
                // confirmation, and 6 is EditorInfo.IME_ACTION_DONE, which ends input.
                if (ei.tag == 0){
                    title.setImeOptions(5);
                    title.setText(password);

                }else{
                    title.setImeOptions(6);
                    title.setText(retypedPassword);
                }


                title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                //Executa alguma ação dependendo do texto digitado
                title.addTextChangedListener(new TextWatcher() {

                    public void onTextChanged(
                            CharSequence s, int start, int before, int count) {

                        ListItemTextInputPassword ei = (ListItemTextInputPassword) i;

                        // Uses the same split as the setup above: tag 0 writes password, any other
                        // tag writes retypedPassword.
                        if(ei.tag == 0) {
                            password = title.getText().toString();
                        }else{
                            retypedPassword = title.getText().toString();
                        }


                    }

                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    public void afterTextChanged(Editable s) {}

                });

            }

            if (i.isItemTextInputPhone()) {
                final ListItemTextInputPhone ei = (ListItemTextInputPhone)i;
                v = vi.inflate(R.layout.list_item_text_input_phone, null);
                final EditText title = (EditText) v.findViewById(R.id.editText);

                title.setText(phone);

                title.setHint(ei.hint);
                title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

                //Executa alguma ação dependendo do texto digitado
                // atualiza o obj
                title.addTextChangedListener(new PhoneNumberFormattingTextWatcher(){

                    @Override
                    public synchronized void afterTextChanged(Editable s) {
                        // The superclass runs first, so phone receives the formatted text rather
                        // than only the raw keystrokes.
                        super.afterTextChanged(s);

                        phone = s.toString();

                    }
                });

            }

            if (i.isItemButton()) {
                final ListItemButton ei = (ListItemButton)i;
                v = vi.inflate(R.layout.list_item_button, null);
                Button button = (Button) v.findViewById(R.id.actionButton);

                // Only the title is set here. No click listener is attached to the button in this
                // adapter.
                button.setText(ei.title);

            }

        }

        return v;
    }

}
