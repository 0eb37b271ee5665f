/*
 * Reply envelope of an int result, a message, a string data field and a CertBean list.
 */
package net.pribevel.zlm.zlm.bean;

import java.util.List;

public class ResponseMsg {

    private int result;
    private String message;
    private String data;
    private List<CertBean> list;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public List<CertBean> getList() {
        return list;
    }

    /**
     * Only result 1 counts as success; 0, the value when result was never set, gives false.
     */
    public boolean isSuccess() {
        return result == 1;
    }
}
