/*
 * Logs msg at info level under one fixed tag; a null message logs as the text null.
 */
package net.pribevel.zlm.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "----LogUtil----";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
