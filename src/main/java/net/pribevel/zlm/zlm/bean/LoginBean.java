/*
 * Reply envelope of an int result, a message and a nested Data; only Data is Serializable, so it
 * can travel in an Intent extra on its own.
 */
package net.pribevel.zlm.zlm.bean;

import java.io.Serializable;

public class LoginBean {
    private int result;
    private String message;
    private Data data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * Its four strings line up with the four values UserManager.saveLogin stores: token, uid, nick
     * name and mobile.
     */
    public static class Data implements Serializable {
        private String Token;
        private String UID;
        private String NickName;
        private String Mobile;

        public String getToken() {
            return Token;
        }

        public String getUID() {
            return UID;
        }

        public String getNickName() {
            return NickName;
        }

        public String getMobile() {
            return Mobile;
        }
    }
}
