/*
 * Shared Compose screen pieces: a back-button title bar, a full-screen dialog shell, a loading
 * dialog built on that shell, and a screen wrapper. BaseUI picks a window insets controller,
 * either the one passed in or one built from the current activity's window. It shows or hides the
 * status bar from the application's light-status-bar flag, then renders ContentUI inside AppTheme.
 * ContentUI lays out a Scaffold, draws an optional background, stacks the top bar above the
 * content, and shows LoadingDialog while the observed LiveData holds 1. Both BaseDialog and
 * ContentUI set the application's keep-screen-on flag on every composition, based on whether the
 * Scaffold's bottom padding is positive.
 */
package app.compose.composable

import androidx.activity.compose.LocalActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData

import app.cylatix.syveza.log.NSLogUtils
import app.alsavik.tr.R

import com.syveza.app.mvp.application.MyApplication

import ext.autoMirror
import ext.clickableWithInterval

import theme.AppTheme

/**
 * 标题栏
 * @param title 标题
 * @param modifier 修饰
 * @param titleColor 标题颜色
 * @param titleFontSize 标题字号
 * @param backIcon 返回图标 默认R.mipmap.ne
 * @param backIconTint 返回图标颜色
 * @param onBack 返回点击
 */
@Composable
fun TitleBar(
    title: String,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.Unspecified,
    titleFontSize: TextUnit = 16.sp,
    @DrawableRes backIcon: Int = R.mipmap.ne,
    backIconTint: Color = Color.Unspecified,
    onBack: () -> Unit   //点击返回回调
){
    // The caller's modifier comes first in the chain, followed by full width and the fixed 44dp
    // height.
    ConstraintLayout(modifier = modifier.then(Modifier
        .fillMaxWidth()
        .height(44.dp))) {
        // Only horizontal links are made. The back box is tied to the parent's start and the title
        // only to the parent's end, so the title sits against the end edge rather than in the
        // middle.
        val (backImg, titleTv) = createRefs()

        Box(
            modifier = Modifier
                .size(44.dp)
                .clickableWithInterval {
                    onBack()
                }
                .constrainAs(backImg) {
                    start.linkTo(parent.start)
                }
        ) {
            // An empty contentDescription means the icon is announced with no label.
            Icon(
                painter = painterResource(id = backIcon),
                contentDescription = "",
                modifier = Modifier
                    .wrapContentSize()
                    .autoMirror(),
                tint = backIconTint
            )
        }

        Text(
            modifier = Modifier.constrainAs(titleTv) {
                end.linkTo(parent.end)
            },
            text = title,
            color = titleColor,
            fontSize = titleFontSize,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 基础弹窗
 */
@Composable
fun BaseDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false
    ),
    content: @Composable BoxScope.() -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        // Inside a Dialog, LocalView is the dialog's own view. Its parent, when it is a
        // DialogWindowProvider, gives access to the dialog window, and a dim amount of 0 removes
        // the darkening behind the dialog. The safe cast makes this do nothing for any other
        // parent. Keying the effect on Unit runs it once each time the dialog enters composition.
        val view = LocalView.current
        // 调整弹窗所在窗口
        LaunchedEffect(Unit) {
            (view.parent as? DialogWindowProvider)?.window?.setDimAmount(0f)
        }

        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = Color.White,
        ) {bottomPadding->
            val bottom = bottomPadding.calculateBottomPadding()
            // For example, a 48dp bottom inset gives true and a 0dp inset gives false. The value
            // is pushed during composition, so it is set again on every recomposition of this
            // lambda.
            val keepScreenOn = bottom>0.dp
            MyApplication.getInstance().setKeepScreenOn(keepScreenOn)

            // Only the bottom inset is applied here; the top, start and end insets are left to the
            // content.
            Box(
                modifier = Modifier
                    .padding(bottom = bottom
                    )
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                content()
            }
        }

    }
}

