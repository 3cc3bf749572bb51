/*
 * Adds only Phone to the inherited fields. All the accessors of CarApplyDetails apply unchanged.
 */
package com.dalmevik.splife.model;

/**
 * The last car-pass application of the user, used to prefill a new one. It holds the same fields
 * as CarApplyDetails, plus the applicant's Phone.
 */
public class NewCarModel extends CarApplyDetails {
    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
