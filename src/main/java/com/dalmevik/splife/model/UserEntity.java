/*
 * Gives the indexed list the text to group by: the library reads nick through getFieldIndexBy and
 * hands the pinyin form back through setFieldPinyinIndexBy.
 */
package com.dalmevik.splife.model;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One city of the indexed city list: its name, which the index letter comes from, and its id.
 */
public class UserEntity implements IndexableEntity {
    private String nick;
    private int mobile;
    private String pinyin;

    public UserEntity(String nick, int mobile) {
        this.nick = nick;
        this.mobile = mobile;
    }

    public String getNick() {
        return nick;
    }

    public int getMobile() {
        return mobile;
    }

    @Override
    public String getFieldIndexBy() {
        return nick;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Overwrites nick, so getNick returns whatever text the index library stores here
        // afterwards.
        this.nick = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
