/*
 * Tests four response observers, Data, Page, Value and Body, by feeding each an envelope or a
 * transport error and comparing the ordered record of what it called. The record is the shared
 * calls list: the recording view and each test's onSuccess override both append to it. Because of
 * that, one sequence shows success callbacks in their place among the view callbacks. The data
 * helper clears the list for each run, while the page, value and body tests let it grow across
 * several runs and check the whole list at the end. runIoInPlace and restoreIo swap the io
 * scheduler out and back around every test.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.http.observer;

import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the observers as presenters do: a Flowable of envelopes composed with
 * RxSchedulers.ioToMainThread() through subscribeWith, with a view that records what the observer
 * calls on it. The io work runs in place; the main-thread delivery runs when the looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseObserversTest {

    /**
     * Only the data helper clears this list; other tests build one expected sequence across
     * several runs.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each callback appends a fixed tag; the two error callbacks also append their argument, so
     * both the text and the resource id can be asserted.
     */
    private final MvpView view = new MvpView() {
        @Override
        public void onRequestStart() {
            calls.add("start");
        }

        @Override
        public void onRequestComplete() {
            calls.add("complete");
        }

        @Override
        public void onUnifyRequestComplete() {
            calls.add("unifyComplete");
        }

        @Override
        public void onRequestTimeout() {
            calls.add("timeout");
        }

        @Override
        public void onSpecialErrorCode() {
            calls.add("special");
        }

        @Override
        public void showRequestError(String msg) {
            calls.add("error:" + msg);
        }

        @Override
        public void showNetErrorRes(int msgRes) {
            calls.add("netError:" + msgRes);
        }
    };

    @Before
    public void runIoInPlace() {
        // Trampoline runs the io half of ioToMainThread on the test thread, so only the
        // main-thread hop is left; restoreIo passes null to put the default io scheduler back for
        // later tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void restoreIo() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /**
     * The looper idle runs the deliveries queued for the main thread; without it they would still
     * be waiting when the assertions run.
     */
    private static <T> void run(Flowable<HikResponse<T>> source, ResourceSubscriber<HikResponse<T>> observer) {
        source.compose(RxSchedulers.<HikResponse<T>>ioToMainThread()).subscribeWith(observer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the envelope a server reply would carry, with any code, message and data, including
     * null data.
     */
    private static <T> HikResponse<T> envelope(int code, String message, T data) {
        HikResponse<T> response = new HikResponse<>();
        response.setCode(code);
        response.setMessage(message);
        response.setData(data);
        return response;
    }

    /**
     * The returned copy keeps its contents when the next call clears the shared list.
     */
    private List<String> data(Flowable<HikResponse<String>> source) {
        calls.clear();
        run(source, new DataResponseObserver<String>(view) {
            @Override
            public void onSuccess(String body) {
                calls.add("success:" + body);
            }
        });
        return new ArrayList<>(calls);
    }

    @Test
    public void dataObserverSuccessAndEmptyBody() {
        // Code 0 with a body gives start, success, complete; code 0 with null data never reaches
        // onSuccess and logs complete, special, complete, so complete appears twice.
        assertEquals(Arrays.asList("start", "success:hello", "complete"),
                data(Flowable.just(envelope(0, "ok", "hello"))));
        assertEquals(Arrays.asList("start", "complete", "special", "complete"),
                data(Flowable.just(envelope(0, "ok", (String) null))));
    }

    @Test
    public void dataObserverServerCodeShowsMappedMessage() {
        // 1010002 is in the ErrorMessages table; 42 is not, so the server's own text is shown.
        assertEquals(Arrays.asList("start", "complete", "error:用户不存在", "complete"),
                data(Flowable.just(envelope(1010002, "user not found", (String) null))));
        // Code 42 has no entry in the table, so the envelope's own message "boom" is shown; each
        // server-code failure logs complete both before and after the error.
        assertEquals(Arrays.asList("start", "complete", "error:boom", "complete"),
                data(Flowable.just(envelope(42, "boom", (String) null))));
    }

    @Test
    public void dataObserverTransportFailures() {
        // Transport failures log complete once: a JsonSyntaxException shows the request-failure
        // string, a timeout calls onRequestTimeout, and an HTTP 500 passes the net-error resource
        // id.
        assertEquals(Arrays.asList("start", "complete",
                        "error:" + AppUtils.getString(R.string.ym_basiclib_request_fail_prompt)),
                data(Flowable.<HikResponse<String>>error(new JsonSyntaxException("bad json"))));
        assertEquals(Arrays.asList("start", "complete", "timeout"),
                data(Flowable.<HikResponse<String>>error(new SocketTimeoutException())));
        HttpException http500 = new HttpException(
                Response.error(500, ResponseBody.create(null, "oops")));
        assertEquals(Arrays.asList("start", "complete", "netError:" + R.string.ym_basicres_net_error_prompt),
                data(Flowable.<HikResponse<String>>error(http500)));
    }

    /**
     * Null rows count as a special error, while an empty list still reaches onSuccess with size 0;
     * the list spans both runs.
     */
    @Test
    public void pageObserverRefusesNullRows() {
        HikPageResponseBody<String> noRows = new HikPageResponseBody<>();
        HikPageResponseBody<String> emptyRows = new HikPageResponseBody<>();
        emptyRows.setRows(Collections.<String>emptyList());
        for (HikPageResponseBody<String> page : Arrays.asList(noRows, emptyRows)) {
            run(Flowable.just(envelope(0, "ok", page)), new PageResponseObserver<HikPageResponseBody<String>>(view) {
                @Override
                public void onSuccess(HikPageResponseBody<String> body) {
                    calls.add("success:" + body.getRows().size());
                }
            });
        }
        assertEquals(Arrays.asList("start", "complete", "special", "complete",
                "start", "success:0", "complete"), calls);
    }

    @Test
    public void valueObserverPassesNullDataAndUnifiedCodes() {
        // Here null data still reaches onSuccess as "success:null", and runs end with
        // unifyComplete rather than complete. The three failures go to handleFailure: a timeout
        // gives -800001 with the timeout string, the HTTP 500 gives -800051 with the net-error
        // string, and server code 1010002 keeps its code with the mapped text. The server-code run
        // logs unifyComplete twice.
        final List<String> failures = new ArrayList<>();
        for (Flowable<HikResponse<String>> source : Arrays.asList(
                Flowable.just(envelope(0, "ok", (String) null)),
                Flowable.<HikResponse<String>>error(new SocketTimeoutException()),
                Flowable.<HikResponse<String>>error(new HttpException(
                        Response.error(500, ResponseBody.create(null, "oops")))),
                Flowable.just(envelope(1010002, "user not found", (String) null)))) {
            run(source, new ValueResponseObserver<String>(view) {
                @Override
                public void onSuccess(String body) {
                    calls.add("success:" + body);
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg, Throwable t) {
                    failures.add(errorCode + ":" + errorMsg);
                }
            });
        }
        assertEquals(Arrays.asList("start", "success:null", "unifyComplete",
                "start", "unifyComplete", "start", "unifyComplete", "start", "unifyComplete", "unifyComplete"), calls);
        assertEquals(Arrays.asList(
                "-800001:" + AppUtils.getString(R.string.ym_basiclib_request_timeout_prompt),
                "-800051:" + AppUtils.getString(R.string.ym_basicres_net_error_prompt),
                "1010002:用户不存在"), failures);
    }

    @Test
    public void bodyObserverSucceedsOnCodeZeroWithOrWithoutBody() {
        // With null data the no-argument onSuccess runs; with the true flag the overload taking
        // the body runs, and received == body checks that it gets the very instance sent.
        final BaseResponseBody body = new BaseResponseBody();
        run(Flowable.just(envelope(0, "ok", (BaseResponseBody) null)), new BodyResponseObserver<BaseResponseBody>(view) {
            @Override
            public void onSuccess() {
                calls.add("success");
            }
        });
        run(Flowable.just(envelope(0, "ok", body)), new BodyResponseObserver<BaseResponseBody>(true, view) {
            @Override
            public void onSuccess(BaseResponseBody received) {
                calls.add("success:" + (received == body));
            }
        });
        assertEquals(Arrays.asList("start", "success", "complete", "start", "success:true", "complete"), calls);
    }
}
