/*
 * Gives the connection manager the device id from getHost() and the login token from getPath();
 * its lifecycle callbacks do nothing.
 */
package net.landevex;

import app.support.AppInfo;
import app.support.LoginHelper;
import network.ConnectionManager;

public final class ClientConfig implements ConnectionManager.ConnectionCallback {
    @Override
    public String getHost() {
        return AppInfo.instance.getDeviceId();
    }

    @Override
    public String getPath() {
        return LoginHelper.INSTANCE.getToken();
    }

    /**
     * Open, error, close, pause and resume events have no effect here.
     */
    @Override
    public void onOpen() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
