package events;

/**
 * Posted to the screens' event queue when the user has changed the ads consent.
 */
public final class ConsentRevokedEvent {
}
