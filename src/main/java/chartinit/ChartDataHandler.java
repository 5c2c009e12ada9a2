package chartinit;

/**
 * The chart configuration's data handler, installed by FinanceApp.
 */
public final class ChartDataHandler {
}
