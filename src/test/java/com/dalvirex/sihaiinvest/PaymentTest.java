package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvirex.sihaiinvest.caifu.ChongZhiActiity;
import com.dalvirex.sihaiinvest.caifu.TiXianDetailActivity;
import com.torsazo.utils.StorageUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 14, 15 and 27: recharge and withdraw through the payment SDK, and its configuration download. */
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
		String config = new String(Files.readAllBytes(new File(StorageUtils.getTorsazoDir(), "initconfig.txt").toPath()));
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
		refuses(withdraw, R.id.tixiannext, "提现金额必须大于0", "", "0");
		type(withdraw.getWindow().getDecorView(), R.id.jine, "100000000");
		assertEquals("提现金额不能大于账户余额", toastAfter(() -> tap(withdraw, R.id.tixiannext)));
		assertFalse(withdraw.isFinishing());
	}

	/** A lone decimal point is no amount: the withdraw screen refuses it as the recharge screen does. */
	@Test
	public void withdrawRefusesLoneDecimalPoint() {
		login();
		refuses(open(TiXianDetailActivity.class), R.id.tixiannext, "提现金额必须大于0", ".");
	}
}
