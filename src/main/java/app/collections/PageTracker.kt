package app.collections

/**
 * A count handed out of a block that runs elsewhere (inside a database transaction): the block
 * writes value, the caller reads it once the block has run.
 */
class PageTracker(var value: Int = 0)
