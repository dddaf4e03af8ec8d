/*
 * Renders the body of the login ConstraintLayout as a composable lambda object. Each pass resets
 * the scope's constraints and emits a full-width Column positioned by ColumnConstrainBlock. The
 * Column holds a header image, the primary login button, either the Google button or a More button
 * depending on isExpend, and a footer. BottomContent is then placed outside the Column under its
 * own constraints. Click handlers are cached in composer slots and rebuilt only when the instances
 * they capture change, and onHelpersChanged is scheduled when the scope's helper hash differs
 * after the pass.
 */
package app.compose.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.eeeeee
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.o0oo
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.LoginVM
import app.alsavik.tr.R

import kotlin.jvm.internal.Lambda

import res.ImageResources
import result.LauncherResult

// 登录页 ConstraintLayout 的内容 Lambda
class InitUiConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,  // 记录内容变化的Tracker（用于触发重组校验）
    private val scope: ConstraintLayoutScope,// 约束布局作用域（约束属性操作）
    private val onHelpersChanged: () -> Unit, // helpers 变化时的回调
    private val vm: LoginVM,  // 登录ViewModel
    private val activity: Activity,  // Activity
    private val context: Context,    // 上下文
    private val launcherGoogle: ManagedActivityResultLauncher<Intent, LauncherResult>,// 谷歌登录Launcher
    private val isExpend: MutableState<Boolean> //表示是否展开更多登录按钮
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // The body runs unless the two low bits of changed equal 2 while the composer is skipping.
        // For example, changed = 2 during a skipping pass goes straight to skipToGroupEnd at the
        // bottom.
        val changed = p2

        // 是否需要重组
        if ((changed and 3) != 2 || !composer.skipping) {
            // This trace start is paired with traceEventEnd after the body, and both are guarded
            // by isTraceInProgress.
            if (isTraceInProgress()) {
                traceEventStart(
                    1200550679,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)",
                )
            }
            // 内容变化
            contentTracker.value = Unit
            // 上次的helperState
            val helperState0 = scope.helpersHashCode
            // 重置约束
            scope.reset()

            // The helper hash read just before reset is compared after every constraint has been
            // declared again. This replace group is closed near the end and holds all the slots
            // read below.
            composer.startReplaceGroup(700260706)
            // 底部内容使用的约束引用
            val constraint = scope.createRef()

            NSLogUtils.log("ConstraintLayout")

            val modifier = Modifier
            val fillMaxWidth = modifier.fillMaxWidth()
            // columnRef belongs to the Column and constraint to BottomContent; both are created
            // after reset on every pass.
            val columnRef = scope.createRef()

            // ColumnConstrainBlock captures constraint. The cached block is therefore replaced
            // when composer.changed reports a different ref, or when the slot is still empty on
            // first composition.
            val refChanged = composer.changed(constraint)
            var columnConstrainBlock = composer.rememberedValue()
            if (refChanged || columnConstrainBlock == Composer.Empty) {
                columnConstrainBlock = ColumnConstrainBlock(constraint)
                composer.updateRememberedValue(columnConstrainBlock)
            }

            // Compose 组件绑定约束关系
            val constrainAs = with(scope) {
                // The constraint modifier is built on fillMaxWidth, so the Column spans the width
                // while its position comes from the cached block.
                fillMaxWidth.constrainAs(columnRef, columnConstrainBlock as (ConstrainScope) -> Unit)
            }

            // Column 的测量策略
            val verticalArrangement = Arrangement.asfqer()
            // The measure policy, key hash, locals and materialized modifier are all gathered
            // before the node is started, so they can be written to it right after it is created
            // or reused.
            val measurePolicy = ColumnKt.columnMeasurePolicy(
                verticalArrangement,
                Alignment.eeeeee(),
                composer,
                0,
            )
            val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val localMap = composer.currentCompositionLocalMap
            // 合并传入的Modifier和 Composer 相关的修饰
            val composedModifier = composer.materializeModifier(constrainAs)
            val nodeCompanion = ComposeUiNode.Companion
            val nodeFactory = nodeCompanion.Constructor
            //  检查当前容器是否在正确的组合上下文中
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // Everything emitted between here and endNode becomes a child of this Column node.
            // BottomContent is emitted after endNode, so it stays a direct child of the constraint
            // layout.
            composer.startReusableNode()
            // 根据是否在插入，判断是创建新节点还是重用现有节点
            if (composer.inserting) {
                composer.createNode(nodeFactory)// 插入新节点
            } else {
                composer.useNode()// 重用现有节点
            }
            // The measure policy, locals and modifier are set on every pass. The key hash is
            // applied only when inserting or when the remembered hash differs.
            val updater = Updater<ComposeUiNode>(composer)

            updater.set(measurePolicy, nodeCompanion.SetMeasurePolicy)

            updater.set(localMap, nodeCompanion.SetResolvedCompositionLocals)

            val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash

            // 若合成键哈希值未变化，则无需更新
            if (composer.inserting ||
                composer.rememberedValue() != compositeKeyHash
            ) {
                composer.updateRememberedValue(compositeKeyHash)
                // apply runs setCompositeKeyHash against the current node with the new hash.
                composer.apply(
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }

            // 将 composedModifier 应用到当前的 UI 节点
            updater.set(composedModifier, nodeCompanion.SetModifier)

            // This scope supplies the align modifiers used for the image, the More button and the
            // footer.
            val columnScope: ColumnScope = ColumnScopeInstance

            ImageKt.Image(
                ImageResources.loadPainter(R.mipmap.av, composer, 6),
                "顶部大图",
                with(columnScope) { modifier.align(Alignment.qwf3t13ge()) },
                null,
                ContentScale.zxcxcac(),
                0.0f,
                null,
                composer,
                24624,
                104,
            )

            // The 200dp spacer separates the header image from the buttons below it.
            SpacerKt.Spacer(modifier.height(200.dp), composer, 6)

            val horizontalPadding = 24
            val buttonHeight = 56

            // With horizontalPadding 24 and buttonHeight 56, the button is 56dp tall and fills the
            // width minus 24dp on each side. The Google button reuses the same sizes.
            val primaryModifier = modifier.padding(horizontal = horizontalPadding.dp).fillMaxWidth()
                .height(buttonHeight.dp)

            // PrimaryLoginAction is rebuilt only when changedInstance sees a different vm.
            val vmChanged = composer.changedInstance(vm)
            var primaryAction = composer.rememberedValue()
            if (vmChanged || primaryAction == Composer.Empty) {
                primaryAction = PrimaryLoginAction(vm)
                composer.updateRememberedValue(primaryAction)
            }

            LoginActivityKt.PrimaryLoginButton(primaryModifier, primaryAction as () -> Unit, composer, 6)

            // 用于决定是否显示更多按钮
            if (LoginActivityKt.readIsExpend(isExpend)) {
                // The expanded and collapsed branches use distinct replace-group keys, which keeps
                // their remembered slots apart. When isExpend flips, one branch's cached action is
                // dropped rather than read as the other's.
                composer.startReplaceGroup(1061710015)

                // The expanded layout is a 16dp spacer, the Google button and another 16dp spacer.
                // These take the place of the 22dp and 14dp spacers around the More button.
                val spacerHeight = 16

                SpacerKt.Spacer(modifier.height(spacerHeight.dp), composer, 6)

                val googleModifier = modifier.padding(horizontal = horizontalPadding.dp).fillMaxWidth()
                    .height(buttonHeight.dp)

                // Bitwise or is used instead of || so that all four changedInstance checks run on
                // every pass. Each check reads its own slot, so skipping one would misalign the
                // slots that follow. A change in activity, context, vm or launcherGoogle rebuilds
                // GoogleSignInAction.
                val changed2 =
                    composer.changedInstance(activity) or composer.changedInstance(context) or
                            composer.changedInstance(vm) or composer.changedInstance(launcherGoogle)
                var googleAction = composer.rememberedValue()
                if (changed2 || googleAction == Composer.Empty) {
                    googleAction = GoogleSignInAction(
                        activity = activity,
                        context = context,
                        vm = vm,
                        launcher = launcherGoogle
                    )
                    composer.updateRememberedValue(googleAction)
                }

                LoginActivityKt.GoogleLoginButton(googleModifier, googleAction as () -> Unit, composer, 6)

                SpacerKt.Spacer(modifier.height(spacerHeight.dp), composer, 6)

                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1063154181)

                SpacerKt.Spacer(modifier.height(22.dp), composer, 6)

                val moreModifier = with(columnScope) { modifier.eeeeee().align(Alignment.qwf3t13ge()) }

                // There is no key here, so ExpandLoginAction is built once and keeps the isExpend
                // instance it was first given.
                var expandAction = composer.rememberedValue()
                if (expandAction == Composer.Empty) {
                    expandAction = ExpandLoginAction(isExpend)
                    composer.updateRememberedValue(expandAction)
                }

                LoginActivityKt.MoreLoginButton(moreModifier, expandAction as () -> Unit, composer, 48)

                SpacerKt.Spacer(modifier.height(14.dp), composer, 6)

                composer.endReplaceGroup()
            }

            val footerModifier = with(columnScope) { modifier.o0oo(30.dp).align(Alignment.qwf3t13ge()) }

            // FooterAction captures context and is rebuilt when a different instance is seen.
            val changed3 = composer.changedInstance(context)
            var footerAction = composer.rememberedValue()
            if (changed3 || footerAction == Composer.Empty) {
                footerAction = FooterAction(context)
                composer.updateRememberedValue(footerAction)
            }

            LoginActivityKt.FooterContent(footerModifier, footerAction as () -> Unit, composer, 0)

            // Closes the Column node, with the footer as its last child.
            composer.endNode()

            // BottomConstrainBlock is a single INSTANCE, so caching it only needs the empty-slot
            // check.
            var bottomConstrainBlock = composer.rememberedValue()
            if (bottomConstrainBlock == Composer.Empty) {
                bottomConstrainBlock = BottomConstrainBlock.INSTANCE
                composer.updateRememberedValue(bottomConstrainBlock)
            }

            // BottomContent is constrained to the same constraint ref that ColumnConstrainBlock
            // received, which ties the Column's position to the bottom content.
            LoginActivityKt.BottomContent(
                with(scope) { modifier.constrainAs(constraint, bottomConstrainBlock as (ConstrainScope) -> Unit) },
                composer,
                0
            )

            composer.endReplaceGroup()

            // The helper hash taken before reset is compared with the current one. When the
            // helpers declared in this pass differ, SideEffect runs onHelpersChanged after the
            // composition is applied, not during it.
            if (scope.helpersHashCode != helperState0) {
                // helpers 变化时回调
                EffectsKt.SideEffect(
                    onHelpersChanged,
                    composer,
                    6
                )
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves every node and remembered value from the previous pass as it was.
            composer.skipToGroupEnd()
        }
    }

}
