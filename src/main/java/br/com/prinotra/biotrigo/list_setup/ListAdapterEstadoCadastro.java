/*
 * Renders a list of mixed rows: blank spacers, section headings, state entries, an "other" entry
 * and action rows. getView checks each Item's type flags, inflates a fresh layout for the matching
 * kind, and casts the item to its concrete class to fill in its text. State rows are drawn black
 * unless their getUf() value equals that of the city selected in the AppDelegate singleton.
 * setItems swaps the list that getCount, getView and getItemId read, then asks the list to redraw.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.graphics.Bitmap;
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

public class ListAdapterEstadoCadastro
        extends ArrayAdapter<Item> {
    /**
     * Singleton fetched once when the adapter is built. getView reads the selected city from it on
     * every state row, so a new selection shows once the rows are redrawn.
     */
    AppDelegate appDelegate  = AppDelegate.getInstance();
    private ArrayList<Item> items;
    private Bitmap img = null;
    /**
     * Taken from the context's inflater service in the constructor and used by every getView call;
     * setVi can replace it.
     */
    private LayoutInflater vi;

    public ListAdapterEstadoCadastro(
            Context context,
            ArrayList<Item> items
    ) {
        super(context, 0, items);
        // Kept beside the list given to super; setItems replaces what getView, getItemId and
        // getCount read.
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(
            Bitmap img
    ) {
        this.img = img;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so the attached list asks again for the
     * count and the rows.
     */
    public void setItems(
            ArrayList<Item> items
    ) {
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

    public void setVi(
            LayoutInflater vi
    ) {
        this.vi = vi;
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent
    ) {
        // convertView is returned as given when the item is null or matches none of the flags. Any
        // matched kind inflates a new view instead of reusing it.
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            // The checks are separate ifs, not else-if. If an item reported several flags, the
            // view from the last matching block would be the one returned.
            if (i.isItemBlank()) {
                v = vi.inflate(
                        R.layout.list_item_blank,
                        null
                );
                // Clears both listeners and turns off long-click, so the spacer row does nothing
                // when pressed.
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if (i.isSectionCultivar()) {
                SectionItem si = (SectionItem)i;
                v = vi.inflate(
                        R.layout.list_section_cultivar,
                        null
                );
                TextView sectionView = (TextView)v.findViewById(
                        R.id.titulo
                );
                sectionView.setText(
                        si.title
                );
            }
            if(i.isItemEstado()) {
                ListItemEstado item = (ListItemEstado)i;
                v = vi.inflate(
                        R.layout.list_item_estado_new_user,
                        null
                );
                TextView titulo = (TextView)v.findViewById(
                        R.id.titulo
                );
                // Black is set first because each row is a new view; the highlight below overrides
                // it only on a match.
                titulo.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.Black));

                // highlight the state of the selected city
                if(appDelegate.getCidadeSelecionada() != null &&
                        appDelegate.getCidadeSelecionada().getUf() != null &&
                        item.getUf() != null && !item.getUf().trim().isEmpty() &&
                        appDelegate.getCidadeSelecionada().getUf().equals(item.getUf())) {
                    // Reached only when both UFs are non-null, the item's is not blank after
                    // trimming, and the two match exactly, case-sensitively. Example: a selected
                    // city UF "AB" with item UF "AB" gives the biotrigoIcon color, while "ab" or "
                    // " leaves the title black.
                    titulo.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.biotrigoIcon));
                }

                titulo.setText(
                        item.nome
                );
            }
            if(i.isItemOutra()) {
                ListItemSelectOutra item = (ListItemSelectOutra)i;
                v = vi.inflate(
                        R.layout.list_item_select_outra,
                        null
                );
                TextView titulo = (TextView)v.findViewById(
                        R.id.titulo
                );
                titulo.setText(
                        item.title
                );
                // The list_item_select_outra layout carries an image view. GONE hides it and frees
                // its space, leaving only the title.
                ImageView imagem = (ImageView) v.findViewById(R.id.imageView);
                imagem.setVisibility(View.GONE);
            }
            if(i.isItemAction()) {
                ListItemAction item = (ListItemAction)i;
                v = vi.inflate(
                        R.layout.list_item_action,
                        null
                );
                TextView title = (TextView)v.findViewById(
                        R.id.text
                );
                title.setText(
                        item.descricao
                );

            }
        }
        return v;
    }

    /**
     * The row id is the state's own index for state rows and the position for every other row. For
     * example, position 4 holding a state with index 12 yields 12, and a section heading at
     * position 0 yields 0.
     */
    @Override
    public long getItemId(
            int position
    ) {
        Item i = items.get(position);
        int retornar = position;
        if(i.isItemEstado()) {
            ListItemEstado item = (ListItemEstado)i;
            retornar = item.index;
        }
        return retornar;
    }

}
