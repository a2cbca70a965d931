/*
 * Plain holder for one account detail row: a line of text, an image, a tap flag and a tag, each
 * with a getter and setter, plus a fixed type.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.graphics.Bitmap;

import br.com.prinotra.biotrigo.R;

/**
 * Account row with an icon and one line (city, e-mail, phone); tag tells which. Not an Item: it is
 * wrapped in a model.ListItem with its type, R.integer.list_item_account_detail.
 */
public class ListItemAccountDetail {

    String firstText;
    /**
     * Boxed and starting as false; setting null makes the getter return null.
     */
    Boolean hideTapEffect = false;
    Bitmap image;
    /**
     * Boxed, so it stays null until setTag is called.
     */
    Integer tag;
    Integer type = R.integer.list_item_account_detail;

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public Boolean getHideTapEffect() {
        return hideTapEffect;
    }

    public void setHideTapEffect(Boolean hideTapEffect) {
        this.hideTapEffect = hideTapEffect;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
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
