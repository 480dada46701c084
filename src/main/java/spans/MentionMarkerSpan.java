package spans;

/**
 * Marks text whose mentions are drawn in the marked colour: MentionsKt.linkMentions gives a mention
 * lying under this span the marked background instead of none. It carries no style itself.
 */
public final class MentionMarkerSpan {
}
