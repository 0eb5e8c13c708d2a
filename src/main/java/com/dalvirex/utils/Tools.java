/*
 * Lazily created singleton that holds one shared Gson instance, plus static date helpers that
 * format in the device's default time zone.
 */
package com.dalvirex.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Tools {
	private static Tools instance;
	private Gson gson = new Gson();

	/**
	 * synchronized so two threads cannot both see null and create separate instances.
	 */
	public static synchronized Tools getInstance() {
		if (instance == null) {
			instance = new Tools();
		}
		return instance;
	}

	public Gson getGson() {
		return gson;
	}

	public String toJson(Object obj) {
		return gson.toJson(obj);
	}

	/**
	 * 当前时间
	 */
	public static String getDataTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/**
	 * 服务器时间（秒）转为 yyyy-MM-dd HH:mm
	 */
	public static String toLocalTime(String time) {
		// Multiplies seconds by 1000 to get milliseconds; for example, "90" becomes 90000 ms. Null
		// or non-numeric input throws NumberFormatException.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time) * 1000));
	}

	/**
	 * 服务器时间（秒）转为 yyyy-MM-dd
	 */
	public static String toLocalTime2(String time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(time) * 1000));
	}

	/**
	 * 选择日期，写到按钮上（yyyy-MM-dd）
	 */
	public static void showDataPicker(Context context, final Button button) {
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker months start at 0, hence month + 1. %02d pads the numbers, so month 2
				// with day 5 prints as -03-05.
				button.setText(String.format("%d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
