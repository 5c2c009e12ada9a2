/*
 * X509TrustManager that hands client and server checks to the platform's default X509 trust
 * manager, looked up anew on every check. getAcceptedIssuers advertises no issuers.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Certificates are checked by the platform's default trust manager.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    // The first X509TrustManager the factory offers is the one used.
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are rethrown as CertificateException, so callers see a failed check.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509 manager; the check then fails.
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platformTrustManager().checkClientTrusted(x509CertificateArr, str);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
        platformTrustManager().checkServerTrusted(x509CertificateArr, str);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, never null, so no issuer list is offered to peers.
        return new X509Certificate[0];
    }
}
