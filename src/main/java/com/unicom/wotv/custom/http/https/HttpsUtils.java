/*
 * Builds the TLS socket factory and X509 trust manager for the HTTP client from optional
 * certificate streams and an optional BKS client key store. When certificate streams are given, a
 * fresh key store holding only those certificates backs the trust manager factory. When none are
 * given, the factory is initialised with null and uses the platform's default trust. A key store
 * given with its password supplies client key managers, and both sets go into one TLS SSLContext,
 * with any failure thrown as an AssertionError.
 */
package com.unicom.wotv.custom.http.https;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the socket factory and trust manager for the HTTP client: trusted certificates from the
 * given streams, or the system's when none are given; a client key from a BKS file when given.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trustStore = null;
            if (certificates != null) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) creates an empty store, which has to happen before entries can be
                // set.
                trustStore.load(null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    Certificate cert = certificateFactory.generateCertificate(certificate);
                    // Entries are named by position, 0, 1, 2 and so on, so each stream gets its
                    // own alias.
                    trustStore.setCertificateEntry(Integer.toString(index++), cert);
                    // Each certificate stream is closed here once it has been read.
                    certificate.close();
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null store makes the factory use the system's trusted certificates.
            trustManagerFactory.init(trustStore);
            X509TrustManager trustManager = null;
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    // If the factory returns several X509 managers, the last one is kept.
                    trustManager = (X509TrustManager) manager;
                }
            }
            KeyManager[] keyManagers = null;
            // A client key is loaded only when both the stream and the password are given;
            // otherwise keyManagers stays null and no client certificate is offered.
            if (bksFile != null && password != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The same password unlocks both the store and the keys inside it.
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The null random source makes the context use its default SecureRandom.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams sslParams = new SSLParams();
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (Exception e) {
            // A bad certificate or wrong password ends here, with the original exception kept as
            // the cause.
            throw new AssertionError(e);
        }
    }
}
