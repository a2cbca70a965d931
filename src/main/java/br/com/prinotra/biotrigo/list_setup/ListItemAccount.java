/*
 * Plain holder of the header row's texts, colour, icon and tap flag, with getters and setters for
 * most of them; type is fixed when the object is created.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.graphics.Bitmap;

import br.com.prinotra.biotrigo.R;

/**
 * Account header row: the user's name and a round icon (a picture, or the initials on grey). Not
 * an Item: it is wrapped in a model.ListItem with its type, R.integer.list_item_account.
 */
public class ListItemAccount {

    String firstText;
    String secondText;
    String textIcon;
    int textColor;
    /**
     * Boxed and starting as false; passing null to the setter makes getHideTapEffect return null.
     */
    Boolean hideTapEffect = false;
    /**
     * This class has no setter for it, so it stays null unless package code assigns the field
     * directly.
     */
    Bitmap icon;
    /**
     * Holds the resource id itself, not the integer value stored in that resource, and has no
     * setter.
     */
    Integer type = R.integer.list_item_account;

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public String getTextIcon() {
        return textIcon;
    }

    public void setTextIcon(String textIcon) {
        this.textIcon = textIcon;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Boolean getHideTapEffect() {
        return hideTapEffect;
    }

    public void setHideTapEffect(Boolean hideTapEffect) {
        this.hideTapEffect = hideTapEffect;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public Integer getType() {
        return type;
    }
}
