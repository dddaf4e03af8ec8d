/*
 * Builds the Compose login screen and wires its controls to LoginVM. InitUI places the
 * quick-login, Google, phone, more and terms elements in a ConstraintLayout and watches the view
 * model's login result. Each new result either saves it, posts a login event and requests
 * permissions, or shows its message. Google sign-in goes through an activity-result launcher that
 * turns the returned account into a request map for vm.googleLogin. The terms text maps a tap to
 * an annotated character range and opens the matching page through openWebPage.
 */
package app.compose.activity

import app.cylatix.syveza.util.UserRouter
import android.content.Context
import android.content.Intent

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel

import app.compose.composable.CommonComposable
import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.LoginVM
import app.cylatix.syveza.util.PermissionUtil
import app.alsavik.tr.R

import com.base.common.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.WebActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson

import config.UrlConfig
import event.EventDispatcher
import modifiers.appClickable
import theme.NormalTextColor


//组件视图
@Composable
fun InitUI(vm: LoginVM = viewModel()) {
    // This context is used later by the toasts, the permission request and the phone-login router.
    val context = LocalContext.current
    val activity = LocalActivity.current
    val scope = rememberCoroutineScope()
    // observeAsState gives null until the LiveData holds a value, and each new value recomposes
    // this function.
    val userInfo by vm.getLoginResult().observeAsState()
    // A null userInfo means no result yet, and nothing happens. A non-null result either runs the
    // success steps or shows its msg.
    // The steps run once per result, not on every recomposition.
    userInfo?.let { LaunchedEffect(it) {
        if (it.isSuccess){
            // The whole result is stored as Gson JSON under "login_user_token". The write comes
            // before the "login" event and onLoginSuccess, so the saved value already exists when
            // they run.
            SPUtils.put("login_user_token", Gson().toJson(it))
            //通知登录成功
            EventDispatcher.getInstance().post("login")
            MyApplication.getInstance().onLoginSuccess()
            //登录成功,请求权限
            PermissionUtil.requestPermissions(context)
        }else{
            // On failure only the result's msg is shown, and nothing is stored or posted.
            ToastUtils.showShort(it.msg)
        }
    } }

    // The launcher is registered in composition and kept across recompositions. Its callback runs
    // once the Google sign-in activity returns its Intent.
    val googleSignInLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        //获取登录结果
        val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
        try {
            // getResult throws ApiException when the sign-in did not produce an account. Control
            // then jumps to the catch block and no request is sent.
            val account = task.getResult(ApiException::class.java)
            val map = hashMapOf<String, Any>()
            // The "token" key is added only for a non-empty idToken. Without one, googleLogin is
            // still called with a map that has no token.
            if (account.idToken.isNullOrEmpty().not()) {
                //谷歌令牌值
                map["token"] = account.idToken!!
            }
            //信息采集
            map["deviceId"] = MyApplication.getDeviceId()
            // The device, platform, channel, version and autoFillInfo fields are added in every
            // case, with platform and autoFillInfo fixed at 1.
            map["platform"] = 1
            map["channel"] = MyApplication.getChannel()
            map["appVersion"] = MyApplication.getInstance().getAppVersion()
            map["autoFillInfo"] = 1
            vm.googleLogin(map)
        } catch (e: ApiException) {
            // Only ApiException is caught here. The view model is told the attempt failed, which
            // lets it clear its state, and the user sees the x5 message.
            NSLogUtils.logError(e.message)
            vm.onGoogleLoginFailed()
            ToastUtils.showShort(context.getString(R.string.x5))
        }
    }

    // The terms are accepted by signing up or logging in (BottomText), so it starts true and is
    // kept across recompositions by remember. Google sign-in is gated on this value.
    var isChecked by
        remember { mutableStateOf(true) } // A mutable state variable to store the checked state
    // CommonComposable receives the view model's loading status together with the screen content.
    CommonComposable(
        loadingVisible = vm.getLoadingStatus(),
        content = {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()) {
                // Each reference names one child so that the others can anchor to it in their
                // constrainAs blocks.
                val (topRef, google, phone, more, quick, bottomRef) = createRefs()
                //顶部
                QuickLogin(modifier = Modifier.constrainAs(topRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }) {
                    // The top banner and MoreBtn both call vm.quickLogin(), so they start the same
                    // flow.
                    vm.quickLogin()
                }
                //google
                GoogleLogin(modifier = Modifier
                    .constrainAs(google) {
                        // The Google button is anchored 100dp below the top edge of the
                        // quick-login banner, not below its bottom, so the banner's height does
                        // not move it.
                        top.linkTo(topRef.top, 100.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }) {
                    // Only when isChecked is true is the Google sign-in Intent launched. Otherwise
                    // the user sees the ey message.
                    if (isChecked) {
                        //登录
                        googleSignInLauncher.launch(vm.getGoogleSignInClient().signInIntent)
                    } else {
                        ToastUtils.showShort(context.getString(R.string.ey))
                    }
                }
//电话号码登录
                PhoneLogin(modifier = Modifier
                    .constrainAs(phone) {
                        // Phone login sits 40dp under the Google button. It opens the phone screen
                        // through UserRouter instead of the view model.
                        top.linkTo(google.bottom, 40.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }) {
                    UserRouter.openPhoneLogin(context)
                }

                //更多方式支付
                MoreBtn(modifier = Modifier.constrainAs(more) {
                    // MoreBtn is anchored from the bottom, 58dp above the terms text, which is
                    // itself 26dp above the parent's bottom edge. This keeps these two elements at
                    // the foot of the screen whatever the content above them.
                    bottom.linkTo(bottomRef.top, 58.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }) {
                    vm.quickLogin()
                }
                BottomText(modifier = Modifier.constrainAs(bottomRef) {
                    bottom.linkTo(parent.bottom, 26.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                })
            }
        }
    )
}

@Composable
fun QuickLogin(modifier: Modifier, quickLoginClick: () -> Unit) {
    BoxWithConstraints(modifier = modifier) {
        // remember has no keys, so the gradient end is taken from maxWidth and maxHeight at the
        // first composition and is not rebuilt if the constraints change later.
        val brush = remember {
            //起始点 终点
            Brush.linearGradient(
                listOf(Color(0xFFF3FF00), Color(0xFF71FFF3)),
                start = Offset.Zero,
                end = Offset(maxWidth.value, maxHeight.value)
            )
        }
        val shape = remember { RoundedCornerShape(100.dp) }
        // background draws the rounded gradient. clip comes before appClickable, so whatever the
        // click modifier draws stays inside the same rounded shape.
        Row(
            modifier = Modifier
                .background(brush, shape)
                .clip(shape)
                .appClickable(onClick = quickLoginClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.mipmap.iu), contentDescription = "")
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.x7),
                color = Color(0xFF1F2232),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * 谷歌
 */

@Composable
fun GoogleLogin(modifier: Modifier, googleLoginClick: () -> Unit) {
    BoxWithConstraints(modifier = modifier) {
        val shape = remember { RoundedCornerShape(100.dp) }
        // Same gradient and shape as QuickLogin. Only the icon, the label and the click handler
        // differ.
        val brush = remember {
            //起始点 终点
            Brush.linearGradient(
                listOf(Color(0xFFF3FF00), Color(0xFF71FFF3)),
                start = Offset.Zero,
                end = Offset(maxWidth.value, maxHeight.value)
            )
        }
        Row(
            modifier = Modifier
                .background(brush, shape)
                .clip(shape)
                .appClickable(onClick = googleLoginClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ip),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.x6), //google登录
                color = Color(0xFF1F2232),
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun PhoneLogin(modifier: Modifier, phoneLoginClick: () -> Unit) {
    // The image itself is the tap target, because appClickable is chained onto the modifier that
    // carries the constraints.
    Image(
        painter = painterResource(id = R.mipmap.ir),
        contentDescription = "手机号登录",
        modifier = modifier.appClickable(onClick = phoneLoginClick))
}


//协议UI
@Composable
fun BottomText(modifier: Modifier) {
    val context = LocalContext.current
    // These values are only the annotation labels. The URLs that are opened come from UrlConfig in
    // the tap handler.
    val mWebgreementLink = remember {
        //用户协议
        "Terms of service"
    }
    val mPrivacyLink = remember {
        //隐私政策
        "Privacy Policy"
    }
    //创建一个带有注释的 String （文本串）的构建器
    val annotatedString = remember {
        // Built once. The first line fills character offsets 0 to 43, including the newline.
        // "Terms of service" then covers offsets 44 to 59 under tag Text1, " and " covers 60 to
        // 64, and "Privacy Policy" covers 65 to 78 under tag Text2.
        buildAnnotatedString {
            //改变字体大小
            withStyle(
                style = SpanStyle(
                    fontSize = 12.sp
                )
            ) {
                withStyle(
                    style = SpanStyle(
                        color = NormalTextColor
                    )
                ) {
                    append("By signing up or logging in, you accept our\n")
                }

                // 使用 pushStringAnnotation 标记注解所在的范围
                pushStringAnnotation(tag = "Text1", annotation = mWebgreementLink)
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF95EC69)
                    )
                ) {
                    // 定义注解中的 String
                    append(text = "Terms of service")
                }
                //退栈，结束上面 pushStringAnnotation 的注解范围
                pop()

                withStyle(
                    style = SpanStyle(
                        color = NormalTextColor
                    )
                ) {
                    append(" and ")
                }
                // 使用 pushStringAnnotation 标记注解所在的范围
                pushStringAnnotation(tag = "Text2", annotation = mPrivacyLink)
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFF95EC69)
                    )
                ) {
                    // 定义注解中的 String
                    append(text = "Privacy Policy")
                }
                //退栈，结束上面 pushStringAnnotation 的注解范围
                pop()
            }
        }
    }
    //文本布局结果
    val textFieldValue = remember { mutableStateOf<TextLayoutResult?>(null) }
    // stringResource is composable, so the titles are read here and captured by the tap lambda,
    // which cannot call it.
    val termsTitle = stringResource(R.string.sw)
    val privacyTitle = stringResource(R.string.sv)

    Text(
        text = annotatedString,
        modifier = modifier.then(Modifier.pointerInput(textFieldValue) {
            detectTapGestures { position ->
                val layoutResult = textFieldValue.value
                // Until onTextLayout has stored a layout, taps are ignored.
                if (layoutResult != null) {
                    //点击位置对应的字符下标
                    val offset = layoutResult.getOffsetForPosition(position)
                    // Both tags are checked, but their ranges do not overlap, so a single tap
                    // opens at most one page. A tap on the plain text matches neither.
                    if (annotatedString.getStringAnnotations("Text1", offset, offset).firstOrNull() != null) {
                        openWebPage(context, termsTitle, UrlConfig.TERMS_OF_SERVICE_URL)
                    }
                    if (annotatedString.getStringAnnotations("Text2", offset, offset).firstOrNull() != null) {
                        openWebPage(context, privacyTitle, UrlConfig.PRIVACY_POLICY_URL)
                    }
                }
            }
        }),
        textAlign = TextAlign.Center,
        onTextLayout = { textFieldValue.value = it },
    )
}

@Composable
fun MoreBtn(modifier: Modifier, moreBtnClick: () -> Unit) {
    // The whole row, both icon and label, is one click target.
    Row(modifier = modifier
        .appClickable(onClick = moreBtnClick), verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.mipmap.iq),
            contentDescription = "更多支付方式",
            modifier = Modifier.wrapContentSize()
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = stringResource(R.string.ab),
            fontSize = 18.sp,
            color = Color(0xFF616977)
        )
    }
}

// 打开网页
fun openWebPage(context: Context, header: String, url: String) {
    // The URL and the title are passed to WebActivity as the "url" and "title" extras.
    val intent = Intent(context, WebActivity::class.java)
    intent.putExtra("url", url)
    intent.putExtra("title", header)
    // The new-task flag lets startActivity run even when the given Context is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
