/*
 * Describes a list row that pairs a title and a link string with a Noticia object, answering true
 * only to isItemNoticiaVideo among the kind predicates. All three references are set once by the
 * constructor and can't be reassigned afterwards. Holding the Noticia alongside the two strings
 * keeps the whole record reachable from the row, not just the text shown.
 */
package br.com.prinotra.biotrigo.list_setup;

import br.com.prinotra.biotrigo.model.Noticia;

/**
 * The only class in this group whose fields include a model object rather than just text and
 * numbers.
 */
public class ListItemNoticiaVideo implements Item {
    public final String titulo;
    /**
     * Kept as a plain String: no parsing or format check happens here, so a malformed, empty or
     * null value is carried as-is until something uses it.
     */
    public final String url;
    /**
     * Only the reference is stored, not a copy: the Noticia instance is shared with the caller, so
     * changes made to that object elsewhere show through this field even though the field itself
     * is final.
     */
    public final Noticia noticia;

    /**
     * Parameters follow field order title, url, noticia; swapping the first two still compiles
     * because both are String, so call sites have to keep this order themselves.
     */
    public ListItemNoticiaVideo(String titulo, String url, Noticia noticia) {
        this.titulo = titulo;
        this.url = url;
        this.noticia = noticia;
    }

    @Override
    public boolean isItemFullscreenImages() {
        return false;
    }

    /**
     * A separate video kind exists under this predicate; answering false keeps this row from being
     * treated as that other kind.
     */
    @Override
    public boolean isItemNotificacaoVideo() {
        return false;
    }

    /**
     * The one true answer for this class; ListItemNoticiaFonte, ListItemNoticiaSubtitulo and
     * ListItemNoticiasHeader each return false here, so this check alone singles out this row.
     */
    @Override
    public boolean isItemNoticiaVideo() {
        return true;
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

    /**
     * Also false: this row is not tagged by the plainer isItemVideo check, so code that tests only
     * isItemVideo will pass over instances of this class.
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

    /**
     * Final predicate, a constant false like every one apart from isItemNoticiaVideo.
     */
    @Override
    public boolean isItemNotificacao() {
        return false;
    }
}
