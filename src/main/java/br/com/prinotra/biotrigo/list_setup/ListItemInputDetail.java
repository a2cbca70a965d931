/*
 * A mutable holder for two lines of text, an optional Bitmap, an integer tag and a tap-effect
 * flag, read and written through plain getters and setters. It does not implement Item. It has no
 * constructor of its own, so an instance starts with type set to a resource id, hideTapEffect true
 * and every other field null until a setter fills it.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.graphics.Bitmap;

import br.com.prinotra.biotrigo.R;

public class ListItemInputDetail {
    //reuso para definir duas linhas  de texto, recebe titulo e subtitulo
    //alem de uma imagem
    Bitmap image;
    /**
     * Holds the generated resource identifier R.integer.list_item_input_detail, not the integer
     * value stored under it. setType can replace it with any Integer, including null.
     */
    Integer type = R.integer.list_item_input_detail;
    String firstText;
    String secondText;
    /**
     * Stays null until setTag is called. Unboxing the getTag result into an int before then throws
     * NullPointerException.
     */
    Integer tag;
    /**
     * Boxed Boolean that starts true. setHideTapEffect accepts null, and getHideTapEffect then
     * returns null rather than false.
     */
    Boolean hideTapEffect = true;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Boolean getHideTapEffect() {
        return hideTapEffect;
    }

    public void setHideTapEffect(Boolean hideTapEffect) {
        this.hideTapEffect = hideTapEffect;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }
}
