/*
 * Holds one list entry of the site-logo kind: two fixed strings and an index, plus a website
 * string and an Android Bitmap that can be replaced after construction. The Item flag overrides
 * report the entry's kind, with isItemSiteLogo as the only one that returns true. Because website
 * and image are public and not final, any code holding the object can change them in place.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.graphics.Bitmap;

/**
 * Each abstract method of Item must be overridden here, so adding one to Item means adding a
 * matching answer to this class.
 */
public class ListItemSiteLogo implements Item {

    /**
     * title, subtitle and index are final and fixed at construction; null or empty strings and any
     * int index are stored without checks.
     */
    public final String title;
    public final String subtitle;
    /**
     * Not final, so this field can be reassigned after construction, and a reader may see a
     * different value than the one first passed in.
     */
    public String website;
    /**
     * Holds the same Bitmap object the caller passed, not a copy, so changes made to that bitmap
     * elsewhere are visible through this field; it may also be null or reassigned later because it
     * is neither final nor checked.
     */
    public Bitmap image;
    public final int index;

    /**
     * Parameters are stored in the order given, so new ListItemSiteLogo(a, b, w, img, 4) sets
     * website w, image img and index 4; title, subtitle and website are all String and can be
     * swapped by mistake without a compile error.
     */
    public ListItemSiteLogo(String title, String subtitle, String website, Bitmap image, int index) {
        this.title = title;
        this.subtitle = subtitle;
        this.website = website;
        this.image = image;
        this.index = index;
    }

    /**
     * The flag overrides are constants that do not look at the fields, so replacing website or
     * image never changes what kind the object reports.
     */
    @Override
    public boolean isItemFullscreenImages() {
        return false;
    }

    @Override
    public boolean isItemNotificacaoVideo() {
        return false;
    }

    @Override
    public boolean isItemNoticia() {
        return false;
    }

    @Override
    public boolean isItemNoticiasHeader() {
        return false;
    }

    @Override
    public boolean isItemBlank() {
        return false;
    }

    @Override
    public boolean isItemNoticiaDetalhe() {
        return false;
    }

    @Override
    public boolean isItemTitulo() {
        return false;
    }

    @Override
    public boolean isItemConteudo() {
        return false;
    }

    @Override
    public boolean isItemConteudoAbout() {
        return false;
    }

    @Override
    public boolean isItemImagem() {
        return false;
    }

    @Override
    public boolean isSectionNoticia() {
        return false;
    }

    @Override
    public boolean isItemCalculadora() {
        return false;
    }

    @Override
    public boolean isItemCultivar() {
        return false;
    }

    @Override
    public boolean isSectionCultivar() {
        return false;
    }

    @Override
    public boolean isItemBlank60() {
        return false;
    }

    @Override
    public boolean isItemBlank40() {
        return false;
    }

    @Override
    public boolean isItemCultivarDetalhe() {
        return false;
    }

    @Override
    public boolean isSectionCultivarDetalhe() {
        return false;
    }

    @Override
    public boolean isItemCultivarDetalheRegiao() {
        return false;
    }

    @Override
    public boolean isItemData() {
        return false;
    }

    @Override
    public boolean isItemImagemLegenda() {
        return false;
    }

    @Override
    public boolean isItemCalculadoraRendimento() {
        return false;
    }

    @Override
    public boolean isItemCalculadoraDensidade() {
        return false;
    }

    @Override
    public boolean isItemStepper() {
        return false;
    }

    @Override
    public boolean isItemSelect() {
        return false;
    }

    @Override
    public boolean isItemAction() {
        return false;
    }

    @Override
    public boolean isSectionCultivarDoenca() {
        return false;
    }

    @Override
    public boolean isItemCultivarDoencaProgresso() {
        return false;
    }

    @Override
    public boolean isItemCultivarDoencaLegenda() {
        return false;
    }

    @Override
    public boolean isItemCalculadoraResultado() {
        return false;
    }

    @Override
    public boolean isItemRegiaoVcu() {
        return false;
    }

    @Override
    public boolean isItemImagemRegiaoVcu() {
        return false;
    }

    @Override
    public boolean isItemSelectCultivar() {
        return false;
    }

    @Override
    public boolean isItemActionSobre() {
        return false;
    }

    /**
     * Stays false so this class is told apart from ListItemSite, whose isItemSite is the one
     * returning true.
     */
    @Override
    public boolean isItemSite() {
        return false;
    }

    /**
     * The single override that returns true; ListItemSite answers false here, so the two site
     * classes never match the same flag.
     */
    @Override
    public boolean isItemSiteLogo() {
        return true;
    }

    @Override
    public boolean isSectionEvento() {
        return false;
    }

    @Override
    public boolean isItemEvento() {
        return false;
    }

    @Override
    public boolean isItemEventoDetalhe() {
        return false;
    }

    @Override
    public boolean isItemSelectCultura() {
        return false;
    }

    @Override
    public boolean isSectionCultura() {
        return false;
    }

    @Override
    public boolean isItemTextInputEmail() {
        return false;
    }

    @Override
    public boolean isItemTextInputPassword() {
        return false;
    }

    @Override
    public boolean isItemTextInputPhone() {
        return false;
    }

    @Override
    public boolean isItemButton() {
        return false;
    }

    @Override
    public boolean isItemText() {
        return false;
    }

    @Override
    public boolean isSectionAbout() {
        return false;
    }

    @Override
    public boolean isItemTextInput() {
        return false;
    }

    @Override
    public boolean isSectionCidade() {
        return false;
    }

    @Override
    public boolean isItemSelectCidade() {
        return false;
    }

    @Override
    public boolean isItemEstado() {
        return false;
    }

    @Override
    public boolean isItemOutra() {
        return false;
    }

    @Override
    public boolean isSectionEdicao() {
        return false;
    }

    @Override
    public boolean isItemEdicao() {
        return false;
    }

    @Override
    public boolean isItemInformativo() {
        return false;
    }

    @Override
    public boolean isSectionSeminario() {
        return false;
    }

    @Override
    public boolean isItemSeminario() {
        return false;
    }

    @Override
    public boolean isItemMateria() {
        return false;
    }

    @Override
    public boolean isItemTopico() {
        return false;
    }

    @Override
    public boolean isItemVideo() {
        return false;
    }

    @Override
    public boolean isSectionVideo() {
        return false;
    }

    @Override
    public boolean isItemMore() {
        return false;
    }

    @Override
    public boolean isItemImages() {
        return false;
    }

    @Override
    public boolean isItemIndicators() {
        return false;
    }

    @Override
    public boolean isItemNoticiaVideo() {
        return false;
    }

    @Override
    public boolean isItemNoticiaFonte() {
        return false;
    }

    @Override
    public boolean isItemNoticiaSubtitulo() {
        return false;
    }

    /**
     * Last flag override; it returns false like every other one except isItemSiteLogo.
     */
    @Override
    public boolean isItemNotificacao() {
        return false;
    }
}
