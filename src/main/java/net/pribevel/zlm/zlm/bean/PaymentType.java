/*
 * Read-only pair of an int ID and a Name string.
 */
package net.pribevel.zlm.zlm.bean;

public class PaymentType {

    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
