package app.event;

/**
 * Any change of the login state; LoginChangeEvent is the one that is posted.
 */
public class LoginEvent {
}
