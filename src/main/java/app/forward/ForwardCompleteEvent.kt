package app.forward

/** Posted on the event bus once a message has been forwarded; the conversation screen confirms it. */
class ForwardCompleteEvent
