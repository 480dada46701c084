package logging

/** The app's log under the name AppLog: the same writer as Logger.AppLog. */
object AppLog : LogWriter() {
    @JvmField val log: LogWriter = LogWriter.DEFAULT
    @JvmField val LOG: LogWriter = LogWriter.DEFAULT
    @JvmField val Companion: LogWriter = LogWriter.DEFAULT

    /** A trace line. */
    fun t(message: String?, vararg args: Any?) = v(message, *args)
}
