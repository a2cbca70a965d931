/*
 * Represents a list entry with a title, a subtitle and two integers, edicaoId and index, and
 * identifies itself through the Item interface's boolean type queries. Every query returns a
 * constant false except isItemEdicao, which returns true. A holder of a plain Item can therefore
 * recognise this kind and then read the four public fields. All four are fixed by the constructor
 * with no setters, so an instance is unchanged after creation.
 */
package br.com.prinotra.biotrigo.list_setup;

public class ListItemEdicao implements Item {

    /**
     * Constant false, as for every query except isItemEdicao. The answers never look at the
     * fields, and a new abstract method in Item would need a false override here too for the class
     * to compile.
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

    @Override
    public boolean isItemCultivarDoencaProgresso() {
        return false;
    }

    @Override
    public boolean isItemCultivar() {
        return false;
    }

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

    /**
     * The single true answer for this class, which makes isItemEdicao the flag that distinguishes
     * it from the other Item kinds.
     */
    @Override
    public boolean isItemEdicao() {
        return true;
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

    /**
     * isSectionEdicao is a separate query and stays false here, so an entry of this class never
     * reports itself as a section even though it shares the Edicao name.
     */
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
     * Public and final, like subtitle below: set once by the constructor, read directly, and
     * stored even when null because nothing checks it.
     */
    public final String title;
    public final String subtitle;
    /**
     * A primitive int, so it can never be null. The constructor keeps any value given, including
     * zero or negatives, since no range is checked.
     */
    public final int edicaoId;
    /**
     * Also a plain int with no bounds check, stored independently of edicaoId; nothing here ties
     * it to a position or size.
     */
    public final int index;

    /**
     * Argument order is title, subtitle, edicaoId, index. The two Strings are adjacent and share a
     * type, as are the two ints, so swapping either pair still compiles. For example, writing new
     * ListItemEdicao(t, s, 7, 3) instead of (t, s, 3, 7) silently stores 7 as edicaoId.
     */
    public ListItemEdicao(String title, String subtitle, int edicaoId, int index) {
        this.title = title;
        this.subtitle = subtitle;
        this.edicaoId = edicaoId;
        // Every final field must be assigned exactly once in the constructor; dropping any of
        // these four lines is a compile error.
        this.index = index;
    }
}
