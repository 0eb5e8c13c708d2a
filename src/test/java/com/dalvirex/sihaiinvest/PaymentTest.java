package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvirex.base.BaseApplication;
import com.dalvirex.sihaiinvest.caifu.ChongZhiActiity;
import com.dalvirex.sihaiinvest.caifu.TiXianDetailActivity;
import com.dalvirex.utils.Utils;
import com.sun.net.httpserver.HttpServer;
import com.torsazo.callback.HttpCallbackListener;
import com.torsazo.sdk.SumaPaySDK;
import com.torsazo.sdk.TorsazoWebview;
import com.torsazo.utils.ConfigDownloadTask;
import com.torsazo.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Recharge and withdraw through the payment SDK, and its configuration download. */
public class PaymentTest extends AppTestBase {

	private static String sdkLog(String prefix) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SumaPaySDK")) {
			if (item.msg.startsWith(prefix)) {
				return item.msg;
			}
		}
		return null;
	}

	/** Once the balance shows, enters a valid amount, goes through the SDK and checks the stand-in answered the request the app sent. */
	private static void paysUnpaid(Activity a, int button, String requestType) {
		waitFor(() -> text(a.getWindow().getDecorView(), R.id.yue).startsWith("￥"));
		type(a.getWindow().getDecorView(), R.id.jine, "100");
		waitFor(() -> sdkLog("下载配置文件成功") != null);
		tap(a, button);
		waitFor(a::isFinishing);
		Matcher sent = Pattern.compile("requestId=(\\w+)").matcher(sdkLog("商户app输入的信息："));
		assertTrue(sent.find());
		String answer = sdkLog("服务器返回的信息：");
		assertTrue(answer, answer.contains("未支付：" + requestType + "/" + sent.group(1)));
	}

	@Test
	public void launchDownloadsPaymentConfig() throws Exception {
		waitFor(() -> sdkLog("下载配置文件成功") != null);
		String config = new String(Files.readAllBytes(new File(StorageUtils.getTorsazoDir(RuntimeEnvironment.getApplication()), "initconfig.txt").toPath()));
		assertTrue(config, config.contains("\"p2pMobile\"") && config.contains(System.getProperty("sihaiinvest.host") + "/sdkServer/pay.do"));
	}

	@Test
	public void rechargeEndsAtUnpaidAnswer() {
		login();
		paysUnpaid(fromAccount(R.id.chongzhi, ChongZhiActiity.class), R.id.chongzhinext, "PFT0001");
	}

	@Test
	public void withdrawEndsAtUnpaidAnswer() {
		login();
		paysUnpaid(fromAccount(R.id.tixian, TiXianDetailActivity.class), R.id.tixiannext, "PFT0002");
	}

	private void refuses(Activity a, int button, String msg, String... amounts) {
		waitFor(() -> text(a.getWindow().getDecorView(), R.id.yue).startsWith("￥"));
		for (String amount : amounts) {
			type(a.getWindow().getDecorView(), R.id.jine, amount);
			sendsNothing(() -> assertEquals(msg, toastAfter(() -> tap(a, button))));
		}
	}

	/** An empty, zero or non-numeric amount toasts and sends nothing; a withdrawal over the balance gets the server's message. */
	@Test
	public void amountChecks() {
		login();
		refuses(open(ChongZhiActiity.class), R.id.chongzhinext, "充值金额必须大于0", "", "0", ".");
		TiXianDetailActivity withdraw = open(TiXianDetailActivity.class);
		refuses(withdraw, R.id.tixiannext, "提现金额必须大于0", "", "0", ".");
		type(withdraw.getWindow().getDecorView(), R.id.jine, "100000000");
		assertEquals("提现金额不能大于账户余额", toastAfter(() -> tap(withdraw, R.id.tixiannext)));
		assertFalse(withdraw.isFinishing());
	}

	/** Starts the SDK again as the application does, once the start's own download is done, with the given configuration address. */
	private static void initAgain(String configUrl) {
		waitFor(() -> sdkLog("下载配置文件成功") != null);
		ShadowLog.clear();
		String url = System.getProperty("torsazo.config.url");
		System.setProperty("torsazo.config.url", configUrl);
		BaseApplication.ffSdk.initService(RuntimeEnvironment.getApplication(), Utils.mechantCode, new String[] { "p2pMobile", "quickpayMobile" }, "0");
		System.setProperty("torsazo.config.url", url);
	}

	/** Without mounted external storage the configuration is kept in the app's own storage and a recharge still goes through. */
	@Test
	public void rechargeWithoutExternalStorage() {
		login();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		initAgain(System.getProperty("torsazo.config.url"));
		paysUnpaid(fromAccount(R.id.chongzhi, ChongZhiActiity.class), R.id.chongzhinext, "PFT0001");
	}

	/** Connected, but with no default network yet (as during a switch): the payment request still goes out. */
	@Test
	public void rechargeWithoutDefaultNetwork() {
		login();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(cm).setNetworkInfo(info.getType(), info);
		paysUnpaid(fromAccount(R.id.chongzhi, ChongZhiActiity.class), R.id.chongzhinext, "PFT0001");
	}

	/** A business configuration lacking keys (error page, source flag) ends the request with a failure to the screen. */
	@Test
	public void configLackingKeysEndsRequest() throws Exception {
		HttpServer config = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		config.createContext("/", ex -> {
			byte[] body = ("{\"p2pMobile\":{\"requestTypes\":\"PFT0001\",\"serverUrl\":\"" + System.getProperty("sihaiinvest.host")
					+ "/sdkServer/pay.do\",\"serverAddressPrefix\":\"\"}}").getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		config.start();
		try {
			login();
			initAgain("http://127.0.0.1:" + config.getAddress().getPort() + "/");
			ChongZhiActiity a = fromAccount(R.id.chongzhi, ChongZhiActiity.class);
			waitFor(() -> text(a, R.id.yue).startsWith("￥"));
			type(a, R.id.jine, "100");
			waitFor(() -> sdkLog("下载配置文件成功") != null);
			tap(a, R.id.chongzhinext);
			waitFor(a::isFinishing);
			assertNull(sdkLog("服务器返回的信息："));
		} finally {
			config.stop(0);
		}
	}

	/** A configuration request the server refuses (not 200) is reported as an error. */
	@Test
	public void configDownloadReportsRefusal() {
		Exception[] error = { null };
		new ConfigDownloadTask(System.getProperty("sihaiinvest.host") + "/sdkServer/none.do", Utils.mechantCode, new String[] { "p2pMobile" }, "0",
				new HttpCallbackListener() {
					@Override
					public void onFinish(String response) {
					}

					@Override
					public void onError(Exception e) {
						error[0] = e;
					}
				}, RuntimeEnvironment.getApplication()).run();
		assertNotNull(error[0]);
	}

	/** The web page screen as the SDK opens it, and its WebView. */
	private static WebView paymentPage(String url) {
		TorsazoWebview page = open(TorsazoWebview.class, new Intent(RuntimeEnvironment.getApplication(), TorsazoWebview.class).putExtra("url", url));
		return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A page from a file URL may not read other files or other origins through the WebView. */
	@Test
	public void filePageGetsNoFileOrUniversalAccess() {
		WebView web = paymentPage("file:///android_asset/index.html");
		assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
		assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
	}

	/** Addresses with no path or no double slash load on; a normal close hands its content to the merchant and closes the page. */
	@Test
	public void paymentPageNavigation() {
		String[] got = { null };
		SumaPaySDK.listener = result -> got[0] = result;
		WebView web = paymentPage(System.getProperty("sihaiinvest.host") + "/sdkServer/errorPage.html");
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8080"));
		assertFalse(client.shouldOverrideUrlLoading(web, "tel:95588"));
		assertTrue(client.shouldOverrideUrlLoading(web, "sumapay://normal_close/0000"));
		assertEquals("0000", got[0]);
		assertTrue(((Activity) web.getContext()).isFinishing());
	}
}
