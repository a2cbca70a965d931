/*
 * Carries only a fixed layout type id, returned by getType, so a list can pick the spacer layout
 * for it.
 */
package br.com.prinotra.biotrigo.list_setup;

import br.com.prinotra.biotrigo.R;

/**
 * Empty spacer row of the account list. Not an Item: it is wrapped in a model.ListItem with its
 * type, R.integer.list_item_blank_new.
 */
public class ListItemBlankNew {

    Integer type = R.integer.list_item_blank_new;

    public Integer getType() {
        return type;
    }
}
