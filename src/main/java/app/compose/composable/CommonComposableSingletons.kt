/*
 * Holds three prebuilt composable lambdas, each made once through qwf3t13ge_2.zxcxcac with a fixed
 * integer key, so callers share one instance instead of allocating a new lambda on each
 * composition. Two of them take only a composer and change flags, and do nothing but run the
 * guarded begin and end trace calls or skip when the flags allow it. The third also takes a layout
 * scope and, when it runs, emits one layout node. It builds a modifier chain, opens the node, sets
 * its measure policy, local map, key hash and modifier, emits three children and closes it.
 */
package app.compose.composable

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.dfgdtyrtueysrfg_2
import androidx.compose.foundation.layout.dgnoipregvqej_2
import androidx.compose.foundation.layout.zxcxcac_2
import androidx.compose.material3.e_2
import androidx.compose.material3.pfiqjewf_2
import androidx.compose.material3.y0_2
import androidx.compose.runtime.d3_2
import androidx.compose.runtime.eeeeee_2
import androidx.compose.runtime.internal.qwf3t13ge_2
import androidx.compose.runtime.sd0kkoi_2
import androidx.compose.runtime.wwqw_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.eeeeeee_2
import androidx.compose.ui.graphics.l_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.qwdqwfeqcf_2

import app.alsavik.tr.R

import resources.ComposeStrings
import units.Dimensions

object CommonComposableSingletons {
    public val emptyContent: (eeeeee_2, Int) -> Unit = qwf3t13ge_2.zxcxcac(
        335846358, false,
        { composer: eeeeee_2, changed: Int ->
            if (composer.qwe3r13((changed and 3) != 2, changed and 1)) {
                // The begin and end calls are each wrapped in the same wwqw_2.dddddddd() check, so
                // neither runs when it returns false; the label names the lambda's source file and
                // line.
                if (wwqw_2.dddddddd()) {
                    wwqw_2.qwdeqwd(335846358, changed, -1, "app.compose.composable.ComposableSingletons\$CommonComposableKt.lambda\$335846358.<anonymous> (CommonComposable.kt:62)")
                }
                if (wwqw_2.dddddddd()) {
                    wwqw_2.asdasdasdqfwf()
                }
            } else {
                // Reached when qwe3r13 returns false; for example changed = 2 gives (2 and 3) ==
                // 2, so it receives false and 0 and may skip the body.
                composer.dghghyury()
            }
        }
    ) as (eeeeee_2, Int) -> Unit

