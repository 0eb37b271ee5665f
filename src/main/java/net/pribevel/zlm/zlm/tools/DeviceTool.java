package net.pribevel.zlm.zlm.tools;

import android.os.Build;
import android.os.Environment;

public class DeviceTool {

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * The internal storage as sold, e.g. "64G": the data partition's size (1G = 10^9 bytes)
     * rounded up to the next power of two, since the system takes part of the sold size.
     */
    public static String getDeviceStorage() {
        double gb = Environment.getDataDirectory().getTotalSpace() / 1e9;
        long size = 1;
        while (size < gb) {
            size *= 2;
        }
        return size + "G";
    }
}
