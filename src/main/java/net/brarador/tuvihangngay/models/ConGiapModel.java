/*
 * Bundles the display values for one ConGiap entry: names, a drawable given both as a resource id
 * and by name, a colour resource id, and the integer chiConGiap. Every field is mutable through
 * setters, so a caller can fill the object in place after building it.
 */
package net.brarador.tuvihangngay.models;

public class ConGiapModel {
    private String nameConGiap;
    private String drawableName;
    private int drawableRes;
    private int chiConGiap;
    private int colorRes;
    private String NameConGiapTuan;

    /**
     * Leaves every field at its default: strings null and ints 0.
     */
    public ConGiapModel() {
    }

    /**
     * The arguments come in a different order from the fields; colorRes comes before drawableRes.
     * NameConGiapTuan stays null unless it is set later.
     */
    public ConGiapModel(String nameConGiap, int colorRes ,int drawableRes, String drawableName, int chiConGiap) {
        this.nameConGiap = nameConGiap;
        this.drawableRes = drawableRes;
        this.drawableName = drawableName;
        this.chiConGiap = chiConGiap;
        this.colorRes = colorRes;
    }

    /**
     * Same as the five-argument constructor, but it also fills NameConGiapTuan, which comes last.
     */
    public ConGiapModel(String nameConGiap, int colorRes, int drawableRes,String drawableName, int chiConGiap, String NameConGiapTuan) {
        this.nameConGiap = nameConGiap;
        this.drawableRes = drawableRes;
        this.drawableName = drawableName;
        this.chiConGiap = chiConGiap;
        this.colorRes = colorRes;
        this.NameConGiapTuan = NameConGiapTuan;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getChiConGiap() {
        return chiConGiap;
    }

    public void setChiConGiap(int chiConGiap) {
        this.chiConGiap = chiConGiap;
    }

    public String getDrawableName() {
        return drawableName;
    }

    public void setDrawableName(String drawableName) {
        this.drawableName = drawableName;
    }

    public String getNameConGiap() {
        return nameConGiap;
    }

    public void setNameConGiap(String nameConGiap) {
        this.nameConGiap = nameConGiap;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getNameConGiapTuan() {
        return NameConGiapTuan;
    }

    public void setNameConGiapTuan(String nameConGiapTuan) {
        NameConGiapTuan = nameConGiapTuan;
    }
}
