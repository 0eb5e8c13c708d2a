/*
 * Has the same shape as ChongZhiLiuShuiHaoResultBean: success and msg, plus a result object
 * carrying one requestId. It is a separate type so each response parses into its own class.
 */
package com.dalvirex.base;

import java.io.Serializable;

/**
 * 身份验证的流水号
 */
public class ShenFenYanZhengResultBean extends BaseBean {
	private YanZhengBean result;

	public YanZhengBean getResult() {
		return result;
	}

	public void setResult(YanZhengBean result) {
		this.result = result;
	}

	public static class YanZhengBean implements Serializable {
		private String requestId;

		public String getRequestId() {
			return requestId;
		}

		public void setRequestId(String requestId) {
			this.requestId = requestId;
		}
	}
}
