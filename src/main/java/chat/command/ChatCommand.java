/*
 * Wraps one non-null command string and tells which of eight known slash commands it is, using
 * exact, case-sensitive comparison. isSpecial groups four of them (cointoss, confetti, tearound
 * and meeting), and isNotSpecial is its negation. Address, camera, file and gif, along with any
 * unknown string, count as not special. The companion has no members beyond its constructors.
 */
package chat.command;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatCommand {
  public static final Companion Companion = new Companion(null);
  private final String command;

  public ChatCommand(String command) {
    Intrinsics.checkNotNullParameter(command, "command");
    this.command = command;
  }

  public final String getCommand() {
    return this.command;
  }

  public final boolean isAddress() {
    // The string must match including the leading slash, so "address" without it gives false.
    return Intrinsics.areEqual(this.command, "/address");
  }

  public final boolean isCamera() {
    return Intrinsics.areEqual(this.command, "/camera");
  }

  public final boolean isCointoss() {
    return Intrinsics.areEqual(this.command, "/cointoss");
  }

  public final boolean isConfetti() {
    return Intrinsics.areEqual(this.command, "/confetti");
  }

  public final boolean isFile() {
    return Intrinsics.areEqual(this.command, "/file");
  }

  public final boolean isGif() {
    return Intrinsics.areEqual(this.command, "/gif");
  }

  public final boolean isMeeting() {
    return Intrinsics.areEqual(this.command, "/meeting");
  }

  public final boolean isTearound() {
    return Intrinsics.areEqual(this.command, "/tearound");
  }

  public final boolean isNotSpecial() {
    return !isSpecial();
  }

  public final boolean isSpecial() {
    return isCointoss() || isConfetti() || isTearound() || isMeeting();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
