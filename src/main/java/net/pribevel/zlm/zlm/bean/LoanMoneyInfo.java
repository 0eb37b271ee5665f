/*
 * Read-only set of five double amounts: Money, Interest, ServiceCost, BackMoney and RenewMoney.
 * Nothing here derives one from another, so no total is computed here.
 */
package net.pribevel.zlm.zlm.bean;

public class LoanMoneyInfo {

    private double Money;
    private double Interest;
    private double ServiceCost;
    private double BackMoney;
    private double RenewMoney;

    public double getMoney() {
        return Money;
    }

    public double getInterest() {
        return Interest;
    }

    public double getServiceCost() {
        return ServiceCost;
    }

    public double getBackMoney() {
        return BackMoney;
    }

    public double getRenewMoney() {
        return RenewMoney;
    }
}
