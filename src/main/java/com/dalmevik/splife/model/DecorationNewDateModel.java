/*
 * Holds one set of owner, contractor, planned-work and invoice fields as a mutable object. Every
 * method is a plain getter or setter that reads or writes one field, with no validation, trimming
 * or conversion, so callers must do any checks themselves. String fields start as null and the
 * three int flags start at 0 until they are set.
 */
package com.dalmevik.splife.model;

public class DecorationNewDateModel {
    private String OwnerName;//业主姓名
    private String DecorationAddress;//装修地址
    private String Phone;//电话
    private String WorkUnit;//工作单位

    /**
     * IsReceipt reads as 0 until set, and the field comment gives 0 the meaning of no receipt, so
     * a model whose flag was never set asks for none.
     */
    public int getIsReceipt() {
        return IsReceipt;
    }

    public void setIsReceipt(int isReceipt) {
        IsReceipt = isReceipt;
    }

    /**
     * ReceiptTitle and ReceiptNo are stored separately from the IsReceipt flag, and nothing here
     * clears them when the flag is set to 0, so earlier values survive a switch back.
     */
    public String getReceiptTitle() {
        return ReceiptTitle;
    }

    public void setReceiptTitle(String receiptTitle) {
        ReceiptTitle = receiptTitle;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
    }

    /**
     * Like IsReceipt, IsCompany defaults to 0, which is the value its field comment assigns to an
     * individual.
     */
    public int getIsCompany() {
        return IsCompany;
    }

    public void setIsCompany(int isCompany) {
        IsCompany = isCompany;
    }

    /**
     * ExpectedTime is a String, so its format is whatever the caller stores and nothing in this
     * class parses or compares it.
     */
    private String ExpectedTime;//预计装修时间
    private String ConstructionName;//施工单位
    /**
     * DecorationNum is a String and accepts any text; nothing restricts it to the choices listed
     * in its comment.
     */
    private String DecorationNum;//出租/出售/室内/走廊/驻车位
    private String ConstructionWorkUnit;//施工具体
    private String ConstructionPhone;//施工电话
    private String DecorationDesc;//装修描述

    //发票信息
    private int IsCompany;//是否单位	0：个人
                            //1：单位
    private String ReceiptNo;//发票编号
    private String ReceiptTitle;//发票抬头
    /**
     * The int flags are not limited to 0 and 1; any int, including a negative one, is stored as
     * given.
     */
    private int IsReceipt;//是否需要发票 0不需要   1：需要

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String ownerName) {
        OwnerName = ownerName;
    }

    public String getDecorationAddress() {
        return DecorationAddress;
    }

    public void setDecorationAddress(String decorationAddress) {
        DecorationAddress = decorationAddress;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getWorkUnit() {
        return WorkUnit;
    }

    public void setWorkUnit(String workUnit) {
        WorkUnit = workUnit;
    }

    public String getExpectedTime() {
        return ExpectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        ExpectedTime = expectedTime;
    }

    public String getConstructionName() {
        return ConstructionName;
    }

    public void setConstructionName(String constructionName) {
        ConstructionName = constructionName;
    }

    public String getDecorationNum() {
        return DecorationNum;
    }

    public void setDecorationNum(String decorationNum) {
        DecorationNum = decorationNum;
    }

    public String getConstructionWorkUnit() {
        return ConstructionWorkUnit;
    }

    public void setConstructionWorkUnit(String constructionWorkUnit) {
        ConstructionWorkUnit = constructionWorkUnit;
    }

    public String getConstructionPhone() {
        return ConstructionPhone;
    }

    public void setConstructionPhone(String constructionPhone) {
        ConstructionPhone = constructionPhone;
    }

    public String getDecorationDesc() {
        return DecorationDesc;
    }

    public void setDecorationDesc(String decorationDesc) {
        DecorationDesc = decorationDesc;
    }
}
