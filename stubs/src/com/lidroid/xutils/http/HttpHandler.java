// Stand-in for xUtils 2's HttpHandler, written for this project's callers: runs one request on a
// pool thread through Apache HttpClient and hands each callback to the main looper. After cancel()
// no further callback is delivered.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.HttpEntity;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public class HttpHandler implements Runnable {

	public enum State {
		WAITING, LOADING, FAILURE, CANCELLED, SUCCESS
	}

	private final Handler main = new Handler(Looper.getMainLooper());
	private final CloseableHttpClient client;
	private final HttpUriRequest request;
	private final RequestCallBack callBack;
	// Written only on the main thread, by the delivered callbacks and by cancel().
	private volatile State state = State.WAITING;

	public HttpHandler(CloseableHttpClient client, HttpUriRequest request, RequestCallBack<?> callBack) {
		this.client = client;
		this.request = request;
		this.callBack = callBack;
	}

	public State getState() {
		return state;
	}

	public void cancel() {
		state = State.CANCELLED;
		request.abort();
	}

	@Override
	public void run() {
		post(() -> {
			state = State.LOADING;
			callBack.onStart();
		});
		try (CloseableHttpClient c = client; CloseableHttpResponse res = c.execute(request)) {
			HttpEntity e = res.getEntity();
			String body = e == null ? "" : EntityUtils.toString(e, "UTF-8");
			StatusLine s = res.getStatusLine();
			if (s.getStatusCode() / 100 != 2) {
				fail(new HttpException(s.toString()), s.toString());
				return;
			}
			long n = body.length();
			post(() -> callBack.onLoading(n, n, false));
			post(() -> {
				state = State.SUCCESS;
				callBack.onSuccess(new ResponseInfo<String>(body));
			});
		} catch (IOException e) {
			fail(new HttpException(e), e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	private void fail(HttpException e, String msg) {
		post(() -> {
			state = State.FAILURE;
			callBack.onFailure(e, msg);
		});
	}

	private void post(Runnable r) {
		main.post(() -> {
			if (state != State.CANCELLED) {
				r.run();
			}
		});
	}
}
