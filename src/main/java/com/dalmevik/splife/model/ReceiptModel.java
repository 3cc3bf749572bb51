/*
 * Holds the invoice-title type; the setter accepts any int, not only 1 or 2.
 */
package com.dalmevik.splife.model;

/**
 * One invoice title: type 1 for a person, 2 for a company.
 */
public class ReceiptModel {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
