/*
 * Groups payment items under one year. Year, Price and PriceStr summarize the group as strings,
 * while list holds ListBean entries, each describing one payment with project, amount, deadline,
 * payment state and payer address fields. Amounts and times are carried as strings at both levels,
 * often as a raw form and a ...Str form side by side, and no code converts between the two. No
 * method computes Price from the entries, so the summary and the list match only if whoever fills
 * them keeps them matched.
 */
package com.dalmevik.splife.model;

import java.util.List;

public class MyPayModel {

    private String Year;
    /**
     * Price and PriceStr are separate fields with separate setters; setting one leaves the other
     * unchanged, so a caller updating the amount must set both to keep them in step.
     */
    private String Price;
    private String PriceStr;
    private List<ListBean> list;

    public String getYear() {
        return Year;
    }

    public void setYear(String Year) {
        this.Year = Year;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getPriceStr() {
        return PriceStr;
    }

    public void setPriceStr(String PriceStr) {
        this.PriceStr = PriceStr;
    }

    /**
     * Returns the stored list itself, so changes made through it appear in this model; the result
     * is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Holds one payment record; every field starts at 0 or null and changes only through its own
     * setter.
     */
    public static class ListBean {
        private int PaymentID;
        private int CommunityID;
        private int UserID;
        private int PaymentProjectID;
        private String PaymentProjectName;
        /**
         * PaymentPrice, CutOffTime and PaymentTime each have a companion ...Str field. The two
         * members of each pair are stored independently, so setting PaymentPrice to "12.50" does
         * not fill PaymentPriceStr.
         */
        private String PaymentPrice;
        private String PaymentPriceStr;
        private String CutOffTime;
        private String CutOffTimeStr;
        /**
         * PaymentMode, IsPay, IsSend and IsDel are plain ints with no range check, and the class
         * gives none of their values a meaning.
         */
        private int PaymentMode;
        private int IsPay;
        private String PaymentTime;
        private String AddTime;
        private String EditTime;
        private int EditUserID;
        private int IsSend;
        private int IsDel;
        /**
         * The fields from PaymentNo through Precautions hold payer and room details as free text,
         * stored exactly as passed, including null or empty strings.
         */
        private String PaymentNo;
        private String PaymentName;
        private String PaymentPhone;
        private String PaymentMobile;
        private String PaymentBuildingNo;
        private String PaymentUnit;
        private String PaymentRoom;
        private String PaymentTimeStr;
        private String Precautions;

        public String getPaymentNo() {
            return PaymentNo;
        }

        public void setPaymentNo(String paymentNo) {
            PaymentNo = paymentNo;
        }

        public String getPaymentName() {
            return PaymentName;
        }

        public void setPaymentName(String paymentName) {
            PaymentName = paymentName;
        }

        public String getPaymentPhone() {
            return PaymentPhone;
        }

        public void setPaymentPhone(String paymentPhone) {
            PaymentPhone = paymentPhone;
        }

        public String getPaymentMobile() {
            return PaymentMobile;
        }

        public void setPaymentMobile(String paymentMobile) {
            PaymentMobile = paymentMobile;
        }

        public String getPaymentBuildingNo() {
            return PaymentBuildingNo;
        }

        public void setPaymentBuildingNo(String paymentBuildingNo) {
            PaymentBuildingNo = paymentBuildingNo;
        }

        public String getPaymentUnit() {
            return PaymentUnit;
        }

        public void setPaymentUnit(String paymentUnit) {
            PaymentUnit = paymentUnit;
        }

        public String getPaymentRoom() {
            return PaymentRoom;
        }

        public void setPaymentRoom(String paymentRoom) {
            PaymentRoom = paymentRoom;
        }

        public String getPaymentTimeStr() {
            return PaymentTimeStr;
        }

        public void setPaymentTimeStr(String paymentTimeStr) {
            PaymentTimeStr = paymentTimeStr;
        }

        public String getPrecautions() {
            return Precautions;
        }

        public void setPrecautions(String precautions) {
            Precautions = precautions;
        }

        /**
         * Each getter and setter pair reads or overwrites only its own field, so the order in
         * which fields are set does not matter.
         */
        public int getPaymentID() {
            return PaymentID;
        }

        public void setPaymentID(int PaymentID) {
            this.PaymentID = PaymentID;
        }

        public int getCommunityID() {
            return CommunityID;
        }

        public void setCommunityID(int CommunityID) {
            this.CommunityID = CommunityID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getPaymentProjectID() {
            return PaymentProjectID;
        }

        public void setPaymentProjectID(int PaymentProjectID) {
            this.PaymentProjectID = PaymentProjectID;
        }

        public String getPaymentProjectName() {
            return PaymentProjectName;
        }

        public void setPaymentProjectName(String PaymentProjectName) {
            this.PaymentProjectName = PaymentProjectName;
        }

        public String getPaymentPrice() {
            return PaymentPrice;
        }

        public void setPaymentPrice(String PaymentPrice) {
            this.PaymentPrice = PaymentPrice;
        }

        public String getPaymentPriceStr() {
            return PaymentPriceStr;
        }

        public void setPaymentPriceStr(String PaymentPriceStr) {
            this.PaymentPriceStr = PaymentPriceStr;
        }

        public String getCutOffTime() {
            return CutOffTime;
        }

        public void setCutOffTime(String CutOffTime) {
            this.CutOffTime = CutOffTime;
        }

        public String getCutOffTimeStr() {
            return CutOffTimeStr;
        }

        public void setCutOffTimeStr(String CutOffTimeStr) {
            this.CutOffTimeStr = CutOffTimeStr;
        }

        public int getPaymentMode() {
            return PaymentMode;
        }

        public void setPaymentMode(int PaymentMode) {
            this.PaymentMode = PaymentMode;
        }

        public int getIsPay() {
            return IsPay;
        }

        public void setIsPay(int IsPay) {
            this.IsPay = IsPay;
        }

        public String getPaymentTime() {
            return PaymentTime;
        }

        public void setPaymentTime(String PaymentTime) {
            this.PaymentTime = PaymentTime;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public String getEditTime() {
            return EditTime;
        }

        public void setEditTime(String EditTime) {
            this.EditTime = EditTime;
        }

        public int getEditUserID() {
            return EditUserID;
        }

        public void setEditUserID(int EditUserID) {
            this.EditUserID = EditUserID;
        }

        public int getIsSend() {
            return IsSend;
        }

        public void setIsSend(int IsSend) {
            this.IsSend = IsSend;
        }

        public int getIsDel() {
            return IsDel;
        }

        public void setIsDel(int IsDel) {
            this.IsDel = IsDel;
        }
    }
}
