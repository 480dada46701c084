package profile;

/**
 * Posted when the registration's profile is saved: the photo step comes next.
 */
public final class RegistrationCompleteEvent {
}
