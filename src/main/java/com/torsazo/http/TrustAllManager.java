/*
 * Wraps the platform's default X509 trust manager, so the TLS context built by
 * TrustAllSocketFactory checks certificate chains against the system trust store. The delegate is
 * looked up once, in the constructor. If none is found, every client and server check throws
 * CertificateException and no issuers are accepted.
 */
package com.torsazo.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 访问https时用到了该类，证书校验交给系统默认的TrustManager
 */
final class TrustAllManager implements X509TrustManager
{
	/** 所属的SocketFactory */
	final TrustAllSocketFactory	factory;

	/** 系统默认的证书校验器 */
	private final X509TrustManager	defaultTrustManager;

	/**
	 * @param factory
	 */
	TrustAllManager(TrustAllSocketFactory factory)
	{
		super();
		this.factory = factory;
		this.defaultTrustManager = findDefaultTrustManager();
	}

	/** 查找系统默认的X509TrustManager，找不到时返回null */
	private static X509TrustManager findDefaultTrustManager()
	{
		try
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising the factory with a null KeyStore makes it load the system's default
			// trust anchors.
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers())
			{
				if (tm instanceof X509TrustManager)
				{
					// The first X509TrustManager the factory returns is used, and any later ones
					// are ignored.
					return (X509TrustManager) tm;
				}
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (KeyStoreException e)
		{
			e.printStackTrace();
		}
		// This is reached when the algorithm or key store is unavailable or no X509 manager
		// exists; the checks below then reject every chain.
		return null;
	}

	@Override
	public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		if (defaultTrustManager == null)
		{
			throw new CertificateException("No default trust manager available");
		}
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		if (defaultTrustManager == null)
		{
			throw new CertificateException("No default trust manager available");
		}
		defaultTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers()
	{
		if (defaultTrustManager == null)
		{
			return new X509Certificate[0];
		}
		return defaultTrustManager.getAcceptedIssuers();
	}
}
