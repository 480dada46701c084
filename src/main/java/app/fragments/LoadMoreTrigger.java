package app.fragments;

public interface LoadMoreTrigger<T> {
  b3.c_2<Integer> getNearEndRelay();
  int getItemCount();

  final class Helper {
    public static <T> void checkNearEnd(LoadMoreTrigger<T> client, int position) {
    // Only the last position, and only for lists over two items: count 3 fires at position 2.
    if ((client.getItemCount() - position < 2) && (client.getItemCount() > 2)) {
      client.getNearEndRelay().accept(client.getItemCount());
    }
  }
  }
}
