package logging

/** Log writers that put a tag on every line. */
object TaggedLog {
    @JvmStatic fun forTag(tag: String): LogWriter = LogWriter(tag)
}
