/*
 * The event table named "session_log", with one instance created on first use of InstanceHolder.
 */
package tables;

public final class MigrationTableFour extends EventTable {
    public static final class InstanceHolder {
        public static final MigrationTableFour INSTANCE = new MigrationTableFour();
    }

    private MigrationTableFour() {
        super("session_log");
    }
}
