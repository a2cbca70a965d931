/*
 * Holds an immutable topic entry with a title, a subtitle and two integers, edicaoId and index,
 * all set once by the constructor. Among the kind predicates, only isItemTopico returns true. The
 * fields match ListItemVideo member for member, so code handed an Item cannot tell the two apart
 * by shape. It has to ask isItemTopico or isItemVideo, and only then cast to reach the fields.
 */
package br.com.prinotra.biotrigo.list_setup;

public class ListItemTopico implements Item {

    public final String title;
    public final String subtitle;
    /**
     * Integer stored exactly as passed. There is no range check, so zero or negative values pass
     * through unchanged to whatever reads it.
     */
    public final int edicaoId;
    /**
     * Integer supplied alongside edicaoId. Nothing here checks its range or its uniqueness, so two
     * topics may carry the same edicaoId and index pair.
     */
    public final int index;

    /**
     * Assigns the four fields once and does no validation. Argument order matters: title and
     * subtitle are both String, and edicaoId and index are both int. Swapping either pair still
     * compiles and silently stores the values in the wrong fields.
     */
    public ListItemTopico(String title, String subtitle, int edicaoId, int index) {
        this.title = title;
        this.subtitle = subtitle;
        this.edicaoId = edicaoId;
        this.index = index;
    }

    @Override
    public boolean isItemNotificacao() {
        return false;
    }

    @Override
    public boolean isItemFullscreenImages() {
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

    /**
     * Also false: isItemInformativo, isItemSeminario and isItemMateria are separate kinds. A topic
     * answers none of them, even if it is listed next to such rows.
     */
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

    /**
     * The single true answer in this class. The result is constant, so it holds whatever values
     * the fields carry, even null strings.
     */
    @Override
    public boolean isItemTopico() {
        return true;
    }

    /**
     * Answers false even though this class has the same fields as ListItemVideo. This predicate
     * and isItemTopico are the only things that separate the two kinds.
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
     * If Item later declares another abstract predicate, this class must override it to compile.
     * The override should return false unless the new predicate names this topic kind.
     */
    @Override
    public boolean isItemNoticiaVideo() {
        return false;
    }
}
