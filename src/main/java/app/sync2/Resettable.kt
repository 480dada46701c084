package app.sync2

/** A repository whose cached lists can all be marked stale, so the next sync fetches them again. */
interface Resettable {
    fun markAllDirty()
}
