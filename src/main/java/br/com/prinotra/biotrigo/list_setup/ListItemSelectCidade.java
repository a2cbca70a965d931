/*
 * Stores one list entry as a title, a cidadeId, an index and an estado string, all set once by the
 * constructor and readable both as public final fields and through plain getters. It implements
 * Item by answering every kind predicate with a literal constant, and only isItemSelectCidade
 * answers true. Code holding an Item can therefore recognise this entry with that single check and
 * then cast it to read its values. Nothing is computed, validated or defaulted: null strings and
 * any int values, negative ones included, are stored exactly as passed.
 */
package br.com.prinotra.biotrigo.list_setup;

/**
 * Only holds values and constant answers; equals and hashCode are not overridden, so two instances
 * built from identical arguments still compare unequal and hash by identity.
 */
public class ListItemSelectCidade implements Item {

    /**
     * Display text for the entry; the constructor copies the reference without a check, so it may
     * be null or empty.
     */
    public final String title;
    /**
     * Numeric id stored next to the title; nothing ties it to the title or ensures it is unique
     * among entries.
     */
    public final int cidadeId;
    /**
     * Position value chosen by whoever builds the entry; the class never derives or adjusts it, so
     * an entry built with 3 reports 3 for its whole life, whatever later happens to a list holding
     * it.
     */
    public final int index;
    /**
     * Stored as given, like title, so it may be null; nothing checks that it matches the cidadeId.
     */
    public final String estado;

    /**
     * Assigns the four arguments in order to the final fields; being final, they can be set only
     * here, and the object offers no way to change them afterwards. Two ints sit side by side, so
     * swapping cidadeId and index at a call site still compiles and silently exchanges them.
     */
    public ListItemSelectCidade(String title, int cidadeId, int index, String estado) {
        this.title = title;
        this.cidadeId = cidadeId;
        this.index = index;
        this.estado = estado;
    }

    /**
     * The predicates below each return a literal, so their answers never depend on the fields or
     * on the order of calls; all of them are false except isItemSelectCidade.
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

    /**
     * The one predicate answering true in this class, which is how a check on an Item singles this
     * entry out from the classes that answer false here.
     */
    @Override
    public boolean isItemSelectCidade() {
        return true;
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

    @Override
    public boolean isItemNotificacao() {
        return false;
    }

    /**
     * Each getter returns its public field unchanged, so reading the field or calling the getter
     * gives the same value; none of them copies, trims or substitutes a default for null.
     */
    public String getTitle() {
        return title;
    }

    public int getCidadeId() {
        return cidadeId;
    }

    public int getIndex() {
        return index;
    }

    public String getEstado() {
        return estado;
    }
}
