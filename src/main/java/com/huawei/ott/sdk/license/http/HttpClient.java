/*
 * Sends a POST request whose body and extra headers come from an HttpRequest and returns an
 * HttpResponse carrying the final status code and, for status 200, the response body. sendRequest
 * first gets a connection from generateConnection. That method opens plain http directly, or
 * builds an https connection whose SSL setup comes from a certificate file in the app's assets.
 * sendRequest then applies fixed headers (addCommonPara), per-request headers (addDynamicPara) and
 * writes the body (execute). A 301 or 302 reply closes the connection and the whole request is
 * sent again to the Location URL. The key manager factory, trust managers and hostname verifier
 * are built on the first https connection and kept in fields for every later https connection on
 * the same instance.
 */
package com.huawei.ott.sdk.license.http;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.ott.sdk.log.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Sends POST requests over http or https, following 301/302 redirects manually.
 */
public class HttpClient {
    /**
     * Http connect timeout in milliseconds
     */
    public static final int HTTP_CONNECT_TIMEOUT = 15 * 1000;

    public static final int HTTP_OK = 200;

    /**
     * Http read timeout in milliseconds
     */
    public static final int HTTP_READ_TIMEOUT = 15 * 1000;
    private static final String TAG = HttpClient.class.getSimpleName();

    /**
     * KMF
     */
    private KeyManagerFactory kmf = null;

    /**
     * TrustManager
     */
    private TrustManager[] trustAllCerts = null;

    /**
     * HostnameVerifier
     */
    private HostnameVerifier hostnameVerifier = null;

    /**
     * The result's return code is the last status after redirects, and its body is set only for
     * 200. If a redirect's Location is empty or not an absolute http/https URL, a fresh
     * HttpResponse is returned with nothing set by this method. An IOException while sending
     * disconnects the connection and is rethrown. Certificate and key store exceptions from
     * building an https connection propagate unchanged.
     */
    public HttpResponse sendRequest(HttpRequest request)
            throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException,
            NoSuchProviderException, CertificateException, IOException {
        DebugLog.debug(TAG, "sendRequest()");
        HttpURLConnection httpurlconnection = generateConnection(
                request.getContext(), request.getURL(), request.isVerifyCert(),
                request.getCertificateFileName());
        InputStream inputstream = null;
        int retCode;
        // Each pass sends the full request on the current connection. The loop condition is tested
        // after the redirect handling, so a 301/302 starts another pass on the connection opened
        // for the new location.
        do {
            try {
                // Method and headers must be set before execute opens the output stream, because
                // the connection is fixed once it connects.
                addCommonPara(httpurlconnection);
                addDynamicPara(httpurlconnection, request);
                httpurlconnection = execute(httpurlconnection, request);
                // Automatic redirects are turned off in addCommonPara, so a 301/302 reaches this
                // status check instead of being followed silently.
                retCode = httpurlconnection.getResponseCode();
            } catch (IOException ioexception) {
                httpurlconnection.disconnect();
                throw ioexception;
            }
            if (retCode != HttpURLConnection.HTTP_MOVED_TEMP
                    && retCode != HttpURLConnection.HTTP_MOVED_PERM) {
                // In a do-while, continue jumps to the loop condition. That condition is false for
                // any non-redirect status, so the loop ends with the connection still open for
                // reading the body.
                continue;
            }

            DebugLog.debug(TAG, "execute(),retCode = " + retCode);

            String s2 = httpurlconnection.getHeaderField("Location");
            if (TextUtils.isEmpty(s2)) {
                httpurlconnection.disconnect();
                HttpResponse httpresponse = new HttpResponse();
                return httpresponse;
            }
            // Only absolute locations are followed. A relative value such as /login ends the
            // request here with an empty response; it is not resolved against the old URL.
            if (!s2.toLowerCase(Locale.UK).startsWith("http://") && !s2.toLowerCase(Locale.UK).startsWith("https://")) {
                httpurlconnection.disconnect();
                HttpResponse httpresponse1 = new HttpResponse();
                return httpresponse1;
            }
            httpurlconnection.disconnect();
            // The new location keeps the original request's context, verifyCert flag and
            // certificate file name.
            httpurlconnection = generateConnection(request.getContext(), s2, request.isVerifyCert(), request.getCertificateFileName());

        } while (retCode == HttpURLConnection.HTTP_MOVED_TEMP
                || retCode == HttpURLConnection.HTTP_MOVED_PERM);
        HttpResponse httpresponse = new HttpResponse();
        httpresponse.setReturnCode(retCode + "");
        // The body is read only for exactly 200. A 204 or 500, for example, comes back with its
        // code and no body.
        if (200 == retCode) {
            inputstream = httpurlconnection.getInputStream();
            try {
                httpresponse.setBody(streamToString(inputstream));
            } catch (IOException ioexception) {
                if (inputstream != null) {
                    inputstream.close();
                }
                httpurlconnection.disconnect();
                throw ioexception;
            }
        }
        // On success the connection is closed first and then the stream. Both the redirect exits
        // and this path disconnect, so no connection is left open.
        if (httpurlconnection != null) {
            httpurlconnection.disconnect();
        }
        if (inputstream != null) {
            inputstream.close();
        }
        return httpresponse;
    }