@Composable
fun LoadingDialog() {
    // The no-op dismiss callback ignores back presses and outside taps, so the loading dialog goes
    // away only when its caller stops composing it.
    BaseDialog(
        onDismissRequest = {}, //不支持返回键关闭
    ) {
        baseLoadingProgressIndicator(modifier = Modifier.size(50.dp),
            indicatorColor = Color.Green)
    }
}

/**
 * 自定义加载ui
 */
@Composable
fun BaseUI(topBar: (@Composable () -> Unit)? = null,
           data: MutableLiveData<Int>? = null,  //加载状态，1-show，0-hide
           snackbarHost: @Composable () -> Unit = {},
           background: (@Composable BoxScope.(PaddingValues) -> Unit)? = null,
           contentColor: Color = Color.Transparent,
           windowInsetsController: WindowInsetsControllerCompat? = null,
           content: @Composable (PaddingValues) -> Unit){

    val activity = LocalActivity.current
    NSLogUtils.log(activity?.javaClass?.simpleName)

    // 未传入时从当前Activity的窗口获取
    val controller = remember(windowInsetsController) {
        // Keyed on the parameter, the lookup reruns only when a different controller is passed.
        // With no controller and no activity the result is null, and the status bar calls below
        // then do nothing.
        if (windowInsetsController == null) {
            if (activity != null) {
                val window = activity.window
                WindowCompat.getInsetsController(window, window.decorView)
            } else {
                null
            }
        } else {
            windowInsetsController
        }
    }
    // This runs on every recomposition, not inside an effect, so the status bar state is enforced
    // again each time.
    if(MyApplication.getInstance()!=null){
        if(MyApplication.getInstance().isLightStatusBar()){
            controller?.show(WindowInsetsCompat.Type.statusBars())
        }else{
            controller?.hide(WindowInsetsCompat.Type.statusBars())
        }
    }

    AppTheme {
        // contentColor is passed explicitly, so ContentUI's surface-colour default never applies
        // on this path; BaseUI's transparent default does.
        ContentUI(topBar, data, snackbarHost, background, contentColor, content)
    }
}

/**
 * ui内容类型
 */
@Composable
private fun ContentUI(topBar: (@Composable () -> Unit)? = null,
                      data: MutableLiveData<Int>? = null,
                      snackbarHost: @Composable () -> Unit = {},
                      background: (@Composable BoxScope.(PaddingValues) -> Unit)? = null,
                      contentColor: Color = MaterialTheme.colorScheme.surface,
                      content: @Composable (PaddingValues) -> Unit) {
    // observeAsState starts at 0 until the LiveData emits. When data is null, loading is null and
    // the dialog can never appear.
    val loading = data?.observeAsState(0)

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = snackbarHost,
        containerColor = contentColor, //背景色
    ) { innerPadding ->

        val bottomPadding = innerPadding.calculateBottomPadding()
        val keepScreenOn = bottomPadding>0.dp
        MyApplication.getInstance()?.setKeepScreenOn(keepScreenOn)

        val layoutDirection = LocalLayoutDirection.current
        // Start, end and bottom insets pad the outer box. The top inset is applied only in the
        // topBar branch, so content shown without a top bar must handle the top padding itself
        // from innerPadding.
        Box(modifier = Modifier
            .padding(
                start = innerPadding.calculateStartPadding(layoutDirection),
                end = innerPadding.calculateEndPadding(layoutDirection),
                bottom = bottomPadding//计算此PaddingValues的底部填充。
            )
            .fillMaxSize()
            , contentAlignment = Alignment.Center)
        {

            // The background is composed before the content, so it is drawn underneath it. It
            // receives the full inner padding.
            background?.invoke(this, innerPadding)

            if (topBar != null) {
                Column(
                    modifier = Modifier
                        .padding(top = innerPadding.calculateTopPadding())//计算此PaddingValues的顶部填充。
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    topBar()
                    content.invoke(innerPadding)
                }
            } else {
                content.invoke(innerPadding)
            }

            // 加载中显示loading弹窗
            if (loading!=null && loading.value==1) {
                // Only the value 1 shows the dialog; 0 or any other value hides it.
                LoadingDialog()
            }

        }
    }
}
