/*
 * Holds one patrol task entry as plain fields with paired accessors. Each setter assigns its
 * argument directly and each getter returns it unchanged, with no parsing of times and no checks
 * on status codes.
 */
package com.dalmevik.splife.model;

/**
 * 巡更设备待巡更列表
 *
 *
 *
 *  * DeviceNo": "设备编号",
 *               "DevicePatrolID": "巡更任务Id",
 *               "StartPatrolTime": "开始巡更时间",
 *               "StartPatrolTimeStr": "开始巡更时间",
 *               "PatrolAssignMark": "待巡更人员",
 *               "IsPatrol": "任务状态: 0:未巡更 1：正在巡更 2:已巡更"
 *               "InstallAddress": "巡更地点",
 *               "DeviceTitle": "巡更设备名称"
 *
 */


public class PatrolModel {

    private String DeviceNo;
    /**
     * DevicePatrolID and IsPatrol are ints that read 0 until set, so an unset status cannot be
     * told apart from a real 0.
     */
    private int DevicePatrolID;
    /**
     * AddTime has no entry in the class comment; it is stored and returned like the other time
     * strings.
     */
    private String AddTime;
    private String StartPatrolTime;
    /**
     * Stored independently of StartPatrolTime; no method formats one from the other, so each must
     * be set on its own.
     */
    private String StartPatrolTimeStr;
    private String PatrolAssignMark;
    private int IsPatrol;
    private String InstallAddress;
    private String DeviceTitle;

    public String getDeviceTitle() {
        return DeviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        DeviceTitle = deviceTitle;
    }

    public String getInstallAddress() {
        return InstallAddress;
    }

    public void setInstallAddress(String installAddress) {
        InstallAddress = installAddress;
    }

    public String getDeviceNo() {
        return DeviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        DeviceNo = deviceNo;
    }

    public int getDevicePatrolID() {
        return DevicePatrolID;
    }

    public void setDevicePatrolID(int devicePatrolID) {
        DevicePatrolID = devicePatrolID;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public int getIsPatrol() {
        return IsPatrol;
    }

    public void setIsPatrol(int isPatrol) {
        IsPatrol = isPatrol;
    }

    public String getPatrolAssignMark() {
        return PatrolAssignMark;
    }

    public void setPatrolAssignMark(String patrolAssignMark) {
        PatrolAssignMark = patrolAssignMark;
    }

    public String getStartPatrolTime() {
        return StartPatrolTime;
    }

    public void setStartPatrolTime(String startPatrolTime) {
        StartPatrolTime = startPatrolTime;
    }

    public String getStartPatrolTimeStr() {
        return StartPatrolTimeStr;
    }

    public void setStartPatrolTimeStr(String startPatrolTimeStr) {
        StartPatrolTimeStr = startPatrolTimeStr;
    }
}
