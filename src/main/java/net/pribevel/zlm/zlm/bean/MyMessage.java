/*
 * Read-only message entry: an int ID, a Title, a Content string and a creation date kept as text.
 */
package net.pribevel.zlm.zlm.bean;

public class MyMessage {

    private int ID;
    private String Title;
    private String Content;
    private String CreateDate;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
