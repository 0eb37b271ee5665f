/*
 * Read-only pair of an int ID and an int Num.
 */
package net.pribevel.zlm.zlm.bean;

public class LoanTime {

    private int ID;
    private int Num;

    public int getID() {
        return ID;
    }

    public int getNum() {
        return Num;
    }
}
