/*
 * Holds five String values for one device task: a mark, the device number and title, an install
 * address and a count, each behind a plain getter and setter.
 */
package com.dalmevik.splife.model;

public class InsModel {

    private String TaskMark;
    private String DeviceNo;
    /**
     * ProtalTaskCount is a String, not a number, so callers must parse it before doing arithmetic
     * and must handle text that is not numeric.
     */
    private String ProtalTaskCount;
    private String InstallAddress;
    private String DeviceTitle;

    /**
     * The setters store values as given, so null or blank strings are kept with no error.
     */
    public String getInstallAddress() {
        return InstallAddress;
    }

    public void setInstallAddress(String installAddress) {
        InstallAddress = installAddress;
    }

    public String getDeviceTitle() {
        return DeviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        DeviceTitle = deviceTitle;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public String getProtalTaskCount() {
        return ProtalTaskCount;
    }

    public void setProtalTaskCount(String protalTaskCount) {
        ProtalTaskCount = protalTaskCount;
    }

    public String getTaskMark() {
        return TaskMark;
    }

    public void setTaskMark(String taskMark) {
        TaskMark = taskMark;
    }
}
