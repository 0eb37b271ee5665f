/*
 * Read-only entry of an int ID, a Name and an int PropertyID; nothing here links the two ints.
 */
package net.pribevel.zlm.zlm.bean;

public class RelationShip {

    private int ID;
    private String Name;
    private int PropertyID;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getPropertyID() {
        return PropertyID;
    }
}