    /**
     * Opens an http or https connection depending on the url scheme.
     */
    private HttpURLConnection generateConnection(Context context, String url, boolean verifyCert,
                                                 String certificateFileName) throws KeyManagementException,
            UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException,
            NoSuchProviderException, CertificateException, IOException {

        DebugLog.debug(TAG, "generateConnection()");
        HttpURLConnection httpurlconnection;
        if (url.toLowerCase(Locale.getDefault()).startsWith("https://")) {
            httpurlconnection = getHttpsURLConnection(context, new URL(url),
                    verifyCert, certificateFileName);
        } else {
            httpurlconnection = (HttpURLConnection) new URL(url)
                    .openConnection();
        }
        return httpurlconnection;
    }

    /**
     * HttpURLConnection
     */
    private void addCommonPara(HttpURLConnection httpurlconnection)
            throws ProtocolException {
        DebugLog.debug(TAG, "addCommonPara()");
        // System.setProperty turns keep-alive off for the whole process, not just this connection.
        System.setProperty("http.keepAlive", "false");
        // On SDK_INT above 13 a Connection: close header is sent. Older releases get a request
        // property named http.keepAlive instead.
        if (Build.VERSION.SDK_INT > 13) {
            httpurlconnection.setRequestProperty("Connection", "close");
        } else {
            httpurlconnection.setRequestProperty("http.keepAlive", "false");
        }
        httpurlconnection.setReadTimeout(HTTP_READ_TIMEOUT);
        httpurlconnection.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
        httpurlconnection.setRequestMethod("POST");
        httpurlconnection.setDoInput(true);
        httpurlconnection.setRequestProperty("Charset", "UTF-8");
        // Redirect following is disabled so sendRequest sees 301/302 itself and can rebuild https
        // connections with its own SSL setup.
        httpurlconnection.setInstanceFollowRedirects(false);
        httpurlconnection.setRequestProperty("User-Agent", "OTT-Android");
        httpurlconnection.setRequestProperty("Accept-Encoding", "");
        httpurlconnection.setUseCaches(false);
        httpurlconnection.setDefaultUseCaches(false);
        httpurlconnection.setRequestProperty("Content-Type", "application/json");
    }

    /**
     * Writes the request body to the HttpURLConnection
     *
     * @param httpurlconnection connection to write to
     * @param request request holding the body
     * @return HttpURLConnection
     */
    private HttpURLConnection execute(HttpURLConnection httpurlconnection,
                                      HttpRequest request) throws IOException {
        DebugLog.debug(TAG, "execute()");
        OutputStream outputstream = null;
        try {
            // getBytes() with no argument uses the platform default charset. Content-Length is
            // therefore a byte count: é counts as 2 under UTF-8.
            byte abyte0[] = request.getBody().getBytes();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setRequestProperty("Content-Length",
                    String.valueOf(abyte0.length));
            // getOutputStream connects and sends the headers, so every header must already be set
            // by this point.
            outputstream = httpurlconnection.getOutputStream();
            outputstream.write(abyte0);
            outputstream.flush();
            outputstream.close();
            return httpurlconnection;
        } catch (IOException ioexception) {
            if (outputstream != null) {
                outputstream.close();
            }
            // The stream is closed on both the success and failure paths. The connection itself is
            // left for sendRequest to disconnect.
            throw ioexception;
        }
    }

