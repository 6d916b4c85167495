/*
 * Holds the platform's order: its order id, an extra string and the notify URL. requestOrder
 * passes one to onSuccess only when the answer's code is 1.
 */
package com.cs.master.entity.pay;

/**
 * The platform's order, as JsonParseUtil.parsePayResponse reads it.
 */
public class CSMasterGotPayInfo {
    private String orderId;
    private String extra;
    private String notify_url;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
