/*
 * A generic list envelope: T is the row type and Data holds the rows. Data is null until it is
 * set.
 */
package com.dalmevik.splife.model;

import com.dalmevik.splife.databean.CommonBean;

import java.util.List;

/**
 * The standard list answer: the CommonBean envelope (Status, SuccessStr) with a Data array.
 */
public class CommonList<T> extends CommonBean {
    private List<T> Data;

    public List<T> getData() {
        return Data;
    }

    public void setData(List<T> data) {
        Data = data;
    }
}
