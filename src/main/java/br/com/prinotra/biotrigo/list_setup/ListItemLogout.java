/*
 * Holds the row's text, null until setFirstText runs, plus a layout type and a tap-effect flag
 * that starts false. This class offers no setter for either of those two.
 */
package br.com.prinotra.biotrigo.list_setup;

import br.com.prinotra.biotrigo.R;

/**
 * Sign-out row of the account list. Not an Item: it is wrapped in a model.ListItem with its type,
 * R.integer.list_item_logout.
 */
public class ListItemLogout {

    String firstText;
    Boolean hideTapEffect = false;
    Integer type = R.integer.list_item_logout;

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public Boolean getHideTapEffect() {
        return hideTapEffect;
    }

    public Integer getType() {
        return type;
    }
}
