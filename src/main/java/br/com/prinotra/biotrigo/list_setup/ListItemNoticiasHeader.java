/*
 * Represents a heading row that carries a title, a subtitle and a position number, answering true
 * only to isItemNoticiasHeader among the kind predicates. The three values are fixed by the
 * constructor and never change. Code handling a mix of Item objects can test that predicate and
 * then read the fields directly.
 */
package br.com.prinotra.biotrigo.list_setup;

/**
 * Both this class and ListItemNoticiaSubtitulo carry subtitle text, yet they are different kinds,
 * told apart only by which predicate answers true.
 */
public class ListItemNoticiasHeader implements Item {

    public final String title;
    public final String subtitle;
    /**
     * A primitive int, unlike the boxed Integer index in ListItemNoticiaFonte, so it can't be null
     * and == compares values directly.
     */
    public final int index;

    /**
     * Arguments go title, subtitle, index; swapping the two strings compiles without error, so the
     * order at call sites matters.
     */
    public ListItemNoticiasHeader(String title, String subtitle, int index) {
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
    }

    /**
     * The one true answer, declared first here; ListItemNoticiaFonte, ListItemNoticiaSubtitulo and
     * ListItemNoticiaVideo each return false for it.
     */
    @Override
    public boolean isItemNoticiasHeader() {
        return true;
    }

    @Override
    public boolean isItemFullscreenImages() {
        return false;
    }

    @Override
    public boolean isItemNotificacaoVideo() {
        return false;
    }

    /**
     * False even though the header shares the Noticia naming; answering true here as well would
     * let two kind checks match the same row.
     */
    @Override
    public boolean isItemNoticia() {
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

    /**
     * False despite the subtitle field: this header is not the subtitle row kind, which only
     * ListItemNoticiaSubtitulo claims.
     */
    @Override
    public boolean isItemNoticiaSubtitulo() {
        return false;
    }

    /**
     * Final predicate, a constant false like every one except isItemNoticiasHeader.
     */
    @Override
    public boolean isItemNotificacao() {
        return false;
    }
}
