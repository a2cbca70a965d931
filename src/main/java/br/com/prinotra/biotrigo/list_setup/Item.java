/*
 * Defines a set of type-test flags that every list row or section header answers, so adapters can
 * tell rows apart without instanceof checks. An adapter's getView asks these questions in turn
 * and, on a true answer, casts the item to the matching concrete class (such as ListItemStepper or
 * SectionItemDetalhe) and inflates a layout for it. The interface holds no row data; titles,
 * values and limits live on the concrete classes. Nothing here stops two flags from being true at
 * once, and in the adapters shown the later matching branch then replaces the view built by the
 * earlier one.
 */
package br.com.prinotra.biotrigo.list_setup;

/**
 * A normal list item that is shown under a section. Note that sections also have normal list item,
 * but their item text is displayed differently.
 *
 */
public interface Item {

    /**
     * Each flag must be true only for the concrete class that the adapters cast to after testing
     * it; a true flag on any other class makes getView throw ClassCastException.
     */
    boolean isItemAction();

    boolean isItemActionSobre();

    boolean isItemBlank();

    boolean isItemBlank60();

    boolean isItemBlank40();

    boolean isItemButton();

    boolean isItemCalculadora();

    boolean isItemCalculadoraDensidade();

    boolean isItemCalculadoraRendimento();

    boolean isItemCalculadoraResultado();

    boolean isItemConteudo();

    boolean isItemConteudoAbout();

    boolean isItemCultivar();

    boolean isItemCultivarDetalhe();

    boolean isItemCultivarDetalheRegiao();

    boolean isItemCultivarDoencaLegenda();

    boolean isItemCultivarDoencaProgresso();

    boolean isItemData();

    boolean isItemEdicao();

    boolean isItemEstado();

    boolean isItemEvento();

    boolean isItemEventoDetalhe();

    boolean isItemFullscreenImages();

    boolean isItemImagem();

    boolean isItemImagemLegenda();

    boolean isItemImagemRegiaoVcu();

    boolean isItemImages();

    boolean isItemIndicators();

    boolean isItemInformativo();

    boolean isItemMateria();

    boolean isItemMore();

    boolean isItemNoticia();

    boolean isItemNoticiaDetalhe();

    boolean isItemNoticiaFonte();

    boolean isItemNoticiaSubtitulo();

    boolean isItemNoticiaVideo();

    boolean isItemNoticiasHeader();

    boolean isItemNotificacao();

    boolean isItemNotificacaoVideo();

    boolean isItemOutra();

    boolean isItemRegiaoVcu();

    boolean isItemSelect();

    boolean isItemSelectCidade();

    boolean isItemSelectCultivar();

    boolean isItemSelectCultura();

    boolean isItemSeminario();

    boolean isItemSite();

    boolean isItemSiteLogo();

    boolean isItemStepper();

    boolean isItemText();

    boolean isItemTextInput();

    boolean isItemTextInputEmail();

    boolean isItemTextInputPassword();

    boolean isItemTextInputPhone();

    boolean isItemTitulo();

    boolean isItemTopico();

    boolean isItemVideo();

    // Sections

    boolean isSectionAbout();

    boolean isSectionCidade();

    boolean isSectionCultivar();

    boolean isSectionCultivarDetalhe();

    boolean isSectionCultivarDoenca();

    boolean isSectionCultura();

    boolean isSectionEdicao();

    boolean isSectionEvento();

    boolean isSectionNoticia();

    boolean isSectionSeminario();

    boolean isSectionVideo();
}
