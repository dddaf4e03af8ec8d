/*
 * Circular avatar view that loads images with Glide and can resolve a chat account to its avatar
 * URL through the NIM user service. loadUserAvatar uses the user info returned by the synchronous
 * lookup when there is one. Otherwise it shows the default drawable and fetches the info
 * asynchronously, applying the result only if the view still shows the same account.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

import app.alsavik.tr.R;

import com.base.common.util.DimenUtil;
import com.base.common.view.CircleImageView;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.example.common.base.BaseApplication;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Collections;
import java.util.List;

public class HeadCivImageView extends CircleImageView {
    /**
     * Read once per instance through the application instance; loadUserAvatar uses it as the
     * square size for every avatar it requests.
     */
    public final int avatarSize = DimenUtil.getDimen(BaseApplication.instance.getAppContext(), R.dimen.bj);
    /**
     * The last account passed to loadUserAvatar, compared in the fetch callback so a late reply
     * for an earlier account does not overwrite a newer avatar.
     */
    private String currentAccount;
    public HeadCivImageView(Context context) {
        super(context);
    }

    public HeadCivImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadCivImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public  static void loadAvatar(HeadCivImageView imageView, String url, int loadingRes, int avatarSize){
        imageView.loadUrl(url,loadingRes,avatarSize);
    }

    public final void loadUrl(String url, int holderRes, int size){
        // The placeholder doubles as the error image, and override(size, size) decodes a square
        // bitmap of that many pixels. The request is tied to the application context, not to the
        // hosting screen.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(holderRes)
                .error(holderRes)
                .override(size,size);
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(this);
    }

    public final void loadResource(int res, int holderRes, int size){
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(holderRes)
                .error(holderRes)
                .override(size,size);
        Glide.with(getContext().getApplicationContext())
                .asBitmap()
                .load(res)
                .apply(options)
                .into(this);
    }

    public void loadUserAvatar(final String account){
        currentAccount = account;
        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo != null){
            loadUrl(userInfo.getAvatar(),R.drawable.a6s,avatarSize);
        } else {
            loadResource(R.drawable.a6s,R.drawable.a6s,avatarSize);
            NIMClient.getService(UserService.class)
                    .fetchUserInfo(Collections.singletonList(account))
                    .setCallback(new RequestCallback<List<NimUserInfo>>() {
                        @Override
                        public void onSuccess(List<NimUserInfo> param) {
                            // An empty reply, or a reply for an account this view no longer shows,
                            // is ignored, which leaves the default drawable in place.
                            if (param.size() > 0 && account.equals(currentAccount)) {
                                loadAvatar(HeadCivImageView.this,param.get(0).getAvatar(),R.drawable.a6s,avatarSize);
                            }
                        }

                        // Failures and exceptions also leave the default drawable shown.
                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
        }
    }
}
