/*
 * Carries one mutable title, null until setTitle runs, and a static layout type that every
 * instance reports alike through the static getType.
 */
package br.com.prinotra.biotrigo.list_setup;

import br.com.prinotra.biotrigo.R;

/**
 * Row of HTML text in a disease guide. Not an Item: it is wrapped in a model.ListItem with its
 * type, R.integer.list_item_conteudo.
 */
public class ListItemConteudoDetalhe {

    String title;
    static Integer type = R.integer.list_item_conteudo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static Integer getType() {
        return type;
    }
}
