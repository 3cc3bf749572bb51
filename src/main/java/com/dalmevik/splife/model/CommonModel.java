/*
 * The same envelope as CommonList, but holding one value of type T. Data is null until it is set.
 */
package com.dalmevik.splife.model;

import com.dalmevik.splife.databean.CommonBean;

/**
 * The standard single-object answer: the CommonBean envelope (Status, SuccessStr) with one Data
 * value.
 */
public class CommonModel<T> extends CommonBean {
    private T Data;

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
