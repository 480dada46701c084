package feedprocessor

/**
 * Why sending a feed post stopped. The stored text is the constant's name.
 */
enum class FeedProcessorError {
    None,
    NetworkError,
    FileNotFound,
    Unknown;

    val value: String
        get() = name
}
