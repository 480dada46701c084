/*
 * Builds a coroutine dispatcher for the main looper that is backed by an asynchronous Handler,
 * whose messages are not held back by synchronization barriers. createHandler picks how to get
 * such a Handler for the running API level, and dispatcher is created once with it when the object
 * is first used.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainDispatcher {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any failure while creating the handler into a null dispatcher instead of
     * an error during object initialization.
     */
    val dispatcher = runCatching {
        createHandler(Looper.getMainLooper(), async = true).asCoroutineDispatcher()
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and newer, the static createAsync factory is called through
                // reflection, with null as the receiver.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                // Below API 28, the three-argument constructor is used with async set to true;
                // only NoSuchMethodException falls back, and other reflection errors propagate to
                // the caller.
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Hidden constructor absent. Fall back to non-async construction.
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }
}
