/*
 * Pairs the pictUrl string with a boolean flag, and the only constructor takes both values.
 */
package com.dalmevik.splife.model;

// 图片路径bean，作用，判断选中的路径

public class PictUrlBean {
    private String pictUrl;
    /**
     * Package-private, so classes in this package can read or write it without the accessors.
     */
    boolean isSel;

    public PictUrlBean(String pictUrl, boolean isSel) {
        this.pictUrl = pictUrl;
        this.isSel = isSel;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
