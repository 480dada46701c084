/*
 * Function object that the fragment subscribes to the adapter's near-end relay. It holds the event
 * id and reaction type captured when loadReactions ran.
 */
package app.hilt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.welleno.android.core.data.model.entity.feed.ReactionType;

final class SyncTrigger extends Lambda implements Function1 {
  final String eventId;

  final ReactionType reactionType;

  @Override
  public Object invoke(Object p1) {
    // Untyped entry point: casts the relay's value to Integer and returns Unit, as Kotlin's
    // Function1 expects.
    this.invoke((Integer)p1);
    return Unit.INSTANCE;
  }

  public final void invoke(Integer it) {
    // The event is only constructed; it is not emitted anywhere.
    new FeedReactionSyncEvent(this.eventId, this.reactionType, false);
  }

  SyncTrigger(String eventId, ReactionType reactionType) {
    super(1);
    this.eventId = eventId;
    this.reactionType = reactionType;
  }
}
