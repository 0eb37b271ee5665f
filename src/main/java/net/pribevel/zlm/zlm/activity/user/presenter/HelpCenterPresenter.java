/*
 * Loads help content. getFAQ posts an empty request, decodes the "list" array into HelpItem
 * objects and reports either the list or the server's message. requestSinglePage builds the
 * request for one page without sending it, so both this class and RegisterPresenter can subscribe
 * to it. getSinglePage shows no loading and reports only success.
 */
package net.pribevel.zlm.zlm.activity.user.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.zlm.activity.user.view.HelpCenterView;
import net.pribevel.zlm.zlm.bean.HelpItem;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the help centre: the FAQ list (Tool/FAQ, "list" array) and one single page.
 */
public class HelpCenterPresenter extends BasePresenter<HelpCenterView> {

    public void getFAQ() {
        getView().showLoading();
        // No token is sent, and dynamic is an empty object.
        String js = "{\"client\":\"android\",\"dynamic\":{}}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
        addTask(RetrofitHelper.getInstance().getService().getFAQ(body), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
                if (jo.optInt("result") == 1) {
                    // The TypeToken keeps the element type List<HelpItem>, which erasure would
                    // otherwise lose when Gson decodes the array.
                    List<HelpItem> list = new Gson().fromJson(jo.optString("list"), new TypeToken<List<HelpItem>>() {
                    }.getType());
                    getView().onGetFAQSucceed(list);
                } else {
                    getView().onGetFAQFailed(jo.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }

    /**
     * Tool/SinglePage for one page id; also asks for the user protocol (RegisterPresenter).
     */
    static Observable<String> requestSinglePage(int pageId) {
        // Returns the Observable without subscribing to it; each caller passes it to its own
        // addTask.
        JSONObject jb = new JSONObject();
        try {
            jb.put("pageid", pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = "{\"client\":\"android\",\"dynamic\":" + jb.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), js);
        return RetrofitHelper.getInstance().getService().getSinglePage(body);
    }

    public void getSinglePage(int pageId) {
        // There is no loading indicator and no failure callback, so any result other than 1 leaves
        // the view untouched.
        addTask(requestSinglePage(pageId), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jo = new JSONObject(data);
                if (jo.optInt("result") == 1) {
                    // "data" is read as a string and parsed again; for example,
                    // {"result":1,"data":{"content":"<p>Hi</p>"}} passes "<p>Hi</p>" to the view.
                    getView().onGetSinglePageSucceed(new JSONObject(jo.optString("data")).optString("content"));
                }
            }
        });
    }
}
