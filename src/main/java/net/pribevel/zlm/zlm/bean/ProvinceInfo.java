/*
 * Area tree node: an ID, a Name and a Child list of the same type, which ChooseAreaDialog walks
 * for three levels.
 */
package net.pribevel.zlm.zlm.bean;

import java.util.List;

public class ProvinceInfo {

    private int ID;
    private String Name;
    private List<ProvinceInfo> Child;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public List<ProvinceInfo> getChild() {
        return Child;
    }
}
