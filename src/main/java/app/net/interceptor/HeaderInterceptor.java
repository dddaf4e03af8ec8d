/*
 * Adds auth, device, trace, language, VPN and currency headers to every outgoing request except
 * one excluded address, then logs the exchange and sends the user to login on auth failures. The
 * token and device header are cached in static fields built on first use, while the currency code
 * is cached per interceptor instance. The response body is buffered and read from a copy, so the
 * returned response stays readable downstream.
 */
package app.net.interceptor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;

import app.cylatix.syveza.log.NSLogUtils;
import app.cylatix.syveza.util.IdGenerator;
import app.cylatix.syveza.util.UserRouter;

import com.base.common.util.JsonUtils;
import com.base.common.util.LogUtil;
import com.base.common.util.LogUtil2;
import com.base.common.util.StringUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.bean.LoginBean;

import http.HttpStatusChecker;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;


import org.json.JSONException;
import org.json.JSONObject;

import okio.BufferedSource;
import okio.Buffer;

import notification.ParamEncoder;

/**
 * 公共请求头拦截器
 */
public class HeaderInterceptor implements Interceptor {
    /**
     * Read from shared preferences only while empty; once a non-empty value is loaded, this
     * instance reuses it for every later request.
     */
    public String currencyCode;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Requests to this address go out untouched, with no added headers, logging or login
        // redirect.
        if (originalRequest.url().toString().contains("https://ipapi.co/json/")) {
            return chain.proceed(originalRequest);
        }

        IdGenerator idGenerator;
        String traceId;
        try {
            idGenerator = new IdGenerator(1L, 1L);
            traceId = idGenerator.nextId() + "";
        } catch (Exception e) {
            // If creating the generator or drawing an id throws, the trace id falls back to the
            // current time in milliseconds.
            traceId = System.currentTimeMillis() + "";
        }

        // Sent as 1 when the active network goes through a VPN, else 0.
        int openVpn = isUsingVpn() ? 1 : 0;
        NSLogUtils.INSTANCE.log(openVpn);

        if (TextUtils.isEmpty(currencyCode)) {
            currencyCode = SPUtils.getInstance().getString("googleCurrencyCode");
        }
        // addHeader appends rather than replaces, so a header the caller already set is sent
        // twice.
        Request request = chain.request()
                .newBuilder()
                .addHeader("Authorization", "Bearer " + getToken2())
                .addHeader("Eve-Payload", getDeviceHeader())
                .addHeader("Eve-TraceId", traceId)
                .addHeader("sysLang", LanguageUtils.getSystemLanguage().getCountry())
                .addHeader("openVpn", openVpn + "")
                .addHeader("google-currency", currencyCode)
                .build();

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            NSLogUtils.INSTANCE.log("HTTP FAILED:" + e.getMessage());
            throw e;
        }
        int code = response.code();
        NSLogUtils.INSTANCE.log(request.url().toString());
        // 日志中不输出令牌
        NSLogUtils.INSTANCE.log("code:" + code, "request.header=" + JsonUtils.toJson(
                request.headers().newBuilder().set("Authorization", "Bearer ***").build()));
        //获取响应结果
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        Buffer buffer = source.getBuffer();
        // Loading the whole body into the source's buffer lets it be read below without consuming
        // it; tookMs therefore covers both the call and the full download.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        NSLogUtils.INSTANCE.log("用时:" + tookMs);
        Charset charset = responseBody.contentType() == null ? java.nio.charset.StandardCharsets.UTF_8 : responseBody.contentType().charset(java.nio.charset.StandardCharsets.UTF_8);
        //复制对象
        String string = buffer.clone().readString(charset);
        NSLogUtils.INSTANCE.log(string);

        if (code != 200) {
            // Two routes lead to the login screen: a status the checker treats as an auth error,
            // or any other non-200 body whose JSON code is 401. Either way the response is still
            // returned.
            if (HttpStatusChecker.INSTANCE
                    .isAuthError(response.code())) {
                Activity activity = ActivityUtils.getTopActivity();
                UserRouter.INSTANCE.openLogin(activity);
            } else {
                try {
                    JSONObject object = new JSONObject(string);
                    if (object.getInt("code") == 401) {
                        // 登录过期了
                        Activity activity = ActivityUtils.getTopActivity();
                        UserRouter.INSTANCE.openLogin(activity);
                    }
                } catch (JSONException e) {
                    // A non-JSON body, or one without a code key, is only logged.
                    NSLogUtils.INSTANCE.log(e.getMessage());
                }
            }
        }

        return response;
    }

    /** Whether the active network goes through a VPN. */
    private static boolean isUsingVpn() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service, or no capabilities for the active network, counts as no
        // VPN.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Static cache shared by all instances; once set it is never reloaded here, so a new login
     * only takes effect if this field is reassigned.
     */
    public static String token;

    public static String getToken2() {
        if (StringUtil.isEmpty(token)) {
            // The stored value is LoginBean JSON; the cache is filled only when it parses and
            // holds a non-null token, otherwise the field keeps its old empty or null value.
            String tokenJson = LogUtil.getString("login_user_token");
            if (tokenJson != null) {
                LoginBean tokenBean = JsonUtils.fromJson(tokenJson, LoginBean.class);
                if (tokenBean != null) {
                    if (tokenBean.getData() != null && tokenBean.getData().getToken() != null) {
                        token = tokenBean.getData().getToken();
                    }
                }
            }
        }
        if (StringUtil.isNotEmpty(token)) {
            // Only presence is logged, so the token itself never reaches the log.
            LogUtil2.i("TokenInterceptor", "token present");
        }
        return token;
    }

    /**
     * 获取LocaleTag
     */
    public static String getLocaleTag() {
        Locale locale = Locale.getDefault(Locale.Category.DISPLAY);
        String iso3Country;
        try {
            iso3Country = locale.getISO3Country();
        } catch (java.util.MissingResourceException e) {
            iso3Country = "";
        }
        // getISO3Country yields an empty string when the locale has no country, so a plain fr
        // locale skips to the stored tag and, with none stored, returns fr_US; a full locale such
        // as en_GB is saved and returned as en_GB.
        if (iso3Country.length() > 0) {
            String tag = locale.toString();
            LogUtil.putString("locale_info", tag);
            return tag;
        } else {
            String localeTag = LogUtil.getString("locale_info");
            if (StringUtil.isEmpty(localeTag)) {
                return locale.getLanguage() + "_US";
            }
            return localeTag;
        }
    }

    public static String deviceHeader;

    public static String getDeviceHeader() {
        // Built once per process; later changes to locale, region or app version are not reflected
        // until this field is cleared. Only the device id and channel pass through ParamEncoder,
        // and osVersion is the numeric SDK level, for example osVersion=33.
        if (StringUtil.isEmpty(deviceHeader)) {
            deviceHeader = StringUtil.format(
                    "deviceId=%s&channel=%s&appVersion=%s&platform=1&bundleId=%s&osVersion=%d&lang=%s&region=%s&locale=%s",
                    ParamEncoder.encode(MyApplication.getDeviceId()),
                    ParamEncoder.encode(MyApplication.getChannelName()),
                    MyApplication.getInstance().getAppVersion(),
                    "app.example.tr",
                    Build.VERSION.SDK_INT,
                    MyApplication.getLocale().getLanguage(),
                    MyApplication.getRegion(),
                    getLocaleTag()
            );
        }
        return deviceHeader;
    }
}
