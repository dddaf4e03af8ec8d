/*
 * Holds two composable lambdas as single shared instances: one draws a background image filling
 * its box scope, the other lays out one text line pinned to the top of a ConstraintLayout. Both
 * take a PaddingValues argument but never use it.
 */
package app.compose.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.zxcxcac
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout

import app.alsavik.tr.R

import com.blankj.utilcode.util.qwdqwfeqcf_2

internal object ComposableSingletons {
    /**
     * Background image matching the size of the BaseUI box.
     */
    val baseUILambda: @Composable BoxScope.(PaddingValues) -> Unit = {
        Image(
                painter = painterResource(R.mipmap.`as`),
                contentDescription = "页面背景",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.zxcxcac()
        )
    }


    /**
     * Splash content laid out in a ConstraintLayout, showing a remembered text.
     */
    val splashContentLambda: @Composable (PaddingValues) -> Unit = {
        val text = remember { qwdqwfeqcf_2.oooooo() }!!

        ConstraintLayout(
                modifier = Modifier.zxcxcac()
        ) {
            // Destructures the one reference this layout needs from createRefs; the Text below
            // attaches to it to anchor its top edge to the parent's top.
            val (bt) = createRefs()

            // The text was computed inside remember, so qwdqwfeqcf_2.oooooo runs when this
            // composable enters composition rather than on every recomposition; the !! throws
            // NullPointerException if that call returned null.
            Text(
                    text = text,
                    modifier = Modifier.constrainAs(bt) { top.linkTo(parent.top) }
            )
        }
    }

}
