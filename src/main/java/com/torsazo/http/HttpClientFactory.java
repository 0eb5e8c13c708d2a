/*
 * Builds a new Apache DefaultHttpClient on every call. Its connection manager maps http to port 80
 * through a plain socket factory and https to port 443 through a TrustAllSocketFactory.
 */
package com.torsazo.http;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;

/**
 * 创建HttpClient，https使用TrustAllSocketFactory
 */
public final class HttpClientFactory
{
	public static DefaultHttpClient getHttpClient()
	{
		try
		{
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", new TrustAllSocketFactory(null), 443));
			return new DefaultHttpClient(new BasicClientConnectionManager(registry));
		}
		catch (Exception e)
		{
			// Any exception from building the socket factory or the client comes out unchecked, so
			// callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
