package com.dalmevik.splife.payutil;

import java.util.HashMap;

/**
 * 支付结果回调
 */

public interface PayResultInterface {
    /**
     * 支付成功
     */
    void PaySuccess(HashMap<String,Object> map,Integer typeNo);

    /**
     * 支付失败
     */
    void PayFailed(HashMap<String,Object> map,Integer typeNo);


}
