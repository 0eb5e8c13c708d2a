/*
 * Runs the payment request on a worker thread. It copies the merchant parameters into a form list,
 * appends device info and fixed fields, and finds the business whose configured product list
 * contains the request's requestType. It then posts to that business's serverUrl. The config
 * values it parses are written back onto the shared SDK object. Results go either to the SDK
 * handler as load-web-view, error-page or network-error messages, or to the listener as a JSON
 * string carrying msg and result "1".
 */
package com.torsazo.sdk;

import com.torsazo.http.PostClient;
import com.torsazo.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单开线程发送请求
 * 
 */
final class PaymentRequestThread extends Thread {
	/**
	 * <p>
	 * Description:发起请求的SumaPaySDK对象
	 * </p>
	 */
	final SumaPaySDK sdk;
	
	/**
	 * Keeps the SDK object: run() reads its parameter map, business map, dialog, handler and
	 * listener, and writes its config fields.
	 */
	PaymentRequestThread(SumaPaySDK sdk) {
		this.sdk = sdk;
	}

	/**
	 * <p>
	 * Description: 通过新开线程发送请求，关闭加载动画，处理SDK本身的业务逻辑和用于和用户相关操作的UI
	 * 如，不同业务请求转不同的电子账户
	 * </p>
	 * 
	 * 
	 */
	@Override
    public final void run() {
    	// Set only when a business's product list contains requestType; it decides between posting
    	// the request and rejecting it as illegal.
    	boolean businessEquals=false;
    	JSONObject businessConfig;
		// 参数集合放入请求参数里面，即商户发送请求时的参数
		List<NameValuePair> payment_params = new ArrayList<NameValuePair>();
		// Assigned only once a business config parses successfully; the post below goes through
		// it.
		PostClient payment_http_post = null;
		String payment_result_string = null;
		// 将成分参数放入请求参数中
		Set<String> keySet = sdk.merchantParamMap.keySet();
		// Each merchant entry becomes one form field, in the key set's iteration order.
		for (String key : keySet) {
			String value = sdk.merchantParamMap.get(key);
			// 逐一添加到请求参数集合中
			payment_params.add(new BasicNameValuePair(key, value));
		}
		// 将设备和APP信息也添加到参数集合中
		// 获取设备信息对象
		DeviceInfo deviceInfo = new DeviceInfo(sdk.activity);
		// 获取设备信息已编码的字符串
		String mStrDeviceInfo = deviceInfo.getDeviceInfo();
		// Encoded device and app information, sent as terminalInfo next to the merchant fields.
		NameValuePair terminalInfo = new BasicNameValuePair("terminalInfo",
				mStrDeviceInfo);

		// flag is always sent as "0"; appVersion and appIdentityCode are always sent as empty
		// strings.
		NameValuePair flag = new BasicNameValuePair("flag", "0");
		NameValuePair appVersion = new BasicNameValuePair("appVersion", "");
		NameValuePair appIdentityCode = new BasicNameValuePair(
				"appIdentityCode", "");

		payment_params.add(terminalInfo);
		payment_params.add(flag);
		payment_params.add(appVersion);
		payment_params.add(appIdentityCode);

		LogUtils.v("SumaPaySDK", "经过SDK封装后的信息：" + payment_params.toString());

		// 判断商户参数是否为空
		if (sdk.merchantParamMap != null && !sdk.merchantParamMap.equals("")) {
			// requestType selects the business; a null requestType matches none, so the request is
			// rejected as illegal.
			String requestType=sdk.merchantParamMap.get("requestType");
			
			Set<Entry<String, String>> businessSet = sdk.businessMap.entrySet();
			Iterator<Entry<String, String>> iterator = businessSet.iterator();
			while(iterator.hasNext()){
				Entry<String, String> next = iterator.next();
				// supportBusiness is overwritten with every key visited, so after the break it
				// holds the matching business name. For example, with keys pay then refund and
				// requestType found only in pay's value, it stays "pay".
				sdk.supportBusiness = next.getKey();//获取业务名称
				// The match is a substring test on the business's raw config string, so
				// requestType counts as supported wherever it appears in that text.
				if (requestType != null && next.getValue().contains(requestType)) {//该业务的支持产品
					businessEquals=next.getValue().contains(requestType);
					if (businessEquals)
						break;
				}
			}
			if (businessEquals) {
				// 从预加载配置中取值
				String prebizName = sdk.supportBusiness;// 业务名称
				// The map value is a JSON object text; getString throws JSONException if any of
				// the four keys read below is missing.
				String pre_paramsKeys = sdk.businessMap.get(prebizName);
				// 解析业务配置，解析失败时捕捉异常
				try {
					//先拿出业务对应的参数
					businessConfig = new JSONObject(pre_paramsKeys);
					// The parsed values are stored on the SDK object, where other code can read
					// them after this thread ends.
					sdk.startservice_parse_serverUrl = businessConfig.getString("serverUrl");
					sdk.startservice_parse_serverAddressPrefix = businessConfig.getString("serverAddressPrefix");
					sdk.startservice_parse_errorpage_url = businessConfig.getString("errorpage_url");
					sdk.startservice_parse_sourceFlag = businessConfig.getString("sourceFlag");
					payment_http_post = new PostClient(sdk.startservice_parse_serverUrl);// 使用业务配置中的url发送请求
				} catch (JSONException e) {
					e.printStackTrace();
					// 业务配置缺项时结束请求并通知商户
					sdk.proDialog.dismiss();
					// A bad config is reported to the listener as {"msg":...,"result":"1"}, and
					// run() returns without sending anything.
					JSONObject object = new JSONObject();
					try {
						object.put("msg", "业务配置有误!");
						object.put("result", "1");
						sdk.listener.receiveDataFromPayment(object.toString());
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					return;
				}
			} else {
				// No business lists this requestType, so the dialog is closed and the merchant is
				// told the request is illegal.
				sdk.proDialog.dismiss();

				JSONObject object = new JSONObject();
				try {
					object.put("msg", "非法请求!");
					object.put("result", "1");
					sdk.listener.receiveDataFromPayment(object.toString());
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// A blocking network call, made here because this runs off the UI thread; the dialog is
		// closed once it returns.
		payment_result_string = payment_http_post.post(payment_params);
		sdk.proDialog.dismiss();
		LogUtils.v("SumaPaySDK", "服务器返回的信息：" + payment_result_string);
		// A null or empty reply counts as a connection failure: the handler shows the network
		// error and the listener also receives a result "1" message.
		if (payment_result_string != null && !"".equals(payment_result_string)) {
			try {
				JSONObject jo = new JSONObject(payment_result_string);
				// result "0" means the request was accepted and url is the page to open; any other
				// result goes to the listener as a network request error.
				if (jo.getString("result").equals("0")) {
					// The cast expects url to be a string; a missing url or result key throws
					// JSONException and leads to the error page.
					sdk.urlFromServer = (String) jo.get("url");
					if (sdk.urlFromServer != null && !"".equals(sdk.urlFromServer)) {

						// 打开返回的页面
						sdk.sdkHandler.sendEmptyMessage(SumaPaySDK.msgLoadWebView);
					} else {
						// 返回内容有误
						sdk.sdkHandler.sendEmptyMessage(SumaPaySDK.msgLoadErrorPage);
					}
				} else {
					// This branch notifies only the listener; no handler message is sent.
					JSONObject object = new JSONObject();
					try {
						object.put("msg", "网络请求错误");
						object.put("result", "1");
						sdk.listener.receiveDataFromPayment(object.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				// An unparseable reply shows the error page through the handler; the listener is
				// not called on this path.
				e.printStackTrace();
				// 返回内容有误
				sdk.sdkHandler.sendEmptyMessage(SumaPaySDK.msgLoadErrorPage);
			}
		} else {
			// 网络连接错误
			sdk.sdkHandler.sendEmptyMessage(SumaPaySDK.msgNetworkError);

			JSONObject object = new JSONObject();
			try {
				object.put("msg", "网络连接错误!");
				object.put("result", "1");
				sdk.listener.receiveDataFromPayment(object.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
