/*
 * Holds two lists, image entries and VIP price entries, each made of nested holder objects. Both
 * lists are null until set and are stored and returned by reference. Inside a price option, two
 * getters and two setters all reach the single isWithdrawal field, so a write through either
 * setter is seen by both getters.
 */
package com.elrovan.app.bean;

import java.util.List;

public class VipBean {

    /**
     * Both lists start null; the getters return null rather than an empty list until a setter
     * runs, so check for null before iterating.
     */
    private List<PollingImgVosBean> pollingImgVos;
    private List<VipPriceVosBean> vipPriceVos;

    public List<PollingImgVosBean> getPollingImgVos() {
        return pollingImgVos;
    }

    public List<VipPriceVosBean> getVipPriceVos() {
        return vipPriceVos;
    }

    public void setPollingImgVos(List<PollingImgVosBean> pollingImgVos) {
        this.pollingImgVos = pollingImgVos;
    }

    public void setVipPriceVos(List<VipPriceVosBean> vipPriceVos) {
        this.vipPriceVos = vipPriceVos;
    }

    /**
     * An image entry: the int fields imgEffectId, imgType and jumpType default to 0, and imgLink
     * and imgUrl default to null.
     */
    public static class PollingImgVosBean {
        private int imgEffectId;
        private String imgLink;
        private int imgType;
        private String imgUrl;
        /**
         * An int with no range check; any value that is set is returned unchanged.
         */
        private int jumpType;

        public int getImgEffectId() {
            return imgEffectId;
        }

        public String getImgLink() {
            return imgLink;
        }

        public int getImgType() {
            return imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setImgEffectId(int imgEffectId) {
            this.imgEffectId = imgEffectId;
        }

        public void setImgLink(String imgLink) {
            this.imgLink = imgLink;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }
    }

    /**
     * One price option; prices and labels are kept as Strings, so no arithmetic or rounding
     * happens here, and values such as originalPrice come back exactly as set.
     */
    public static class VipPriceVosBean {

        private String descDetails;
        private int id;
        /**
         * The accessors for these booleans drop the is prefix, as in isDisposable() and
         * setDisposable(), or isSelect() and setSelect(); all three booleans default to false.
         */
        private boolean isDisposable;
        private boolean isSelect;
        private boolean isWithdrawal;
        /**
         * isWxPay, isZfbPay and vipName are Object, so each can hold any value type rather than a
         * boolean or String, and readers must check the runtime type.
         */
        private Object isWxPay;
        private Object isZfbPay;
        private String originalPrice;
        private String originalPriceString;
        /**
         * Stored as text; turning it into a number, for example "19.9" into 19.9, is left to the
         * caller, and Double.parseDouble throws on non-numeric text.
         */
        private String price;
        private int sortId;
        private String tags;
        private String timeString;
        private Object vipName;
        private int vipTime;
        private String vipTimeType;

        public String getDescDetails() {
            return descDetails;
        }

        public int getId() {
            return id;
        }

        public Object getIsWxPay() {
            return isWxPay;
        }

        public Object getIsZfbPay() {
            return isZfbPay;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getOriginalPriceString() {
            return originalPriceString;
        }

        public String getPrice() {
            return price;
        }

        public int getSortId() {
            return sortId;
        }

        public String getTags() {
            return tags;
        }

        public String getTimeString() {
            return timeString;
        }

        public Object getVipName() {
            return vipName;
        }

        public int getVipTime() {
            return vipTime;
        }

        public String getVipTimeType() {
            return vipTimeType;
        }

        public boolean isDisposable() {
            return isDisposable;
        }

        /**
         * Reads the same isWithdrawal field as isWithdrawal() below, so both return the same
         * value.
         */
        public boolean isIsWithdrawal() {
            return isWithdrawal;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public boolean isWithdrawal() {
            return isWithdrawal;
        }

        public void setDescDetails(String descDetails) {
            this.descDetails = descDetails;
        }

        public void setDisposable(boolean disposable) {
            isDisposable = disposable;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Writes the same field as setWithdrawal, and whichever runs last wins:
         * setIsWithdrawal(true) followed by setWithdrawal(false) leaves both getters returning
         * false.
         */
        public void setIsWithdrawal(boolean isWithdrawal) {
            this.isWithdrawal = isWithdrawal;
        }

        public void setIsWxPay(Object isWxPay) {
            this.isWxPay = isWxPay;
        }

        public void setIsZfbPay(Object isZfbPay) {
            this.isZfbPay = isZfbPay;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setOriginalPriceString(String originalPriceString) {
            this.originalPriceString = originalPriceString;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSortId(int sortId) {
            this.sortId = sortId;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTimeString(String timeString) {
            this.timeString = timeString;
        }

        public void setVipName(Object vipName) {
            this.vipName = vipName;
        }

        public void setVipTime(int vipTime) {
            this.vipTime = vipTime;
        }

        public void setVipTimeType(String vipTimeType) {
            this.vipTimeType = vipTimeType;
        }

        public void setWithdrawal(boolean withdrawal) {
            isWithdrawal = withdrawal;
        }
    }
}
