/*
 * Sends one feedback message and reports the outcome. addLeaveMsg wraps the content in the
 * client/token/dynamic envelope, posts it, and maps result 1 to onFeedbackSucceed and anything
 * else to onFeedbackFailed, passing the server's message either way. Loading is shown before the
 * request and hidden after either outcome.
 */
package net.pribevel.zlm.zlm.activity.user.presenter;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.activity.user.view.FeedbackView;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the feedback screen: sends the message with Tool/AddLeaveMsg.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public void addLeaveMsg(String token, String content) {
        getView().showLoading();
        JSONObject jb = new JSONObject();
        try {
            // Building dynamic with JSONObject escapes quotes and other special characters that
            // the user types.
            jb.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + jb.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().addLeaveMsg(body), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
                // optInt returns 0 when result is absent, so a reply without result counts as a
                // failure.
                if (jo.optInt("result") == 1) {
                    getView().onFeedbackSucceed(jo.optString("message"));
                } else {
                    getView().onFeedbackFailed(jo.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
