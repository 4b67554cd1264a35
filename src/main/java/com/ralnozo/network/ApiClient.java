/*
 * Static helpers that call the app's HTTP API: GETs against two fixed hosts or a caller-given URL,
 * and UTF-8 form POSTs that send chat messages. Each request method builds its own
 * DefaultHttpClient and shuts its connection manager down in finally, so no connection state is
 * shared between calls. All methods block the calling thread except sendPushToken, which runs
 * sendUrl on a new thread. A request returns the response body only for status 200; any other
 * status or any exception yields "", so callers test for emptiness. The GET helpers also log URL,
 * elapsed milliseconds and result through RequestLog; the POST helpers do not.
 */
package com.ralnozo.network;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.ralnozo.xfxc.accounts.AccountSession;
import com.ralnozo.xfxc.util.RequestLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ApiClient {
	/**
	 * 访问企业网络接口
	 */
	public static String sendCompanyUrl(String path) {
		long startTime = System.currentTimeMillis();
		String result = "";
		// path is joined verbatim to the base host and then CommonUtils.getParamString(path) is
		// appended, with no separator or encoding added here, so query values inside path must
		// already be encoded (sendPushToken uses Uri.encode for this).
		String url = "http://api.app.example/" + path + CommonUtils.getParamString(path);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			 // Only status 200 reads the body; any other status leaves result as "", which a
			 // caller cannot tell apart from an empty 200 body.
			 if (response.getStatusLine().getStatusCode() == 200) {
				 result= EntityUtils.toString(response.getEntity());
			 }
		} catch (Exception e) {
			e.getMessage();
		} finally {
			// Shutting down in finally releases this call's connections whether execute succeeded
			// or threw; the client is never used again afterwards.
			client.getConnectionManager().shutdown();
		}
		// Logged after the finally block, so failed calls are recorded too, with an empty result
		// and the time taken until the failure.
		RequestLog.dRequest(url, System.currentTimeMillis() - startTime,result);
		return result;
	}
	
	/**
	 * Takes a complete URL: no base host and no getParamString suffix are added, otherwise the
	 * same GET, 200 check, shutdown and logging.
	 */
	public static String sendOtherUrl(String url) {
		long startTime = System.currentTimeMillis();
		String result = "";
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == 200) {
				result= EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			client.getConnectionManager().shutdown();
		}
		RequestLog.dRequest(url, System.currentTimeMillis() - startTime, result);
		return result;
	}
	
	/**
	 * 访问更新
	 */
	public static String sendUpdateUrl(String path) {
		long startTime = System.currentTimeMillis();
		String result = "";
		// Same steps as sendCompanyUrl except the base host, which is the update server that
		// AppUpdater queries.
		String url = "http://update.app.example/" + path + CommonUtils.getParamString(path);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			 if (response.getStatusLine().getStatusCode() == 200) {
				 result= EntityUtils.toString(response.getEntity());
			 }
		} catch (Exception e) {
			e.getMessage();
		} finally {
			client.getConnectionManager().shutdown();
		}
		RequestLog.dRequest(url, System.currentTimeMillis() - startTime, result);
		return result;
	}

	/**
	 * Same GET, status check, shutdown and logging steps as sendCompanyUrl, against the same host.
	 */
	public static String sendUrl(String path) {
		long startTime = System.currentTimeMillis();
		String result = "";
		String url = "http://api.app.example/" + path + CommonUtils.getParamString(path);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet(url);
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				result= EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			client.getConnectionManager().shutdown();
		}
		RequestLog.dRequest(url, System.currentTimeMillis() - startTime, result);
		return result;
	}
	
	//上报推送Token
		public static void sendPushToken(final String token, final String brand){
			// Fire-and-forget: the string sendUrl returns is dropped and the caller gets no
			// completion signal.
			new Thread(new Runnable() {
				
				@Override
                public void run() {
					// The login user is read when the thread runs, not when sendPushToken is
					// called; uid goes in unencoded while token and brand pass through Uri.encode,
					// so for example a space becomes %20.
					sendUrl("Home/DoEditPhoneModel?uid=" + AccountSession.getLoginUser().getID()
							+"&token=" + Uri.encode(token) 
							+"&phoneModel=" + Uri.encode(brand));
                }
			}).start();
			
		}
	
	
	// 发送会话类消息
	public static String sendMessage(String type, String userid,
			String friendid, String strText, String lengthTime) {
		// Delegates to sendMessagePost with an empty yt field.
		return sendMessagePost(type, userid, friendid, strText, lengthTime, "");
	}

	@SuppressLint("SimpleDateFormat")
	public static String sendMessagePost(String type, String userid,
			String friendid, String strText, String lengthTime, String yt) {
		String result = "";
		String url = "http://api.app.example/Chat/LeaveMessagePost";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        
        // Stays "" if formatting throws, and the message is then still sent with an empty
        // serverdate.
        String serverDate = "";
        try {
            // The timestamp is the device clock in its default time zone, 24-hour, in
            // year-month-day hour:minute:second order, not a time obtained from the server.
            String pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date serverDateTime = new Date();
            serverDate = format.format(serverDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Field names make up the request format; the group variant names its timestamp field
        // serDate instead of serverdate.
        List<NameValuePair> params = new ArrayList<NameValuePair>();  
        params.add(new BasicNameValuePair("userid", userid));
        params.add(new BasicNameValuePair("friendid", friendid));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("strText", strText));
        params.add(new BasicNameValuePair("length", lengthTime));
        params.add(new BasicNameValuePair("serverdate", serverDate));
        params.add(new BasicNameValuePair("yt", yt));
        // entid and scate are fixed values sent with every message.
        params.add(new BasicNameValuePair("entid", "74"));
        params.add(new BasicNameValuePair("scate", "phone"));
		try {
			// UTF-8 form encoding percent-encodes non-ASCII message text as its UTF-8 bytes.
			httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				// Appending to "" is the same as assigning, so result is just the response body.
				result +=EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	// 发送群组类消息
	public static String sendGroupMessage(String type, String userid,
			String groupid, String strText, String lengthTime) {
		// Delegates to sendGroupMessagePost with an empty yt field.
		return sendGroupMessagePost(type, userid, groupid, strText, lengthTime,
				"");
	}

	@SuppressLint("SimpleDateFormat")
	public static String sendGroupMessagePost(String type, String userid,
			String groupid, String strText, String lengthTime, String yt) {
		String result = "";
		// Mirrors sendMessagePost with groupid in place of friendid and a different endpoint;
		// there is no RequestLog call here either.
		String url = "http://api.app.example/Chat/AddT_U_GroupLyPost";
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		String serDate = "";
        try {
            String pattern = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date serverDateTime = new Date();
            serDate = format.format(serverDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", userid));
		params.add(new BasicNameValuePair("groupid", groupid));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("strText", strText));
		params.add(new BasicNameValuePair("length", lengthTime));
		params.add(new BasicNameValuePair("serDate", serDate));
		params.add(new BasicNameValuePair("yt", yt));
		params.add(new BasicNameValuePair("entid", "74"));
		params.add(new BasicNameValuePair("scate", "phone"));
		try {
			httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == 200) {
				result +=EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return result;
	}
}
