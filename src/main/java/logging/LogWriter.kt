/*
 * Sends every logging call to Timber at a fixed level, with an optional tag. Each method gets its
 * tree from tree() and then passes on the message, the format args and any throwable unchanged.
 * Many methods are aliases that log at the same level: v and verbose both reach Timber's v, and d,
 * debug, log, write and logMessage all reach d. The shared DEFAULT instance has no tag.
 */
package logging

import timber.log.Timber

/**
 * The app's log: every line goes to Timber, at the level the method names. The project reaches it
 * under several names (Logger.AppLog, Logger.log, AppLog ...); they all write here.
 */
open class LogWriter(private val tag: String? = null) {

    /**
     * With a tag, Timber.tag sets it only for the next log call, so tree() runs again on each
     * write instead of being stored. Without a tag, asTree() sends the line to all planted trees.
     */
    private fun tree(): Timber.Tree = if (tag != null) Timber.tag(tag) else Timber.asTree()

    /**
     * The spread operator *args turns the array back into Timber's varargs. Without it, the whole
     * array would be logged as one format argument.
     */
    open fun v(message: String?, vararg args: Any?) = tree().v(message, *args)
    open fun verbose(message: String?, vararg args: Any?) = tree().v(message, *args)

    open fun d(message: String?, vararg args: Any?) = tree().d(message, *args)
    open fun d(t: Throwable?, message: String?, vararg args: Any?) = tree().d(t, message, *args)
    open fun debug(message: String?, vararg args: Any?) = tree().d(message, *args)
    open fun debug(t: Throwable?, message: String?, vararg args: Any?) = tree().d(t, message, *args)
    open fun logDebug(message: String?, vararg args: Any?) = tree().d(message, *args)
    open fun log(message: String?, vararg args: Any?) = tree().d(message, *args)
    open fun log(t: Throwable?, message: String?, vararg args: Any?) = tree().d(t, message, *args)
    open fun write(message: String?, vararg args: Any?) = tree().d(message, *args)
    open fun logMessage(message: String?, vararg args: Any?) = tree().d(message, *args)

    open fun i(message: String?, vararg args: Any?) = tree().i(message, *args)
    open fun info(message: String?, vararg args: Any?) = tree().i(message, *args)
    open fun info(t: Throwable?, message: String?, vararg args: Any?) = tree().i(t, message, *args)
    open fun logInfo(message: String?, vararg args: Any?) = tree().i(message, *args)

    open fun w(message: String?, vararg args: Any?) = tree().w(message, *args)
    open fun w(t: Throwable?, message: String?, vararg args: Any?) = tree().w(t, message, *args)
    open fun warn(message: String?, vararg args: Any?) = tree().w(message, *args)
    open fun warn(t: Throwable?, message: String?, vararg args: Any?) = tree().w(t, message, *args)
    open fun warning(message: String?, vararg args: Any?) = tree().w(message, *args)
    open fun logWarning(message: String?, vararg args: Any?) = tree().w(message, *args)
    /**
     * softFail is not a level of its own: it logs as a warning, like w, warn, warning and
     * logWarning.
     */
    open fun softFail(message: String?, vararg args: Any?) = tree().w(message, *args)

    /**
     * The forms that take only a throwable (e, error, exception, report, logException, logError)
     * log at error level with no message.
     */
    open fun e(t: Throwable?) = tree().e(t)
    open fun e(message: String?, vararg args: Any?) = tree().e(message, *args)
    open fun e(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)
    open fun error(t: Throwable?) = tree().e(t)
    open fun error(message: String?, vararg args: Any?) = tree().e(message, *args)
    open fun error(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)
    open fun exception(t: Throwable?) = tree().e(t)
    open fun report(t: Throwable?) = tree().e(t)
    open fun exception(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)
    open fun logException(t: Throwable?) = tree().e(t)
    open fun logException(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)
    open fun logError(t: Throwable?) = tree().e(t)
    open fun logError(t: Throwable?, message: String?, vararg args: Any?) = tree().e(t, message, *args)
    open fun logError(message: String?, vararg args: Any?) = tree().e(message, *args)

    /**
     * DEFAULT has no tag. The fields of AppLog, AppLogger and Logger all point to this one
     * instance.
     */
    companion object {
        @JvmField
        val DEFAULT = LogWriter()
    }
}
