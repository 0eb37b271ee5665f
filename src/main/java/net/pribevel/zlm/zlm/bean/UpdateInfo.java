/*
 * Read-only Version, Url and Content strings; the version stays text, so any comparison is left to
 * the caller.
 */
package net.pribevel.zlm.zlm.bean;

public class UpdateInfo {

    private String Version;
    private String Url;
    private String Content;

    public String getVersion() {
        return Version;
    }

    public String getUrl() {
        return Url;
    }

    public String getContent() {
        return Content;
    }
}
