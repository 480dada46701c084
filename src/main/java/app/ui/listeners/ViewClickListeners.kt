/*
 * Sets a click listener that launches the suspend handler as a new coroutine on each click,
 * running on the main dispatcher unless another context is given.
 */
package app.ui.listeners

import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("NOTHING_TO_INLINE")
inline fun View.setOnClickCoroutine(context: CoroutineContext = Dispatchers.Main, noinline handler: suspend CoroutineScope.(View) -> Unit) =
    setOnClickListener { view -> GlobalScope.launch(context, CoroutineStart.DEFAULT) { handler(view) } }
