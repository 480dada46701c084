package emptystate

/** Posted by the post composer when it shows its empty state. */
class ShareBoxEmptyEvent
