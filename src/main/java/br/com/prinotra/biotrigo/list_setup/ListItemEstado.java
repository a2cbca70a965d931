/*
 * Models one state entry of a list as an immutable value. The constructor fixes a name, a uf
 * string and a position, and the getters expose the same values as the public final fields. Every
 * type predicate of Item is answered with a constant, and isItemEstado is the only one that
 * returns true. Code that holds a plain Item can therefore identify this kind by calling the
 * predicates instead of testing the class. No method changes any field after construction, so
 * repeated calls on one instance always give the same answers.
 */
package br.com.prinotra.biotrigo.list_setup;

/**
 * Each predicate body is a literal. If Item gains a predicate without a default, an override must
 * be added here, returning false unless it names this kind; otherwise the class stops compiling.
 */
public class ListItemEstado implements Item{

    /**
     * Display name of the state, stored exactly as passed; the constructor does no checks, so null
     * and empty strings are accepted.
     */
    public final String nome;
    /**
     * Kept as given, with no check on length or letter case; getUf returns this same reference.
     */
    public final String uf;
    /**
     * Boxed Integer, so it may be null. A caller that unboxes it to int, for example in arithmetic
     * or an int comparison, would get a NullPointerException in that case.
     */
    public final Integer index;

    /**
     * Assigns all three fields at once. Because they are final, this is the only place they can be
     * set, and the arguments are stored without validation.
     */
    public ListItemEstado(String nome, String uf, Integer index){
        this.nome = nome;
        this.uf = uf;
        this.index = index;
    }

    /**
     * From here down, every predicate ignores the fields and returns a fixed answer, so the result
     * never depends on which state the object holds.
     */
    @Override
    public boolean isItemFullscreenImages() { return false; }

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

    /**
     * The single true answer in this class. A caller that checks the predicates in any order
     * matches only here.
     */
    @Override
    public boolean isItemEstado() {
        return true;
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
     * Returns the same reference as the public field nome, so reading the field and calling this
     * getter are interchangeable.
     */
    public String getNome() {
        return nome;
    }

    /**
     * Returns the boxed value as stored, possibly null; no default is substituted.
     */
    public Integer getIndex() {
        return index;
    }

    /**
     * Plain accessor for uf, mirroring the public field with no trimming or case change.
     */
    public String getUf() {
        return uf;
    }
}
