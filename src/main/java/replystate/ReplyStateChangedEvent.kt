package replystate

/** Posted on the event bus when the reply area's state changes (a message sent, a quote cleared). */
class ReplyStateChangedEvent
