package app.fragments;

import com.jakewharton.rxrelay2.PublishRelay;


public interface LoadMoreTrigger<T> {
  PublishRelay<Integer> getNearEndRelay();
  int getItemCount();

  /** The same helpers under the name the Java callers use. */
  final class DefaultImpls extends Helper {
  }

  class Helper {
    public static <T> void checkNearEnd(LoadMoreTrigger<T> client, int position) {
    // Only the last position, and only for lists over two items: count 3 fires at position 2.
    if ((client.getItemCount() - position < 2) && (client.getItemCount() > 2)) {
      client.getNearEndRelay().accept(client.getItemCount());
    }
  }
  }
}
