// Stand-in for com.dawei.okmaster's DisplayUtil (no registry serves that library); only the member the app calls.
package com.dawei.okmaster.utils;

import android.content.Context;

public class DisplayUtil {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
