/*
 * Represents a list entry that pairs a text, descricao, with a boxed numeric value, valor, and
 * identifies itself through the Item interface's boolean type queries. Every query returns a
 * constant false except isItemCultivarDoencaProgresso, which returns true. A holder of a plain
 * Item can recognise this kind by that flag and then read the two public fields. Both values are
 * fixed by the constructor, with no setters, so the entry does not change after creation.
 */
package br.com.prinotra.biotrigo.list_setup;

public class ListItemDetalheDoencaProgresso implements Item {

    /**
     * This and every other false answer are constants independent of the fields. Adding an
     * abstract method to Item requires a matching false override here, or the class stops
     * compiling.
     */
    @Override
    public boolean isSectionAbout() {
        return false;
    }

    @Override
    public boolean isItemSite() {
        return false;
    }

    @Override
    public boolean isItemBlank() {
        return false;
    }

    @Override
    public boolean isItemCalculadora() {
        return false;
    }

    @Override
    public boolean isItemCalculadoraDensidade() {
        return false;
    }

    @Override
    public boolean isItemCalculadoraResultado() {
        return false;
    }

    @Override
    public boolean isItemCalculadoraRendimento() {
        return false;
    }

    @Override
    public boolean isItemCultivarDoencaLegenda() {
        return false;
    }

    /**
     * The only true answer in this class. The flag name says Cultivar where the class name says
     * Detalhe, so searches for this kind must use this query's name rather than the class name.
     */
    @Override
    public boolean isItemCultivarDoencaProgresso() {
        return true;
    }

    @Override
    public boolean isItemCultivar() {
        return false;
    }

    /**
     * Stays false despite the Detalhe in the class name; only isItemCultivarDoencaProgresso
     * identifies this class.
     */
    @Override
    public boolean isItemCultivarDetalhe() {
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
    public boolean isItemRegiaoVcu() {
        return false;
    }

    @Override
    public boolean isItemTitulo() {
        return false;
    }

    @Override
    public boolean isSectionCultivarDetalhe() {
        return false;
    }

    @Override
    public boolean isSectionCultivar() {
        return false;
    }

    @Override
    public boolean isItemTextInput() {
        return false;
    }

    @Override
    public boolean isItemTextInputEmail() {
        return false;
    }

    @Override
    public boolean isItemTextInputPhone() {
        return false;
    }

    @Override
    public boolean isItemText() {
        return false;
    }

    @Override
    public boolean isItemEstado() {
        return false;
    }

    @Override
    public boolean isSectionCidade() {
        return false;
    }

    @Override
    public boolean isItemOutra() {
        return false;
    }

    @Override
    public boolean isItemSelectCidade() {
        return false;
    }

    @Override
    public boolean isItemSelect() {
        return false;
    }

    @Override
    public boolean isItemButton() {
        return false;
    }

    @Override
    public boolean isItemEventoDetalhe() {
        return false;
    }

    @Override
    public boolean isItemEvento() {
        return false;
    }

    @Override
    public boolean isSectionEvento() {
        return false;
    }

    @Override
    public boolean isItemMore() {
        return false;
    }

    @Override
    public boolean isItemVideo() {
        return false;
    }

    @Override
    public boolean isItemNoticiaDetalhe() {
        return false;
    }

    @Override
    public boolean isItemNoticia() {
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

    @Override
    public boolean isItemSeminario() {
        return false;
    }

    @Override
    public boolean isSectionNoticia() {
        return false;
    }

    @Override
    public boolean isSectionVideo() {
        return false;
    }

    @Override
    public boolean isItemEdicao() {
        return false;
    }

    @Override
    public boolean isSectionSeminario() {
        return false;
    }

    @Override
    public boolean isSectionCultura() {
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
    public boolean isItemSelectCultura() {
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
    public boolean isItemInformativo() {
        return false;
    }

    @Override
    public boolean isItemNotificacaoVideo() {
        return false;
    }

    @Override
    public boolean isSectionEdicao() {
        return false;
    }

    @Override
    public boolean isItemCultivarDetalheRegiao() {
        return false;
    }

    @Override
    public boolean isItemTextInputPassword() {
        return false;
    }

    @Override
    public boolean isItemImagemRegiaoVcu() {
        return false;
    }

    @Override
    public boolean isItemImagemLegenda() {
        return false;
    }

    @Override
    public boolean isItemImagem() {
        return false;
    }

    @Override
    public boolean isItemSelectCultivar() {
        return false;
    }

    @Override
    public boolean isItemIndicators() {
        return false;
    }

    @Override
    public boolean isItemImages() {
        return false;
    }

    @Override
    public boolean isItemFullscreenImages() {
        return false;
    }

    @Override
    public boolean isItemStepper() {
        return false;
    }

    @Override
    public boolean isItemNotificacao() {
        return false;
    }

    @Override
    public boolean isItemNoticiaVideo() {
        return false;
    }

    @Override
    public boolean isSectionCultivarDoenca() {
        return false;
    }

    @Override
    public boolean isItemNoticiasHeader() {
        return false;
    }

    @Override
    public boolean isItemData() {
        return false;
    }

    @Override
    public boolean isItemAction() {
        return false;
    }

    @Override
    public boolean isItemActionSobre() {
        return false;
    }

    @Override
    public boolean isItemSiteLogo() {
        return false;
    }

    /**
     * Public and final: set once by the constructor and read directly, with no check, so null is
     * stored as given.
     */
    public final String descricao;
    /**
     * A boxed Integer rather than int, so it can hold null. Reading it into an int, as in int v =
     * item.valor, throws NullPointerException when it is null, whereas the int fields of
     * ListItemEdicao can never be null.
     */
    public final Integer valor;

    /**
     * Takes the text first and the number second. An int literal such as 42 is autoboxed to
     * Integer, and no range is enforced, so negative or very large values are kept as given.
     */
    public ListItemDetalheDoencaProgresso(String descricao, Integer valor) {
        this.descricao = descricao;
        // Assigned after descricao; the order has no effect on the result, but both assignments
        // are needed because the fields are final.
        this.valor = valor;
    }
}
