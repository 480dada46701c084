/*
 * Represents one notification event whose id is fixed while its other fields can change, and
 * converts NotificationEventResource objects into it. The factory builds fresh events from one
 * resource, or from a list of them in order, reading each optional field with getOrNull and
 * converting the embedded creator through LightweightCreator.factory. observe then merges a later
 * resource into an existing event, overwriting only the fields that resource has present. The
 * factory also makes a placeholder event that carries just a fixed id and a timestamp.
 */
package app.notification2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource;
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public final class NotificationEvent {
  public static final NotificationEventFactory factory = new NotificationEventFactory(null);
  /**
   * Required and final; every other field may be null and, apart from isDirty, can be replaced by
   * observe or the setters.
   */
  private final String id;
  private String clientAction;
  private String eventType;
  private String message;
  private String positionDate;
  private String readAt;
  private LightweightCreator entityMeta;
  /**
   * Set only through the constructor: neither observe nor any setter changes it, and fromResource
   * passes false.
   */
  private boolean isDirty;

/**
 * A null id throws before any assignment; the other arguments are stored as given.
 */
public NotificationEvent(String id, String clientAction, String eventType, String message, String positionDate, String readAt, LightweightCreator entityMeta, boolean isDirty) {
  Intrinsics.checkNotNullParameter(id, "id");
  this.id = id;
  this.clientAction = clientAction;
  this.eventType = eventType;
  this.message = message;
  this.positionDate = positionDate;
  this.readAt = readAt;
  this.entityMeta = entityMeta;
  this.isDirty = isDirty;
}

  /**
   * Updates this event in place and returns it for chaining. Each optional field of the resource
   * is checked with ifPresent, so an absent field keeps the current value instead of clearing it.
   * The resource's id is not read. Because equals and hashCode read these fields, an event's hash
   * changes whenever observe applies new values.
   */
  public final NotificationEvent observe(NotificationEventResource notificationEvent) {
    Intrinsics.checkNotNullParameter(notificationEvent, "notificationEvent");

    // Each local class adapts one setter to Function1: super(1) declares one argument, and the
    // Object overload casts its argument and returns Unit.INSTANCE as Function1 requires.
    final class ClientActionSetter extends Lambda implements Function1 {
      @Override
      public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
      }

      public final void invoke(String it) {
        NotificationEvent.this.setClientAction(it);
      }

      ClientActionSetter() {
        super(1);
      }
    }
    notificationEvent.getClientAction().ifPresent(new ClientActionSetter());

    final class MessageSetter extends Lambda implements Function1 {
      @Override
      public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
      }

      public final void invoke(String it) {
        NotificationEvent.this.setMessage(it);
      }

      MessageSetter() {
        super(1);
      }
    }
    notificationEvent.getMessage().ifPresent(new MessageSetter());

    final class EventTypeSetter extends Lambda implements Function1 {
      @Override
      public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
      }

      public final void invoke(String it) {
        NotificationEvent.this.setEventType(it);
      }

      EventTypeSetter() {
        super(1);
      }
    }

    notificationEvent.getEventType().ifPresent(new EventTypeSetter());

    final class PositionDateSetter extends Lambda implements Function1 {
      @Override
      public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
      }

      public final void invoke(String it) {
        NotificationEvent.this.setPositionDate(it);
      }

      PositionDateSetter() {
        super(1);
      }
    }

    notificationEvent.getPositionDate().ifPresent(new PositionDateSetter());

    final class ReadAtSetter extends Lambda implements Function1 {
      @Override
      public Object invoke(Object o) {
        invoke((String) o);
        return Unit.INSTANCE;
      }

      public final void invoke(String it) {
        NotificationEvent.this.setReadAt(it);
      }

      ReadAtSetter() {
        super(1);
      }
    }

    notificationEvent.getReadAt().ifPresent(new ReadAtSetter());

    final class EntityMetaSetter extends Lambda implements Function1 {
      EntityMetaSetter() {
        super(1);
      }

      public final void invoke(LightweightCreatorResource it) {
        // The creator resource is converted before it is stored, so entityMeta holds a
        // LightweightCreator rather than the raw resource.
        NotificationEvent.this.setEntityMeta(LightweightCreator.factory.fromResource(it));
      }

      @Override
      public Object invoke(Object o) {
        invoke((LightweightCreatorResource) o);
        return Unit.INSTANCE;
      }
    }

    notificationEvent.getEntityMeta().ifPresent(new EntityMetaSetter());
    return this;
  }

  // Applies the defaults for the parameters flagged in mask.
  public NotificationEvent(String id, String clientAction, String eventType, String message, String positionDate, String readAt, LightweightCreator entityMeta, boolean isDirty, int mask, DefaultConstructorMarker marker) {
    // Each bit from 2 to 128 resets one parameter after id to null or false, in parameter order;
    // id has no bit because it is required. For example mask 238 = 2+4+8+32+64+128 sets every bit
    // except 16, keeping only id and positionDate.
    this(id,
        (mask & 2) != 0 ? null : clientAction,
        (mask & 4) != 0 ? null : eventType,
        (mask & 8) != 0 ? null : message,
        (mask & 16) != 0 ? null : positionDate,
        (mask & 32) != 0 ? null : readAt,
        (mask & 64) != 0 ? null : entityMeta,
        (mask & 128) != 0 ? false : isDirty);
  }

  public final String getClientAction() {
    return this.clientAction;
  }

  public final LightweightCreator getEntityMeta() {
    return this.entityMeta;
  }

  public final String getEventType() {
    return this.eventType;
  }

  public final String getId() {
    return this.id;
  }

  public final String getMessage() {
    return this.message;
  }

  public final String getPositionDate() {
    return this.positionDate;
  }

  public final String getReadAt() {
    return this.readAt;
  }

  public final boolean isDirty() {
    return this.isDirty;
  }

  /**
   * Matches on all eight fields; entityMeta is compared through LightweightCreator.equals, so
   * events holding distinct but equal creator objects are equal.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof NotificationEvent)) {
      return false;
    } else {
      NotificationEvent other = (NotificationEvent)obj;
      if (!Intrinsics.areEqual(this.id, other.id)) {
        return false;
      } else if (!Intrinsics.areEqual(this.clientAction, other.clientAction)) {
        return false;
      } else if (!Intrinsics.areEqual(this.eventType, other.eventType)) {
        return false;
      } else if (!Intrinsics.areEqual(this.message, other.message)) {
        return false;
      } else if (!Intrinsics.areEqual(this.positionDate, other.positionDate)) {
        return false;
      } else if (!Intrinsics.areEqual(this.readAt, other.readAt)) {
        return false;
      } else if (!Intrinsics.areEqual(this.entityMeta, other.entityMeta)) {
        return false;
      } else {
        return this.isDirty == other.isDirty;
      }
    }
  }

  /**
   * Same fold as LightweightCreator.hashCode, result = (result + fieldHash) * 31 in field order
   * with null fields as 0. entityMeta contributes its own twelve-field hash, and isDirty adds 1 or
   * 0 last, so two events that differ only in isDirty have hashes that differ by exactly 1.
   */
  public int hashCode() {
    int result = this.id.hashCode() * 31;
    String value = this.clientAction;
    int valueHash = 0;
    if (value == null) {
      valueHash = 0;
    } else {
      valueHash = value.hashCode();
    }

    result = (result + valueHash) * 31;
    value = this.eventType;
    if (value == null) {
      valueHash = 0;
    } else {
      valueHash = value.hashCode();
    }

    result = (result + valueHash) * 31;
    value = this.message;
    if (value == null) {
      valueHash = 0;
    } else {
      valueHash = value.hashCode();
    }

    result = (result + valueHash) * 31;
    value = this.positionDate;
    if (value == null) {
      valueHash = 0;
    } else {
      valueHash = value.hashCode();
    }

    result = (result + valueHash) * 31;
    value = this.readAt;
    if (value == null) {
      valueHash = 0;
    } else {
      valueHash = value.hashCode();
    }

    result = result + valueHash;
    result *= 31;
    LightweightCreator creator = this.entityMeta;
    if (creator != null) {
      valueHash = creator.hashCode();
    } else {
      valueHash = 0;
    }

    result = (result + valueHash) * 31;
    int dirtyHash = this.isDirty ? 1 : 0;

    return result + dirtyHash;
  }

  public final void setClientAction(String clientAction) {
    this.clientAction = clientAction;
  }

  public final void setEntityMeta(LightweightCreator entityMeta) {
    this.entityMeta = entityMeta;
  }

  public final void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public final void setMessage(String message) {
    this.message = message;
  }

  public final void setPositionDate(String positionDate) {
    this.positionDate = positionDate;
  }

  public final void setReadAt(String readAt) {
    this.readAt = readAt;
  }

  public String toString() {
    return "NotificationEvent(id=" + this.id + ", clientAction=" + this.clientAction + ", eventType=" + this.eventType + ", message=" + this.message + ", positionDate=" + this.positionDate + ", readAt=" + this.readAt + ", entityMeta=" + this.entityMeta + ", isDirty=" + this.isDirty + ')';
  }

  public static final class NotificationEventFactory {
    public final List<NotificationEvent> fromResources(List<NotificationEventResource> notificationEvents) {
      Intrinsics.checkNotNullParameter(notificationEvents, "notificationEvents");
      Iterable<NotificationEventResource> resources = notificationEvents;
      // Presizes the list to the input size when the Iterable is a Collection, else to 10; the
      // result holds one event per resource in input order, and an empty input gives an empty
      // list.
      Collection<NotificationEvent> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resources, 10));
      Iterator<NotificationEventResource> iterator = resources.iterator();

      while(iterator.hasNext()) {
        NotificationEventResource resource = iterator.next();
        // Each element must be non-null, because fromResource checks its argument and throws on
        // null.
        NotificationEvent event = NotificationEvent.factory.fromResource(resource);
        destination.add(event);
      }

      return (List<NotificationEvent>)destination;
    }

    public final NotificationEvent fromResource(NotificationEventResource notificationEvent) {
      Intrinsics.checkNotNullParameter(notificationEvent, "notificationEvent");
      String id = notificationEvent.getId();
      // getOrNull maps an absent optional field to null, which the new event stores as is.
      String clientAction = (String)notificationEvent.getClientAction().getOrNull();
      String eventType = (String)notificationEvent.getEventType().getOrNull();
      String message = (String)notificationEvent.getMessage().getOrNull();
      String positionDate = (String)notificationEvent.getPositionDate().getOrNull();
      String readAt = (String)notificationEvent.getReadAt().getOrNull();
      LightweightCreator entityMeta = null;
      // The creator is converted only when present; otherwise entityMeta stays null.
      LightweightCreatorResource creatorResource = (LightweightCreatorResource)notificationEvent.getEntityMeta().getOrNull();
      if (creatorResource != null) {
        entityMeta = LightweightCreator.factory.fromResource(creatorResource);
      }

     // A freshly built event always starts with isDirty false.
     return new NotificationEvent(id, clientAction, eventType, message, positionDate, readAt, entityMeta, false);
   }

   // Placeholder event shown while notifications are loading.
   public final NotificationEvent loading(DateTime time) {
      // Mask 238 defaults every field except id and positionDate, so the other arguments here are
      // ignored and the event carries only the fixed id and the timestamp produced by
      // DateTimeConverter.
      return new NotificationEvent("LOADING_ID", null, null, null, DateTimeConverter.dateToTimestamp(time), null, null, false, 238, null);
   }

   private NotificationEventFactory() {
   }

   /**
    * Ignores the marker; the enclosing class uses this overload to create its static factory
    * field.
    */
   public NotificationEventFactory(DefaultConstructorMarker marker) {
      this();
   }
  }
}
