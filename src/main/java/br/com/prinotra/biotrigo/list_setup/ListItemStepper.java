/*
 * Holds the state of one stepper list entry: a current value, a unit string, an index and a lower
 * and upper bound. Every flag override from Item returns false except isItemStepper, which marks
 * the entry's kind. The value and both bounds can be changed through public fields or matching
 * setters, while the unit and index are final and only have getters. No method compares the value
 * with the bounds, so keeping valor between valorMin and valorMax is left to the code that calls
 * the setters.
 */
package br.com.prinotra.biotrigo.list_setup;

/**
 * Each abstract method of Item must be answered here, so a new flag in Item needs a matching
 * override in this class.
 */
public class ListItemStepper implements Item {

    /**
     * Boxed Integer rather than int, so it may hold null; unboxing it in arithmetic or a
     * comparison throws NullPointerException when it is null.
     */
    public Integer valor;
    public final String unidade;
    /**
     * Final and set once; getIndice is the only accessor and there is no setter for it.
     */
    public final Integer indice;
    /**
     * The bounds are mutable public fields with setters as well, so a direct field write and a
     * setter call change the same value.
     */
    public Integer valorMin;
    public Integer valorMax;

    /**
     * Parameter order differs from field declaration order: new ListItemStepper(u, 5, 1, 10, 0)
     * gives valor 5, valorMin 1, valorMax 10 and indice 0, and since the last four are all Integer
     * a misordered call still compiles.
     */
    public ListItemStepper(String unidade, Integer valor, Integer valorMin, Integer valorMax, Integer indice) {
        this.unidade = unidade;
        this.valor = valor;
        this.indice = indice;
        this.valorMin = valorMin;
        this.valorMax = valorMax;
    }

    /**
     * The flag overrides ignore every field, so changing valor or its bounds never changes the
     * kind reported.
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

    /**
     * The one override returning true, which sets this class apart from the other Item classes
     * whose isItemStepper is false.
     */
    @Override
    public boolean isItemStepper() {
        return true;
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

    @Override
    public boolean isItemNoticiaSubtitulo() {
        return false;
    }

    @Override
    public boolean isItemNotificacao() {
        return false;
    }

    /**
     * Returns the field itself, possibly null, without unboxing.
     */
    public Integer getValor() {
        return valor;
    }

    /**
     * Stores the value as given; with bounds 1 and 10, setValor(12) or setValor(null) is accepted
     * unchanged because nothing checks valorMin or valorMax.
     */
    public void setValor(Integer valor) {
        this.valor = valor;
    }

    public String getUnidade() {
        return unidade;
    }

    public Integer getValorMin() {
        return valorMin;
    }

    /**
     * Nothing keeps valorMin at or below valorMax; setting min 8 while max is 5 is accepted as is,
     * and valor is not adjusted to the new bound.
     */
    public void setValorMin(Integer valorMin) {
        this.valorMin = valorMin;
    }

    public Integer getValorMax() {
        return valorMax;
    }

    /**
     * Like setValorMin, this replaces the bound without touching valor, so an existing valor can
     * end up outside the new range.
     */
    public void setValorMax(Integer valorMax) {
        this.valorMax = valorMax;
    }

    /**
     * Index fixed at construction; a null passed to the constructor is returned here as null.
     */
    public Integer getIndice() {
        return indice;
    }
}
