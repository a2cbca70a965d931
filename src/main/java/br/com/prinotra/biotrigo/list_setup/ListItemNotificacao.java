/*
 * Holds the fixed data for one notification-style list entry and reports its kind through the Item
 * predicates. The four public final fields are set once by the constructor and read directly,
 * since the class has no getters. Of all the predicates it overrides, isItemNotificacao is the
 * only one that returns true and every other one returns false. A caller can therefore tell this
 * object apart from other Item implementations only through that single flag. Instances share no
 * state, and no call order is required.
 */
package br.com.prinotra.biotrigo.list_setup;

/**
 * Each predicate below answers a fixed constant and never looks at the fields. The answer depends
 * on the class alone, not on which titulo, descricao, cor or index an instance holds.
 */
public class ListItemNotificacao implements Item {

    public final String titulo;
    public final String descricao;
    /**
     * cor is a boxed Integer, so it may be null; unboxing it into an int without a null check
     * would throw NullPointerException.
     */
    public final Integer cor;
    /**
     * index is a primitive int, unlike cor, so it always holds a value. A null Integer passed for
     * this parameter throws NullPointerException at the call, before the constructor body runs.
     */
    public final int index;

    /**
     * Stores every argument exactly as given, with no validation. Null titulo, descricao or cor
     * are accepted and only cause trouble where the fields are later read.
     */
    public ListItemNotificacao(String titulo, String descricao, Integer cor, int index) {
        this.titulo = titulo;
        this.descricao = descricao;
        this.cor = cor;
        this.index = index;
    }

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

    /**
     * Each section-style predicate in this class returns false, so this entry never reports itself
     * as a section.
     */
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

    /**
     * Returns false, so this entry is not taken for a ListItemSelect, which is the class that
     * answers true here.
     */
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

    /**
     * Returns false; ListItemRegiaoVcu has the same titulo, descricao and cor fields but answers
     * true here instead.
     */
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

    /**
     * Returns false, so a check for general video items skips this entry along with the other
     * video flags.
     */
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
     * This is the only predicate that returns true for this class. Making a second one true would
     * let the same object match two kinds, and the result would then depend on the order in which
     * a caller tests the flags.
     */
    @Override
    public boolean isItemNotificacao() {
        return true;
    }
}
