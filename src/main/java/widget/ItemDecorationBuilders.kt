package widget

import androidx.recyclerview.widget.RecyclerView

/** The gap between cells under the names the pay dialogs give it (see ItemDecorationBuilder.build). */
fun ItemDecorationBuilder.spacing(spaceDp: Float): RecyclerView.ItemDecoration = build(spaceDp)

fun ItemDecorationBuilder.setSpacing(spaceDp: Float): RecyclerView.ItemDecoration = build(spaceDp)

fun SpaceDecorationBuilder.setSpacing(horizontalDp: Float, verticalDp: Float): RecyclerView.ItemDecoration = build(horizontalDp, verticalDp)
