/*
 * Holds one order entry as eight String fields, among them title, status, image, price and
 * creation time, each behind a plain getter and setter. Nothing is parsed or checked, so numeric
 * and time values stay text and unset fields read null.
 */
package com.dalmevik.splife.model;

public class TbNewOrderModel {

    private String title;
    /**
     * order_status is free text here; the class defines no allowed values and accepts any string.
     */
    private String order_status;
    private String img;
    private String goods_order;
    private String expected;
    /**
     * pay_price is kept as a String, so summing or comparing prices needs parsing by the caller,
     * which must handle null and non-numeric text.
     */
    private String pay_price;
    private String shop_type;
    private String create_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGoods_order() {
        return goods_order;
    }

    public void setGoods_order(String goods_order) {
        this.goods_order = goods_order;
    }

    public String getExpected() {
        return expected;
    }

    public void setExpected(String expected) {
        this.expected = expected;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
