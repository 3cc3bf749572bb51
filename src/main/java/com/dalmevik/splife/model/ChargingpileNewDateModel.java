/*
 * Four text fields with plain getters and setters and no checks. Any field that is not set stays
 * null.
 */
package com.dalmevik.splife.model;

/**
 * The contact data of the user's last charging-pile application, used to prefill the form.
 */
public class ChargingpileNewDateModel {
    /**
     * ChargingModel has the same four fields under the same names, so values map across field for
     * field.
     */
    private String ContactPerson;
    private String Phone;
    private String ApplicationAddress;
    private String ApplicationDesc;

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getApplicationAddress() {
        return ApplicationAddress;
    }

    public void setApplicationAddress(String applicationAddress) {
        ApplicationAddress = applicationAddress;
    }

    public String getApplicationDesc() {
        return ApplicationDesc;
    }

    public void setApplicationDesc(String applicationDesc) {
        ApplicationDesc = applicationDesc;
    }
}
