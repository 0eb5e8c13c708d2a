// A plain stand-in for the payment (billing) service that the torsazo SDK talks to: it answers the SDK's
// configuration download and answers every payment request unpaid. It is not the payment service.
package stubserver;

import com.dalvirex.utils.Utils;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torsazo.utils.MerchantSignUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers two contexts on the backend's server. config answers the SDK's configuration download
 * with an entry pointing back at this server for each BUSINESS point named in bizName. pay joins
 * the SIGN_FIELDS values in order and, only when a signature is sent, checks it with hmacSign
 * under Utils.miyao. pay always answers result "1". Forms are decoded and answers encoded as GBK.
 */
public class PaymentStandIn {

	/** 业务点及其支持的请求类型 */
	static final String[][] BUSINESS = { { "p2pMobile", "PFT0000,PFT0001,PFT0002" }, { "quickpayMobile", "" } };

	/** 签名串的字段顺序，请求中没有的字段跳过 */
	static final String[] SIGN_FIELDS = { "requestType", "requestId", "merchantCode", "userIdIdentity", "sum",
			"payType", "subledgerList", "mainAccountType", "mainAccountCode", "userName", "idNumber", "mobileNo",
			"noticeUrl", "successReturnUrl", "failReturnUrl" };

	public static void register(HttpServer server) {
		server.createContext("/sdkServer/download.do", PaymentStandIn::config);
		server.createContext("/sdkServer/pay.do", PaymentStandIn::pay);
	}

	/** 配置下载：为请求的业务点给出地址（本服务），sourceFlag=1 即页面在服务端，不需资源包 */
	static void config(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		String server = "http://127.0.0.1:" + ex.getLocalAddress().getPort();
		String bizName = "," + form.get("bizName") + ",";
		JsonObject answer = new JsonObject();
		answer.addProperty("error", "商户" + form.get("merchantCode") + "未开通所请求的业务");
		for (String[] b : BUSINESS) {
			if (bizName.contains("," + b[0] + ",")) {
				JsonObject biz = new JsonObject();
				biz.addProperty("requestTypes", b[1]);
				biz.addProperty("serverUrl", server + "/sdkServer/pay.do");
				biz.addProperty("serverAddressPrefix", server);
				biz.addProperty("errorpage_url", "/sdkServer/errorPage.html?merchantCode=" + form.get("merchantCode"));
				biz.addProperty("sourceFlag", "1");
				biz.addProperty("static_source_url", "");
				biz.addProperty("staticResVersion", "");
				answer.add(b[0], biz);
			}
		}
		send(ex, answer);
	}

	/** 支付请求：验签，然后一律答未支付（result 非 0） */
	static void pay(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		StringBuilder text = new StringBuilder();
		for (String f : SIGN_FIELDS) {
			if (form.containsKey(f)) {
				text.append(form.get(f));
			}
		}
		String order = form.get("requestType") + "/" + form.get("requestId");
		String signature = form.get("signature");
		JsonObject answer = new JsonObject();
		answer.addProperty("result", "1");
		answer.addProperty("requestId", form.get("requestId"));
		if (signature != null && !signature.equals(MerchantSignUtils.hmacSign(text.toString(), Utils.miyao))) {
			answer.addProperty("msg", "签名错误：" + order);
		} else {
			answer.addProperty("msg", "未支付：" + order);
		}
		send(ex, answer);
	}

	/** SDK以gbk编码提交表单 */
	static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				form.put(URLDecoder.decode(pair.substring(0, i), "GBK"), URLDecoder.decode(pair.substring(i + 1), "GBK"));
			}
		}
		return form;
	}

	static void send(HttpExchange ex, JsonObject answer) throws IOException {
		byte[] body = answer.toString().getBytes("GBK");
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=GBK");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
