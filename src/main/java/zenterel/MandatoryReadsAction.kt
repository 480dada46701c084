package zenterel

/** Opens the mandatory reads list: the action the hub's "All mandatory reads" row posts. */
typealias MandatoryReadsAction = app.zenterel.NoOpNavigationAction
