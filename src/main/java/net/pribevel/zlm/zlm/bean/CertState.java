/*
 * Read-only holder of eleven int status fields, each read through its own getter. Nothing here
 * gives meaning to the values or combines them, so any rule across several statuses belongs to the
 * caller; a field never assigned reads as 0, the Java default.
 */
package net.pribevel.zlm.zlm.bean;

public class CertState {

    private int TrueNameStatus;
    private int CardStatus;
    private int SocialStatus;
    private int TaoBaoStatus;
    private int BankStatus;
    private int AliPayStatus;
    private int SesameLetterStatus;
    private int MobileStatus;
    private int MemberInfoStatus;
    private int LearnNetStatus;
    private int CreditStatus;

    public int getTrueNameStatus() {
        return TrueNameStatus;
    }

    public int getCardStatus() {
        return CardStatus;
    }

    public int getSocialStatus() {
        return SocialStatus;
    }

    public int getTaoBaoStatus() {
        return TaoBaoStatus;
    }

    public int getBankStatus() {
        return BankStatus;
    }

    public int getAliPayStatus() {
        return AliPayStatus;
    }

    public int getSesameLetterStatus() {
        return SesameLetterStatus;
    }

    public int getMobileStatus() {
        return MobileStatus;
    }

    public int getMemberInfoStatus() {
        return MemberInfoStatus;
    }

    public int getLearnNetStatus() {
        return LearnNetStatus;
    }

    public int getCreditStatus() {
        return CreditStatus;
    }
}
