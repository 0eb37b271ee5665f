/*
 * Read-only holder of seven strings: Mobile, QQ, WeChat, WorkTime, BankName, BankNo and
 * AccountName. WorkTime stays plain text and is never parsed here, and no field is checked for
 * null.
 */
package net.pribevel.zlm.zlm.bean;

public class ServiceBean {

    private String Mobile;
    private String QQ;
    private String WeChat;
    private String WorkTime;
    private String BankName;
    private String BankNo;
    private String AccountName;

    public String getMobile() {
        return Mobile;
    }

    public String getQQ() {
        return QQ;
    }

    public String getWeChat() {
        return WeChat;
    }

    public String getWorkTime() {
        return WorkTime;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public String getAccountName() {
        return AccountName;
    }
}
