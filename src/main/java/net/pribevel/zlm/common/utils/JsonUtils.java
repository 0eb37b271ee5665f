/*
 * Serializes a map's entries into a JSON object string with org.json.
 */
package net.pribevel.zlm.common.utils;

import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {
    public static String getJsonStr(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }
}
