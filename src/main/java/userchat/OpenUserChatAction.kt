package userchat

/** Opens the direct chat with a user: the client action's InboxUserEvent, under the name MainActivity reads. */
typealias OpenUserChatAction = app.inbox.events.InboxUserEvent
