/*
 * Renders one event's detail as a list of rows: blank spacers, a title, content text, an image, a
 * date and an image caption. getView checks each Item's type flags, inflates a fresh layout for
 * the matching kind and fills it from the item's field. Image rows show the single bitmap held by
 * the adapter through setImg, not anything stored in the item. getCount is not overridden, so the
 * row count comes from ArrayAdapter over the same list passed to the constructor.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.prinotra.biotrigo.R;
import br.com.prinotra.biotrigo.util.AppDelegate;

import java.util.ArrayList;

public class ListAdapterEventoDetalhe
        extends ArrayAdapter<Item> {
    private ArrayList<Item> items;
    /**
     * One bitmap shared by every image row; it is null until setImg is called.
     */
    private Bitmap img = null;
    private LayoutInflater vi;
    AppDelegate appDelegate;

    public ListAdapterEventoDetalhe(
            Context context,
            ArrayList<Item> items
    ) {
        super(context, 0, items);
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
        // Only stores the bitmap. Rows already drawn keep their old image until the list redraws
        // them, for example after notifyDataSetChanged.
        this.img = img;
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup parent
    ) {
        appDelegate = AppDelegate.getInstance();
        // Returned unchanged when the item is null or matches no flag. Every matched kind inflates
        // a new view, and because the checks are separate ifs, the last matching block wins.
        View v = convertView;
        Item i = items.get(position);
        if (i != null) {
            if (i.isItemBlank()) {
                v = vi.inflate(
                        R.layout.list_item_blank,
                        null
                );
                // Detaches the listeners and disables long-click, so the spacer row ignores
                // presses.
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);
            }
            if(i.isItemTitulo()) {
                ListItemTitulo item = (ListItemTitulo)i;
                v = vi.inflate(
                        R.layout.list_item_titulo,
                        null
                );
                TextView titulo = (TextView)v.findViewById(
                        R.id.titulo
                );
                titulo.setText(
                        item.titulo
                );
            }
            if(i.isItemConteudo()) {
                ListItemConteudo item = (ListItemConteudo)i;
                v = vi.inflate(
                        R.layout.list_item_conteudo,
                        null
                );
                TextView titulo = (TextView)v.findViewById(
                        R.id.conteudo
                );
                titulo.setText(
                        item.conteudo
                );
            }
            if(i.isItemImagem()) {
                ListItemImagem imagem = (ListItemImagem)i;
                v = vi.inflate(
                        R.layout.list_item_imagem_evento,
                        null
                );
                ImageView imagem1 = (ImageView)v.findViewById(
                        R.id.imagem
                );
                // Reads the adapter's img field, not the ListItemImagem, so every image row shows
                // the same bitmap. The image view is left empty while img is null.
                imagem1.setImageBitmap(img);
            }
            if(i.isItemData()) {
                ListItemData item = (ListItemData)i;
                v = vi.inflate(
                        R.layout.list_item_evento_data,
                        null
                );
                TextView titulo = (TextView)v.findViewById(
                        R.id.data
                );
                titulo.setText(
                        item.data
                );
            }
            if(i.isItemImagemLegenda()) {
                ListItemImagemLegenda item = (ListItemImagemLegenda)i;
                v = vi.inflate(
                        R.layout.list_item_imagem_legenda,
                        null
                );
                TextView titulo = (TextView)v.findViewById(
                        R.id.legenda
                );
                titulo.setText(
                        item.legenda
                );
            }
        }
        return v;
    }

}
