/*
 * Holds two mutable strings, title and subtitle, both null until their setters run, and a layout
 * type id.
 */
package br.com.prinotra.biotrigo.list_setup;

import br.com.prinotra.biotrigo.R;

/**
 * Row of the weather list: title and date. Not an Item: it is wrapped in a model.ListItem with its
 * type, R.integer.list_item_meteorologia.
 */
public class ListItemMeteorologia {

    String title;
    String subtitle;
    /**
     * Static, so getType is called on the class and every row of this kind shares one id.
     */
    static Integer type = R.integer.list_item_meteorologia;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public static Integer getType() {
        return type;
    }
}
