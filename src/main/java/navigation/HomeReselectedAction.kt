package navigation

/** The home (feed) tab was tapped while already selected: the feed scrolls back to its top. */
class HomeReselectedAction
