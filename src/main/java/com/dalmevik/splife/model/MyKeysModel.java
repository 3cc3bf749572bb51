/*
 * Pairs a single LastOpenKey string with a list of MyKeys entries, each holding a unit's numeric
 * ID and its door number, title, building number and community name as text. Both levels are plain
 * holders whose setters store values unchecked.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class MyKeysModel {

    /**
     * LastOpenKey is independent of the list: nothing requires it to match any entry's UnitID or
     * UnitDoorNo.
     */
    private String LastOpenKey;
    private List<MyKeys> mykeyslist;


    public String getLastOpenKey() {
        return LastOpenKey;
    }

    public void setLastOpenKey(String lastOpenKey) {
        LastOpenKey = lastOpenKey;
    }

    /**
     * Returns the stored list reference, so callers share it with this model; it is null until
     * setMykeyslist runs.
     */
    public List<MyKeys> getMykeyslist() {
        return mykeyslist;
    }

    public void setMykeyslist(List<MyKeys> mykeyslist) {
        this.mykeyslist = mykeyslist;
    }

    public static class MyKeys {
        private int UnitID;
        private String UnitDoorNo;
        private String UnitTitle;
        private String BuildNo;
        private String CommunityName;

        public int getUnitID() {
            return UnitID;
        }

        public void setUnitID(int UnitID) {
            this.UnitID = UnitID;
        }

        public String getUnitDoorNo() {
            return UnitDoorNo;
        }

        public void setUnitDoorNo(String UnitDoorNo) {
            this.UnitDoorNo = UnitDoorNo;
        }

        public String getUnitTitle() {
            return UnitTitle;
        }

        public void setUnitTitle(String UnitTitle) {
            this.UnitTitle = UnitTitle;
        }

        public String getBuildNo() {
            return BuildNo;
        }

        public void setBuildNo(String BuildNo) {
            this.BuildNo = BuildNo;
        }

        public String getCommunityName() {
            return CommunityName;
        }

        public void setCommunityName(String CommunityName) {
            this.CommunityName = CommunityName;
        }
    }
}
