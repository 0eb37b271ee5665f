/*
 * Read-only holder of four strings, BankName, BankNo, Name and Mobile; no field is set or checked
 * here.
 */
package net.pribevel.zlm.zlm.bean;

public class BankCardInfo {

    private String BankName;
    private String BankNo;
    private String Name;
    private String Mobile;

    public String getBankName() {
        return BankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public String getName() {
        return Name;
    }

    public String getMobile() {
        return Mobile;
    }
}
