/*
 * Hands every hostname check to the HttpsURLConnection default verifier, read at call time, so a
 * later change to that default applies here too. Holder creates one shared instance when it is
 * first loaded.
 */
package verifier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks the beacon host's certificate name the platform's way.
 */
public final class HostVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    public static final class Holder {
        public static final HostVerifier INSTANCE = new HostVerifier();
    }
}
