/*
 * A single bean serves both notices and banners. The first four fields describe a notice and the
 * next three a banner. SaveText and VideoName come last. Fields that are not given stay null.
 */
package com.dalmevik.splife.model;

/**
 * A community notice or banner: the notice lists and detail, and the banner lists of the apply, message and repair screens.
 */
public class CommunityModel {
    /**
     * NoticeID is text here, while CommunityNoticeModel.DataBean holds it as an int.
     */
    private String NoticeID;
    private String NoticeTitle;
    private String AddTime;
    private String TextSavePath;
    /**
     * BannerImg and UrlPath are stored as given and are not checked here.
     */
    private String BannerID;
    private String BannerImg;
    private String UrlPath;
    private String SaveText;
    private String VideoName;

    public String getNoticeID() {
        return NoticeID;
    }

    public void setNoticeID(String noticeID) {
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

    public String getTextSavePath() {
        return TextSavePath;
    }

    public void setTextSavePath(String textSavePath) {
        TextSavePath = textSavePath;
    }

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
