/*
 * Builds a 60-character local token by concatenating two hashed parts: a 30-character key derived
 * from userName and ticks, and a 30-character element derived from pwd and keyParam.
 */
package net.pribevel.zlm.common.md5;

import android.util.Log;

/*************************************************************************************
 *      Description: 该类用于根据 userName、pwd 与 ticks 参数生成本地的 token.
 *************************************************************************************/
public class MD5Tools {

    private static final String TAG = "----MD5Tools----";

    public static String generateLocalToken(String userName, String pwd, String keyParam, String ticks) {
        // 生成 token 校验值的 key
        String encryptName = MD5.getMD5(MD5.getMD5(userName)).substring(2, 32);
        // Each substring(2, 32) or substring(0, 30) keeps 30 characters and throws
        // StringIndexOutOfBoundsException if the hash string is shorter than the end index.
        String encryptKey = MD5.getMD5(encryptName + ticks).substring(0, 30);
        String encryptElement = MD5.getMD5("android" + MD5.getMD5(pwd) + keyParam).substring(2, 32);
        String token = encryptKey + encryptElement;
        Log.i(TAG, "Val的 值: " + ticks);
        return token;
    }

}
