/*
 * Holds one video entry tied to a Notificacao and reports its kind through the Item predicates.
 * The constructor sets the three public final fields once, and callers read them directly.
 * isItemNotificacaoVideo is the only predicate that returns true, and every other override,
 * including the plain isItemNotificacao, returns false. The fields are never consulted by the
 * predicates, so the kind comes from the class alone. No state is shared between instances, and
 * methods may be called in any order.
 */
package br.com.prinotra.biotrigo.list_setup;

import br.com.prinotra.biotrigo.model.Notificacao;

/**
 * Implements Item like the other list entry classes. The difference is which single predicate
 * answers true and which fields the instance carries.
 */
public class ListItemNotificacaoVideo implements Item {

    public final String titulo;
    /**
     * url is stored as the raw String passed in; nothing here parses it or checks it for null or
     * emptiness.
     */
    public final String url;
    /**
     * This field holds the same reference the caller passed, not a copy made here. If Notificacao
     * is mutable, changes made through either reference are visible through the other.
     */
    public final Notificacao notificacao;

    /**
     * Assigns each argument in turn with no checks, so any of the three may be null. A null only
     * shows up as a failure where a reader dereferences the field.
     */
    public ListItemNotificacaoVideo(String titulo, String url, Notificacao notificacao) {
        this.titulo = titulo;
        this.url = url;
        this.notificacao = notificacao;
    }

    @Override
    public boolean isItemFullscreenImages() {
        return false;
    }

    /**
     * This is the only predicate answering true for this class, so it alone distinguishes this
     * entry from the other Item kinds.
     */
    @Override
    public boolean isItemNotificacaoVideo() {
        return true;
    }

    /**
     * Returns false even though both names mention video. A news video entry and this notification
     * video entry are separate kinds.
     */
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
     * Section-style predicates such as this one return false here, so the entry never reports
     * itself as a section.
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
     * Returns false, leaving the selection kind to ListItemSelect, which answers true here.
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
     * Returns false, so a check that matches general video items does not pick up this
     * notification video entry.
     */
    @Override
    public boolean isItemVideo() {
        return false;
    }

    /**
     * Returns false, which keeps this entry out of any handling keyed on the video section flag.
     */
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

    /**
     * Returns false even though this entry wraps a Notificacao. The plain notification kind
     * belongs to ListItemNotificacao, and answering true here would make one object match both
     * kinds.
     */
    @Override
    public boolean isItemNotificacao() {
        return false;
    }

}
