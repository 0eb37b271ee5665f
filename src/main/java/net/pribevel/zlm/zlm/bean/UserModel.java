/*
 * Plain serializable holder for one user's profile: contact and account status, several money
 * amounts kept as text, personal details, education, income and occupation id/name pairs, and two
 * parallel address groups (GZ* and JT*). Each field has a matching getter and setter with no
 * logic, so values are stored exactly as set; nothing checks ranges or keeps an id in step with
 * its name. Until set, int fields read 0 and String fields read null, so an unset number cannot be
 * told apart from a real 0.
 */
package net.pribevel.zlm.zlm.bean;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so Java derives the version from the class
 * shape. Adding, removing or retyping a field changes that version, and instances serialized
 * before the change then fail to deserialize with InvalidClassException.
 */
public class UserModel implements Serializable {

    /**
     * id and UID are separate ints with separate accessors; setting one never touches the other.
     */
    private int id;
    /**
     * Field names keep their capitalized spellings (Mobile, NickName, GZCityID) while the
     * accessors follow get/set naming. Anything that maps by field name sees these exact
     * spellings, and anything that maps by bean property sees the accessor-derived names, so
     * renaming a field can change how it is read or written elsewhere.
     */
    private String Mobile;
    private int Status;
    private int UID;
    private String NickName;
    private String HeadImg;
    /**
     * Balance, CBalance, JBalance, DHMoney and DSMoney are held as String; the class neither
     * parses nor formats them, so callers must convert before doing arithmetic.
     */
    private String Balance;
    private String CBalance;
    private String JBalance;
    private String jjtime;
    /**
     * IsTG and IsCJ are plain ints rather than booleans, and no range is enforced on them.
     */
    private int IsTG;
    private int IsCJ;
    private String DHMoney;
    private String DSMoney;
    private int FriendSum;
    private String CardNo;
    private String TrueName;
    private int Sex;
    private String Birthday;
    private int marriage;
    /**
     * Each ID here is stored independently of its matching name field, so updating EducationID
     * does not refresh EducationName; the same holds for the InComeID and occupationID pairs.
     */
    private int EducationID;
    private String EducationName;
    private int InComeID;
    private String InComeName;
    private int occupationID;
    private String OccupationName;
    private String CompanyName;
    private String CompanyMobile;
    /**
     * The GZ group holds province, city and district ids with their names, plus GZAddress and
     * GZShowAddress. The two address strings are set separately, and nothing derives one from the
     * other.
     */
    private int GZProvinceID;
    private String GZProvinceName;
    private int GZCityID;
    private String GZCityName;
    private int GZDisID;
    private String GZDisName;
    private String GZAddress;
    private String GZShowAddress;
    /**
     * The JT group mirrors the GZ group field for field, so a change to one group's shape usually
     * needs the same change in the other.
     */
    private int JTProvinceID;
    private String JTProvinceName;
    private int JTCityID;
    private String JTCityName;
    private int JTDisID;
    private String JTDisName;
    private String JTAddress;
    private String JTShowAddress;
    /**
     * CouponSum and FriendSum are stored as int counts with no check against negative values.
     */
    private int CouponSum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getUID() {
        return UID;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(String HeadImg) {
        this.HeadImg = HeadImg;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public String getCBalance() {
        return CBalance;
    }

    public void setCBalance(String CBalance) {
        this.CBalance = CBalance;
    }

    public String getJBalance() {
        return JBalance;
    }

    public void setJBalance(String JBalance) {
        this.JBalance = JBalance;
    }

    public String getJjtime() {
        return jjtime;
    }

    public void setJjtime(String jjtime) {
        this.jjtime = jjtime;
    }

    public int getIsTG() {
        return IsTG;
    }

    public void setIsTG(int IsTG) {
        this.IsTG = IsTG;
    }

    public int getIsCJ() {
        return IsCJ;
    }

    public void setIsCJ(int IsCJ) {
        this.IsCJ = IsCJ;
    }

    public String getDHMoney() {
        return DHMoney;
    }

    public void setDHMoney(String DHMoney) {
        this.DHMoney = DHMoney;
    }

    public String getDSMoney() {
        return DSMoney;
    }

    public void setDSMoney(String DSMoney) {
        this.DSMoney = DSMoney;
    }

    public int getFriendSum() {
        return FriendSum;
    }

    public void setFriendSum(int FriendSum) {
        this.FriendSum = FriendSum;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getEducationID() {
        return EducationID;
    }

    public void setEducationID(int EducationID) {
        this.EducationID = EducationID;
    }

    public String getEducationName() {
        return EducationName;
    }

    public void setEducationName(String EducationName) {
        this.EducationName = EducationName;
    }

    public int getInComeID() {
        return InComeID;
    }

    public void setInComeID(int InComeID) {
        this.InComeID = InComeID;
    }

    public String getInComeName() {
        return InComeName;
    }

    public void setInComeName(String InComeName) {
        this.InComeName = InComeName;
    }

    public int getOccupationID() {
        return occupationID;
    }

    public void setOccupationID(int occupationID) {
        this.occupationID = occupationID;
    }

    public String getOccupationName() {
        return OccupationName;
    }

    public void setOccupationName(String OccupationName) {
        this.OccupationName = OccupationName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getCompanyMobile() {
        return CompanyMobile;
    }

    public void setCompanyMobile(String CompanyMobile) {
        this.CompanyMobile = CompanyMobile;
    }

    public int getGZProvinceID() {
        return GZProvinceID;
    }

    public void setGZProvinceID(int GZProvinceID) {
        this.GZProvinceID = GZProvinceID;
    }

    public String getGZProvinceName() {
        return GZProvinceName;
    }

    public void setGZProvinceName(String GZProvinceName) {
        this.GZProvinceName = GZProvinceName;
    }

    public int getGZCityID() {
        return GZCityID;
    }

    public void setGZCityID(int GZCityID) {
        this.GZCityID = GZCityID;
    }

    public String getGZCityName() {
        return GZCityName;
    }

    public void setGZCityName(String GZCityName) {
        this.GZCityName = GZCityName;
    }

    public int getGZDisID() {
        return GZDisID;
    }

    public void setGZDisID(int GZDisID) {
        this.GZDisID = GZDisID;
    }

    public String getGZDisName() {
        return GZDisName;
    }

    public void setGZDisName(String GZDisName) {
        this.GZDisName = GZDisName;
    }

    public String getGZAddress() {
        return GZAddress;
    }

    public void setGZAddress(String GZAddress) {
        this.GZAddress = GZAddress;
    }

    public String getGZShowAddress() {
        return GZShowAddress;
    }

    public void setGZShowAddress(String GZShowAddress) {
        this.GZShowAddress = GZShowAddress;
    }

    public int getJTProvinceID() {
        return JTProvinceID;
    }

    public void setJTProvinceID(int JTProvinceID) {
        this.JTProvinceID = JTProvinceID;
    }

    public String getJTProvinceName() {
        return JTProvinceName;
    }

    public void setJTProvinceName(String JTProvinceName) {
        this.JTProvinceName = JTProvinceName;
    }

    public int getJTCityID() {
        return JTCityID;
    }

    public void setJTCityID(int JTCityID) {
        this.JTCityID = JTCityID;
    }

    public String getJTCityName() {
        return JTCityName;
    }

    public void setJTCityName(String JTCityName) {
        this.JTCityName = JTCityName;
    }

    public int getJTDisID() {
        return JTDisID;
    }

    public void setJTDisID(int JTDisID) {
        this.JTDisID = JTDisID;
    }

    public String getJTDisName() {
        return JTDisName;
    }

    public void setJTDisName(String JTDisName) {
        this.JTDisName = JTDisName;
    }

    public String getJTAddress() {
        return JTAddress;
    }

    public void setJTAddress(String JTAddress) {
        this.JTAddress = JTAddress;
    }

    public String getJTShowAddress() {
        return JTShowAddress;
    }

    public void setJTShowAddress(String JTShowAddress) {
        this.JTShowAddress = JTShowAddress;
    }

    public int getCouponSum() {
        return CouponSum;
    }

    public void setCouponSum(int CouponSum) {
        this.CouponSum = CouponSum;
    }
}
