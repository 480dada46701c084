package videoplayer

/** Asks the main screen to stop the shared video player (it keeps the player for the next request). */
object ReleaseVideoAction
