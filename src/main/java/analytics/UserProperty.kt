package analytics

/** The people properties the analytics keep per user. */
sealed class UserProperty(val name: String) {
    /** How many times the app was used. */
    object UsageCount : UserProperty("Usage Count")
}
