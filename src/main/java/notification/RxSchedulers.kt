/*
 * Gives Observables one scheduling rule for use with compose().
 */
package notification

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Work on the io scheduler, results on the main thread. */
object RxSchedulers {
    @JvmStatic
    fun <T> ioToMain(): ObservableTransformer<T, T> = ObservableTransformer {
        // Upstream work runs on io; downstream callbacks run on the main thread.
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same transformer as ioToMain.
     */
    @JvmStatic
    fun <T> transform(): ObservableTransformer<T, T> = ioToMain()

    /**
     * Same transformer as ioToMain.
     */
    @JvmStatic
    fun <T> schedulers(): ObservableTransformer<T, T> = ioToMain()
}
