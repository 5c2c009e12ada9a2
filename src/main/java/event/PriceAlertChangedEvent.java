package event;

/**
 * Posted after the price alerts of a stock have changed.
 */
public final class PriceAlertChangedEvent {
}
