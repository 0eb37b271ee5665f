/*
 * Requests one page's content by id and hands the outcome to the attached view. It posts a JSON
 * body through the shared service using addTask, and the consumer parses the string reply and
 * calls the success or failure callback.
 */
package net.pribevel.zlm.zlm.activity;

import io.reactivex.functions.Consumer;

import net.pribevel.zlm.zlm.common.BasePresenter;
import net.pribevel.zlm.zlm.common.RetrofitHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWebPresenter extends BasePresenter<MyWebView> {

    public void getSinglePageContent(int id) {
        getView().showLoading();
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("pageid",id);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getView().showLoading();
        // The page object is spliced in as raw JSON, so id 7 gives
        // {"client":"android","dynamic":{"pageid":7}}.
        String data="{\"client\":\"android\",\"dynamic\":"+jsonObject.toString()+"}";
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),data);
        addTask(RetrofitHelper.getInstance().getService().getSinglePage(body), new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                JSONObject jsonObject=new JSONObject(data);
                int result=jsonObject.optInt("result");
                // Only result 1 is success; a missing result reads as 0 and reports the message
                // field.
                if(result==1){
                    String childData=jsonObject.optString("data");
                    String content=new JSONObject(childData).optString("content");
                    getView().onGetSinglePageContentSucceed(content);
                }else{
                    getView().onGetSinglePageContentFailed(jsonObject.optString("message"));
                }
                getView().hideLoading();
            }
        });
    }
}
