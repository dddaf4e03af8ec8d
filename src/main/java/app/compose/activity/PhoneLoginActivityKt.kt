/*
 * Builds a phone login screen with Jetpack Compose and ConstraintLayout for Compose. InitUI gives
 * CommonComposableKt.baseUi a title bar and the content from PhoneLoginSingletons. LoginUI places
 * a column (a "Welcome" title and InputPhone) and a LoginBtn in a constraint layout, and LoginBtn
 * wraps ButtonKt.Button. Each function runs its body only when qwe3r13 returns true, otherwise
 * calls dghghyury, and then registers through eeeeee() a lambda that calls itself again with
 * changed or 1. Objects needed across passes are read with ttt(); when that returns the
 * companion's aasdds() marker, they are built and stored with livelive, otherwise the returned
 * value is reused.
 */
package app.compose.activity

import android.app.Activity
import android.content.Context

import androidx.compose.foundation.eeeee_2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.asdasdasdasfq_2
import androidx.compose.foundation.layout.awrqw2r_2
import androidx.compose.foundation.layout.dfgdtyrtueysrfg_2
import androidx.compose.foundation.layout.dgnoipregvqej_2
import androidx.compose.foundation.layout.qwdeqwd_2
import androidx.compose.material3.y0_2
import androidx.compose.runtime.d3_2
import androidx.compose.runtime.eeeeee_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.t0_2
import androidx.compose.runtime.wwqw_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.draw.o0oo_2
import androidx.compose.ui.eeeeeee_2
import androidx.compose.ui.graphics.n_2
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.anvcwjodv_2
import androidx.compose.ui.layout.dghghyury_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.eryetyrturyuj_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.qwdqwfeqcf_2
import androidx.compose.ui.semantics.qewefdsf_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.gggggggg_2
import androidx.constraintlayout.compose.werwe_2

import app.compose.composable.ButtonKt
import app.compose.composable.CommonComposableKt

import bc.aasdds_2
import bc.qfwvgwr_2

import cvladvnjl.qvevwrfeqf_2
import cvladvnjl.sd0kkoi_2
import cvladvnjl.ssssa_2

import xxxxxxxx.qwf3t13ge_2

/**
 * Builds dirty from changed. For each argument whose bits in changed are zero, the composer is
 * asked about the value and sets one of 2/4, 16/32 or 128/256. Bit 2 of default marks enabled as
 * defaulted.
 */
fun LoginBtn(
    modifier: eeeeeee_2,
    enabled: Boolean,
    onClick: aasdds_2<Unit>,
    composer: eeeeee_2,
    changed: Int,
    default: Int
) {
    // Reassigned to true in the body when defaulted, and that reassigned value is what the restart
    // lambda captures.
    var enabled = enabled
    var dirty = changed
    val restartComposer = composer.sd0kkoi(-158380822)
    // Modifier owns mask 6: it gets 4 when aqwrqwfqfeqf(modifier) is true and 2 otherwise. A
    // caller that already set these bits skips the check.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.aqwrqwfqfeqf(modifier)) 4 else 2) or changed
    }
    // With bit 2 of default set, dirty gets 0x30 without asking the composer, and enabled is
    // forced to true below whatever the caller passed.
    val enabledDefault = default and 2
    if (enabledDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or if (restartComposer.aasdds(enabled)) 32 else 16
    }
    // onClick owns mask 0x180. LoginUI passes changed = 384 (0x180), so this comparison is skipped
    // for that call.
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (restartComposer.wqerewrqewr(onClick)) 256 else 128
    }
    // Worked case from LoginUI (changed 384, default 2): dirty is 384 | 0x30 | 2 or 4, giving 434
    // or 436. For 434, 434 and 0x93 is 146, so the first argument is false and dirty and 1 is 0.
    // For 436 the masked value is 144, so the first argument is true.
    if (restartComposer.qwe3r13((dirty and 0x93) != 146, dirty and 1)) {
        if (enabledDefault != 0) {
            enabled = true
        }
        // Paired with the asdasdasdqfwf() call after Button under the same dddddddd() check. The
        // key -158380822 matches the one given to sd0kkoi above.
        if (wwqw_2.dddddddd()) {
            wwqw_2.qwdeqwd(-158380822, dirty, -1, "app.compose.activity.LoginBtn (PhoneLoginActivity.kt:121)")
        }
        // The label comes from string resource a03. The flag expression moves dirty's bits: with
        // dirty 436, (dirty shl 3) and 0x3f0 is 416 and (dirty shl 15) and 0x1c00000 is 12582912.
        // Modifier and enabled bits (2, 4, 5) land at 5, 7, 8, and onClick's bits (7, 8) land at
        // 22, 23.
        ButtonKt.Button(
            asdasdasdasfq.oooooo_2.aasdds(app.alsavik.tr.R.string.a03, restartComposer, 6),
            modifier,
            enabled,
            null,
            0L,
            0L,
            0L,
            onClick,
            restartComposer,
            (dirty shl 3 and 0x3f0) or (dirty shl 15 and 0x1c00000),
            120
        )
        if (wwqw_2.dddddddd()) {
            wwqw_2.asdasdasdqfwf()
        }
    } else {
        restartComposer.dghghyury()
    }
    // eeeeee() may return null, and then no restart lambda is registered. The lambda passes
    // default unchanged, so a defaulted enabled is defaulted again on rerun.
    val updateScope = restartComposer.eeeeee()
    if (updateScope != null) {
        // Copied into a val so the lambda captures enabled after defaulting rather than the var.
        val restartEnabled = enabled
        updateScope.aasdds { restartedComposer, _ ->
            LoginBtn(modifier, restartEnabled, onClick, restartedComposer, t0_2.aasdds(changed or 1), default)
        }
    }
}

