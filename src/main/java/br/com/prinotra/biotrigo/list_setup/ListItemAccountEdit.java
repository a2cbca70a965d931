/*
 * Plain holder for the editable header row, with the same fields as ListItemAccount plus a tag;
 * only type is fixed when the object is created.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.graphics.Bitmap;

import br.com.prinotra.biotrigo.R;

/**
 * Account header row while editing: the name can be typed. Not an Item: it is wrapped in a
 * model.ListItem with its type, R.integer.list_item_account_edit.
 */
public class ListItemAccountEdit {

    /**
     * Has a setter but no getter, so only code in this package can read it.
     */
    String firstText;
    String secondText;
    String textIcon;
    int textColor;
    /**
     * Starts as false and has no setter in this class.
     */
    Boolean hideTapEffect = false;
    /**
     * Has no setter here, so it stays null unless package code assigns the field.
     */
    Bitmap icon;
    Integer tag;
    /**
     * Holds the resource id itself, not the value in that resource; it is fixed and has no setter.
     */
    Integer type = R.integer.list_item_account_edit;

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

    public Bitmap getIcon() {
        return icon;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public Integer getType() {
        return type;
    }
}
