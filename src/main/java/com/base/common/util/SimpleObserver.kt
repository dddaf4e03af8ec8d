package com.base.common.util

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An Observer whose callbacks do nothing unless overridden. */
open class SimpleObserver : Observer<Any> {
    override fun onSubscribe(disposable: Disposable) {}
    override fun onNext(value: Any) {}
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
