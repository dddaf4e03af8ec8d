/*
 * Static helpers that call the app's server. Most of them turn an ApiEndpoints path into a full
 * URL with ApiUrlBuilder, send it through the HttpClientFactory request builder, and pass the
 * success body, or the error code and message, on to the caller's ApiCallback. reportEvent relies
 * on two pieces of shared state: the static userConfig switches and the HeaderInterceptor token.
 * uploadFromPath reads a local file or content URI into memory and sends it with put() to a given
 * URL. loadGiftsAndWallet fetches two endpoints at once through Retrofit and RxJava and returns
 * both bodies together. refreshUser also stores the fetched user in MyApplication.
 */
package api.service;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import app.cylatix.syveza.util.RechargeDialogHelper;
import app.alsavik.tr.R;

import com.base.common.util.JsonUtils;
import com.base.common.util.LogUtil;
import com.base.common.util.StringUtil;
import com.base.common.util.ToastUtil;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.bean.BaseBean;
import com.syveza.app.mvp.bean.MyUserBean;
import com.syveza.app.mvp.bean.UserConfigBean;

import util.ActivityHolder;
import api.endpoints.ApiEndpoints;
import app.net.interceptor.HeaderInterceptor;
import callback.ErrorCallback;
import callback.SuccessCallback;
import config.ApiUrlBuilder;
import http.ApiService;
import http.HttpClientFactory;
import http.HttpRequest;
import listener.ApiCallback;
import listener.MapCallback;
import network.RetrofitClient;
import notification.AppHolder;
import notification.RxSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * API 接口类
 */
public class AppApi {

    /**
     * Holds the server-side switches that reportEvent checks. Nothing in this class assigns it.
     * While it, its data or its event-report section is null, reportEvent sends nothing.
     */
    public static UserConfigBean userConfig;

