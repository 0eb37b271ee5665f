/*
 * Read-only status entry of a name, a description, a creation date kept as text and a Url; only
 * Url has a setter, so a caller can replace the link.
 */
package net.pribevel.zlm.zlm.bean;

public class LoanStatus {

    private String StatusName;
    private String Desc;
    private String CreateDate;
    private String Url;

    public String getStatusName() {
        return StatusName;
    }

    public String getDesc() {
        return Desc;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
