/*
 * Sends a zoom or focus command for a camera channel to the open-platform web API as an
 * asynchronous POST, then reports the reply with a toast. sendCommand first maps the speed to a
 * three-step level and the command to a numeric code. It then checks for an SDK access token,
 * builds a Retrofit service for the configured server and queues the request. Its boolean only
 * says whether the request was queued, not whether the device obeyed.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.EzResponse;
import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.JsonUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RetrofitFactory;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.videogo.openapi.EZOpenSDK;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class PtzController {

    /**
     * The path is supplied on each call, so one method serves both start and stop, and every other
     * argument goes out as a query parameter.
     */
    public interface PtzService {
        @POST
        Call<ResponseBody> sendPtzRequest(@Url String path,
                                          @Query("accessToken") String accessToken,
                                          @Query("deviceSerial") String deviceSerial,
                                          @Query("channelNo") int channelNo,
                                          @Query("direction") int direction,
                                          @Query("speed") int speed);
    }

    public boolean sendCommand(String srcSerial, int channelNo, PTZCommand command, PTZAction action, int speed) {

        int commandLevel;
        int commandCode;

        // Speeds 0–2 give level 0, 3–6 give level 1, and anything else, including negatives, gives
        // level 2. For example, speed 4 sends speed=1 and speed 9 sends speed=2.
        if (speed >= 0 && speed <= 2) {
            commandLevel = 0;
        } else if (speed >= 3 && speed <= 6) {
            commandLevel = 1;
        } else {
            commandLevel = 2;
        }

        // Only the four zoom and focus commands map, to codes 8 through 11. Any other command,
        // including null, returns false before any network work.
        if (command == PTZCommand.PTZCommandEnlarge) {
            commandCode = 8;
        } else if (command == PTZCommand.PTZCommandShrink) {
            commandCode = 9;

        } else if (command == PTZCommand.PTZCommandNearFocus) {
            commandCode = 10;
        } else if (command == PTZCommand.PTZCommandFarFocus) {
            commandCode = 11;
        } else {
            return false;
        }


        // A missing SDK instance, token object or empty token string returns false, so no request
        // is built without a token.
        if (EZOpenSDK.getInstance() == null || EZOpenSDK.getInstance().getEZAccessToken() == null
                || !StringUtils.isNotEmpty(EZOpenSDK.getInstance().getEZAccessToken().getAccessToken())) {
            return false;
        }

        String baseUrl = UrlConfig.server("https://open.ys7.com/");
        // A fresh Retrofit instance and service are created on every call.
        Retrofit retrofit = RetrofitFactory.createRetrofit(baseUrl);
        PtzService ptzService = retrofit.create(PtzService.class);

        // Any action other than start, including null, selects the stop path.
        String path = (action == PTZAction.PTZActionStart) ? PtzPaths.ptzStartPath : PtzPaths.ptzStopPath;

        String accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        Call<ResponseBody> call = ptzService.sendPtzRequest(
                path, accessToken, srcSerial, channelNo, commandCode, commandLevel);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unsuccessful HTTP responses and null bodies end here with no toast at all.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        try {
                            String bodyString = body.string();
                            if (StringUtils.isNotEmpty(bodyString)) {
                                EzResponse ezResponse = JsonUtils.fromJson(EzResponse.class, bodyString);
                                String msg = AppUtils.getString(R.string.ym_basiclib_operate_fail_prompt);
                                // The message starts as a generic failure text and is replaced by
                                // the server's msg when the JSON parses. Code "4" overrides it
                                // with a not-supported text, and an empty result falls back to the
                                // sent-command prompt.
                                if (ezResponse != null) {
                                    msg = ezResponse.getMsg();
                                    if ("4".equals(ezResponse.getCode())) {
                                        msg = AppUtils.getString(R.string.ym_basiclib_device_not_support);
                                    }
                                }
                                if (StringUtils.isNotEmpty(msg)) {
                                    ToastUtil.show(msg);
                                } else {
                                    ToastUtil.show(AppUtils.getString(R.string.ym_basicres_send_command_prompt));
                                }
                            } else {
                                ToastUtil.show(R.string.ym_basicres_send_command_prompt);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.show(R.string.ym_basicres_operate_fail_prompt);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Runs when no HTTP response is obtained, for example on a network error, and
                // shows the failure toast.
                ToastUtil.show(R.string.ym_basicres_operate_fail_prompt);
            }
        });
        return true;
    }
}
