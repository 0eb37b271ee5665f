// Stand-in for the authreal face/ID-card authentication SDK, which no registry serves. The real
// SDK reads the ID card and the face with the camera; this plain stand-in reads no card and
// reports the order as authenticated with the identity of the card held to it: the system
// properties authreal.id_name and authreal.id_no, or fixed stand-in values when they are not set.
package com.authreal.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthBuilder {

    private final String mOutOrderId;
    private final OnResultListener mListener;

    public AuthBuilder(String outOrderId, String apiKey, String consumerSales, OnResultListener listener) {
        // apiKey and consumerSales identify the merchant to the real service; unused here.
        mOutOrderId = outOrderId;
        mListener = listener;
    }

    /**
     * Answers the listener on the main thread with an authenticated result (result_auth "T")
     * for this order id.
     */
    public void faceAuth(Activity activity) {
        final String json;
        try {
            json = new JSONObject()
                    .put("out_order_id", mOutOrderId)
                    .put("result_auth", "T")
                    .put("id_name", System.getProperty("authreal.id_name", "测试用户"))
                    .put("id_no", System.getProperty("authreal.id_no", "110101199001011234"))
                    .put("url_frontcard", "")
                    .put("url_backcard", "")
                    .put("url_photoliving", "")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onResult(json);
            }
        });
    }
}
