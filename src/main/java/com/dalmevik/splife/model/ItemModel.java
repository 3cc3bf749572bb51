/*
 * Pairs an int type code with an untyped payload, so one list can mix rows of different kinds; the
 * Type annotation gathers the known codes.
 */
package com.dalmevik.splife.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemModel {

    /**
     * SOURCE retention makes the compiler drop this annotation, so at runtime nothing checks the
     * type argument and the constructor accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /*我的账单HEADER*/
        int WUYE_PAY = 1;
        int INDOOR_REPAIR_PAY = 2;
        int CAR_PAY = 3;
        int DECORATION_PAY = 4;

        /*我的缴费*/
        int MY_PAY_TITLE = 1004;
        int MY_PAY_LIST = 1005;
        int MY_PAY_LIST_LINE = 1025;
        int MY_CAR = 1006;

        /*我的车位*/
        int MY_CAR_LIST_TITLE = 1007;
        int MY_CAR_LIST = 1008;

        /*确认缴费*/
        int CONFIRM_PAY_TITLE = 1009;
        int CONFIRM_PAY_LIST = 1010;
        int CONFIRM_PAY_TYPE = 1011;

        /*新闻详情*/
        int NEWS_DETAIL_TEXT = 1012;
        int NEWS_DETAIL_IMAGE = 1013;

        /*物业信息共享*/
        int PROPERTY_SHARE_TITLE = 1014;
        int PROPERTY_SHARE_LIST = 1015;

        /*办事处*/
        int OFFICE_TITLE = 1016;
        int OFFICE_LIST = 1017;
        int OFFICE_BOTTOM = 1018;
        int TABLE_TITLE = 1019;
        int TABLE_LIST = 1020;
        int MASTER_TABLE_TITLE = 1021;
        int MASTER_TABLE_LIST = 1022;

        /*生活 家居*/
        int ITEM_HOME_BANNER = 1023;
        int ITEM_HOME_BANNER_BOTTOM = 1024;
        /**
         * The codes are not in numeric order but are all distinct; a new code must take an unused
         * number such as 1032, or two kinds of row would share one code.
         */
        int ITEM_HOME_TITLE = 1000;
        int ITEM_HOME_LIST = 1001;

        /*在线缴费*/
        int ONLINE_PAY_LIST = 1002;
        int ONLINE_PAY_CONFIRM = 1003;

        /*设备巡查*/
        int EQUIPMENT_TOP = 1026;
        int EQUIPMENT_CENTER = 1027;
        int EQUIPMENT_BOTTOM = 1028;
        int EQUIPMENT_TITLE = 1029;

        /*消息中心*/
        int MESSAGE_TITLE = 1030;
        int MESSAGE_LIST = 1031;
    }

    /**
     * Both fields are public and mutable, so any holder can change a row's kind or payload after
     * construction.
     */
    public int type;
    /**
     * The payload is typed Object, so a reader must cast it to whatever class goes with the row's
     * type code; a wrong cast throws ClassCastException.
     */
    public Object data;

    public ItemModel(@Type int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
