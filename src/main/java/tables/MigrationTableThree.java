/*
 * The event table named "action_log", with one instance created on first use of InstanceHolder.
 */
package tables;

public final class MigrationTableThree extends EventTable {
    public static final class InstanceHolder {
        public static final MigrationTableThree INSTANCE = new MigrationTableThree();
    }

    private MigrationTableThree() {
        super("action_log");
    }
}
