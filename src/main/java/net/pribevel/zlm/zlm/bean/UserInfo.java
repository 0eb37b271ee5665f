/*
 * Read-only profile of nine fields: UID, Mobile, NickName, TrueName, CardNo and HeadImg strings,
 * Sex and InComeID ints, and InComeName. Nothing here turns Sex or InComeID into text; InComeName
 * is a separate string alongside the id.
 */
package net.pribevel.zlm.zlm.bean;

public class UserInfo {

    private String UID;
    private String Mobile;
    private String NickName;
    private String TrueName;
    private String CardNo;
    private String HeadImg;
    private int Sex;
    private int InComeID;
    private String InComeName;

    public String getUID() {
        return UID;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNickName() {
        return NickName;
    }

    public String getTrueName() {
        return TrueName;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public int getSex() {
        return Sex;
    }

    public int getInComeID() {
        return InComeID;
    }

    public String getInComeName() {
        return InComeName;
    }
}
