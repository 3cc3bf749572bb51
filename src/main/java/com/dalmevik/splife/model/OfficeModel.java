/*
 * A fixed value holder: the constructor sets the title, icon resource and code, and no setter
 * changes them later.
 */
package com.dalmevik.splife.model;

/**
 * One tile of the staff office grid: its title, its icon and the identity code that shows it.
 */
public class OfficeModel {
    private String title;
    private int imgRes;
    private String code;

    public OfficeModel(String title, int imgRes, String code) {
        this.title = title;
        this.imgRes = imgRes;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public int getImgRes() {
        return imgRes;
    }
}
