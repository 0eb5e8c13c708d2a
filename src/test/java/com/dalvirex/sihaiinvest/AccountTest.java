/*
 * Checks the account tab. After login it must show the user's name, level and ID badge, plus
 * figures matching what the backend's /User/info returns. When logged out, each entry must lead to
 * the login screen.
 */
package com.dalvirex.sihaiinvest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.dalvirex.utils.Urls;
import com.dalvirex.utils.XHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Test;

/** The account tab (Fragment4). */
public class AccountTest extends AppTestBase {

	@Test
	public void showsUserInfoAndIdBadge() {
		login();
		View v = accountView(accountTab().get());
		ImageView badge = v.findViewById(R.id.shenfenStatus);
		// Waits for both the name and the badge drawable, since both are filled in from answers
		// that arrive on the main looper.
		waitFor(() -> !text(v, R.id.user_name).equals("未登录")
				&& shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.caifutempicon6yes);
		String[] info = new String[1];
		// Fetches the same user record directly, using the login's session cookie, so the expected
		// figures follow whatever the backend holds instead of fixed numbers.
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/info", null, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> r) {
				info[0] = r.result;
			}

			@Override
			public void onFailure(HttpException e, String msg) {
			}
		});
		waitFor(() -> info[0] != null);
		JsonObject u = JsonParser.parseString(info[0]).getAsJsonObject().getAsJsonObject("result");
		assertEquals("zhangsan", text(v, R.id.user_name));
		assertEquals("vip会员", text(v, R.id.user_leve));
		assertEquals("￥" + u.get("account_money").getAsString(), text(v, R.id.account_money));
		assertEquals("累计：" + u.get("t_ljtz").getAsString() + "元", text(v, R.id.leiji_shengxinbao));
		assertEquals("累计：" + u.get("p_ljtz").getAsString() + "元", text(v, R.id.leiji_sanbiao));
		assertEquals("累计：" + u.get("jrje").getAsString() + "元", text(v, R.id.leiji_wodejiekuan));
		String unread = u.get("unread").getAsString();
		assertEquals(unread, text(v, R.id.unread));
		// The unread badge must be visible exactly when the count is not 0.
		assertEquals(!unread.equals("0"), v.findViewById(R.id.unread).getVisibility() == View.VISIBLE);
	}

	@Test
	public void entriesSendLoggedOutUserToLogin() {
		MainActivity main = accountTab().get();
		View v = accountView(main);
		assertEquals("未登录", text(v, R.id.user_name));
		// Taps each entry id in turn; next asserts that the latest screen started is LoginActivity
		// and opens it.
		for (int id : new int[] { R.id.chongzhi, R.id.tixian, R.id.wodetouzi, R.id.sanbiao, R.id.myjiekuan,
				R.id.zidongtoubiao, R.id.mycard, R.id.myinfo, R.id.setimg, R.id.message, R.id.safe }) {
			v.findViewById(id).performClick();
			next(main, LoginActivity.class);
		}
	}
}
