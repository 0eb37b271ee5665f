/*
 * Read-only auth result plus an id name, an id number and three image URLs.
 */
package net.pribevel.zlm.zlm.bean;

public class FaceModel {

    private String result_auth;
    private String id_name;
    private String id_no;
    private String url_frontcard;
    private String url_backcard;
    private String url_photoliving;

    public String getResult_auth() {
        return result_auth;
    }

    public String getId_name() {
        return id_name;
    }

    public String getId_no() {
        return id_no;
    }

    public String getUrl_frontcard() {
        return url_frontcard;
    }

    public String getUrl_backcard() {
        return url_backcard;
    }

    public String getUrl_photoliving() {
        return url_photoliving;
    }

    /**
     * True only for exactly "T": case matters, and a null result gives false because the literal
     * is the receiver, so no null check is needed.
     */
    public boolean isAuthSucceed() {
        return "T".equals(result_auth);
    }
}
