/*
 * Answers X509 trust checks by looking up the platform default trust manager anew on each call, so
 * nothing is cached between checks. Lookup failures surface as CertificateException, except in
 * getAcceptedIssuers, which returns an empty array instead.
 */
package app.download.save;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Delegates every certificate check to the platform's default trust manager.
public final class PlatformTrustManager implements X509TrustManager {
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; if there is none, the exception below is
            // thrown.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapped so callers only have to handle CertificateException.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            return defaultTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // getAcceptedIssuers cannot throw a checked exception, so a failed lookup yields no
            // issuers.
            return new X509Certificate[0];
        }
    }
}
