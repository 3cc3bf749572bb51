/*
 * Holds one time record of four Strings (CCode, ParkMinuteToShow, InDT, OutDT), filled through the
 * single constructor and changeable afterwards through setters.
 */
package com.dalmevik.splife.model;

public class TimeRecordModel {

    private String CCode;
    private String ParkMinuteToShow;
    private String InDT;
    private String OutDT;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with all four values, any of which may be null.
     */
    public TimeRecordModel(String CCode, String ParkMinuteToShow, String inDT, String OutDT) {
        this.CCode = CCode;
        this.ParkMinuteToShow = ParkMinuteToShow;
        this.InDT = inDT;
        this.OutDT = OutDT;
    }

    public String getCCode() {
        return CCode;
    }

    public void setCCode(String CCode) {
        this.CCode = CCode;
    }

    public String getParkMinuteToShow() {
        return ParkMinuteToShow;
    }

    public void setParkMinuteToShow(String ParkMinuteToShow) {
        this.ParkMinuteToShow = ParkMinuteToShow;
    }

    public String getInDT() {
        return InDT;
    }

    /**
     * The parameter differs from the field only in case, so the bare assignment reaches the field.
     */
    public void setInDT(String inDT) {
        InDT = inDT;
    }

    public String getOutDT() {
        return OutDT;
    }

    public void setOutDT(String outDT) {
        OutDT = outDT;
    }
}
