/*
 * Sends a form-encoded POST to the URL given at construction, using the shared client from
 * HttpClientFactory, and returns the response body as text. Every request carries an sdkVersion
 * header. After the call it scans the client's cookie store and puts the last cookie named
 * jsessionid (any case) into CookieHolder, where TorsazoWebview reads it.
 */
package com.torsazo.http;

import com.torsazo.utils.CookieHolder;
import com.torsazo.utils.Constants;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * HttpPost请求函数
 */
public final class PostClient implements Constants
{

	/** 请求的URL */
	private String				url;

	/**
	 * 构造器
	 * @param url
	 *            访问的Url
	 */
	public PostClient(String url)
	{
		super();
		this.url = url;
	}

	/**
	 * http请求工具 HttpPost 建立Httpclient对象，发起请求
	 * 
	 * @param params
	 *            request parameter
	 * @return String
	 */
	public final String post(List<NameValuePair> params)
	{
		HttpPost httpRequest = new HttpPost(url);

		String strResult = null;
		try
		{
			// The form body is encoded in gbk and the reply is decoded in gbk, so the server must
			// use the same charset.
			httpRequest.setEntity(new UrlEncodedFormEntity(params, "gbk"));
			// 设置SDK的版本号到主机的任何请求服务上
			httpRequest.setHeader("sdkVersion", "andriod_sdk_v1.1.0");
			DefaultHttpClient httpClient = HttpClientFactory.getHttpClient();
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			httpResponse.getStatusLine().getStatusCode();
			List<Cookie> cookies = httpClient.getCookieStore().getCookies(); // 取得Cookies
			for (Cookie cookie : cookies)
			{
				String cookieName = cookie.getName();
				if (cookieName.equalsIgnoreCase("jsessionid"))
				{
					CookieHolder.cookie = cookie;
				}
			}
			strResult = EntityUtils.toString(httpResponse.getEntity(), "gbk");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Failures while encoding, executing or reading are only printed, so the caller gets null,
		// not an exception.
		return strResult;
	}
}
