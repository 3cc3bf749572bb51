/*
 * Three text fields with plain accessors. The id field is lowercase, unlike Title and Content, so
 * GsonUtil.GsonString writes it under the key id.
 */
package com.dalmevik.splife.model;

/**
 * One help entry.
 */
public class HelpModel {
    private String id;
    private String Title;
    private String Content;

    public String getId() {
        return id;
    }

    public void setId(String idValue) {
        id = idValue;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
