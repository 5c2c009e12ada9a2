/*
 * Sets and reads TLS application protocols using methods obtained by reflection. configure reads
 * the socket's SSLParameters, stores the protocol names in them through setProtocolsMethod, and
 * writes them back to the socket. getSelectedProtocol calls the getter on the socket and reports
 * "no protocol" as null.
 */
package net.selladex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import http.Protocol;

import internal.Errors;

/** Sets and reads the application protocols of an SSLSocket through reflected methods. */
public final class ReflectiveSocketAdapter extends SocketAdapter {
    public final Method setProtocolsMethod;

    public final Method getSelectedProtocolMethod;

    public ReflectiveSocketAdapter(Method setProtocolsMethod, Method getSelectedProtocolMethod) {
        this.setProtocolsMethod = setProtocolsMethod;
        this.getSelectedProtocolMethod = getSelectedProtocolMethod;
    }

    @Override
    public final void configure(SSLSocket sslSocket, String commonName, List<Protocol> protocols) {
        try {
            SSLParameters sslParams = sslSocket.getSSLParameters();
            List<String> names = SocketAdapter.toProtocolNames(protocols);
            // The String array is wrapped in an Object array, so it reaches the reflected method
            // as one argument instead of being spread as varargs.
            setProtocolsMethod.invoke(sslParams, new Object[] {names.toArray(new String[names.size()])});
            // The changed parameters take effect only once they are set back on the socket.
            sslSocket.setSSLParameters(sslParams);
        } catch (IllegalAccessException e) {
            // Reflection failures are rethrown through Errors.wrap with a context message.
            throw Errors.wrap(e, "unable to set ssl parameters");
        } catch (InvocationTargetException e) {
            throw Errors.wrap(e, "unable to set ssl parameters");
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            String protocol = (String) getSelectedProtocolMethod.invoke(sslSocket);
            // Both an empty string and null mean no protocol was negotiated, and both are returned
            // as null.
            return protocol != null && !protocol.equals("") ? protocol : null;
        } catch (IllegalAccessException e) {
            throw Errors.wrap(e, "unable to get selected protocols");
        } catch (InvocationTargetException e) {
            throw Errors.wrap(e, "unable to get selected protocols");
        }
    }
}
