/*
 * The event table named "page_log", with one instance created on first use of InstanceHolder.
 */
package tables;

public final class MigrationTableTwo extends EventTable {
    public static final class InstanceHolder {
        public static final MigrationTableTwo INSTANCE = new MigrationTableTwo();
    }

    private MigrationTableTwo() {
        super("page_log");
    }
}
