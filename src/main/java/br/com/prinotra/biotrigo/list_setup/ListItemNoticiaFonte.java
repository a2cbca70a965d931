/*
 * Describes one list row that carries a source text and a position number, and answers a fixed set
 * of yes/no kind questions about itself. Its only true answer is isItemNoticiaFonte and every
 * other predicate returns false, so code walking a mix of Item objects can pick out this kind with
 * that single check and then read fonte and index directly. Both fields are set once by the
 * constructor and can't be reassigned afterwards.
 */
package br.com.prinotra.biotrigo.list_setup;

/**
 * Every predicate here returns a literal constant, so the answers never depend on the field
 * values: an instance built with a null fonte still reports itself as this kind of row.
 */
public class ListItemNoticiaFonte implements Item {
    /**
     * Declared as the boxed Integer but filled only from the constructor's int parameter, so it is
     * never null; comparing two of these fields with == follows boxed rules, and equal values
     * outside Java's small Integer cache can compare as different objects, so equals or unboxing
     * is needed.
     */
    public final Integer index;
    /**
     * Stored exactly as passed; the constructor neither checks nor trims it, so null or empty text
     * reaches whoever reads the field unchanged.
     */
    public final String fonte;

    /**
     * Argument order is text first, then position, the reverse of the field declarations; new
     * ListItemNoticiaFonte("x", 3) stores fonte "x" and autoboxes 3 into index.
     */
    public ListItemNoticiaFonte(String fonte, int index) {
        this.index = index;
        this.fonte = fonte;
    }

    /**
     * The single true answer that identifies this row kind; ListItemNoticiaSubtitulo,
     * ListItemNoticiaVideo and ListItemNoticiasHeader all return false here, so this one check is
     * enough to tell the four apart.
     */
    @Override
    public boolean isItemNoticiaFonte() {
        return true;
    }

    /**
     * From here on every predicate returns false; switching any of them to true would make the row
     * answer yes to two kind questions, and which kind wins would then depend on the order a
     * caller asks them in.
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
     * ListItemNoticiaVideo is the class that answers true to this question; keeping it false here
     * stops the source row and the video row from overlapping.
     */
    @Override
    public boolean isItemNoticiaVideo() {
        return false;
    }

    /**
     * Like every predicate after isItemNoticiaFonte, this is a constant false.
     */
    @Override
    public boolean isItemNotificacao() {
        return false;
    }
}
