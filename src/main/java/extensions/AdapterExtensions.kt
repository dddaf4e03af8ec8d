package extensions

import w7.BaseBindingAdapter

/** Shows this list in the adapter (null shows none). */
fun <T> BaseBindingAdapter<*, T>.submitList(list: List<T>?) = setItems(list)