    val baseDialogContent: (androidx.compose.foundation.layout.eeeeee_2, eeeeee_2, Int) -> Unit = qwf3t13ge_2.zxcxcac(-990522863, false, { baseDialogScope: androidx.compose.foundation.layout.eeeeee_2, composer: eeeeee_2, changedFlags: Int ->
        var changed = changedFlags
        // Record whether the dialog scope changed since the last composition
        if ((changed and 0x6) == 0) {
            // Bits 0x6 hold the scope's state: 4 when aqwrqwfqfeqf reports a difference, 2
            // otherwise; this is computed only when the caller left both bits at 0.
            changed = changed or if (composer.aqwrqwfqfeqf(baseDialogScope)) 4 else 2
        }
        // The body runs unless the masked flags equal 0x12, which needs the scope bits at 2 and
        // bit 0x10 set; e.g. changed = 0 becomes 2 after the scope check, 2 and 0x13 = 2, so
        // qwe3r13 gets true.
        if (composer.qwe3r13(((changed and 0x13) != 0x12), (changed and 1))) {
            if (wwqw_2.dddddddd()) {
                wwqw_2.qwdeqwd(-990522863, changed, -1, "app.compose.composable.ComposableSingletons\$CommonComposableKt.lambda\$-990522863.<anonymous> (CommonComposable.kt:272)")
            }
            val modifierCompanion = eeeeeee_2.asfqer
            // The chain is built inside out: background, then 20 dp padding, then the scope's
            // alignment, so the background covers the padded area.
            val backgroundModifier = BackgroundKt.qwdqwfeqcf(modifierCompanion, l_2.zxcxcac.o0oo(), null, 2, null)
            val paddedModifier = dfgdtyrtueysrfg_2.kkkkkkk(backgroundModifier, Dimensions.dp(20))
            val alignment = qwdqwfeqcf_2.aasdds
            val alignedModifier = baseDialogScope.zxcxcac(paddedModifier, alignment.oooooo())
            val horizontalAlignment = alignment.qwf3t13ge()
            val measurePolicy = androidx.compose.foundation.layout.awrqw2r_2.aasdds(zxcxcac_2.aasdds.asfqer(), horizontalAlignment, composer, 48)
            // Long.hashCode folds the 64-bit key into an Int by xoring its high and low 32-bit
            // halves.
            val compositeKeyHash = java.lang.Long.hashCode(sd0kkoi_2.zxcxcac(composer, 0))
            val localMap = composer.awrqw2r()
            val materializedModifier = ComposedModifierKt.oooooo(composer, alignedModifier)
            // Emit the layout node holding the progress indicator, the spacer and the text
            val nodeCompanion = ComposeUiNode.Companion
            val nodeFactory = nodeCompanion.aasdds()
            val applier = composer.eeeeeee()
            val noApplier = applier == null
            if (noApplier) {
                sd0kkoi_2.asfqer()
            }
            // This call and composer.wwqw() further down bracket the node; the children emitted
            // between them belong to it, so the two calls must stay paired.
            composer.sdgsdgesfgwr()
            // The node factory goes to the composer only on the branch where o0oo() is true; the
            // other branch calls qvevwrfeqf without it.
            if (composer.o0oo()) {
                composer.zxcxcac(nodeFactory)
            }
            else {
                composer.qvevwrfeqf()
            }
            val updater = d3_2.zxcxcac(composer)
            // Measure policy and local map are set first, then the key hash, then the modifier,
            // each through a setter taken from ComposeUiNode.Companion.
            d3_2.oooooo(updater, measurePolicy, nodeCompanion.asfqer())
            d3_2.oooooo(updater, localMap, nodeCompanion.oooooo())
            val setCompositeKeyHash = nodeCompanion.zxcxcac()
            val inserting = updater.o0oo()
            // The hash is written when a node is being inserted or when the stored value differs,
            // so an unchanged node is not rewritten.
            val hashChanged = inserting || updater.ttt() != compositeKeyHash
            if (hashChanged) {
                updater.livelive(compositeKeyHash)
                updater.eryetyrturyuj(compositeKeyHash, setCompositeKeyHash)
                }
            d3_2.oooooo(updater, materializedModifier, nodeCompanion.qwdqwfeqcf())
            val columnScope = androidx.compose.foundation.layout.wwqw_2.aasdds
            e_2.oooooo(SizeKt.o0oo(modifierCompanion, Dimensions.dp(24)), 0L, 0f, 0L, 0, 0f, composer, 6, 62)
            dgnoipregvqej_2.aasdds(SizeKt.oooooo(modifierCompanion, Dimensions.dp(10)), composer, 6)
            // The text comes from the R.string.ji resource through ComposeStrings and is shown
            // with the style read from pfiqjewf_2.
            val text = ComposeStrings.getString(R.string.ji, composer, 6)
            y0_2.eeeeeee(text, null, pfiqjewf_2.aasdds.aasdds(composer, pfiqjewf_2.eeeeeee), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138)
            composer.wwqw()
            if (wwqw_2.dddddddd()) {
                wwqw_2.asdasdasdqfwf()
                }
            }
        else {
            composer.dghghyury()
            }
        }) as (androidx.compose.foundation.layout.eeeeee_2, eeeeee_2, Int) -> Unit

    /**
     * Same structure as emptyContent but with its own key and label, so it is a separate lambda
     * instance.
     */
    public val placeholderContent: (eeeeee_2, Int) -> Unit = qwf3t13ge_2.zxcxcac(
        -482994464, false,
        { composer: eeeeee_2, changed: Int ->
            if (composer.qwe3r13((changed and 3) != 2, changed and 1)) {
                if (wwqw_2.dddddddd()) {
                    wwqw_2.qwdeqwd(-482994464, changed, -1, "app.compose.composable.ComposableSingletons\$CommonComposableKt.lambda\$-482994464.<anonymous> (CommonComposable.kt:101)")
                }

                if (wwqw_2.dddddddd()) {
                    wwqw_2.asdasdasdqfwf()
                }
            } else {
                composer.dghghyury()
            }
        }
    ) as (eeeeee_2, Int) -> Unit
}
