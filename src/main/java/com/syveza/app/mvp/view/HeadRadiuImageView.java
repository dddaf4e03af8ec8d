/*
 * Loads a circular avatar with Glide, from a URL, a drawable resource, or a chat account resolved
 * through the NIM user service. Outside callers reach loading through the static loadAvatar and
 * through loadUserAvatar, since the URL and resource loaders are private. For an account whose
 * info the lookup does not return, the default drawable is shown while the info is fetched. The
 * fetched avatar is applied only if that account is still the current one.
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

public class HeadRadiuImageView extends CircleImageView {
    /**
     * Square target size for avatars, read at construction from a dimension resource through the
     * application instance.
     */
    public final int avatarSize = DimenUtil.getDimen(BaseApplication.instance.getAppContext(), R.dimen.bj);
    /**
     * Set on every loadUserAvatar call; the async callback checks it, so a reused view keeps the
     * avatar of its latest account.
     */
    private String currentAccount;
    public HeadRadiuImageView(Context context) {
        super(context);
    }

    public HeadRadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadRadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadUrl(String url,int holderRes,int size){
        // The same image is shown while loading and on failure, and the bitmap is decoded at size
        // by size pixels with no fade.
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

    private void loadResource(int res,int holderRes,int size){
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

    public  static void loadAvatar(HeadRadiuImageView imageView, String url, int loadingRes, int avatarSize){
        imageView.loadUrl(url,loadingRes,avatarSize);
    }

    public void loadUserAvatar(final String account){
        currentAccount = account;
        // The synchronous lookup either returns info right away or returns null; null sends the
        // view down the fetch path below.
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
                            // param.get(0) is the info for the single requested account, and the
                            // size check guards against an empty reply.
                            if (param.size() > 0 && account.equals(currentAccount)) {
                               loadAvatar(HeadRadiuImageView.this,param.get(0).getAvatar(),R.drawable.a6s,avatarSize);
                            }
                        }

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
