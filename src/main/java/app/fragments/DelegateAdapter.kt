package app.fragments

import com.welleno.android.ui.base.BaseFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Delegates manager that passes fragment and user state on to its FragmentBrandingModel delegates.
 */
class DelegateAdapter<T> : AdapterDelegatesManager<T>() {

    /**
     * The delayed subtitle resets from highlightUser are held here.
     */
    private var disposables = CompositeDisposable()

    /**
     * Runs the action for every delegate that is a BasicItemAdapterDelegate.
     */
    private fun forEachDelegate(action: (FragmentBrandingModel<*>) -> Unit) {
        (0 until delegates.size())
            .filter { index -> delegates.valueAt(index) is FragmentBrandingModel<*> }
            .map { index -> delegates.valueAt(index) as FragmentBrandingModel<*> }
            .forEach { delegate -> action(delegate) }

        // the separately held delegate is not among the indexed ones
        fallbackDelegate.let { delegate ->
            if (delegate is FragmentBrandingModel<*>) {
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
        // After seven seconds the subtitle is cleared on every delegate. Each call cancels the
        // earlier timer before starting its own.
        disposables.clear()
        disposables.add(Observable
            .just(Unit)
            .delay(7, TimeUnit.SECONDS)
            .subscribe { forEachDelegate { it.setSubtitle(null) } })
    }

    fun setPendingUser(id: String) =
        forEachDelegate { adapter -> adapter.setEntityId(id) }
}
