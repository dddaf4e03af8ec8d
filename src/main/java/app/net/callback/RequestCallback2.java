/*
 * Adapts an RxJava string observer to a pair of success and failure listeners and reports how long
 * each request took. onSubscribe stamps the start time that onComplete later reads, and onNext
 * passes each response string to the success listener. onError turns HTTP errors with a JSON body
 * into the server's code and message, maps other failures to fixed codes, and can show a toast.
 */
package app.net.callback;

import android.content.Context;
import android.util.Log;

import app.alsavik.tr.R;

import com.base.common.util.LogUtil2;
import com.base.common.util.ToastUtil;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.ui.activity.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import util.ActivityHolder;

import notification.ReportUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class RequestCallback2 implements Observer<String> {
    public final SuccessListener successListener;
    public final FailureListener failureListener;
    public final boolean showToast;
    public final String requestName;
    /**
     * Zero until onSubscribe runs; reusing the instance for another subscription overwrites it.
     */
    public long startTime = 0L;

    public RequestCallback2(SuccessListener page, FailureListener failure, boolean showToast, String requestName) {
        this.successListener = page;
        this.failureListener = failure;
        this.showToast = showToast;
        this.requestName = requestName;
    }

    /**
     * Picks the context for toast resources: the top activity, else a held MainActivity, else the
     * application instance, so a toast can still be shown with no activity open.
     */
    public final Context getContext() {
        Context context = ActivityHolder.getTopActivity();
        if (context == null) {
            context = ActivityHolder.getActivity(MainActivity.class);
            if (context == null) {
                context = MyApplication.getInstance();
            }
        }
        return context;
    }

    @Override
    public void onComplete() {
        // Under the Observer contract onComplete never follows onError, so durations are reported
        // only for streams that finish normally.
        long end = System.currentTimeMillis();
        ReportUtils.reportDuration(requestName, end - startTime);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            ResponseBody responseBody = exception.response().errorBody();
            LogUtil2.d("请求失败 " + requestName + " " + exception.response().toString());
            try {
                JSONObject error = new JSONObject(responseBody.string());
                // Both getInt and getString run before the listener call, so a body lacking either
                // key goes to the JSON catch and the listener gets -1 instead of the server code.
                int code = error.getInt("code");
                String message = error.getString("msg");
                if (failureListener != null) {
                    failureListener.onFailure(code, error.toString());
                }
                // The listener still receives codes 410 and 415; only the toast is held back for
                // them.
                if (code != 410 && code != 415 && showToast) {
                    ToastUtil.showText(message);
                }
                LogUtil2.d("请求失败结果="+error.toString());
            } catch (JSONException jsonException) {
                if (showToast) {
                    ToastUtil.showRes(getContext(), R.string.wl);
                }
                if (failureListener != null) {
                    failureListener.onFailure(-1, jsonException.getMessage());
                }
                jsonException.printStackTrace();
            } catch (Exception exception2) {
                if (failureListener != null) {
                    failureListener.onFailure(-1, exception2.getMessage());
                }
                exception2.printStackTrace();
            }
        } else {
            Log.e("RequestCallbacks", "请求失败 " + requestName, e);
            if (failureListener != null) {
                // Every non-HTTP failure reports the fixed code 100000; the toast then tells
                // IOException apart from other errors.
                failureListener.onFailure(100000, e.getMessage());
            }
            if (showToast) {
                if (e instanceof IOException) {
                    ToastUtil.showRes(getContext(), R.string.wk);
                } else {
                    ToastUtil.showRes(getContext(), R.string.wm);
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onNext(String response) {
        LogUtil2.d(response);
        if (successListener != null) {
            successListener.onSuccess(response);
        }
    }
}
