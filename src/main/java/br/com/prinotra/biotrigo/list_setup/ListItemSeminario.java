/*
 * Holds the data for one list entry of the seminario kind and reports its kind through the Item
 * flag methods. The constructor sets two strings and two ints, and every field is final, so they
 * stay fixed for the object's lifetime. Of all the flag overrides, isItemSeminario alone returns
 * true and every other one returns false, so code that tests these flags finds exactly one match
 * for this object.
 */
package br.com.prinotra.biotrigo.list_setup;

/**
 * Implementing Item means the class must answer each flag method Item declares abstractly; adding
 * such a method to Item requires a matching override here or the class no longer compiles.
 */
public class ListItemSeminario implements Item {

    /**
     * Both strings are stored exactly as passed; nothing here rejects null or empty text, so
     * whoever reads title or subtitle has to handle those values.
     */
    public final String title;
    public final String subtitle;
    /**
     * edicaoId and index are copied in at construction and never checked, so a negative or zero
     * value is kept unchanged.
     */
    public final int edicaoId;
    public final int index;

    /**
     * Arguments map to fields in the order they are declared, so new ListItemSeminario(a, b, 3, 0)
     * gives edicaoId 3 and index 0; swapping the two int arguments still compiles because both are
     * int, so check call sites by position.
     */
    public ListItemSeminario(String title, String subtitle, int edicaoId, int index) {
        this.title = title;
        this.subtitle = subtitle;
        this.edicaoId = edicaoId;
        this.index = index;
    }

    /**
     * The flag overrides below each return a constant and none reads a field, so an object's
     * answers never change after it is built.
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

    @Override
    public boolean isItemSite() {
        return false;
    }

    @Override
    public boolean isItemSiteLogo() {
        return false;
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

    /**
     * Stays false although its name is close to isItemSeminario; this class sets only the item
     * flag, not the section flag.
     */
    @Override
    public boolean isSectionSeminario() {
        return false;
    }

    /**
     * The single override returning true; ListItemSite, ListItemSiteLogo and ListItemStepper all
     * return false here, which is what sets this class apart from them.
     */
    @Override
    public boolean isItemSeminario() {
        return true;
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
     * Last of the flag overrides; like every other one except isItemSeminario, it returns a
     * constant false.
     */
    @Override
    public boolean isItemNotificacao() {
        return false;
    }
}
