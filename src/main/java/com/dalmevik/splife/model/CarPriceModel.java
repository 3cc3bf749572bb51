/*
 * Holds five String fields with getters and setters and no other logic, so even PriceID and Price
 * are kept as text.
 */
package com.dalmevik.splife.model;

public class CarPriceModel {

    private String PriceID;
    private String Position;
    private String ValidPeriod;
    private String UserIdentity;
    private String Price;

    public String getPriceID() {
        return PriceID;
    }

    public void setPriceID(String PriceID) {
        this.PriceID = PriceID;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getValidPeriod() {
        return ValidPeriod;
    }

    public void setValidPeriod(String ValidPeriod) {
        this.ValidPeriod = ValidPeriod;
    }

    public String getUserIdentity() {
        return UserIdentity;
    }

    public void setUserIdentity(String UserIdentity) {
        this.UserIdentity = UserIdentity;
    }

    public String getPrice() {
        return Price;
    }

    /**
     * Price is stored as given, so arithmetic needs parsing first. Text like "12.50" would fail
     * Integer.parseInt but not Double.parseDouble.
     */
    public void setPrice(String Price) {
        this.Price = Price;
    }
}
