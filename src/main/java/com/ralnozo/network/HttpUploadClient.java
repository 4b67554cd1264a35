/*
 * Static blocking HTTP POST helpers for uploads: multipart bodies carrying one file and its name
 * or several images, a raw octet-stream file body, UTF-8 form fields and a raw UTF-8 string. Each
 * call builds its own DefaultHttpClient and shuts its connection manager down in finally. Every
 * method returns the response body for status 200 and "" for any other status or failure.
 * sendProgressFile differs from sendPicture(String) only in the entity type it fills.
 */
package com.ralnozo.network;

import com.ralnozo.xfxc.friendzone.FriendZoneImageInfo;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

public class HttpUploadClient {
	/**
	 * 上传图片
	 * @param filePath 路径
	 */
	public static String sendPicture(String filePath){
		String result = "";
		String url = "http://api.app.example//Home/FileUpload";
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpost = new HttpPost(url);
			httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, Charset.forName("UTF-8"));
			File file = new File(filePath);
			
			MultipartEntity entity = new MultipartEntity();
			FileBody fileBody = new FileBody(file);
			// The file goes in part "aaa" and its bare name in text part "bbb"; these part names
			// are what the request carries, so renaming them changes what the endpoint receives.
			entity.addPart("aaa", fileBody);
			// UTF-8 so non-ASCII file names are sent intact.
			StringBody stringBody = new StringBody(file.getName(), Charset.forName("UTF-8")); 
			entity.addPart("bbb", stringBody);
			httpost.setEntity(entity);
			// FileBody reads the file while the request is written, so a missing or unreadable
			// file fails here and is caught below.
			HttpResponse response = httpClient.execute(httpost, new BasicHttpContext());
			if (response.getStatusLine().getStatusCode() == 200) {
				result +=EntityUtils.toString(response.getEntity());
			}
		}catch (Throwable t) {
			t.printStackTrace();
        } finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	/**
	 * 带进度上传文件
	 * @param filePath 路径
	 */
	public static String sendProgressFile(String filePath) {
		String result = "";
		String url = "http://api.app.example//Home/FileUpload";
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpost = new HttpPost(url);
			httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, Charset.forName("UTF-8"));
			File file = new File(filePath);

			// Same two parts as sendPicture, added to an UploadProgressEntity built from filePath
			// instead of a plain MultipartEntity.
			UploadProgressEntity entity = new UploadProgressEntity(filePath);
			FileBody fileBody = new FileBody(file);
			entity.addPart("aaa", fileBody);
			StringBody stringBody = new StringBody(file.getName(), Charset.forName("UTF-8")); 
			entity.addPart("bbb", stringBody);
			httpost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpost, new BasicHttpContext());
			if (response.getStatusLine().getStatusCode() == 200) {
				result +=EntityUtils.toString(response.getEntity());
			}
		}catch (Throwable t) {
			t.printStackTrace();
        } finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * 上传单个文件
	 * @param path 接口路径
	 * @param filePath 路径
	 */
	public static String sendPicture(String path,String filePath){
		String result = "";
		// path is appended to the base host exactly as given.
		String url = "http://api.app.example/" +path;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpost = new HttpPost(url);
			File file = new File(filePath);
			// The whole file is the body, typed application/octet-stream; unlike the multipart
			// uploads, no file name is sent.
			FileEntity reqEntity = new FileEntity(file, "application/octet-stream");
			httpost.setEntity(reqEntity);			
			HttpResponse response = httpClient.execute(httpost, new BasicHttpContext());
			if (response.getStatusLine().getStatusCode() == 200) {
				result +=EntityUtils.toString(response.getEntity());
			}
		}catch (Throwable t) {
			t.printStackTrace();
        } finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	/**
	 *多张图片
	 * @param stringList 图片列表
	 */
	public static String sendFriendZonePicture(List<FriendZoneImageInfo> stringList){
		String result = "";
		String url = "http://api.app.example/Home/FileUploadRingImg";
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpost = new HttpPost(url);
			httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, Charset.forName("UTF-8"));
			MultipartEntity entity = new MultipartEntity();
			// Parts are named aaa0, aaa1 and so on in list order; an empty list posts a multipart
			// body with no parts, and a null list throws here and ends in "".
			for (int i = 0; i < stringList.size(); i++) {
				 // Only the local path of each item is used.
				 ContentBody contentBody = new FileBody(new File(stringList.get(i).getLoaclUrl()));
				 entity.addPart("aaa"+i, contentBody);
			}
			httpost.setEntity(entity);			
			HttpResponse response = httpClient.execute(httpost, new BasicHttpContext());
			if (response.getStatusLine().getStatusCode() == 200) {
				result +=EntityUtils.toString(response.getEntity());
			}
		}catch (Throwable t) {
			t.printStackTrace();
        } finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	public static String sendUrl(String path, List<NameValuePair> params) {
		String result = "";
		String url = "http://api.app.example/" + path;

		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(url);
		try {
			// Fields are form-encoded as UTF-8, e.g. name a with value x y is sent as a=x+y.
			request.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				result += EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Takes a full URL and sends params verbatim as the body in UTF-8, so the caller decides its
	 * format.
	 */
	public static String sendOtherUrl(String url, String params) {
		String result = "";

		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(url);
		try {
			StringEntity entity = new StringEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				result += EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}
	
	/**
	 * 上传错误日志
	 */
	public static String sendErrorLog(String path, List<NameValuePair> params) {
		String result = "";
		String url = "http://api.app.example/" + path;

		HttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(url);
		try {
			request.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				result += EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return result;
	}
}
