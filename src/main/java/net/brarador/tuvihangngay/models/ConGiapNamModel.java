/*
 * Pairs a ConGiap name and a colour resource id with an icon resource id and fileNameData, a data
 * file name. The constructor sets all four fields, and each field has a setter.
 */
package net.brarador.tuvihangngay.models;

public class ConGiapNamModel {
    private String nameConGiap;
    private String fileNameData;
    private int idResIcon;
    private int colorRes;

    /**
     * The order here differs from the getters: the file name comes first and the name last, so
     * swapping the two String arguments compiles but fills the wrong fields.
     */
    public ConGiapNamModel(String fileNameData, int idResIcon, int colorRes,String nameConGiap) {
        this.fileNameData = fileNameData;
        this.idResIcon = idResIcon;
        this.nameConGiap = nameConGiap;
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public String getNameConGiap() {
        return nameConGiap;
    }

    public void setNameConGiap(String nameConGiap) {
        this.nameConGiap = nameConGiap;
    }

    public String getFileNameData() {
        return fileNameData;
    }

    public void setFileNameData(String fileNameData) {
        this.fileNameData = fileNameData;
    }

    public int getIdResIcon() {
        return idResIcon;
    }

    public void setIdResIcon(int idResIcon) {
        this.idResIcon = idResIcon;
    }
}
