/*
 * Read-only holder of six strings, SMMsg, CHFMsg, FHCX, CSLC, CXQY and HTXY, each returned by its
 * getter exactly as stored, with no formatting here.
 */
package net.pribevel.zlm.zlm.bean;

public class TipsBean {

    private String SMMsg;
    private String CHFMsg;
    private String FHCX;
    private String CSLC;
    private String CXQY;
    private String HTXY;

    public String getSMMsg() {
        return SMMsg;
    }

    public String getCHFMsg() {
        return CHFMsg;
    }

    public String getFHCX() {
        return FHCX;
    }

    public String getCSLC() {
        return CSLC;
    }

    public String getCXQY() {
        return CXQY;
    }

    public String getHTXY() {
        return HTXY;
    }
}
