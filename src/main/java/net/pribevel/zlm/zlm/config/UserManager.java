package net.pribevel.zlm.zlm.config;

import android.content.SharedPreferences;

import net.pribevel.zlm.zlm.MyApplication;

import static android.content.Context.MODE_PRIVATE;

/**
 * The login session, kept in the SharedPreferences "user_info". Getters return "" when nothing
 * is saved; the user counts as logged in while a token is saved.
 */
public class UserManager {

    private static final UserManager sInstance = new UserManager();

    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_MOBILE = "mobile";

    private UserManager() {
    }

    public static UserManager getInstance() {
        return sInstance;
    }

    // Looked up on each call rather than cached, so it always follows the current application.
    private SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences("user_info", MODE_PRIVATE);
    }

    public String getToken() {
        return getSp().getString(KEY_TOKEN, "");
    }

    public String getUid() {
        return getSp().getString(KEY_UID, "");
    }

    public String getNickName() {
        return getSp().getString(KEY_NICK_NAME, "");
    }

    public String getMobile() {
        return getSp().getString(KEY_MOBILE, "");
    }

    public boolean isLogin() {
        return !getToken().isEmpty();
    }

    public void saveNickName(String nickName) {
        getSp().edit().putString(KEY_NICK_NAME, nickName).apply();
    }

    public void saveLogin(String token, String uid, String nickName, String mobile) {
        getSp().edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_UID, uid)
                .putString(KEY_NICK_NAME, nickName)
                .putString(KEY_MOBILE, mobile)
                .apply();
    }

    public void clearLogin() {
        getSp().edit().clear().apply();
    }
}
