/*
 * Read-only entry of an int ID, an image URL, a link URL and a Title; nothing here loads or opens
 * either URL.
 */
package net.pribevel.zlm.zlm.bean;

public class HomeBanner {

    private int ID;
    private String ImgUrl;
    private String LinkUrl;
    private String Title;

    public int getID() {
        return ID;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getTitle() {
        return Title;
    }
}
