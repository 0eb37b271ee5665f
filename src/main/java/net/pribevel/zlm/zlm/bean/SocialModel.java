package net.pribevel.zlm.zlm.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialModel {

    private int ID;
    private String Name;
    private String Mobile;
    private int PropertyID;
    private int ProParamID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getPropertyID() {
        return PropertyID;
    }

    public void setPropertyID(int PropertyID) {
        this.PropertyID = PropertyID;
    }

    public int getProParamID() {
        return ProParamID;
    }

    public void setProParamID(int ProParamID) {
        this.ProParamID = ProParamID;
    }

    /**
     * SocialCertPresenter puts a List of these into an org.json JSONObject, which writes the list
     * as the string of List.toString(); returning the JSON object text makes that string a JSON array.
     */
    @Override
    public String toString() {
        JSONObject jb = new JSONObject();
        try {
            jb.put("name", Name);
            jb.put("mobile", Mobile);
            jb.put("proid", PropertyID);
            jb.put("paramid", ProParamID);
            jb.put("socialid", ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jb.toString();
    }
}
