package app.inbox.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HoldActions {
  private final boolean archive;
  private final boolean delete;
  private final boolean forward;
  private final boolean mute;
  private final boolean pin;
  private final boolean reply;

  /**
   * The parameter order is reply, forward, archive, delete, mute, pin, which differs from the
   * field declaration order.
   */
  public HoldActions(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6) {
    reply = z;
    forward = z2;
    archive = z3;
    delete = z4;
    mute = z5;
    pin = z6;
  }

  public HoldActions(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, int i, DefaultConstructorMarker defaultConstructorMarker) {
    // When a flag's bit is set it takes its default: reply defaults to true, the others to false.
    // Mask 63 sets all six bits, giving reply true and the other five false.
    this((i & 1) != 0 ? true : z, (i & 2) != 0 ? false : z2, (i & 4) != 0 ? false : z3, (i & 8) != 0 ? false : z4, (i & 16) != 0 ? false : z5, (i & 32) != 0 ? false : z6);
  }

  public final boolean getMute() {
    return mute;
  }

  public final boolean getPin() {
    return pin;
  }

  public final boolean getDelete() {
    return delete;
  }

  public final boolean getArchive() {
    return archive;
  }

  public final boolean getReply() {
    return reply;
  }

  public final boolean getForward() {
    return forward;
  }

  /**
   * True only when all six flags are false.
   */
  public final boolean isNone() {
    return !reply && !forward && !archive && !delete && !mute && !pin;
  }

  /*
   * The message hold menu's reading of the six flags, in constructor order: highlight, reply,
   * forward, edit, copy, delete (the delegates pass canEdit() fourth and canDelete() sixth; only
   * text messages pass true fifth, for copy).
   */

  public final boolean canHighlight() {
    return reply;
  }

  public final boolean canReply() {
    return forward;
  }

  public final boolean canForward() {
    return archive;
  }

  public final boolean canEdit() {
    return delete;
  }

  public final boolean canCopy() {
    return mute;
  }

  public final boolean canDelete() {
    return pin;
  }

  /** No action applies, so the hold toolbar is not shown. */
  public final boolean hasOwnMenu() {
    return isNone();
  }
}