/**
 * Emits one node with a row measure policy and a sized, shaped background modifier. It takes no
 * data besides composer and changed, and LoginUI calls it with changed 0.
 */
fun InputPhone(composer: eeeeee_2, changed: Int) {
    val restartComposer = composer.sd0kkoi(267285306)
    if (restartComposer.qwe3r13(changed != 0, changed and 1)) {
        if (wwqw_2.dddddddd()) {
            wwqw_2.qwdeqwd(267285306, changed, -1, "app.compose.activity.InputPhone (PhoneLoginActivity.kt:104)")
        }
        // The chain starts from eeeeeee_2.asfqer and passes through dfgdtyrtueysrfg_2.eeeeee with
        // 24, then SizeKt.qwdqwfeqcf, then SizeKt.oooooo with 56. The same 24 and 56 appear in
        // LoginUI's button modifier.
        val modifier = SizeKt.oooooo(
            SizeKt.qwdqwfeqcf(
                dfgdtyrtueysrfg_2.eeeeee(eeeeeee_2.asfqer, sd0kkoi_2.qwf3t13ge(24), 0.0f, 2, null),
                0.0f,
                1,
                null
            ),
            sd0kkoi_2.qwf3t13ge(56)
        )
        // One radius value feeds both shape objects, so o0oo_2.aasdds and the last argument of
        // eeeee_2.qwf3t13ge get equal shape arguments.
        val cornerRadius = 100f
        val background = eeeee_2.qwf3t13ge(
            o0oo_2.aasdds(modifier, qwf3t13ge_2.asfqer(sd0kkoi_2.qwf3t13ge(cornerRadius))),
            sd0kkoi_2.qwf3t13ge(1),
            n_2.qwdqwfeqcf(4293389552L),
            qwf3t13ge_2.asfqer(sd0kkoi_2.qwf3t13ge(cornerRadius))
        )
        // This policy is written into the node below through nodeCompanion.asfqer().
        val rowPolicy = asdasdasdasfq_2.zxcxcac(
            androidx.compose.foundation.layout.zxcxcac_2.aasdds.zxcxcac(),
            qwdqwfeqcf_2.aasdds.eeeee(),
            restartComposer,
            0
        )
        // keyHash, localMap and the materialized modifier are read from the composer before the
        // node is created or reused. The updater writes them into the node afterwards.
        val keyHash = androidx.compose.runtime.sd0kkoi_2.zxcxcac(restartComposer, 0).hashCode()
        val localMap = restartComposer.awrqw2r()
        val materialized = ComposedModifierKt.oooooo(restartComposer, background)
        val nodeCompanion = ComposeUiNode.qwf3t13ge
        val nodeFactory = nodeCompanion.aasdds()
        // When eeeeeee() returns null, sd0kkoi_2.asfqer() is called before going on.
        if (restartComposer.eeeeeee() == null) {
            androidx.compose.runtime.sd0kkoi_2.asfqer()
        }
        restartComposer.sdgsdgesfgwr()
        // o0oo() chooses between creating a node through nodeFactory and calling qvevwrfeqf(). The
        // updater writes below run in both cases.
        if (restartComposer.o0oo()) {
            restartComposer.zxcxcac(nodeFactory)
        } else {
            restartComposer.qvevwrfeqf()
        }
        val updater = d3_2.zxcxcac(restartComposer)
        d3_2.oooooo(updater, rowPolicy, nodeCompanion.asfqer())
        d3_2.oooooo(updater, localMap, nodeCompanion.oooooo())
        val setKeyHash = nodeCompanion.zxcxcac()
        // The key hash is written only when updater.o0oo() is true or the stored value differs. On
        // a pass where keyHash is unchanged and o0oo() is false, setKeyHash is not applied again.
        if (updater.o0oo() || updater.ttt() != keyHash) {
            updater.livelive(keyHash)
            updater.eryetyrturyuj(keyHash, setKeyHash)
        }
        d3_2.oooooo(updater, materialized, nodeCompanion.qwdqwfeqcf())
        val rowScope = qwdeqwd_2.aasdds
        // Comes after all updater writes, the same order LoginUI's column uses.
        restartComposer.wwqw()
        if (wwqw_2.dddddddd()) {
            wwqw_2.asdasdasdqfwf()
        }
    } else {
        restartComposer.dghghyury()
    }
    val updateScope = restartComposer.eeeeee()
    if (updateScope != null) {
        updateScope.aasdds { restartedComposer, _ ->
            InputPhone(restartedComposer, t0_2.aasdds(changed or 1))
        }
    }
}

