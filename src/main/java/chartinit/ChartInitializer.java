/*
 * A shared singleton whose initialized flag becomes true once initModules runs; nothing in this
 * class ever sets it back to false.
 */
package chartinit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Start-up of the chart modules. FinanceApp runs the set-up steps inside this gate and then
 * initModules, which marks the modules as set up.
 */
public final class ChartInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ChartInitializer INSTANCE = new ChartInitializer();

    public boolean initialized;

    /**
     * Can be called more than once; later calls leave the flag true.
     */
    public final void initModules() {
        this.initialized = true;
    }
}
