/*
 * Holds one entry's content type, app ID, page path, URL, tag and program ID, each behind a plain
 * getter and setter with no checks.
 */
package com.dalmevik.splife.model;

public class HomeLggModel {

    /**
     * ContentType is an int that defaults to 0; the class accepts any value and attaches no
     * meaning to it.
     */
    private int ContentType;
    private String WxAppID;
    private String WxPages;
    private String _url;
    private String _tag;
    private String wxProgramID;

    public String getWxProgramID() {
        return wxProgramID;
    }

    /**
     * Each setter writes through this. because its parameter has the same name as its field;
     * without this. the parameter would be assigned to itself and the field would not change.
     */
    public void setWxProgramID(String wxProgramID) {
        this.wxProgramID = wxProgramID;
    }



    public int getContentType() {
        return ContentType;
    }

    public void setContentType(int ContentType) {
        this.ContentType = ContentType;
    }

    public String getWxAppID() {
        return WxAppID;
    }

    public void setWxAppID(String WxAppID) {
        this.WxAppID = WxAppID;
    }

    public String getWxPages() {
        return WxPages;
    }

    public void setWxPages(String WxPages) {
        this.WxPages = WxPages;
    }

    public String get_url() {
        return _url;
    }

    public void set_url(String _url) {
        this._url = _url;
    }

    public String get_tag() {
        return _tag;
    }

    public void set_tag(String _tag) {
        this._tag = _tag;
    }
}
