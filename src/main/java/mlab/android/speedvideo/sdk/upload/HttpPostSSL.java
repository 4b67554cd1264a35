/*
 * Sends a URL-encoded form POST and returns the response body as text. postForm builds a fresh
 * client through createHttpClient for each call. It allows 15 seconds to connect and 15 seconds of
 * socket timeout, reads the reply line by line, and shuts the connection manager down afterwards.
 * Failures are logged and yield an empty or partial string instead of an exception.
 */
package mlab.android.speedvideo.sdk.upload;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;

public class HttpPostSSL {
    private static final String TAG = HttpPostSSL.class.getName();

    /**
     * Lines are appended without separators, so a body made of the lines a and b comes back as ab.
     * An error partway through reading returns whatever was read up to that point.
     */
    public static String postForm(String url, Map<String, String> params, boolean isSsl) {
        String result = "";
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        for (Map.Entry<String, String> current : params.entrySet()) {
            String name = current.getKey();
            String value = current.getValue();
            nameValuePairs.add(new BasicNameValuePair(name, value));
        }

        StringBuilder sb = new StringBuilder();
        HttpClient httpClient = createHttpClient();
        httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
        httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
        try {
            HttpPost httpPost = new HttpPost(url);
            // Form names and values are encoded as UTF-8, and the reply is decoded as UTF-8
            // whatever charset the server declares.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            HttpEntity httpEntity = httpClient.execute(httpPost).getEntity();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpEntity.getContent(), Charset.forName("UTF-8")));
            String line = "";
            while ((line = bufferedReader.readLine()) != null)
            {
                sb.append(line);
            }
            bufferedReader.close();
        }
        catch (Exception e) {
            Log.d(TAG, "HttpPostSSL postSSL failed, error msg as follows.", e);
        }
        finally {
            // This runs on success and failure alike, and it releases the connections that belong
            // to this call's own client.
            httpClient.getConnectionManager().shutdown();
        }
        result = sb.toString();
        return result;
    }

    /**
     * Registers plain sockets on port 80 and TlsSocketFactory with strict host name checking on
     * port 443, under a thread-safe connection manager. The key store is loaded empty. If any step
     * throws, the method falls back to a DefaultHttpClient with default settings, which does not
     * use TlsSocketFactory.
     */
    private static HttpClient createHttpClient() {
        DefaultHttpClient defaultHttpClient = null;

        try {
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
            SSLSocketFactory socketFactory = new TlsSocketFactory(keyStore);
            socketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            BasicHttpParams params = new BasicHttpParams();
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", socketFactory, 443));
            ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);
            defaultHttpClient = new DefaultHttpClient(connectionManager, params);
            return defaultHttpClient;
        }
        catch (Exception e) {
            e.printStackTrace();
            defaultHttpClient = new DefaultHttpClient();
        }

        return defaultHttpClient;
    }
}
