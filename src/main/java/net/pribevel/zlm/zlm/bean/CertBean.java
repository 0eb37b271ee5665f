/*
 * Holder of a Code, a Name, two image URLs and three int flags; only IsTiJiao has a setter, so it
 * alone can change after the object is built. ResponseMsg carries a list of these.
 */
package net.pribevel.zlm.zlm.bean;

public class CertBean {

    private String Code;
    private String Name;
    private String ImgUrl;
    private String ImgUrl1;
    private int IsShow;
    private int IsCert;
    private int IsTiJiao;

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getImgUrl1() {
        return ImgUrl1;
    }

    public int getIsShow() {
        return IsShow;
    }

    public int getIsCert() {
        return IsCert;
    }

    public int getIsTiJiao() {
        return IsTiJiao;
    }

    public void setIsTiJiao(int IsTiJiao) {
        this.IsTiJiao = IsTiJiao;
    }
}
