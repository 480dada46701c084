/*
 * Lets callers assign the adapter field of an InboxFragment.
 */
package app.inbox;

import feed.inbox.InboxAdapter;

public final class InboxFragmentKt {
   public static void setAdapter(InboxFragment fragment, InboxAdapter adapter) {
      fragment.adapter = adapter;
   }
}
