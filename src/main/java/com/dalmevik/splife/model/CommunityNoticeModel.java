package com.dalmevik.splife.model;

import java.util.List;

/**
 * The property notices shown in the home page's ticker: the list envelope over notices.
 */
public class CommunityNoticeModel {
    private int Status;
    private String SuccessStr;
    private List<DataBean> Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getSuccessStr() {
        return SuccessStr;
    }

    public void setSuccessStr(String successStr) {
        SuccessStr = successStr;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public static class DataBean {
        private int NoticeID;
        private String NoticeTitle;
        private String AddTime;

        public int getNoticeID() {
            return NoticeID;
        }

        public void setNoticeID(int noticeID) {
            NoticeID = noticeID;
        }

        public String getNoticeTitle() {
            return NoticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            NoticeTitle = noticeTitle;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }
    }
}
