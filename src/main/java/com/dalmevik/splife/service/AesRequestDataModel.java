/*
 * A plain holder filled through its setters; nothing here checks or encodes the values.
 */
package com.dalmevik.splife.service;

/**
 * The body of an encrypted request: the action, the app's vcode and the action's data as a JSON
 * text. It is turned into JSON and then encrypted whole.
 */
public class AesRequestDataModel {
    private String action;
    private String vcode;
    /**
     * Holds JSON that is already text, so once the whole model is serialized, this JSON appears
     * inside it as an escaped string.
     */
    private String data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
