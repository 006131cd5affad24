/*
 * Stand-in for the HN union SDK's pay request.
 */
package com.hn.union.hnu.spg.model;

public class PayInfo {
    private String cpOrderId;
    private String payCode;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }
}
