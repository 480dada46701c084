package app.feed.card

import android.view.View
import com.jakewharton.rxrelay2.Relay
import io.reactivex.disposables.CompositeDisposable

/**
 * A card part that turns taps on its views into CardActions on its click relay. The relay and the
 * disposables go under two names each among the implementers (clickRelay / clicks,
 * compositeDisposable / disposables): each implementer supplies one of each pair and the other
 * reads it.
 */
interface ActionHandler {

    val clickRelay: Relay<CardAction>
        get() = clicks

    val clicks: Relay<CardAction>
        get() = clickRelay

    val compositeDisposable: CompositeDisposable
        get() = disposables

    val disposables: CompositeDisposable
        get() = compositeDisposable

    /** Each tap on this view sends [action] on the click relay, then runs [onConsumed]. */
    fun View.handleAction(action: CardAction, onConsumed: (() -> Unit)? = null): Boolean =
        ActionHandlerDefaults.handleAction(this@ActionHandler, this, action, onConsumed)

    fun handleAction(view: View, action: CardAction): Boolean = view.handleAction(action)

    /** Taps send [action]; a long press runs [onLongClick]. */
    fun handleClick(view: View, action: CardAction, onLongClick: () -> Unit?): Boolean {
        view.setOnLongClickListener {
            onLongClick()
            true
        }
        return view.handleAction(action)
    }

    fun View.bindClickAction(action: CardAction) {
        handleAction(action)
    }

    fun bindClick(view: View, action: CardAction) {
        view.handleAction(action)
    }

    /** The default bodies, for the Java implementers. */
    object ActionHandlerDefaults {

        @JvmStatic
        fun handleAction(handler: ActionHandler, view: View, action: CardAction, onConsumed: (() -> Unit)?): Boolean {
            view.setOnClickListener {
                handler.clickRelay.accept(action)
                onConsumed?.invoke()
            }
            return true
        }

        /** [handleAction] with the Kotlin default-argument mask: bit 1 leaves out [onConsumed]. */
        @JvmStatic
        fun handleActionDefault(handler: ActionHandler, view: View, action: CardAction, onConsumed: (() -> Unit)?, mask: Int, marker: Any?): Boolean =
            handleAction(handler, view, action, if (mask and 2 != 0) null else onConsumed)
    }
}
