/*
 * Carries any item as a plain Object together with its list index, so the receiver must cast model
 * back to the row type. position stays 0, the first row, if it is never set.
 */
package com.dalmevik.splife.model;

/**
 * The item a delete request is about, with its position in the list.
 */
public class DeleteModel {
    private Object model;
    private int position;

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
