package app.sync

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The Rx schedulers the data layer runs its work and delivers its results on. */
open class SchedulerProvider {
    open fun io(): Scheduler = Schedulers.io()

    open fun computation(): Scheduler = Schedulers.computation()

    open fun ui(): Scheduler = AndroidSchedulers.mainThread()

    /** Results for the screens are delivered on the main thread. */
    object UiThread {
        @JvmStatic
        fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
    }
}
