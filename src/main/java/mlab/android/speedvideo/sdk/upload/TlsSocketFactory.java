/*
 * Adapts the Apache SSLSocketFactory so that its sockets come from a TLS SSLContext whose trust
 * decisions are made by CertValidityTrustManager. Both createSocket overrides use this context
 * rather than the superclass's own.
 */
package mlab.android.speedvideo.sdk.upload;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class TlsSocketFactory extends SSLSocketFactory
{
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public TlsSocketFactory(KeyStore keyStore) throws UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException
    {
        super(keyStore);
        TrustManager tm = new CertValidityTrustManager(this);
        // Passing null key managers and a null random source leaves both to the provider's
        // defaults.
        this.sslContext.init(null, new TrustManager[] { tm }, null);
    }

    @Override
    public final Socket createSocket() throws IOException
    {
        return this.sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
    {
        // This layered form wraps an existing connection. The host is checked against the
        // certificate with the factory's verifier, and a mismatch throws before the socket is
        // returned.
        SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
