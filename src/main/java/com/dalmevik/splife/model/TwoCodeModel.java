/*
 * Holds a shop id and shop name as a plain pair of fields with getters and setters; an unset
 * ShopID reads 0.
 */
package com.dalmevik.splife.model;

public class TwoCodeModel {

    private int ShopID;
    private String ShopName;

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int ShopID) {
        this.ShopID = ShopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }
}
