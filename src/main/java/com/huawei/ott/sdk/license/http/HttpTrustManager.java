/*
 * Checks the server certificate chain of HttpClient's TLS connections against the CA certificates
 * in the key store it is built from. The constructor asks a platform TrustManagerFactory for that
 * store's accepted issuers and keeps them. When verifyCert is true, checkServerTrusted runs three
 * checks in order. Every chain certificate must be within its validity period, at least one
 * certificate's issuer must equal a trusted certificate's issuer, and each matching certificate
 * must verify against that trusted certificate's public key.
 */
package com.huawei.ott.sdk.license.http;

import com.huawei.ott.sdk.log.DebugLog;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks server certificates against the bundled CA certificates, used by HttpClient
 */
public class HttpTrustManager implements X509TrustManager {
    private static final String TAG = HttpTrustManager.class.getSimpleName();

    /**
     * Stays null if the factory yields no X509TrustManager. In that case checkIssuerDN always
     * throws and checkSignature checks nothing.
     */
    private X509Certificate[] trustCerts = null;

    private boolean verifyCert = true;

    public HttpTrustManager(KeyStore caKs, boolean verifyCert)
            throws NoSuchAlgorithmException, KeyStoreException {
        this.verifyCert = verifyCert;
        TrustManagerFactory trustKmf = TrustManagerFactory
                .getInstance("X509");
        trustKmf.init(caKs);
        TrustManager trustManager[] = trustKmf.getTrustManagers();
        X509TrustManager trustClient = null;
        // Only the first X509TrustManager the factory returns is used.
        for (int i = 0; i < trustManager.length; i++) {
            if (trustManager[i] instanceof X509TrustManager) {
                trustClient = (X509TrustManager) trustManager[i];
                break;
            }
        }
        if (null != trustClient) {
            this.trustCerts = trustClient.getAcceptedIssuers();
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType)
            throws CertificateException {
        DebugLog.error(TAG, "checkClientTrusted");

    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType)
            throws CertificateException {
        // With verifyCert false the chain passes with no checks at all.
        if (verifyCert) {
            checkValid(certificates);
            checkIssuerDN(certificates);
            checkSignature(certificates);
        }

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * 服务器证书颁发者
     *
     * @param certificates 服务器证书
     * @throws CertificateException
     */
    private void checkIssuerDN(X509Certificate[] certificates) throws CertificateException {
        boolean isPass = false;
        if (trustCerts != null) {
            l1:
            for (X509Certificate cert : certificates) {
                for (X509Certificate trustCert : trustCerts) {
                    if (cert.getIssuerDN().equals(trustCert.getIssuerDN())) {
                        isPass = true;
                        // The labelled break leaves both loops at the first issuer match; one
                        // match anywhere in the chain is enough.
                        break l1;
                    }
                }
            }
        }
        if (!isPass) {
            // Also reached for an empty chain, because no certificate was compared.
            throw new CertificateException();
        }
    }

    private void checkValid(X509Certificate[] certificates) throws CertificateException {
        Date dt = new Date(System.currentTimeMillis());
        for (X509Certificate cert : certificates) {
            // checkValidity throws a CertificateException subclass, such as expired or not yet
            // valid, at the first certificate outside its dates.
            cert.checkValidity(dt);
        }
    }

    /**
     * 服务器证书签名
     *
     * @param certificates 服务器证书
     * @throws CertificateException
     */
    private void checkSignature(X509Certificate[] certificates) throws CertificateException {
        if (trustCerts != null) {
            for (X509Certificate cert : certificates) {
                l1:
                for (X509Certificate cert2 : trustCerts) {
                    // A chain certificate whose issuer matches no trusted certificate is skipped
                    // here.
                    if (cert.getIssuerDN().equals(cert2.getIssuerDN())) {
                        PublicKey key = cert2.getPublicKey();
                        try {
                            cert.verify(key);
                        } catch (Exception e) {
                            DebugLog.error(TAG, e);
                            // verify can throw several exception types. All of them are wrapped as
                            // CertificateException so the handshake reports a trust failure.
                            throw new CertificateException(e);
                        }
                        // Only the first trusted certificate with a matching issuer is tried for
                        // each chain certificate.
                        break l1;
                    }
                }
            }
        }
    }

}
