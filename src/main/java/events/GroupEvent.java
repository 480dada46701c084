package events;

/**
 * An event that asks for one group's detail, named by its id.
 */
public interface GroupEvent {

    String getGroupId();
}
