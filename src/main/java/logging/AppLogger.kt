package logging

/** A named log writer; DEFAULT is the app's log. */
class AppLogger private constructor() {
    companion object {
        @JvmField val DEFAULT: LogWriter = LogWriter.DEFAULT
    }
}