    /**
     * HttpURLConnection
     */
    private void addDynamicPara(HttpURLConnection httpurlconnection,
                                HttpRequest httprequest) {
        DebugLog.debug(TAG, "addDynamicPara()");
        Map<String, String> hashmap = httprequest.getHeadMap();

        // With a null or empty map, only the headers from addCommonPara are sent.
        if (hashmap == null || hashmap.isEmpty()) {
            return;
        }
        Set<Entry<String, String>> set = hashmap.entrySet();
        for (Entry<String, String> aSet : set) {
            // setRequestProperty replaces an earlier value with the same key. A map entry for
            // Content-Type therefore overrides the application/json set in addCommonPara.
            httpurlconnection.setRequestProperty(aSet.getKey(), aSet.getValue());
        }
    }

    /**
     * Reads the whole stream into a string.
     */
    String streamToString(InputStream inputstream) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        byte abyte0[] = new byte[4096];
        do {
            // read returns -1 only at end of stream. A read of 0 bytes writes nothing and the loop
            // continues.
            int i = inputstream.read(abyte0);
            if (i == -1) {
                break;
            }
            bytestream.write(abyte0, 0, i);
        } while (true);
        // toString() decodes with the platform default charset. The caller still owns the stream
        // and closes it.
        return bytestream.toString();
    }

    /**
     * https url
     *
     * @return HttpsURLConnection
     */
    private HttpsURLConnection getHttpsURLConnection(Context context, URL url, boolean verifyCert,
                                                     String certificateFileName) throws KeyManagementException,
            UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException,
            NoSuchProviderException, CertificateException, IOException {
        InputStream is = null;
        DebugLog.debug(TAG, "getHttpsURLConnection()");
        // Key material is built only once per HttpClient. Later https calls skip this block, so
        // their verifyCert and certificateFileName values do not change the trust manager or the
        // hostname verifier built here.
        if (kmf == null) {
            try {
                AssetManager assetManager = context.getApplicationContext().getAssets();
                is = assetManager.open(certificateFileName);
                // generateCertificates reads every certificate in the asset file, so one file can
                // hold a whole CA list.
                CertificateFactory cF = CertificateFactory.getInstance("X.509", "BC");
                Collection<? extends Certificate> caList = cF.generateCertificates(is);
                KeyStore caKs = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) creates an empty in-memory key store to receive the certificates.
                caKs.load(null);
                int index = 0;
                for (Certificate c : caList) {
                    // Aliases OTT 0, OTT 1 and so on keep the entries distinct; a repeated alias
                    // would replace the earlier entry.
                    caKs.setCertificateEntry("OTT " + index, c);
                    index++;
                }
                kmf = KeyManagerFactory.getInstance("X509");
                kmf.init(caKs, null);
                trustAllCerts = new TrustManager[]{new HttpTrustManager(caKs, verifyCert)};
            } finally {
                // The asset stream is closed whether or not parsing succeeds. Any exception still
                // propagates to the caller.
                closeStream(is);
            }
            hostnameVerifier = new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {
                    DebugLog.debug(TAG, "verify(),hostname:" + hostname);
                    // With verifyCert false every hostname is accepted. Otherwise the platform
                    // default verifier decides.
                    return verifyCert ? HttpsURLConnection.getDefaultHostnameVerifier().verify(
                            hostname, session) : true;
                }

            };

        }
        HttpsURLConnection httpsurlconnection = (HttpsURLConnection) url.openConnection();
        if (httpsurlconnection != null) {
            // A new TLS context is created for each connection, but it reuses the cached key
            // managers and trust managers.
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            sslcontext.init(kmf.getKeyManagers(), trustAllCerts, new SecureRandom());
            SSLSocketFactory factory = sslcontext.getSocketFactory();

            httpsurlconnection.setHostnameVerifier(hostnameVerifier);
            httpsurlconnection.setSSLSocketFactory(factory);
            return httpsurlconnection;
        } else {
            throw new IOException("httpsURLConnection is null in getHttpsURLConnection");
        }
    }

    /**
     * Closes the stream, logging any error.
     */
    private void closeStream(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                // The close error is logged and swallowed so it does not replace an exception
                // already leaving the try block.
                DebugLog.error(TAG, e);
            }
        }
    }
}
