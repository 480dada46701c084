/*
 * Retry predicate: true for every error except a TestRetryBlocker.
 */
package app.sync2

import app.util.TestRetryBlocker

object NotNetworkErrorPredicate : Function1<Throwable, Boolean> {

    override fun invoke(throwable: Throwable): Boolean {
        return throwable !is TestRetryBlocker
    }
}
