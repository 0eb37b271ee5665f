/*
 * Mutable holder for a bank entry: Name, Cardno and Mobile, a BankID, an area given as ProvinceID,
 * CityID and DisID, plus Address, OpenBankName and BankNo. Every field has a setter, so callers
 * fill it field by field, and nothing here validates or links the values.
 */
package net.pribevel.zlm.zlm.bean;

public class BankCertModel {

    private String Name;
    private String Cardno;
    private String Mobile;
    private int BankID;
    /**
     * Int ids left unset stay 0, which is also the id ChooseAreaDialog reports for an area level
     * that has no entries.
     */
    private int ProvinceID;
    private int CityID;
    private int DisID;
    private String Address;
    private String OpenBankName;
    private String BankNo;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCardno() {
        return Cardno;
    }

    public void setCardno(String Cardno) {
        this.Cardno = Cardno;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getBankID() {
        return BankID;
    }

    public void setBankID(int BankID) {
        this.BankID = BankID;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public int getDisID() {
        return DisID;
    }

    public void setDisID(int DisID) {
        this.DisID = DisID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getOpenBankName() {
        return OpenBankName;
    }

    public void setOpenBankName(String OpenBankName) {
        this.OpenBankName = OpenBankName;
    }

    public String getBankNo() {
        return BankNo;
    }

    public void setBankNo(String BankNo) {
        this.BankNo = BankNo;
    }
}
