/*
 * The event table named "event_log", with one instance created on first use of InstanceHolder.
 */
package tables;

public final class MigrationTableOne extends EventTable {
    public static final class InstanceHolder {
        public static final MigrationTableOne INSTANCE = new MigrationTableOne();
    }

    private MigrationTableOne() {
        super("event_log");
    }
}
