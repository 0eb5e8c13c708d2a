/*
 * Every response bean in this document extends this class, so callers can check isSuccess and show
 * msg before reading any result field.
 */
package com.dalvirex.base;

import java.io.Serializable;

/**
 * 每个接口返回的公共部分：是否成功和提示信息
 */
public class BaseBean implements Serializable {
	private boolean success;
	private String msg;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
