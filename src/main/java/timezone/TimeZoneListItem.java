package timezone;

/**
 * A row of the time zone list: a section header (TimeZoneHeader) or a zone (TimeZoneItem).
 */
public interface TimeZoneListItem {
}