/**
 * Builds a constraint layout by hand. A measurer, scope, constraint set and two state holders are
 * cached across passes. A MeasurePolicy hands sizing to the measurer, and the content lambda
 * declares the column and button against refs taken from scope.
 */
fun LoginUI(composer: eeeeee_2, changed: Int) {
    val restartComposer = composer.sd0kkoi(474270039)
    if (restartComposer.qwe3r13(changed != 0, changed and 1)) {
        if (wwqw_2.dddddddd()) {
            wwqw_2.qwdeqwd(474270039, changed, -1, "app.compose.activity.LoginUI (PhoneLoginActivity.kt:57)")
        }
        val modifier = SizeKt.zxcxcac(eeeeeee_2.asfqer, 0.0f, 1, null)
        restartComposer.asdasdasdasfq(-1003410150)
        restartComposer.asdasdasdasfq(212064437)
        restartComposer.dfadfwegfeg()
        // The measurer is built from this density only when none is stored yet. A later density
        // value does not replace a stored measurer here.
        val density = restartComposer.eeee(CompositionLocalsKt.asfqer())
        var measurerValue = restartComposer.ttt()
        val composerCompanion = eeeeee_2.aasdds
        if (measurerValue == composerCompanion.aasdds()) {
            measurerValue = werwe_2(density)
            restartComposer.livelive(measurerValue)
        }
        val measurer = measurerValue as werwe_2
        var scopeValue = restartComposer.ttt()
        if (scopeValue == composerCompanion.aasdds()) {
            scopeValue = ConstraintLayoutScope()
            restartComposer.livelive(scopeValue)
        }
        val scope = scopeValue as ConstraintLayoutScope
        // Starts false. onHelpersChanged toggles it, and the measure policy reads it.
        var remeasureRequesterValue = restartComposer.ttt()
        if (remeasureRequesterValue == composerCompanion.aasdds()) {
            remeasureRequesterValue = n2_2.kkkkkkk(false, null, 2, null)
            restartComposer.livelive(remeasureRequesterValue)
        }
        val remeasureRequesterState = remeasureRequesterValue as r_2<Boolean>
        // constraintSet wraps the same cached scope object that the content lambda uses for
        // scope.o0oo.
        var constraintSetValue = restartComposer.ttt()
        if (constraintSetValue == composerCompanion.aasdds()) {
            constraintSetValue = ConstraintSetForInlineDsl(scope)
            restartComposer.livelive(constraintSetValue)
        }
        val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
        // Holds Unit under policy n2_2.eeeeeee(). The content lambda writes Unit to it on every
        // run, and the measure policy reads it.
        var contentTrackerValue = restartComposer.ttt()
        if (contentTrackerValue == composerCompanion.aasdds()) {
            contentTrackerValue = n2_2.sd0kkoi(Unit, n2_2.eeeeeee())
            restartComposer.livelive(contentTrackerValue)
        }
        val contentTracker = contentTrackerValue as r_2<Unit>
        // Uses or rather than || so both composer calls always run. The policy is rebuilt when
        // either is true or nothing is stored yet, and 257 is also passed to measurer.qvevwrfeqf
        // inside it.
        val measurePolicyChanged = restartComposer.wqerewrqewr(measurer) or restartComposer.qwdqwfeqcf(257)
        var measurePolicyValue = restartComposer.ttt()
        if (measurePolicyChanged || measurePolicyValue == composerCompanion.aasdds()) {
            measurePolicyValue = object : MeasurePolicy {
                override fun asfqer(
                    measureScope: androidx.compose.ui.layout.dfgdtyrtueysrfg_2,
                    measurables: List<dghghyury_2>,
                    constraints: Long
                ): eryetyrturyuj_2 {
                    // A new map is made per measure call. The same map goes to measurer.qvevwrfeqf
                    // and then to ConstraintPlacement, so both share it within one pass.
                    val placeableMap = LinkedHashMap<dghghyury_2, anvcwjodv_2>()
                    // The value is discarded. The read ties this measure pass to contentTracker,
                    // which the content lambda writes each time it runs.
                    contentTracker.value
                    val layoutSize = measurer.qvevwrfeqf(
                        constraints,
                        measureScope.layoutDirection,
                        constraintSet,
                        measurables,
                        placeableMap,
                        257
                    )
                    // Read after measuring with the value unused. onHelpersChanged flips this
                    // state, which the existing comment names as the way to measure again.
                    remeasureRequesterState.value
                    // The two sizes are unpacked from layoutSize by qvevwrfeqf_2.qwf3t13ge and
                    // qvevwrfeqf_2.o0oo. ConstraintPlacement gets the measurer, measurables and
                    // the shared placeableMap.
                    return androidx.compose.ui.layout.dfgdtyrtueysrfg_2.aqwfqwfqefege(
                        measureScope,
                        qvevwrfeqf_2.qwf3t13ge(layoutSize),
                        qvevwrfeqf_2.o0oo(layoutSize),
                        null,
                        ConstraintPlacement(measurer, measurables, placeableMap),
                        4,
                        null
                    )
                }
            }
            restartComposer.livelive(measurePolicyValue)
        }
        val measurePolicy = measurePolicyValue as MeasurePolicy
        // Built once with no change check; it captures only remeasureRequesterState and
        // constraintSet, which are both cached themselves.
        var onHelpersChangedValue = restartComposer.ttt()
        if (onHelpersChangedValue == composerCompanion.aasdds()) {
            // Flips the remeasure state so the layout is measured again with the updated constraint set.
            val onHelpersChanged: aasdds_2<Unit> = {
                remeasureRequesterState.value = !remeasureRequesterState.value
                constraintSet.sd0kkoi(true)
            }
            onHelpersChangedValue = onHelpersChanged
            restartComposer.livelive(onHelpersChangedValue)
        }
        val onHelpersChanged = onHelpersChangedValue as aasdds_2<Unit>
        // The semantics lambda captures measurer, so it is rebuilt when wqerewrqewr(measurer) is
        // true or nothing is stored yet.
        val measurerChanged = restartComposer.wqerewrqewr(measurer)
        var semanticsValue = restartComposer.ttt()
        if (measurerChanged || semanticsValue == composerCompanion.aasdds()) {
            val semanticsBlock: bc.eeeee_2<qewefdsf_2, Unit> = { receiver ->
                gggggggg_2.aasdds(receiver, measurer)
            }
            semanticsValue = semanticsBlock
            restartComposer.livelive(semanticsValue)
        }
        // Returns early through dghghyury only when the low two bits of contentChanged equal 2 and
        // kkkkkkk() is true.
        val content: qfwvgwr_2<eeeeee_2, Int, Unit> = content@{ contentComposer, contentChanged ->
            if ((contentChanged and 3) == 2 && contentComposer.kkkkkkk()) {
                contentComposer.dghghyury()
                return@content
            }
            // The key 1200550679 equals the key given to qwf3t13ge_2.qwdqwfeqcf when this lambda
            // is wrapped below.
            if (wwqw_2.dddddddd()) {
                wwqw_2.qwdeqwd(
                    1200550679,
                    contentChanged,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }
            // Written on every run before scope is touched. The measure policy reads it.
            contentTracker.value = Unit
            // Taken before scope.oooooo() and compared with scope.qwdqwfeqcf() after the button.
            // When the two differ, onHelpersChanged is handed to qwdeqwd_2.sd0kkoi.
            val helpersHashCode = scope.qwdqwfeqcf()
            scope.oooooo()
            contentComposer.asdasdasdasfq(2028032537)
            // aasdds() gives the ref used for the column and zxcxcac() the ref used for the
            // button.
            val refs = scope.sd0kkoi()
            val columnRef = refs.aasdds()
            val buttonRef = refs.zxcxcac()
            val modifierCompanion = eeeeeee_2.asfqer
            val columnModifier = SizeKt.kkkkkkk(SizeKt.qwdqwfeqcf(modifierCompanion, 0.0f, 1, null), null, false, 3, null)
            var columnConstraints = contentComposer.ttt()
            val contentComposerCompanion = eeeeee_2.aasdds
            // WelcomeColumnConstraints.INSTANCE is stored on the first pass, then cast to
            // bc.eeeee_2<Any?, Unit> for scope.o0oo.
            if (columnConstraints == contentComposerCompanion.aasdds()) {
                columnConstraints = WelcomeColumnConstraints.INSTANCE
                contentComposer.livelive(columnConstraints)
            }
            // Ties columnModifier to columnRef with those constraints. The resulting modifier is
            // the one materialized onto the column node.
            val constrainedColumn = scope.o0oo(columnModifier, columnRef, columnConstraints as bc.eeeee_2<Any?, Unit>)
            // Column policy; the node sequence that follows matches InputPhone's and ends at
            // wwqw() after InputPhone.
            val columnPolicy = awrqw2r_2.aasdds(
                androidx.compose.foundation.layout.zxcxcac_2.aasdds.asfqer(),
                qwdqwfeqcf_2.aasdds.eeeeee(),
                contentComposer,
                0
            )
            val keyHash = androidx.compose.runtime.sd0kkoi_2.zxcxcac(contentComposer, 0).hashCode()
            val localMap = contentComposer.awrqw2r()
            val materialized = ComposedModifierKt.oooooo(contentComposer, constrainedColumn)
            val nodeCompanion = ComposeUiNode.qwf3t13ge
            val nodeFactory = nodeCompanion.aasdds()
            if (contentComposer.eeeeeee() == null) {
                androidx.compose.runtime.sd0kkoi_2.asfqer()
            }
            contentComposer.sdgsdgesfgwr()
            if (contentComposer.o0oo()) {
                contentComposer.zxcxcac(nodeFactory)
            } else {
                contentComposer.qvevwrfeqf()
            }
            val updater = d3_2.zxcxcac(contentComposer)
            d3_2.oooooo(updater, columnPolicy, nodeCompanion.asfqer())
            d3_2.oooooo(updater, localMap, nodeCompanion.oooooo())
            val setKeyHash = nodeCompanion.zxcxcac()
            if (updater.o0oo() || updater.ttt() != keyHash) {
                updater.livelive(keyHash)
                updater.eryetyrturyuj(keyHash, setKeyHash)
            }
            d3_2.oooooo(updater, materialized, nodeCompanion.qwdqwfeqcf())
            val columnScope = androidx.compose.foundation.layout.wwqw_2.aasdds
            // 24 is used for both dgnoipregvqej_2.aasdds calls and as the first value to
            // dfgdtyrtueysrfg_2.eeeeee on the title and button modifiers.
            val spacing = 24f
            dgnoipregvqej_2.aasdds(SizeKt.oooooo(modifierCompanion, sd0kkoi_2.qwf3t13ge(spacing)), contentComposer, 6)
            val titleSize = ssssa_2.oooooo(34)
            val titleColor = n_2.qwdqwfeqcf(4280230450L)
            val titleWeight = androidx.compose.ui.text.font.qewefdsf_2.awrqw2r.aasdds()
            // Title "Welcome" is drawn with the size from ssssa_2.oooooo(34), titleColor and
            // titleWeight. The other arguments stay null, zero or false, and the trailing ints are
            // flags.
            y0_2.eeeeeee(
                "Welcome",
                SizeKt.qwdqwfeqcf(
                    dfgdtyrtueysrfg_2.eeeeee(modifierCompanion, sd0kkoi_2.qwf3t13ge(spacing), 0.0f, 2, null),
                    0.0f,
                    1,
                    null
                ),
                titleColor,
                null,
                titleSize,
                null,
                titleWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                contentComposer,
                1597878,
                0,
                262056
            )
            dgnoipregvqej_2.aasdds(SizeKt.oooooo(modifierCompanion, sd0kkoi_2.qwf3t13ge(spacing)), contentComposer, 6)
            // Called inside the column after the second dgnoipregvqej_2.aasdds call and before
            // wwqw(), so it is the column's last child.
            InputPhone(contentComposer, 0)
            // The button built next is emitted after this call, outside the column node, and is
            // positioned only through buttonRef.
            contentComposer.wwqw()
            val buttonModifier = SizeKt.oooooo(
                SizeKt.qwdqwfeqcf(
                    dfgdtyrtueysrfg_2.eeeeee(modifierCompanion, sd0kkoi_2.qwf3t13ge(spacing), 0.0f, 2, null),
                    0.0f,
                    1,
                    null
                ),
                sd0kkoi_2.qwf3t13ge(56)
            )
            var buttonConstraints = contentComposer.ttt()
            if (buttonConstraints == contentComposerCompanion.aasdds()) {
                buttonConstraints = LoginBtnConstraints.INSTANCE
                contentComposer.livelive(buttonConstraints)
            }
            val constrainedButton = scope.o0oo(buttonModifier, buttonRef, buttonConstraints as bc.eeeee_2<Any?, Unit>)
            // LoginClickAction.INSTANCE is stored once and reused as the button's onClick.
            var loginClick = contentComposer.ttt()
            if (loginClick == contentComposerCompanion.aasdds()) {
                loginClick = LoginClickAction.INSTANCE
                contentComposer.livelive(loginClick)
            }
            // Changed 384 sets onClick's bits, so LoginBtn skips comparing it. Default 2 makes
            // LoginBtn ignore the false passed here and use enabled = true.
            LoginBtn(constrainedButton, false, loginClick as aasdds_2<Unit>, contentComposer, 384, 2)
            contentComposer.dfadfwegfeg()
            if (scope.qwdqwfeqcf() != helpersHashCode) {
                androidx.compose.runtime.qwdeqwd_2.sd0kkoi(onHelpersChanged, contentComposer, 6)
            }
            if (wwqw_2.dddddddd()) {
                wwqw_2.asdasdasdqfwf()
            }
        }
        // Receives modifier with the cached semantics block, the content wrapped under key
        // 1200550679 and the cached measurePolicy.
        LayoutKt.aasdds(
            androidx.compose.ui.semantics.xxxxxxxx_2.asfqer(
                modifier,
                false,
                semanticsValue as bc.eeeee_2<qewefdsf_2, Unit>,
                1,
                null
            ),
            androidx.compose.runtime.internal.qwf3t13ge_2.qwdqwfeqcf(
                1200550679,
                true,
                content,
                restartComposer,
                54
            ) as qfwvgwr_2<eeeeee_2, Int, Unit>,
            measurePolicy,
            restartComposer,
            48,
            0
        )
        restartComposer.dfadfwegfeg()
        if (wwqw_2.dddddddd()) {
            wwqw_2.asdasdasdqfwf()
        }
    } else {
        restartComposer.dghghyury()
    }
    val updateScope = restartComposer.eeeeee()
    if (updateScope != null) {
        updateScope.aasdds { restartedComposer, _ ->
            LoginUI(restartedComposer, t0_2.aasdds(changed or 1))
        }
    }
}

/**
 * Reads a Context and a nullable Activity from composition locals. It gives
 * CommonComposableKt.baseUi a title bar lambda and PhoneLoginSingletons.INSTANCE.content().
 */
fun InitUI(composer: eeeeee_2, changed: Int) {
    val restartComposer = composer.sd0kkoi(-1631057382)
    if (restartComposer.qwe3r13(changed != 0, changed and 1)) {
        if (wwqw_2.dddddddd()) {
            wwqw_2.qwdeqwd(-1631057382, changed, -1, "app.compose.activity.InitUI (PhoneLoginActivity.kt:44)")
        }
        val context: Context = restartComposer.eeee(AndroidCompositionLocals_androidKt.qwf3t13ge())
        // May be null. The back action uses a safe call, so with no Activity it does nothing.
        val activity: Activity? = restartComposer.eeee(androidx.activity.compose.sd0kkoi_2.asfqer())
        val titleBar: qfwvgwr_2<eeeeee_2, Int, Unit> = { titleComposer, titleChanged ->
            if (titleComposer.qwe3r13((titleChanged and 3) != 2, titleChanged and 1)) {
                if (wwqw_2.dddddddd()) {
                    wwqw_2.qwdeqwd(
                        1311425960,
                        titleChanged,
                        -1,
                        "app.compose.activity.InitUI.<anonymous> (PhoneLoginActivity.kt:48)"
                    )
                }
                val title = asdasdasdasfq.oooooo_2.aasdds(app.alsavik.tr.R.string.wi, titleComposer, 6)
                // onBack captures activity, so it is rebuilt when wqerewrqewr(activity) is true or
                // nothing is stored yet.
                val activityChanged = titleComposer.wqerewrqewr(activity)
                var onBackValue = titleComposer.ttt()
                if (activityChanged || onBackValue == eeeeee_2.aasdds.aasdds()) {
                    val onBack: aasdds_2<Unit> = {
                        activity?.finish()
                    }
                    onBackValue = onBack
                    titleComposer.livelive(onBackValue)
                }
                // The title comes from string resource wi. TitleBar gets it together with the
                // cached onBack and trailing flags 0 and 62; its other arguments are null or zero.
                CommonComposableKt.TitleBar(title, null, 0L, 0L, 0, 0L, onBackValue as aasdds_2<Unit>, titleComposer, 0, 62)
                if (wwqw_2.dddddddd()) {
                    wwqw_2.asdasdasdqfwf()
                }
            } else {
                titleComposer.dghghyury()
            }
        }
        // titleBar is wrapped under key 1311425960, the same key its own trace call uses. 1572870
        // and 62 are flags for baseUi.
        CommonComposableKt.baseUi(
            androidx.compose.runtime.internal.qwf3t13ge_2.qwdqwfeqcf(
                1311425960,
                true,
                titleBar,
                restartComposer,
                54
            ) as qfwvgwr_2<eeeeee_2, Int, Unit>,
            null,
            null,
            null,
            0L,
            null,
            PhoneLoginSingletons.INSTANCE.content(),
            restartComposer,
            1572870,
            62
        )
        if (wwqw_2.dddddddd()) {
            wwqw_2.asdasdasdqfwf()
        }
    } else {
        restartComposer.dghghyury()
    }
    // Same restart pattern as the other functions: a rerun passes changed or 1.
    val updateScope = restartComposer.eeeeee()
    if (updateScope != null) {
        updateScope.aasdds { restartedComposer, _ ->
            InitUI(restartedComposer, t0_2.aasdds(changed or 1))
        }
    }
}
