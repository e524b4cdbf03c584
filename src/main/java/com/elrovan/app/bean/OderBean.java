/*
 * Holds order and payment fields as plain get/set pairs with no checks, mixing String ids, untyped
 * Object values and double-typed numbers.
 */
package com.elrovan.app.bean;

public class OderBean {
    private String appId;
    /**
     * dataMap and downUrl are Object, so each stored value keeps whatever runtime type it was
     * given, and readers must cast it.
     */
    private Object dataMap;
    private Object downUrl;
    private String orderId;
    /**
     * Status, pay id and pay terrace are doubles that default to 0.0; a comparison such as
     * getOrderStatus() == 1 matches a stored 1.0.
     */
    private double orderStatus;
    private double payId;
    private double payTerrace;
    private String trademsg;

    public String getAppId() {
        return appId;
    }

    public Object getDataMap() {
        return dataMap;
    }

    public Object getDownUrl() {
        return downUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getOrderStatus() {
        return orderStatus;
    }

    public double getPayId() {
        return payId;
    }

    public double getPayTerrace() {
        return payTerrace;
    }

    public String getTrademsg() {
        return trademsg;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDataMap(Object dataMap) {
        this.dataMap = dataMap;
    }

    public void setDownUrl(Object downUrl) {
        this.downUrl = downUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(double orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayId(double payId) {
        this.payId = payId;
    }

    public void setPayTerrace(double payTerrace) {
        this.payTerrace = payTerrace;
    }

    public void setTrademsg(String trademsg) {
        this.trademsg = trademsg;
    }
}
