/*
 * Holds one patrol history entry, covering the patrol itself (device, address, times, result,
 * description and patrolling user) and the IsProcess, ProcessUser, ProcessResult and ProcessTime
 * fields. Each accessor stores or returns one field unchanged, and no method ties the fields
 * together.
 */
package com.dalmevik.splife.model;

public class PollingHisModel {

    /**
     * PatrolResult and IsProcess are ints that read 0 until set; their codes are not defined here,
     * so callers must interpret them.
     */
    private int PatrolResult;
    private int IsProcess;
    private int DevicePatrolID;
    private String DeviceTitle;
    private String PatrolDesc;
    /**
     * ProcessResult is text while PatrolResult is an int, so the two cannot be compared without
     * the caller's own mapping.
     */
    private String ProcessResult;
    /**
     * Every time field in this class is a string; nothing here parses or orders them, so comparing
     * times means parsing them outside this class.
     */
    private String PatrolTime;
    private String DeviceNo;
    private String PatrolUserName;
    private String ProcessUser;
    private String ProcessTime;
    private String StartPatrolTime;
    private String InstallAddress;

    /**
     * Setters here take lower-case parameters that differ from the capitalised fields, so a plain
     * assignment reaches the field without this.
     */
    public String getInstallAddress() {
        return InstallAddress;
    }

    public void setInstallAddress(String installAddress) {
        InstallAddress = installAddress;
    }

    public String getStartPatrolTime() {
        return StartPatrolTime;
    }

    public void setStartPatrolTime(String startPatrolTime) {
        StartPatrolTime = startPatrolTime;
    }

    public String getDeviceTitle() {
        return DeviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        DeviceTitle = deviceTitle;
    }

    public int getDevicePatrolID() {
        return DevicePatrolID;
    }

    public void setDevicePatrolID(int devicePatrolID) {
        DevicePatrolID = devicePatrolID;
    }

    public int getPatrolResult() {
        return PatrolResult;
    }

    public void setPatrolResult(int patrolResult) {
        PatrolResult = patrolResult;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public String getPatrolDesc() {
        return PatrolDesc;
    }

    public void setPatrolDesc(String patrolDesc) {
        PatrolDesc = patrolDesc;
    }

    public String getPatrolTime() {
        return PatrolTime;
    }

    public void setPatrolTime(String patrolTime) {
        PatrolTime = patrolTime;
    }

    public int getIsProcess() {
        return IsProcess;
    }

    public void setIsProcess(int isProcess) {
        IsProcess = isProcess;
    }

    public String getPatrolUserName() {
        return PatrolUserName;
    }

    public void setPatrolUserName(String patrolUserName) {
        PatrolUserName = patrolUserName;
    }

    public String getProcessUser() {
        return ProcessUser;
    }

    public void setProcessUser(String processUser) {
        ProcessUser = processUser;
    }

    public String getProcessResult() {
        return ProcessResult;
    }

    public void setProcessResult(String processResult) {
        ProcessResult = processResult;
    }

    public String getProcessTime() {
        return ProcessTime;
    }

    public void setProcessTime(String processTime) {
        ProcessTime = processTime;
    }
}
