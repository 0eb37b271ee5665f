/*
 * Read-only entry of an int ID with a Title and a Content string.
 */
package net.pribevel.zlm.zlm.bean;

public class HelpItem {

    private int ID;
    private String Title;
    private String Content;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }
}
