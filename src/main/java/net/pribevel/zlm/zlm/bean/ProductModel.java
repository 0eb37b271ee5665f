/*
 * Serializable holder of a product's ID, Name, Model, image URL, three double amounts, an int Day,
 * five int choice ids and an int IsBaoXiu. Only YanSeId, WangLuoId, QuDaoId and IsBaoXiu have
 * setters, so those four can be changed after the model is built, while ChengSeId and RongLiangId
 * cannot.
 */
package net.pribevel.zlm.zlm.bean;

import java.io.Serializable;

public class ProductModel implements Serializable {

    private int ID;
    private String Name;
    private String Model;
    private String ImgUrl;
    private double Money;
    private double DJMoney;
    private double YFKMoney;
    private int Day;
    private int ChengSeId;
    private int YanSeId;
    private int RongLiangId;
    private int WangLuoId;
    private int QuDaoId;
    private int IsBaoXiu;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getModel() {
        return Model;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public double getMoney() {
        return Money;
    }

    public double getDJMoney() {
        return DJMoney;
    }

    public double getYFKMoney() {
        return YFKMoney;
    }

    public int getDay() {
        return Day;
    }

    public int getChengSeId() {
        return ChengSeId;
    }

    public int getYanSeId() {
        return YanSeId;
    }

    public void setYanSeId(int YanSeId) {
        this.YanSeId = YanSeId;
    }

    public int getRongLiangId() {
        return RongLiangId;
    }

    public int getWangLuoId() {
        return WangLuoId;
    }

    public void setWangLuoId(int WangLuoId) {
        this.WangLuoId = WangLuoId;
    }

    public int getQuDaoId() {
        return QuDaoId;
    }

    public void setQuDaoId(int QuDaoId) {
        this.QuDaoId = QuDaoId;
    }

    public int getIsBaoXiu() {
        return IsBaoXiu;
    }

    public void setIsBaoXiu(int IsBaoXiu) {
        this.IsBaoXiu = IsBaoXiu;
    }
}
