/*
 * A single-button fragment whose link opens JieKuanActivity. Like Fragment2, it inflates and
 * injects its view once and reuses it afterwards.
 */
package com.dalvirex.sihaiinvest.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvirex.sihaiinvest.R;
import com.dalvirex.sihaiinvest.jiekuan.JieKuanActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Fragment3 extends Fragment {

	@ViewInject(R.id.toJieKuan)
	TextView toJieKuan;
	private View view;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Detaches the kept view from its previous parent before returning it, since a view can
		// have only one parent.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
		} else {
			view = inflater.inflate(R.layout.fragment3, container, false);
			ViewUtils.inject(this, view);
			initView();
		}

		return view;
	}

	/**
	 * Called only on the first inflate, so the listener is attached once.
	 */
	private void initView() {
		toJieKuan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toJieKuanActivity = new Intent(getActivity(), JieKuanActivity.class);
				startActivity(toJieKuanActivity);
			}
		});
	}
}
