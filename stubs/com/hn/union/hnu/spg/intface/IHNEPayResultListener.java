/*
 * Stand-in for the HN union SDK's pay listener.
 */
package com.hn.union.hnu.spg.intface;

import com.hn.union.hnu.spg.model.PaymentResultInfo;

public interface IHNEPayResultListener {
    void onCancel();

    void onSuccess(PaymentResultInfo paymentResultInfo);

    void onFailure(String errMsg);
}
