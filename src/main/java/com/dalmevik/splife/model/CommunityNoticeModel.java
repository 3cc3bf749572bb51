/*
 * The list envelope over notices. Data is a list of DataBean, each holding an id, a title and the
 * time it was added.
 */
package com.dalmevik.splife.model;

/**
 * The property notices shown in the home page's ticker: the list answer over notices.
 */
public class CommunityNoticeModel extends CommonList<CommunityNoticeModel.DataBean> {

    /**
     * Static and nested, so a DataBean can be created without a CommunityNoticeModel instance.
     */
    public static class DataBean {
        /**
         * An int here, which defaults to 0 when unset.
         */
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