    /**
     * 拉黑用户
     */
    public static void blockUser(long toUserId, ApiCallback onSuccess) {
        // Blocking your own account is refused here with a toast, and no request is made.
        if (toUserId == MyApplication.getCurrentUser().getId()) {
            ToastUtil.show(ActivityHolder.getContext(), R.string.th);
            return;
        }
        // The id fills the %s placeholder, so 42 becomes "api/v1/user/block?toUserId=42" before
        // ApiUrlBuilder makes it absolute.
        HttpClientFactory.newRequest()
                .url(ApiUrlBuilder.INSTANCE.buildUrl(StringUtil.format(ApiEndpoints.userBlock, toUserId)))
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        onSuccess.onResult(result);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        onSuccess.onFailure(code, msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 上传文件
     */
    public static void uploadFromPath(String filePath, String requestUrl, String url, ApiCallback onSuccess) {
        Uri uri;
        // A value starting with "/" is taken as a filesystem path and wrapped as a file URI.
        // Anything else, such as a content URI string, is parsed unchanged.
        if (filePath.startsWith("/")) {
            uri = Uri.fromFile(new File(filePath));
        } else {
            uri = Uri.parse(filePath);
        }
        final ContentResolver contentResolver = MyApplication.getInstance().getContentResolver();
        // 文件Type
        String mimeType;
        // A content URI gets its type from the resolver. Other URIs are typed by extension, which
        // is lowercased first, so "photo.PNG" is looked up as "png". An unknown extension leaves
        // mimeType null.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = contentResolver.getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        // 文件
        byte[] fileBytes;
        // The whole file is buffered in memory in 1 KB reads, and the stream is closed by
        // try-with-resources. Any failure to open or read reports code 400 with the exception
        // message, and nothing is uploaded.
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while (-1 != (n = inputStream.read(buffer))) {
                output.write(buffer, 0, n);
            }
            fileBytes = output.toByteArray();
        } catch (Exception e) {
            onSuccess.onFailure(400, e.getMessage());
            return;
        }

        // 未知类型时不带 Content-Type
        MediaType mediaType = mimeType == null ? null : MediaType.parse(mimeType);
        // The raw bytes go to the caller-supplied url, not to an ApiEndpoints path. On success the
        // callback receives the local filePath it was given, not the server's response body.
        HttpClientFactory.newRequest().url(url)
                .body(RequestBody.create(fileBytes, mediaType))
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        onSuccess.onResult(filePath);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        onSuccess.onFailure(code, msg);
                    }
                })
                .build().put();
    }


    /**
     * 使用传入的请求调用当前用户接口
     */
    public static void getUser2(HttpRequest request, ApiCallback onSuccess) {
        // The caller's request object is reused, so anything configured on it beforehand is kept.
        // This method only adds the user URL and the callbacks and sends it with post().
        // refreshUser reaches the same endpoint with get().
        request.url(ApiUrlBuilder.INSTANCE.buildUrl(ApiEndpoints.user))
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        onSuccess.onResult(result);
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                onSuccess.onFailure(code, msg);
            }
        }).build().post();
    }

    /**
     * 赠送礼物
     */
    public static void sendGift(Activity context, String json, ApiCallback onSuccess, String from) {
        // The builder's own error toast is turned off so that onError can pick one reaction: the
        // recharge dialog for a no-gold code, or otherwise the server message when it is
        // non-empty.
        HttpClientFactory.newRequest().url(ApiUrlBuilder.INSTANCE.buildUrl(ApiEndpoints.giftSend))
                .jsonBody(json)
                .showErrorToast(false)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        onSuccess.onResult(result);
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                onSuccess.onFailure(code, msg);
                // The caller's callback has already run at this point. The cast requires context
                // to be a FragmentActivity. The source string joins the activity's simple class
                // name and the raw JSON, for example "from=sendGift&position=GiftActivity&"
                // followed by the JSON text.
                if (BaseBean.isNoGold(code)) {
                    RechargeDialogHelper.INSTANCE.show(context,
                            ((FragmentActivity) context).getSupportFragmentManager(), 1,
                            "from=sendGift&position=" + context.getClass().getSimpleName() + "&" + json,
                            1, null, context.getString(R.string.c2), 0, from);
                } else if (StringUtil.isNotEmpty(msg)) {
                    ToastUtil.showText(msg);
                }
            }
        }).build().post();
    }


    /**
     * 检测是否上报统计
     */
    public static void reportEvent(int typeIndex, WeakHashMap<String, Object> params) {
        // Without a token in HeaderInterceptor, no event is reported.
        if (StringUtil.isEmpty(HeaderInterceptor.token)) {
            return;
        }

        // eventNameFor returns null for indexes outside 0–4, and the method then returns without
        // sending.
        String eventName = eventNameFor(typeIndex);
        if (eventName == null || eventName.length() == 0) {
            return;
        }

        // 先判断开关是否开启
        if (userConfig != null && userConfig.getData() != null && userConfig.getData().getEventReport() != null) {
        } else {
            return;
        }
        // Each event name is checked against its own switch. For example, typeIndex 3 maps to
        // "activeInApp", which is sent only if getActiveInApp() is true. The default branch drops
        // any name this switch does not list.
        switch (eventName) {
            case "activeInApp":
                if (!userConfig.getData().getEventReport().getActiveInApp()) {
                    return;
                }
                break;
            case "viewUserPage":
                if (!userConfig.getData().getEventReport().getViewUserPage()) {
                    return;
                }
                break;
            case "viewPostImage":
                if (!userConfig.getData().getEventReport().getViewPostImage()) {
                    return;
                }
                break;
            case "requestTsList":
                if (!userConfig.getData().getEventReport().getRequestTsList()) {
                    return;
                }
                break;
            case "viewImList":
                if (!userConfig.getData().getEventReport().getViewImList()) {
                    return;
                }
                break;
            default:
                return;
        }

        // The request has no success or error callback and its error toast is off, so the caller
        // gets no feedback. The request carries eventName together with the caller's params.
        HttpClientFactory.newRequest().url(ApiUrlBuilder.INSTANCE.buildUrl(ApiEndpoints.eventReport))
                .param("eventName", eventName)
                .params(params)
                .showErrorToast(false)
                .build()
                .post();
    }

    /**
     * 获取钱包数据
     */
    public static void getWallet(ApiCallback onSuccess) {
        // Fetches the wallet with get() and passes the body or the error through unchanged.
        HttpClientFactory.newRequest().url(ApiUrlBuilder.INSTANCE.buildUrl(ApiEndpoints.wallet))
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        onSuccess.onResult(result);
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                onSuccess.onFailure(code, msg);
            }
        }).build().get();
    }


    /**
     * 获取消息通知设置
     */
    public static void getNotifSettings(ApiCallback onSuccess) {
        HttpClientFactory.newRequest().url(ApiUrlBuilder.INSTANCE.buildUrl(ApiEndpoints.notifSettings))
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        onSuccess.onResult(result);
                        // The caller's callback runs first, then the raw settings JSON is passed
                        // to LogUtil.log under AppHolder's settingCacheKey().
                        LogUtil.log(AppHolder.getInstance().settingCacheKey(), result);
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                onSuccess.onFailure(code, msg);
            }
        }).build().get();
    }

    /**
     * 异步加载获取礼物列表和钱包数据
     */
    public static Disposable loadGiftsAndWallet(MapCallback onSuccess) {
        // A Retrofit service is created on each call. Both requests share the same empty parameter
        // map.
        final ApiService apiService = RetrofitClient.Companion.getInstance()
                .getRetrofit()
                .create(ApiService.class);
        final HashMap<String, String> params = new HashMap<>();
        // zip emits only after both the gift list and the wallet have responded. The map is keyed
        // by the relative ApiEndpoints paths, not the full URLs, so callers read it with
        // map.get(ApiEndpoints.wallet). If either request fails, the error branch reports -1 and
        // the other result is discarded.
        return io.reactivex.Observable.zip(
                apiService.get(ApiUrlBuilder.INSTANCE.buildUrl(ApiEndpoints.giftList), params),
                apiService.get(ApiUrlBuilder.INSTANCE.buildUrl(ApiEndpoints.wallet), params),
                (gifts, wallet) -> {
                    Map<String, String> bigmap = new HashMap<>();
                    bigmap.put(ApiEndpoints.giftList, gifts);
                    bigmap.put(ApiEndpoints.wallet, wallet);
                    return bigmap;
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe((c) -> {
                    onSuccess.onResult(c);
                }, (throwable) -> {
                    onSuccess.onFailure(-1, throwable.getMessage());
                });
    }


    /**
     * 事件类型对应的上报事件名, 未知类型返回 null
     */
    public static String eventNameFor(int typeIndex) {
        // Fixed index-to-name table: 0 is viewUserPage, 1 is viewPostImage, 2 is viewImList, 3 is
        // activeInApp and 4 is requestTsList. Any other value returns null.
        switch (typeIndex) {
            case 0:
                return "viewUserPage";
            case 1:
                return "viewPostImage";
            case 2:
                return "viewImList";
            case 3:
                return "activeInApp";
            case 4:
                return "requestTsList";
        }
        return null;
    }


    /**
     * 上传文件
     */
    public static void uploadFile(String requests, ApiCallback onSuccess) {
        // Sends the caller's JSON string as the body to the upload endpoint with post(). Unlike
        // uploadFromPath, no file bytes are read here.
        HttpClientFactory.newRequest()
                .url(ApiUrlBuilder.INSTANCE.buildUrl(ApiEndpoints.fileUpload))
                .jsonBody(requests)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        onSuccess.onResult(result);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        onSuccess.onFailure(code, msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 获取用户信息
     */
    public static void refreshUser(ApiCallback onSuccess) {
        HttpClientFactory.newRequest()
                .url(ApiUrlBuilder.INSTANCE.buildUrl(ApiEndpoints.user))
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The response is parsed as MyUserBean and the application's user is
                        // replaced before the callback runs. A listener therefore already sees the
                        // updated user.
                        LogUtil.log("user_info", result);
                        MyUserBean userBean = JsonUtils.fromJson(result, MyUserBean.class);
                        MyApplication.getInstance().updateUser(userBean.getData().getUser());
                        // onSuccess may be null, which makes a refresh fire-and-forget. Both the
                        // success and the error paths check for this.
                        if (onSuccess != null) {
                            onSuccess.onResult(result);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (onSuccess != null) {
                            onSuccess.onFailure(code, msg);
                        }
                    }
                })
                .build()
                .get();
    }

}
