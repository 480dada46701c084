package events

/**
 * Posted on the event bus when a bottom sheet container is dismissed.
 */
object BottomSheetDismissed
