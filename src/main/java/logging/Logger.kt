/*
 * Gives the app log static entry points. Every writer field in the companion holds the same
 * LogWriter.DEFAULT, and each @JvmStatic method passes its call on to it. So from Java,
 * Logger.log(...) and Logger.AppLog.log(...) give the same result. Tree is a Timber.Tree that also
 * has log and error helpers, and these write through DEFAULT as well.
 */
package logging

import timber.log.Timber

/**
 * The app's logger. Its writers (AppLog, log, app, instance ...) are one LogWriter; the static
 * methods write through it too.
 */
class Logger private constructor() {
    /** A Timber tree; also writes like the app's log (log, error) through the planted trees. */
    abstract class Tree : Timber.Tree() {
        /**
         * These helpers do not use this tree's own log(priority, ...) override. They reach Timber
         * through DEFAULT, so the line goes to every planted tree.
         */
        fun log(message: String?, vararg args: Any?) = LogWriter.DEFAULT.log(message, *args)
        fun error(t: Throwable?, message: String?, vararg args: Any?) = LogWriter.DEFAULT.error(t, message, *args)
    }

    companion object {
        /**
         * Each of these names refers to the same DEFAULT writer, so writing through any of them
         * has the same effect.
         */
        @JvmField val AppLog: LogWriter = LogWriter.DEFAULT
        @JvmField val appLog: LogWriter = LogWriter.DEFAULT
        @JvmField val log: LogWriter = LogWriter.DEFAULT
        @JvmField val LOG: LogWriter = LogWriter.DEFAULT
        @JvmField val app: LogWriter = LogWriter.DEFAULT
        @JvmField val instance: LogWriter = LogWriter.DEFAULT
        @JvmField val INSTANCE: LogWriter = LogWriter.DEFAULT
        @JvmField val tree: Tree = object : Tree() {
            // Passes the priority, throwable and message to Timber.log and drops the tag argument.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                Timber.log(priority, t, message)
            }
        }

        /**
         * Each of these forwards to the LogWriter method of the same name on DEFAULT and keeps its
         * level: log, write, d and debug log at debug, w, warn and softFail at warn, and e and
         * error at error.
         */
        @JvmStatic fun log(message: String?, vararg args: Any?) = LogWriter.DEFAULT.log(message, *args)
        @JvmStatic fun write(message: String?, vararg args: Any?) = LogWriter.DEFAULT.write(message, *args)
        @JvmStatic fun d(message: String?, vararg args: Any?) = LogWriter.DEFAULT.d(message, *args)
        @JvmStatic fun debug(message: String?, vararg args: Any?) = LogWriter.DEFAULT.debug(message, *args)
        @JvmStatic fun info(message: String?, vararg args: Any?) = LogWriter.DEFAULT.info(message, *args)
        @JvmStatic fun w(message: String?, vararg args: Any?) = LogWriter.DEFAULT.w(message, *args)
        @JvmStatic fun warn(message: String?, vararg args: Any?) = LogWriter.DEFAULT.warn(message, *args)
        @JvmStatic fun softFail(message: String?, vararg args: Any?) = LogWriter.DEFAULT.softFail(message, *args)
        @JvmStatic fun e(t: Throwable?) = LogWriter.DEFAULT.e(t)
        @JvmStatic fun e(message: String?, vararg args: Any?) = LogWriter.DEFAULT.e(message, *args)
        @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = LogWriter.DEFAULT.e(t, message, *args)
        @JvmStatic fun error(t: Throwable?) = LogWriter.DEFAULT.error(t)
        @JvmStatic fun error(message: String?, vararg args: Any?) = LogWriter.DEFAULT.error(message, *args)
        @JvmStatic fun error(t: Throwable?, message: String?, vararg args: Any?) = LogWriter.DEFAULT.error(t, message, *args)
    }
}
