/*
 * Saves and reads one string under idCerKey in the private user_data preferences. apply writes to
 * disk asynchronously, but the in-memory value is updated at once, so a getIdCerKey call right
 * after a save already sees it.
 */
package net.pribevel.zlm.zlm.config;

import net.pribevel.zlm.zlm.MyApplication;

import static android.content.Context.MODE_PRIVATE;

public class DataSPUtils {
    public static void saveIdCerKey(String value){
        MyApplication.getContext().getSharedPreferences("user_data",MODE_PRIVATE)
                .edit().putString("idCerKey",value).apply();
    }

    public static String getIdCerKey(){
        return MyApplication.getContext().getSharedPreferences("user_data",MODE_PRIVATE)
                .getString("idCerKey","");
    }
}
