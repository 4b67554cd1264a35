/*
 * Makes the X509 trust decision for TLS connections opened through TlsSocketFactory. A server
 * chain is accepted only if its first certificate is within its validity dates and the platform's
 * default trust manager also accepts the whole chain.
 */
package mlab.android.speedvideo.sdk.upload;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class CertValidityTrustManager implements X509TrustManager
{
    CertValidityTrustManager(TlsSocketFactory factory)
    {
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType)
    {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // Only the leaf certificate's dates are checked here. Any failure is rethrown as a
        // CertificateException with a fixed message, and the original cause is dropped.
        try
        {
            chain[0].checkValidity();
        }
        catch (Exception e)
        {
            throw new CertificateException("Certificate not valid or trusted.");
        }
        // the chain must also be trusted by the platform's trust store
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    {
        return new X509Certificate[0];
    }

    /**
     * Initialising the factory with a null KeyStore loads the system's default trusted
     * certificates, and the first X509TrustManager it offers is returned. A security error, or a
     * factory that offers no X509 manager, ends in a CertificateException that fails the
     * handshake.
     */
    private static X509TrustManager systemTrustManager() throws CertificateException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                {
                    return (X509TrustManager) manager;
                }
            }
        }
        catch (GeneralSecurityException e)
        {
            throw new CertificateException("Certificate not valid or trusted.", e);
        }
        throw new CertificateException("Certificate not valid or trusted.");
    }
}
