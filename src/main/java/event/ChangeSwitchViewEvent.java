package event;

/**
 * Asks the landscape chart to refresh its stock switcher.
 */
public final class ChangeSwitchViewEvent {
}
