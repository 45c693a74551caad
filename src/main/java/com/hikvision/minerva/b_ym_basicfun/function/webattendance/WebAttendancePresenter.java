/*
 * Turns a page's bridge request into an HTTP call. sendRequest picks a Retrofit method from the
 * lowercase type and from whether data is empty, enqueues it, and routes the result to the view.
 * On success the raw response text goes to replyToBridge with the page's callback. Bad query JSON,
 * null bodies and failures show a message, unknown types do nothing, and in each of these cases
 * the callback is never called. A 401 goes to LoginChecker, which either shows a permission
 * message or posts a login-expired event.
 */
package com.hikvision.minerva.b_ym_basicfun.function.webattendance;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.api.HttpApi;
import com.hikvision.minerva.c_ym_basiclib.base.BaseEvents;
import com.hikvision.minerva.c_ym_basiclib.callback.ResultCallback;
import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import com.hikvision.minerva.c_ym_basiclib.util.LoginChecker;
import com.hikvision.minerva.c_ym_basiclib.util.RetrofitFactory;
import com.hikvision.minerva.c_ym_basiclib.util.RxBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WebAttendancePresenter extends WebAttendanceContract.Presenter {

    @Inject
    public WebAttendancePresenter(BasicRepository repository) {
        this.repository = repository;
    }

    /**
     * Builds a new Retrofit instance and HttpApi proxy on every call, using UrlConfig.server's
     * base URL. type must match exactly: "GET" or "Get" falls to default and nothing is sent.
     */
    public void sendRequest(String type, String url, String data, CallBackFunction function) {
        String BASE_URL = UrlConfig.server("https://api.attendance.example/v1/");
        Retrofit retrofit = RetrofitFactory.createRetrofit(BASE_URL);
        HttpApi api = retrofit.create(HttpApi.class);
        Call<ResponseBody> responseCall = null;
        if (type != null) {
            switch (type) {
                case "get":
                    // Empty data or "{}" means no parameters. Otherwise each top-level key becomes
                    // a map entry holding its JSON value object; {"page":1,"size":20} gives page→1
                    // and size→20 for getWithQuery.
                    if (TextUtils.isEmpty(data) || data.equals("{}")) {
                        responseCall = api.get(url);
                    } else {
                        Map<String, Object> map = new HashMap<>();
                        JSONObject dataObject;
                        try {
                            dataObject = new JSONObject(data);
                            Iterator<String> it = dataObject.keys();
                            while(it.hasNext()) {
                                String key = it.next();
                                map.put(key, dataObject.get(key));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (view != null) {
                                view.showServerBusy("", "请求参数格式错误");
                            }
                            return;
                        }
                        responseCall = api.getWithQuery(url, map);
                    }
                    break;
                case "post":
                    if (TextUtils.isEmpty(data) || data.equals("{}")) {
                        responseCall = api.post(url);
                    } else {
                        // For post, patch and put, the data string is sent verbatim as an
                        // application/json body, without parsing.
                        RequestBody body = RequestBody
                                .create(MediaType.parse("application/json"), data);
                        responseCall = api.postWithBody(url, body);
                    }
                    break;
                case "patch":
                    if (TextUtils.isEmpty(data) || data.equals("{}")) {
                        responseCall = api.patch(url);
                    } else {
                        RequestBody body = RequestBody
                                .create(MediaType.parse("application/json"), data);
                        responseCall = api.patchWithBody(url, body);
                    }
                    break;
                case "put":
                    if (TextUtils.isEmpty(data) || data.equals("{}")) {
                        responseCall = api.put(url);
                    } else {
                        RequestBody body = RequestBody
                                .create(MediaType.parse("application/json"), data);
                        responseCall = api.putWithBody(url, body);
                    }
                    break;
                case "delete":
                    // Only a delete without data builds a call; with data, responseCall stays
                    // null, and falling into default changes nothing.
                    if (TextUtils.isEmpty(data) || data.equals("{}")) {
                        responseCall = api.delete(url);
                    }
                default:
                    break;
            }
        }
        // Reached for a null type, an unknown type or a delete with data; the page callback is
        // left unanswered.
        if (responseCall == null) {
            return;
        }
        // enqueue runs asynchronously, so view is checked for null again before each use inside
        // the callbacks.
        responseCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody>
                    response) {

                // Retrofit's body() is null for non-2xx statuses, so the branch below handles
                // error codes such as 401 as well as empty successes.
                ResponseBody body = response == null ? null : response.body();

                if (body == null || response == null) {
                    if (view != null) {
                        if (response != null) {
                            if (401 == response.code()) {
                                // LoginChecker decides the outcome: onSuccess shows a
                                // missing-permission message, while onError posts
                                // LoginExpiredEvent on RxBus without checking view again.
                                LoginChecker.checkUserLogin(new ResultCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        if (view != null) {
                                            view.showNoPermission("缺少权限");
                                        }
                                    }

                                    @Override
                                    public void onError(Object o) {
                                        RxBus.getInstance().post(new BaseEvents.LoginExpiredEvent());
                                    }
                                });
                            } else { // ResponseBody == null 且 response != null，表示服务端返回null
                                view.showServerBusy("", "服务端返回为null");
                            }

                        }  else { // ResponseBody == null 且 response == null
                            view.showServerBusy("", "服务端返回为null");
                        }
                    }
                    return;
                }
                String bodyData = null;
                try {
                    // bytes() reads the whole body into memory, and new String decodes it with the
                    // platform default charset; an IOException leaves bodyData null, which shows
                    // the error message.
                    bodyData = new String(body.bytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (bodyData != null) {
                    if (view != null) {
                        // Only the response text is forwarded, not the HTTP status or headers.
                        view.replyToBridge(function, bodyData);
                    }
                }else {
                    if (view != null) {
                        view.showServerBusy("", "服务端返回为null");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (view != null) {
                    view.showServerBusy("",  "服务端返回为null");
                }
            }
        });
    }
}
