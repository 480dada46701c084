package links

/**
 * Opens a link: app links inside the app, others in the browser (or the web view in kiosk mode). The
 * screens post it as [customtabs.CustomTabsAction]; its tracking props are the open event's [source].
 */
typealias OpenLinkAction = customtabs.CustomTabsAction
