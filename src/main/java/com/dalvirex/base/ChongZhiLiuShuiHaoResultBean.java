/*
 * Gson maps the JSON result object onto the nested LiuShuiHaoBean. If the response has no result
 * key, result stays null, so check isSuccess before calling getRequestId.
 */
package com.dalvirex.base;

import java.io.Serializable;

/**
 * 充值、提现的流水号
 */
public class ChongZhiLiuShuiHaoResultBean extends BaseBean {
	private LiuShuiHaoBean result;

	public LiuShuiHaoBean getResult() {
		return result;
	}

	public void setResult(LiuShuiHaoBean result) {
		this.result = result;
	}

	public static class LiuShuiHaoBean implements Serializable {
		private String requestId;

		public String getRequestId() {
			return requestId;
		}

		public void setRequestId(String requestId) {
			this.requestId = requestId;
		}
	}
}
