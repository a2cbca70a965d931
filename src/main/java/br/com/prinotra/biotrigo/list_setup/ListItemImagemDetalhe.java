/*
 * Mutable image holder with an index and a static type shared by every instance; it does not
 * implement Item.
 */
package br.com.prinotra.biotrigo.list_setup;

import br.com.prinotra.biotrigo.R;

public class ListItemImagemDetalhe {

    public String imagem;
    public Integer index;
    public static Integer type = R.integer.list_item_imagem;

    public String getImagem() {
        return imagem;
    }

    public void setImagem(String imagem) {
        this.imagem = imagem;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public static Integer getType() {
        return type;
    }

    /**
     * Changes type for all instances at once.
     */
    public static void setType(Integer type) {
        ListItemImagemDetalhe.type = type;
    }
}
