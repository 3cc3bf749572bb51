/*
 * Holds one device patrol record: an int record ID, the device's title, number and install
 * address, a user name, an int result, a description and two times kept as text. Accessors only
 * store and return their fields.
 */
package com.dalmevik.splife.model;

public class LoadDevicePatrolModel {

    private int DevicePatrolID;
    private String DeviceTitle;
    private String DeviceNo;
    private String UserName;
    private String InstallAddress;
    /**
     * PatrolResult is an int with no range check, so any value passed to setPatrolResult is kept;
     * callers that map it to text must handle values they don't expect.
     */
    private int PatrolResult;
    private String PatrolDesc;
    /**
     * PatrolTime and AddTime are Strings never parsed here, so sorting records by time needs
     * parsing first; comparing the raw text orders them correctly only when every value uses the
     * same fixed-width format.
     */
    private String PatrolTime;
    private String AddTime;
    private String PatrolAssignMark;

    public int getDevicePatrolID() {
        return DevicePatrolID;
    }

    public void setDevicePatrolID(int DevicePatrolID) {
        this.DevicePatrolID = DevicePatrolID;
    }

    public String getDeviceTitle() {
        return DeviceTitle;
    }

    public void setDeviceTitle(String DeviceTitle) {
        this.DeviceTitle = DeviceTitle;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String DeviceNo) {
        this.DeviceNo = DeviceNo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getInstallAddress() {
        return InstallAddress;
    }

    public void setInstallAddress(String InstallAddress) {
        this.InstallAddress = InstallAddress;
    }

    public int getPatrolResult() {
        return PatrolResult;
    }

    public void setPatrolResult(int PatrolResult) {
        this.PatrolResult = PatrolResult;
    }

    public String getPatrolDesc() {
        return PatrolDesc;
    }

    public void setPatrolDesc(String PatrolDesc) {
        this.PatrolDesc = PatrolDesc;
    }

    public String getPatrolTime() {
        return PatrolTime;
    }

    public void setPatrolTime(String PatrolTime) {
        this.PatrolTime = PatrolTime;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String AddTime) {
        this.AddTime = AddTime;
    }

    public String getPatrolAssignMark() {
        return PatrolAssignMark;
    }

    public void setPatrolAssignMark(String PatrolAssignMark) {
        this.PatrolAssignMark = PatrolAssignMark;
    }
}
