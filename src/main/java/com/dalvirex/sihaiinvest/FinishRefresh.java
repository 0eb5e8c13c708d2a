/*
 * Ends the given view's pull-to-refresh state on the main thread, after an empty background step;
 * start it from a refresh callback.
 */
package com.dalvirex.sihaiinvest;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 结束下拉/上拉刷新状态（在刷新回调返回之后执行）
 */
public class FinishRefresh extends AsyncTask<Void, Void, Void> {
	private PullToRefreshBase<?> refreshView;

	public FinishRefresh(PullToRefreshBase<?> refreshView) {
		this.refreshView = refreshView;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// No work runs here; the task exists only to defer onPostExecute.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshView.onRefreshComplete();
	}
}
