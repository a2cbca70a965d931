/*
 * Stateless Item that answers false to every type check except isItemBlank40, so any two instances
 * behave alike. An adapter must test isItemBlank40 to draw it. Adapters that test only
 * isItemBlank, such as ListAdapterLogin, match none of their checks for this row and hand back
 * convertView.
 */
package br.com.prinotra.biotrigo.list_setup;

/**
 * Empty spacer row of 40dp. Of the Item checks it answers true only to isItemBlank40.
 */
public class ListItemBlank40 implements Item {

    /**
     * Every method of Item is overridden with a constant, so adding a method to Item means adding
     * it here too, or this class no longer compiles.
     */
    @Override public boolean isItemAction() { return false; }
    @Override public boolean isItemActionSobre() { return false; }
    /**
     * Returns false, so a check for the generic blank row never catches this one; the 40dp and
     * 60dp spacers each have their own flag.
     */
    @Override public boolean isItemBlank() { return false; }
    @Override public boolean isItemBlank60() { return false; }
    /**
     * The one true answer. Because every check is a constant, a single instance can be reused at
     * several positions or in several lists.
     */
    @Override public boolean isItemBlank40() { return true; }
    @Override public boolean isItemButton() { return false; }
    @Override public boolean isItemCalculadora() { return false; }
    @Override public boolean isItemCalculadoraDensidade() { return false; }
    @Override public boolean isItemCalculadoraRendimento() { return false; }
    @Override public boolean isItemCalculadoraResultado() { return false; }
    @Override public boolean isItemConteudo() { return false; }
    @Override public boolean isItemConteudoAbout() { return false; }
    @Override public boolean isItemCultivar() { return false; }
    @Override public boolean isItemCultivarDetalhe() { return false; }
    @Override public boolean isItemCultivarDetalheRegiao() { return false; }
    @Override public boolean isItemCultivarDoencaLegenda() { return false; }
    @Override public boolean isItemCultivarDoencaProgresso() { return false; }
    @Override public boolean isItemData() { return false; }
    @Override public boolean isItemEdicao() { return false; }
    @Override public boolean isItemEstado() { return false; }
    @Override public boolean isItemEvento() { return false; }
    @Override public boolean isItemEventoDetalhe() { return false; }
    @Override public boolean isItemFullscreenImages() { return false; }
    /**
     * Returns false, so ListAdapterNotificacaoDetalhe never sizes an image view for this row.
     */
    @Override public boolean isItemImagem() { return false; }
    @Override public boolean isItemImagemLegenda() { return false; }
    @Override public boolean isItemImagemRegiaoVcu() { return false; }
    @Override public boolean isItemImages() { return false; }
    @Override public boolean isItemIndicators() { return false; }
    @Override public boolean isItemInformativo() { return false; }
    @Override public boolean isItemMateria() { return false; }
    @Override public boolean isItemMore() { return false; }
    @Override public boolean isItemNoticia() { return false; }
    @Override public boolean isItemNoticiaDetalhe() { return false; }
    @Override public boolean isItemNoticiaFonte() { return false; }
    @Override public boolean isItemNoticiaSubtitulo() { return false; }
    @Override public boolean isItemNoticiaVideo() { return false; }
    @Override public boolean isItemNoticiasHeader() { return false; }
    /**
     * Returns false, so ListAdapterNotificacoes.getItemId gives this row its position as id, and
     * its getView returns convertView for it.
     */
    @Override public boolean isItemNotificacao() { return false; }
    @Override public boolean isItemNotificacaoVideo() { return false; }
    @Override public boolean isItemOutra() { return false; }
    @Override public boolean isItemRegiaoVcu() { return false; }
    @Override public boolean isItemSelect() { return false; }
    @Override public boolean isItemSelectCidade() { return false; }
    @Override public boolean isItemSelectCultivar() { return false; }
    @Override public boolean isItemSelectCultura() { return false; }
    @Override public boolean isItemSeminario() { return false; }
    @Override public boolean isItemSite() { return false; }
    @Override public boolean isItemSiteLogo() { return false; }
    @Override public boolean isItemStepper() { return false; }
    /**
     * Returns false, so ListAdapterLogin inflates no text layout for this row.
     */
    @Override public boolean isItemText() { return false; }
    @Override public boolean isItemTextInput() { return false; }
    @Override public boolean isItemTextInputEmail() { return false; }
    @Override public boolean isItemTextInputPassword() { return false; }
    @Override public boolean isItemTextInputPhone() { return false; }
    @Override public boolean isItemTitulo() { return false; }
    @Override public boolean isItemTopico() { return false; }
    @Override public boolean isItemVideo() { return false; }
    @Override public boolean isSectionAbout() { return false; }
    @Override public boolean isSectionCidade() { return false; }
    @Override public boolean isSectionCultivar() { return false; }
    @Override public boolean isSectionCultivarDetalhe() { return false; }
    @Override public boolean isSectionCultivarDoenca() { return false; }
    @Override public boolean isSectionCultura() { return false; }
    @Override public boolean isSectionEdicao() { return false; }
    @Override public boolean isSectionEvento() { return false; }
    @Override public boolean isSectionNoticia() { return false; }
    @Override public boolean isSectionSeminario() { return false; }
    /**
     * The section checks are false as well, so the spacer is never treated as a section header.
     */
    @Override public boolean isSectionVideo() { return false; }
}
