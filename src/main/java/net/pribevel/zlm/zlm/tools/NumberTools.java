package net.pribevel.zlm.zlm.tools;

import java.util.Locale;

public class NumberTools {

    /**
     * Two decimals, rounded half up: 12.5 -> "12.50".
     */
    public static String doubleTo2PointText(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * No decimals, rounded half up: 1299.5 -> "1300".
     */
    public static String doubleToIntText(double value) {
        return String.format(Locale.US, "%.0f", value);
    }
}
