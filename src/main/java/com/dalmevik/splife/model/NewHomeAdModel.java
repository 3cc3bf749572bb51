/*
 * Extends the list envelope with a second list. Data comes from CommonList and DsList is declared
 * here, and both hold DataBean, so one answer feeds two views. Each DataBean is one ad: an image,
 * a target, and the WeChat identifiers for mini-program ads. Text fields that are not given stay
 * null, and ContentType stays 0.
 */
package com.dalmevik.splife.model;

import java.util.List;

/**
 * The home page's ads: Data holds the big banner's ads and DsList the grid tiles, both of the
 * same shape. ContentType 3 opens a WeChat mini program.
 */
public class NewHomeAdModel extends CommonList<NewHomeAdModel.DataBean> {
    /**
     * DsList is null when the answer has no tiles, because it is not replaced with an empty list
     * here.
     */
    private List<DataBean> DsList;

    public List<DataBean> getDsList() {
        return DsList;
    }

    public void setDsList(List<DataBean> dsList) {
        DsList = dsList;
    }

    /**
     * Static and nested, so a DataBean can be created without a NewHomeAdModel instance.
     */
    public static class DataBean {
        private String BannerID;
        private String BannerImg;
        private String UrlPath;
        private int ContentType;
        /**
         * WxAppID, WxPages and WxProgramID are kept as plain text and are not checked here.
         */
        private String WxAppID;
        private String WxPages;
        private String WxProgramID;
        /**
         * SaveText and VideoName have the same names as the fields in CommunityModel, so values
         * copy across field for field.
         */
        private String SaveText;
        private String VideoName;

        public String getBannerID() {
            return BannerID;
        }

        public void setBannerID(String bannerID) {
            BannerID = bannerID;
        }

        public String getBannerImg() {
            return BannerImg;
        }

        public void setBannerImg(String bannerImg) {
            BannerImg = bannerImg;
        }

        public String getUrlPath() {
            return UrlPath;
        }

        public void setUrlPath(String urlPath) {
            UrlPath = urlPath;
        }

        public int getContentType() {
            return ContentType;
        }

        public void setContentType(int contentType) {
            ContentType = contentType;
        }

        public String getWxAppID() {
            return WxAppID;
        }

        public void setWxAppID(String wxAppID) {
            WxAppID = wxAppID;
        }

        public String getWxPages() {
            return WxPages;
        }

        public void setWxPages(String wxPages) {
            WxPages = wxPages;
        }

        public String getWxProgramID() {
            return WxProgramID;
        }

        public void setWxProgramID(String wxProgramID) {
            WxProgramID = wxProgramID;
        }

        public String getSaveText() {
            return SaveText;
        }

        public void setSaveText(String saveText) {
            SaveText = saveText;
        }

        public String getVideoName() {
            return VideoName;
        }

        public void setVideoName(String videoName) {
            VideoName = videoName;
        }
    }
}
