/*
 * Serializable read-only holder of an int ID, Time and Days, plus a double Money; fields have only
 * getters, so nothing here sets them.
 */
package net.pribevel.zlm.zlm.bean;

import java.io.Serializable;

public class ApplyLoanModel implements Serializable {

    private int ID;
    private int Time;
    private int Days;
    private double Money;

    public int getID() {
        return ID;
    }

    public int getTime() {
        return Time;
    }

    public int getDays() {
        return Days;
    }

    public double getMoney() {
        return Money;
    }
}
