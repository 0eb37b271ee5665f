/*
 * Reply envelope of an int result, a message and a data string, like ResponseMsg but without its
 * list or success check.
 */
package net.pribevel.zlm.zlm.bean;

public class TimeStamp {

    private int result;
    private String message;
    private String data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
