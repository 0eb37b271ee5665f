/*
 * Loads seven option lists for a phone choice screen, all from the same getTermInfo endpoint.
 * Every method sends type 0 with its own propertyid inside dynamic, and its callback parses the
 * list field of a result-1 reply into a typed list for one view callback.
 * getProductNetworkTypeList shows the loading indicator and only getGongNengList's reply hides it,
 * so the indicator's end is tied to that one list rather than to all seven. Because the endpoint
 * is shared, the callback a reply was registered with is the only thing that tells which list it
 * belongs to.
 */
package net.pribevel.zlm.zlm.activity.loan.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.pribevel.zlm.zlm.activity.loan.view.ChoosePhoneView;
import net.pribevel.zlm.zlm.bean.product.ProductBuyChannel;
import net.pribevel.zlm.zlm.bean.product.ProductColor;
import net.pribevel.zlm.zlm.bean.product.ProductNetworkType;
import net.pribevel.zlm.zlm.bean.product.TermInfo;
import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoosePhonePresenter extends BasePresenter<ChoosePhoneView> {
    public void getProductNetworkTypeList() {
        getView().showLoading();
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            // propertyid 10 selects network types here; the other methods differ only in this
            // number and in the target type.
            obj.put("propertyid", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Concatenating obj.toString() keeps dynamic a real JSON object, giving a body such as
        // {"client":"android","dynamic":{"type":0,"propertyid":10}}.
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                // getInt throws when result is missing or not numeric, ending the callback without
                // calling the view.
                if (object.getInt("result") == 1) {
                    String list = object.optString("list");
                    // The anonymous TypeToken keeps the element type, so Gson produces
                    // ProductNetworkType objects instead of maps.
                    List<ProductNetworkType> productNetworkTypeList = new Gson().fromJson(list, new TypeToken<List<ProductNetworkType>>() {
                    }.getType());
                    getView().onGetProductNetworkTypeListSucceed(productNetworkTypeList);
                }
            }
        });
    }

    public void getProductColorList() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            // propertyid 8 is used for the color list.
            obj.put("propertyid", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        // Each method builds its own body, and nothing is shared between calls apart from the
        // endpoint.
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                // A reply with any result other than 1 leaves the view without this list and
                // raises no error.
                if (object.getInt("result") == 1) {
                    String list = object.optString("list");
                    List<ProductColor> productColorList = new Gson().fromJson(list, new TypeToken<List<ProductColor>>() {
                    }.getType());
                    getView().onGetProductColorListSucceed(productColorList);
                }
            }
        });
    }

    public void getProductBuyChannelList() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            // propertyid 11 is used for buy channels.
            obj.put("propertyid", 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    String list = object.optString("list");
                    // Parsed as ProductBuyChannel, a type of its own, unlike the four later lists
                    // that share TermInfo.
                    List<ProductBuyChannel> productBuyChannelList = new Gson().fromJson(list, new TypeToken<List<ProductBuyChannel>>() {
                    }.getType());
                    getView().onGetProductBuyChannelListSucceed(productBuyChannelList);
                }
            }
        });
    }

    public void getWaiKeList() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            // propertyid 7 feeds getWaiKeList.
            obj.put("propertyid", 7);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    String list = object.optString("list");
                    // Parsed as TermInfo, the same type used by the weiXiu, pingMu and gongNeng
                    // lists; only the view callback tells them apart.
                    List<TermInfo> waiKeList = new Gson().fromJson(list, new TypeToken<List<TermInfo>>() {
                    }.getType());
                    getView().onGetWaiKeListSucceed(waiKeList);
                }
            }
        });
    }

    public void getWeiXiuList() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            // propertyid 9 feeds getWeiXiuList.
            obj.put("propertyid", 9);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    String list = object.optString("list");
                    List<TermInfo> weiXiuList = new Gson().fromJson(list, new TypeToken<List<TermInfo>>() {
                    }.getType());
                    // Delivered to onGetWeiXiuListSucceed. The same TermInfo list type fits any of
                    // the four TermInfo callbacks, so the right callback must be paired with the
                    // right propertyid.
                    getView().onGetWeiXiuListSucceed(weiXiuList);
                }
            }
        });
    }

    public void getPingMuList() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            // propertyid 6 feeds getPingMuList.
            obj.put("propertyid", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    String list = object.optString("list");
                    List<TermInfo> pingMuList = new Gson().fromJson(list, new TypeToken<List<TermInfo>>() {
                    }.getType());
                    getView().onGetPingMuListSucceed(pingMuList);
                }
            }
        });
    }

    public void getGongNengList() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 0);
            // propertyid 13 feeds getGongNengList, the method whose reply also closes the
            // indicator.
            obj.put("propertyid", 13);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = "{\"client\":\"android\",\"dynamic\":" + obj.toString() + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
        addTask(RetrofitHelper.getInstance().getService().getTermInfo(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject object = new JSONObject(s);
                if (object.getInt("result") == 1) {
                    String list = object.optString("list");
                    List<TermInfo> gongNengList = new Gson().fromJson(list, new TypeToken<List<TermInfo>>() {
                    }.getType());
                    getView().onGetGongNengListSucceed(gongNengList);
                }
                // Hides the indicator opened by getProductNetworkTypeList, after success and after
                // a result other than 1 alike. If this method is never called, or getInt throws on
                // its reply, the indicator stays up.
                getView().hideLoading();
            }
        });
    }
}
