/*
 * Keeps a notification center's numeric id and whether it has unread items, with equals, hashCode
 * and toString computed from both fields. The nested factory builds one from a
 * NotificationCenterResource, reading only its unread flag and leaving the id at 0.
 */
package app.notification2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource;

public final class NotificationCenter {
   private int id;
   private boolean unread;
   public static final NotificationCenter.NotificationCenterFactory factory = new NotificationCenter.NotificationCenterFactory(null);

   public NotificationCenter(int id, boolean unread) {
      this.id = id;
      this.unread = unread;
   }


   public final int getId() {
      return this.id;
   }

   // Applies the defaults for the parameters flagged in mask.
   public NotificationCenter(int id, boolean unread, int mask, DefaultConstructorMarker marker) {
      // Bit 1 replaces id with 0 and bit 2 replaces unread with false; for example mask 3 yields
      // (0, false) whatever values are passed.
      this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? false : unread);
   }

   public final boolean getUnread() {
      return this.unread;
   }

   public NotificationCenter() {
      // Mask 2 defaults unread to false, and id is already passed as 0, so this yields (0, false).
      this(0, false, 2, null);
   }

   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof NotificationCenter)) {
         return false;
      } else {
         NotificationCenter other = (NotificationCenter)obj;
         if (this.id != other.id) {
            return false;
         } else {
            return this.unread == other.unread;
         }
      }
   }

   public int hashCode() {
      // For id 3 and unread true this gives 3 * 31 + 1 = 94.
      int result = this.id * 31;
      int unreadHash = this.unread ? 1 : 0;

      return result + unreadHash;
   }

   public String toString() {
      return "NotificationCenter(id=" + this.id + ", unread=" + this.unread + ')';
   }

   public static final class NotificationCenterFactory {
      public final NotificationCenter fromResource(NotificationCenterResource resource) {
         Intrinsics.checkNotNullParameter(resource, "resource");
         int id = 0;
         // An absent or null flag becomes false on the next line.
         Boolean hasUnread = (Boolean)resource.getHasUnread().getOrNull();
         boolean unread = hasUnread != null ? hasUnread : false;
         // Mask 1 forces id to 0, so the resource has no effect on the id of a center built here.
         return new NotificationCenter(id, unread, 1, null);
      }

      private NotificationCenterFactory() {
      }

      public NotificationCenterFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
