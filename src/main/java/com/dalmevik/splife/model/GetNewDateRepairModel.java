/*
 * Holds four String fields for one repair report: a description, an address, a contact number and
 * a contact person. The getters and setters pass values in and out unchanged, so null or blank
 * strings are kept as given.
 */
package com.dalmevik.splife.model;

public class GetNewDateRepairModel {
    private String RepairDesc;//报修描述
    private String MaintenanceAddress;//维修地址
    private String ContactNumber;//联系电话
    private String ContactPerson;//联系人

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    /**
     * The contact number is a String, so leading zeros and separators are kept exactly as
     * supplied.
     */
    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getMaintenanceAddress() {
        return MaintenanceAddress;
    }

    public void setMaintenanceAddress(String maintenanceAddress) {
        MaintenanceAddress = maintenanceAddress;
    }

    public String getRepairDesc() {
        return RepairDesc;
    }

    public void setRepairDesc(String repairDesc) {
        RepairDesc = repairDesc;
    }
}
