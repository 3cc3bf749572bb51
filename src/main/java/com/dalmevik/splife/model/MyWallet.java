/*
 * Holds four wallet amounts, all_balance_s, zg_money, tixian_money and gold_total, as strings with
 * one getter and one setter each; no arithmetic happens here, so each value starts as null and is
 * returned exactly as set.
 */
package com.dalmevik.splife.model;

public class MyWallet {

    private String all_balance_s;
    private String zg_money;
    private String tixian_money;
    private String gold_total;


    public String getAll_balance_s() {
        return all_balance_s;
    }

    public void setAll_balance_s(String all_balance_s) {
        this.all_balance_s = all_balance_s;
    }

    public String getZg_money() {
        return zg_money;
    }

    public void setZg_money(String zg_money) {
        this.zg_money = zg_money;
    }

    public String getTixian_money() {
        return tixian_money;
    }

    public void setTixian_money(String tixian_money) {
        this.tixian_money = tixian_money;
    }

    public String getGold_total() {
        return gold_total;
    }

    public void setGold_total(String gold_total) {
        this.gold_total = gold_total;
    }
}
