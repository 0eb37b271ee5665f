/*
 * Read-only set of four double amounts and an int Days count; nothing here adds the amounts up or
 * checks them against each other.
 */
package net.pribevel.zlm.zlm.bean;

public class OrderMoneyInfo {

    private double Money;
    private double ZJMoney;
    private double CHFMoney;
    private double DZMoney;
    private int Days;

    public double getMoney() {
        return Money;
    }

    public double getZJMoney() {
        return ZJMoney;
    }

    public double getCHFMoney() {
        return CHFMoney;
    }

    public double getDZMoney() {
        return DZMoney;
    }

    public int getDays() {
        return Days;
    }
}
