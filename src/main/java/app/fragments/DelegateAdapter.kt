package app.fragments

import com.welleno.android.ui.base.BaseFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import u2.d_2

/**
 * Delegates manager that passes fragment and user state on to its BasicItemAdapterDelegates.
 */
class DelegateAdapter<T> : d_2<T>() {

    /**
     * The delayed subtitle resets from highlightUser are held here.
     */
    private var disposables = CompositeDisposable()

    /**
     * Runs the action for every delegate that is a BasicItemAdapterDelegate.
     */
    private fun forEachDelegate(action: (BasicItemAdapterDelegate<*>) -> Unit) {
        (0 until a_5.j())
            .filter { index -> a_5.k(index) is BasicItemAdapterDelegate<*> }
            .map { index -> a_5.k(index) as BasicItemAdapterDelegate<*> }
            .forEach { delegate -> action(delegate) }

        // the separately held delegate is not among the indexed ones
        b.let { delegate ->
            if (delegate is BasicItemAdapterDelegate<*>) {
                action(delegate)
            }
        }
    }

    fun attachFragment(fragment: BaseFragment) =
        forEachDelegate { adapter -> adapter.attachFragment(fragment) }

    fun setCurrentUser(currentUser: String) =
        forEachDelegate { adapter -> adapter.setAnalyticsName(currentUser) }

    fun highlightUser(id: String) {
        forEachDelegate { adapter -> adapter.setSubtitle(id) }
        // After seven seconds the subtitle is cleared on every delegate. Each call starts its own
        // timer, so an earlier timer also clears a newer highlight.
        disposables.add(Observable
            .just(Unit)
            .delay(7, TimeUnit.SECONDS)
            .subscribe { forEachDelegate { it.setSubtitle(null) } })
    }

    fun setPendingUser(id: String) =
        forEachDelegate { adapter -> adapter.setEntityId(id) }
}
