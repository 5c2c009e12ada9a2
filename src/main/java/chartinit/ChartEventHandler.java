package chartinit;

/**
 * The chart configuration's event handler, installed by FinanceApp.
 */
public final class ChartEventHandler {
}
