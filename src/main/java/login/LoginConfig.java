/*
 * A shared INSTANCE holds two mutable ids that stay null until the start code assigns them.
 */
package login;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Client and profile ids the app hands to the login side at start.
 */
public final class LoginConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LoginConfig INSTANCE = new LoginConfig();

    public String clientId;
    public String profileId;
}
