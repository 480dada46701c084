/*
 * Turns any array of results into the constant string "Success".
 */
package app.sync

internal object SuccessResultMapper : (Array<Any>) -> String {
    override fun invoke(it: Array<Any>) = "Success"
}
