/*
 * Builds a login screen inside a constraint-layout scope: a full-width column with a top image, a
 * login button, either the Google sign-in option or a control that expands to it, and a footer
 * action, plus a navigation bar placed by its own constraints. invoke takes a Composer and a
 * change mask. Each constraint block and click handler is read back from the composer and rebuilt
 * only when its captured inputs report a change. Each asdasdasdasfq call is matched by a later
 * dfadfwegfeg call in the same pass, whichever branch runs. After the layout, an effect built from
 * the scope, the start and end states and the channel goes to EffectsKt.sd0kkoi.
 */
package app.compose.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import app.cylatix.syveza.log.NSLogUtils
import app.cylatix.syveza.mvvm.vm.LoginVM

import functions.NoArgCall
import functions.OneArgCall
import functions.TwoArgCall

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.channels.Channel

import resources.ImageResources

import units.DpUnits

/**
 * Two-argument function object, with arity 2 passed to Lambda, whose fields hold the values
 * captured from the enclosing screen; which fields a handler captures decides which key checks
 * rebuild it.
 */
class InitUIConstraintLayoutLambda(
    internal val contentTracker: MutableState<Unit>,
    internal val compositionSource: Ref<CompositionSource>,
    internal val scope: ConstraintLayoutScope,
    internal val channel: Channel<Any>,
    internal val start: MutableState<Any?>,
    internal val end: MutableState<Any?>,
    internal val vm: LoginVM,
    internal val activity: Activity,
    internal val context: Context,
    internal val launcherGoogle: ManagedActivityResultLauncher<Intent, ActivityResult>,
    internal val isExpendDelegate: MutableState<Boolean>,
) : Lambda<Unit>(2), TwoArgCall<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Bitwise test: changed = 6 gives 6 and 3 = 2, so the pass may end here if
        // composer.kkkkkkk() is also true; changed = 0 or 1 gives 0 or 1, so the whole body runs.
        if ((changed and 3) == 2 && composer.kkkkkkk()) {
            composer.dghghyury()
            return
        }
        // Paired with the check at the end of invoke, so qwdeqwd and asdasdasdqfwf run only while
        // ComposerKt.dddddddd() returns true.
        if (ComposerKt.dddddddd()) {
            ComposerKt.qwdeqwd(
                -74958949,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        contentTracker.value = Unit
        // Content is recorded only while the source is still Unknown; later passes keep whatever
        // value is already set.
        if (compositionSource.aasdds() == CompositionSource.Unknown) {
            compositionSource.zxcxcac(CompositionSource.Content)
        }
        scope.oooooo()
        val layoutScope = scope
        composer.asdasdasdasfq(700260706)
        // navigationRef is created first because the content constraints capture it, and the
        // navigation bar at the end is placed with the same reference.
        val navigationRef = layoutScope.qwf3t13ge()
        NSLogUtils.INSTANCE.log("ConstraintLayout")
        val modifierCompanion = Modifier.asfqer
        val fillWidth = SizeKt.qwdqwfeqcf(modifierCompanion, 0f, 1, null)
        val contentRef = layoutScope.qwf3t13ge()
        val navigationRefChanged = composer.aqwrqwfqfeqf(navigationRef)
        var contentConstraints = composer.ttt()
        // The stored constraints are reused unless navigationRef changed or the stored value
        // equals the Composer companion's aasdds() value, in which case a new block is built and
        // stored.
        if (navigationRefChanged || contentConstraints === Composer.aasdds.aasdds()) {
            contentConstraints = `LoginActivityKt$ContentConstraints`(navigationRef)
            composer.livelive(contentConstraints)
        }
        val columnModifier = layoutScope.o0oo(
            fillWidth,
            contentRef,
            contentConstraints as OneArgCall<ConstrainScope, Unit>
        )

        // Column node emitted inline: measure policy, composition locals, key hash and modifier
        val verticalArrangement = Arrangement.aasdds.asfqer()
        val alignmentCompanion = Alignment.aasdds
        // This measure policy, the local map and the materialized modifier are all written into
        // the column node through Updater below.
        val measurePolicy = ColumnKt.aasdds(verticalArrangement, alignmentCompanion.eeeeee(), composer, 0)
        val compositeKeyHash = ComposablesKt.zxcxcac(composer, 0).hashCode()
        val localMap = composer.awrqw2r()
        val materializedModifier = ComposedModifierKt.oooooo(composer, columnModifier)
        val nodeCompanion = ComposeUiNode.qwf3t13ge
        val factory = nodeCompanion.aasdds()
        // A null from composer.eeeeeee() leads to ComposablesKt.asfqer() before any node work.
        if (composer.eeeeeee() == null) {
            ComposablesKt.asfqer()
        }
        composer.sdgsdgesfgwr()
        // factory is handed to the composer only when o0oo() is true; otherwise qvevwrfeqf() is
        // called without it.
        if (composer.o0oo()) {
            composer.zxcxcac(factory)
        } else {
            composer.qvevwrfeqf()
        }
        val updater = Updater.zxcxcac(composer)
        Updater.oooooo(updater, measurePolicy, nodeCompanion.asfqer())
        Updater.oooooo(updater, localMap, nodeCompanion.oooooo())
        val setCompositeKeyHash = nodeCompanion.zxcxcac()
        // The key hash is written only when o0oo() is true or the stored hash differs, so an
        // unchanged hash costs one comparison.
        if (updater.o0oo() || updater.ttt() != compositeKeyHash) {
            updater.livelive(compositeKeyHash)
            updater.eryetyrturyuj(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.oooooo(updater, materializedModifier, nodeCompanion.qwdqwfeqcf())
        val columnScope = ColumnScopeInstance.aasdds

        ImageKt.asfqer(
            ImageResources.painter(app.alsavik.tr.R.mipmap.av, composer, 6),
            "顶部大图",
            columnScope.aasdds(modifierCompanion, alignmentCompanion.qwf3t13ge()),
            null,
            ContentScale.aasdds.zxcxcac(),
            0f,
            null,
            composer,
            24624,
            104
        )
        // 200dp gap between the image and the login button.
        SpacerKt.aasdds(SizeKt.oooooo(modifierCompanion, DpUnits.dp(200f)), composer, 6)
        // horizontalPadding and buttonHeight are shared by the login and Google buttons, so both
        // get 24dp side padding and a 56dp height.
        val horizontalPadding = 24f
        val paddedFillWidth = SizeKt.qwdqwfeqcf(
            PaddingKt.eeeeee(modifierCompanion, DpUnits.dp(horizontalPadding), 0f, 2, null),
            0f,
            1,
            null
        )
        val buttonHeight = 56f
        val loginButtonModifier = SizeKt.oooooo(paddedFillWidth, DpUnits.dp(buttonHeight))
        // loginClick captures only vm, so vm is its only key.
        val vmChanged = composer.wqerewrqewr(vm)
        var loginClick = composer.ttt()
        if (vmChanged || loginClick === Composer.aasdds.aasdds()) {
            loginClick = `LoginActivityKt$LoginClick`(vm)
            composer.livelive(loginClick)
        }
        LoginActivityKt.LoginButton(loginButtonModifier, loginClick as NoArgCall<Unit>, composer, 6)
        // Heights between the login button and the footer: the expanded branch adds 16 + 56 + 16 =
        // 88dp; the collapsed branch adds 22 + 14 = 36dp plus the expand control's own height.
        if (LoginActivityKt.getIsExpend(isExpendDelegate)) {
            // Each branch starts with its own number and ends with dfadfwegfeg, keeping the calls
            // balanced.
            composer.asdasdasdasfq(1061710015)
            val optionSpacing = 16f
            SpacerKt.aasdds(SizeKt.oooooo(modifierCompanion, DpUnits.dp(optionSpacing)), composer, 6)
            val googleButtonModifier = SizeKt.oooooo(
                SizeKt.qwdqwfeqcf(
                    PaddingKt.eeeeee(modifierCompanion, DpUnits.dp(horizontalPadding), 0f, 2, null),
                    0f,
                    1,
                    null
                ),
                DpUnits.dp(buttonHeight)
            )
            // Kotlin's or does not short-circuit, so all four wqerewrqewr calls run on every pass,
            // even after one returns true.
            val googleArgsChanged = composer.wqerewrqewr(activity) or composer.wqerewrqewr(context) or
                composer.wqerewrqewr(vm) or composer.wqerewrqewr(launcherGoogle)
            var googleClick = composer.ttt()
            if (googleArgsChanged || googleClick === Composer.aasdds.aasdds()) {
                googleClick = `LoginActivityKt$GoogleLoginClick`(activity, context, vm, launcherGoogle)
                composer.livelive(googleClick)
            }
            LoginActivityKt.GoogleLoginButton(googleButtonModifier, googleClick as NoArgCall<Unit>, composer, 6)
            SpacerKt.aasdds(SizeKt.oooooo(modifierCompanion, DpUnits.dp(optionSpacing)), composer, 6)
            composer.dfadfwegfeg()
        } else {
            composer.asdasdasdasfq(1063154181)
            SpacerKt.aasdds(SizeKt.oooooo(modifierCompanion, DpUnits.dp(22f)), composer, 6)
            val expandModifier = columnScope.aasdds(
                SizeKt.eeeeee(modifierCompanion, null, false, 3, null),
                alignmentCompanion.qwf3t13ge()
            )
            // There is no key check because the handler captures only isExpendDelegate, a field
            // that stays the same object for the life of this lambda.
            var expandClick = composer.ttt()
            if (expandClick === Composer.aasdds.aasdds()) {
                expandClick = `LoginActivityKt$ExpandClick`(isExpendDelegate)
                composer.livelive(expandClick)
            }
            LoginActivityKt.ExpandOptions(expandModifier, expandClick as NoArgCall<Unit>, composer, 48)
            SpacerKt.aasdds(SizeKt.oooooo(modifierCompanion, DpUnits.dp(14f)), composer, 6)
            composer.dfadfwegfeg()
        }
        val footerModifier = columnScope.aasdds(
            SizeKt.o0oo(modifierCompanion, DpUnits.dp(30f)),
            alignmentCompanion.qwf3t13ge()
        )
        // The footer handler captures only context, so context is its only key.
        val contextChanged = composer.wqerewrqewr(context)
        var footerClick = composer.ttt()
        if (contextChanged || footerClick === Composer.aasdds.aasdds()) {
            footerClick = `LoginActivityKt$FooterClick`(context)
            composer.livelive(footerClick)
        }
        LoginActivityKt.FooterAction(footerModifier, footerClick as NoArgCall<Unit>, composer, 0)
        // The column's children end here, pairing with sdgsdgesfgwr before the node update; the
        // navigation bar below is placed with navigationRef rather than inside the column.
        composer.wwqw()

        var navigationConstraints = composer.ttt()
        val composerCompanion = Composer.aasdds
        // NavigationBarConstraints is a shared instance with nothing captured, so only the
        // companion-value check applies.
        if (navigationConstraints === composerCompanion.aasdds()) {
            navigationConstraints = `LoginActivityKt$NavigationBarConstraints`.INSTANCE
            composer.livelive(navigationConstraints)
        }
        LoginActivityKt.NavigationBar(
            layoutScope.o0oo(
                modifierCompanion,
                navigationRef,
                navigationConstraints as OneArgCall<ConstrainScope, Unit>
            ),
            composer,
            0
        )
        // Matches asdasdasdasfq(700260706), called before the references were created.
        composer.dfadfwegfeg()

        // The effect is rebuilt when scope or channel changes; start and end are passed in but not
        // checked as keys.
        val effectKeysChanged = composer.wqerewrqewr(scope) or composer.wqerewrqewr(channel)
        val effectScope = scope
        val startState = start
        val endState = end
        val effectChannel = channel
        var effect = composer.ttt()
        if (effectKeysChanged || effect === composerCompanion.aasdds()) {
            effect = InitUIConstraintLayoutInnerLambda(effectScope, startState, endState, effectChannel)
            composer.livelive(effect)
        }
        EffectsKt.sd0kkoi(effect as NoArgCall<Unit>, composer, 0)

        // Closes the pair opened under the same condition at the top of invoke.
        if (ComposerKt.dddddddd()) {
            ComposerKt.asdasdasdqfwf()
        }
    }
}
