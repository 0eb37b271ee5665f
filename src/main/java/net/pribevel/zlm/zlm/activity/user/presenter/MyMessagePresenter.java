package net.pribevel.zlm.zlm.activity.user.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.zlm.activity.user.view.MyMessageView;
import net.pribevel.zlm.zlm.bean.MyMessage;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter behind MyMessageView: one page of the member's system messages (Tool/MySysMessage),
 * newest first.
 */
public class MyMessagePresenter extends BasePresenter<MyMessageView> {

    /**
     * 获取我的消息
     */
    public void getMyMessage(String token, int rows, int page) {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            // Sent as strings, as HomePresenter.checkTheLatestMessage does for the same endpoint.
            obj.put("rows", String.valueOf(rows));
            obj.put("page", String.valueOf(page));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"token\":\"" + token + "\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getMyMessage(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                JSONObject jsonObject = new JSONObject(s);
                // MyMessageView has no failure callback, so any other result leaves the list as it is.
                if (jsonObject.optInt("result") == 1) {
                    String rowData = jsonObject.getJSONObject("dynamic").optString("rows");
                    List<MyMessage> list = new Gson().fromJson(rowData, new TypeToken<List<MyMessage>>() {
                    }.getType());
                    getView().onGetMyMessageSucceed(list);
                }
            }
        });
    }
}
