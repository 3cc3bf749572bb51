/*
 * A mutable bean with one getter and one setter per field and no logic. The strings and the list
 * are null, and Status is 0, until they are set. The list is stored by reference, so changes made
 * through getmDataList show in the model itself.
 */
package com.dalmevik.splife.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A prepaid card's detail: the holder, the balances, the chosen period and its trades (one map
 * per trade).
 */
public class CardDetailModel {
    private String Name;
    private String Sex;
    private String Number;
    private String Telephone;
    /**
     * The balances are text, such as "12.50", and are neither parsed nor rounded here. Callers
     * that add or compare amounts must convert them first.
     */
    private String CashBalance;
    private String SubsidyBalance;
    private int Status;
    private String Times;
    /**
     * The field keeps its spelling, so GsonUtil.GsonString writes it under the key TotlePrice.
     */
    private String TotlePrice;
    /**
     * One HashMap per trade, keyed by String with Object values, so a reader casts each value to
     * the type it expects.
     */
    private ArrayList<HashMap<String, Object>> mDataList;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getCashBalance() {
        return CashBalance;
    }

    public void setCashBalance(String cashBalance) {
        CashBalance = cashBalance;
    }

    public String getSubsidyBalance() {
        return SubsidyBalance;
    }

    public void setSubsidyBalance(String subsidyBalance) {
        SubsidyBalance = subsidyBalance;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTimes() {
        return Times;
    }

    public void setTimes(String times) {
        Times = times;
    }

    public String getTotlePrice() {
        return TotlePrice;
    }

    public void setTotlePrice(String totlePrice) {
        TotlePrice = totlePrice;
    }

    public ArrayList<HashMap<String, Object>> getmDataList() {
        return mDataList;
    }

    /**
     * Stores the list it is given, not a copy.
     */
    public void setmDataList(ArrayList<HashMap<String, Object>> mDataList) {
        this.mDataList = mDataList;
    }
}
