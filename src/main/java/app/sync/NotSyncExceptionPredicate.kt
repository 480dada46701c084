/*
 * Returns false only for TestRetryBlocker instances; every other throwable yields true.
 */
package app.sync

import app.util.TestRetryBlocker

internal object NotSyncExceptionPredicate : (Throwable) -> Boolean {
    override fun invoke(it: Throwable): Boolean = it !is TestRetryBlocker
}
