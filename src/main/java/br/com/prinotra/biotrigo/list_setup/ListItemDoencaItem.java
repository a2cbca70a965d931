/*
 * Carries a mutable title, null until setTitle runs, and a static layout type id shared by all
 * instances and read through the static getType without needing an instance.
 */
package br.com.prinotra.biotrigo.list_setup;

import br.com.prinotra.biotrigo.R;

/**
 * Row naming one part of a disease guide, or its PDF. Not an Item: it is wrapped in a
 * model.ListItem with its type, R.integer.list_item_doenca_item.
 */
public class ListItemDoencaItem {

    String title;
    static Integer type = R.integer.list_item_doenca_item;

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
