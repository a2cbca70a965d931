/*
 * A list entry with a fixed title and icon plus mutable text, payload, tap-effect flag and view
 * type, which reports its kind through the Item type queries. Of its is... methods, only
 * isItemMore returns true. The constructor sets the final titulo and icon. firstText and item
 * start null and are filled only through their setters. The view type lives in a static field, so
 * every instance shares it, and a setType call on any instance changes getType for all of them,
 * including instances created later.
 */
package br.com.prinotra.biotrigo.list_setup;

import android.graphics.Bitmap;

import br.com.prinotra.biotrigo.R;

public class ListItemMore implements Item {

    /**
     * Static and public, so this one value is shared by the class and every instance. It starts as
     * the resource identifier R.integer.list_item_more, not the integer stored under it, and can
     * also be reassigned directly from outside.
     */
    public static Integer type = R.integer.list_item_more;
    /**
     * Not set by the constructor. It stays null until setFirstText is called.
     */
    String firstText;
    /**
     * Untyped payload that stays null until setItem is called. Callers must cast it to whatever
     * type they stored.
     */
    Object item;
    /**
     * Boxed Boolean that starts false. ListItemInputDetail starts its flag true, so the two
     * holders default to opposite tap behaviour.
     */
    Boolean hideTapEffect = false;
    /**
     * titulo and icon are final and set only by the constructor. Neither is null-checked, so a
     * null icon is kept and returned by getIcon.
     */
    public final String titulo;
    public final Bitmap icon;

    /**
     * Sets only titulo and icon. The static type field is untouched, so a new instance reports
     * whatever type the last setType call left behind.
     */
    public ListItemMore(String titulo, Bitmap icon) {
        this.titulo =  titulo;
        this.icon = icon;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Writes the static field rather than an instance field. After moreA.setType(x),
     * moreB.getType() also returns x, because both read the same variable.
     */
    public void setType(Integer type) {
        ListItemMore.type = type;
    }

    public Boolean getHideTapEffect() {
        return hideTapEffect;
    }

    /**
     * Accepts null. getHideTapEffect then returns null instead of false.
     */
    public void setHideTapEffect(Boolean hideTapEffect) {
        this.hideTapEffect = hideTapEffect;
    }

    public String getFirstText() {
        return firstText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public Object getItem() {
        return item;
    }

    /**
     * Stores the reference as given. getItem returns that same object, so changes made to it
     * through one reference are visible through the other.
     */
    public void setItem(Object item) {
        this.item = item;
    }

    public String getTitulo() {
        return titulo;
    }
    public Bitmap getIcon() {
        return icon;
    }

    /**
     * Like the other queries in this class, it returns a constant that does not depend on titulo,
     * icon, item or the type field.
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
    public boolean isItemNoticiasHeader() {
        return false;
    }

    @Override
    public boolean isItemBlank() {
        return false;
    }

    @Override
    public boolean isItemNoticia() {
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
    public boolean isItemCalculadoraRendimento() {
        return false;
    }

    @Override
    public boolean isItemCalculadoraDensidade() {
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
    public boolean isSectionEdicao() {
        return false;
    }

    @Override
    public boolean isItemEdicao() {
        return false;
    }

    @Override
    public boolean isItemMateria() {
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
    public boolean isItemTopico() {
        return false;
    }

    @Override
    public boolean isSectionCultura() {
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

    /**
     * The only query in this class that answers true. It is what identifies the entry as a "more"
     * item, whatever view type the static field currently holds.
     */
    @Override
    public boolean isItemMore() {
        return true;
    }

    /**
     * The queries after isItemMore also return false unconditionally, through isSectionVideo at
     * the end of the class.
     */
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

    @Override
    public boolean isItemImagemRegiaoVcu() {
        return false;
    }

    @Override
    public boolean isItemSelectCultivar() {
        return false;
    }

    @Override
    public boolean isItemSelectCultura() {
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
    public boolean isItemInformativo() {
        return false;
    }
    @Override
    public boolean isItemVideo() {
        return false;
    }

    /**
     * The last type query. It returns a fixed false, like every query other than isItemMore.
     */
    @Override
    public boolean isSectionVideo() {
        return false;
    }

}
