/*
 * Serializable read-only record with fourteen fields: ID and ProductID, two int statuses, an int
 * ApplyDay, five double amounts and four strings. Only ServiceCost has a setter, so it is the sole
 * value a caller can overwrite after the record is built.
 */
package net.pribevel.zlm.zlm.bean;

import java.io.Serializable;

public class LoanRecord implements Serializable {

    private int ID;
    private int ProductID;
    private int Status;
    private int LoanStatus;
    private int ApplyDay;
    private double AdoptMoney;
    private double Interest;
    private double YQMoney;
    private double DJMoney;
    private double ServiceCost;
    /**
     * ApplyTime and BackTime stay as strings; nothing here parses them, so any date arithmetic
     * needs parsing by the caller.
     */
    private String ApplyTime;
    private String BackTime;
    private String TradeNo;
    private String ProductInfo;

    public int getID() {
        return ID;
    }

    public int getProductID() {
        return ProductID;
    }

    public int getStatus() {
        return Status;
    }

    public int getLoanStatus() {
        return LoanStatus;
    }

    public int getApplyDay() {
        return ApplyDay;
    }

    public double getAdoptMoney() {
        return AdoptMoney;
    }

    public double getInterest() {
        return Interest;
    }

    public double getYQMoney() {
        return YQMoney;
    }

    public double getDJMoney() {
        return DJMoney;
    }

    public double getServiceCost() {
        return ServiceCost;
    }

    public void setServiceCost(double ServiceCost) {
        this.ServiceCost = ServiceCost;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public String getBackTime() {
        return BackTime;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public String getProductInfo() {
        return ProductInfo;
    }
}
