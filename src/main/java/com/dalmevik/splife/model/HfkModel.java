/*
 * Holds a person's name, sex, number and telephone together with two balances and a status code,
 * behind plain getters and setters. It implements Serializable, and its fields are all Strings or
 * primitives, so Java serialization can write it with no extra code.
 */
package com.dalmevik.splife.model;

import java.io.Serializable;

public class HfkModel implements Serializable{

    private String Name;
    private String Sex;
    private String Number;
    private String Telephone;
    /**
     * The balances are doubles, so decimal amounts are held as binary approximations; adding 0.1
     * and 0.2 before storing gives 0.30000000000000004.
     */
    private double CashBalance;
    private double SubsidyBalance;
    /**
     * Status reads 0 when never set, and the class gives no meaning to any of its values.
     */
    private int Status;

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

    public double getCashBalance() {
        return CashBalance;
    }

    public void setCashBalance(double cashBalance) {
        CashBalance = cashBalance;
    }

    public double getSubsidyBalance() {
        return SubsidyBalance;
    }

    public void setSubsidyBalance(double subsidyBalance) {
        SubsidyBalance = subsidyBalance;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
