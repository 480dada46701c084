package feedui

/** The feed list was shown or scrolled by the user. */
class FeedUiEvent
