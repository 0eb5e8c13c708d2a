/*
 * Shows and edits the signed-in user's profile. onCreate sets up four choice spinners and then
 * starts two server requests: initUserinfo loads the header (avatar, name, level) and initData
 * fills the editable fields. The two address fields, jiguan and jvzhudi, each show joined place
 * names and carry a tag of "provinceId,cityId,districtId", which save() splits and posts. The
 * address popup walks province, then city, then district; the three spinner listeners, getArea,
 * the shared type index, the three lists and the areaQuery counter work together to load each
 * level. Tapping the avatar picks the camera or the gallery, onActivityResult uploads the chosen
 * file, and a successful upload reloads the header.
 */
package com.dalvirex.sihaiinvest.caifu.myinfo;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseBean;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.base.BaseRequestParamsWithFile;
import com.dalvirex.bean.AreaResultListBean;
import com.dalvirex.bean.AreaResultListBean.AreaBean;
import com.dalvirex.bean.EditUserInfoResult;
import com.dalvirex.bean.EditUserInfoResult.EditUserInfo;
import com.dalvirex.bean.UserInfoResultBean;
import com.dalvirex.bean.UserInfoResultBean.UserInfoBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.CircleImageView;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.CustomBitmapLoadCallBack;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.SdcardManager;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人设置-资料编辑页面
 */
public class MyInfoEditActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.save)
	private TextView save;
	
	@ViewInject(R.id.user_name)
	private TextView user_name;
	@ViewInject(R.id.user_leve)
	private TextView user_leve;
	
	/**
	 * Its tag is written by initData or by the popup's submit branch of onClick, always as three
	 * comma-joined ids, and save() relies on that three-part shape.
	 */
	@ViewInject(R.id.jiguan)
	private TextView jiguan;
	/**
	 * Holds the place of residence in the same text-plus-tag form as jiguan; the popup's submit
	 * writes here when the button's field marker is anything other than "1".
	 */
	@ViewInject(R.id.jvzhudi)
	TextView jvzhudi;
	@ViewInject(R.id.age)
	private EditText age;
	@ViewInject(R.id.zy)
	private EditText zy;
	@ViewInject(R.id.info)
	private EditText info;
	@ViewInject(R.id.tiezi_userheadimage)
	CircleImageView tiezi_userheadimage;
	@ViewInject(R.id.myinfo)
	private LinearLayout myinfo;

	@ViewInject(R.id.education)
	private Spinner education;
	@ViewInject(R.id.income)
	private Spinner income;
	@ViewInject(R.id.sex)
	private Spinner sex;
	@ViewInject(R.id.marry)
	private Spinner marry;
	/**
	 * Assigned only when the /User/info reply succeeds; it is used to fill the avatar, name and
	 * level views.
	 */
	private UserInfoBean userinfo;

	/**
	 * 当前选中的省、市、区
	 */
	private AreaBean province, city, district;

	/**
	 * Each adapter wraps one of myList1..3 by reference, so clearing or appending to a list and
	 * then calling notifyDataSetChanged refreshes that spinner. All three are rebuilt each time
	 * the popup opens.
	 */
	private MyAdapter myAdapter1, myAdapter2, myAdapter3;

	/**
	 * 省、市、区列表
	 */
	private List<AreaBean> myList1 = new ArrayList<AreaBean>(),
			myList2 = new ArrayList<AreaBean>(),
			myList3 = new ArrayList<AreaBean>();

	/**
	 * 当前查询索引
	 * 
	 * 0->省
	 * 
	 * 1->市
	 * 
	 * 2->区
	 */
	private int type;

	/**
	 * 最近一次地址查询的序号，旧的回复不再使用
	 */
	private int areaQuery;

	/**
	 * These point at the spinners of the most recently opened popup and are replaced on every
	 * open.
	 */
	private Spinner spinner1 = null;
	private Spinner spinner2 = null;
	private Spinner spinner3 = null;
	/**
	 * Only the latest popup is kept here; the submit branch of onClick dismisses this one.
	 */
	private PopupWindow areaPopWindow;

	/**
	 * 用于保存拍照图片时的所用
	 */
	private static final int FORM_CAMERA_SHEAR = 3;

	/**
	 * 进入相册
	 */
	private static final int FORM_PHOTO_SHEAR = 4;

	/**
	 * These labels are what save() sends. Each spinner listener in onCreate overwrites its label
	 * with the item at the selected position.
	 */
	String sexStr = "男";
	String marryStr = "未婚";
	String educationStr = "高中以下";
	String incomeStr = "5000以下 ";

	/**
	 * bitmapUtils is configured before initUserinfo so that the asynchronous reply finds it ready.
	 * The spinner adapters are set before initData so that its reply's setSelection calls land on
	 * filled spinners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinfo_activity);
		setTitleWithBack("个人资料");
		bitmapUtils = new BitmapUtils(Utils.context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_loading);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_loading);
		// RGB_565 stores 2 bytes per pixel, so the avatar bitmap takes about half the memory of
		// the default 4-byte format.
		bitmapUtils.configDefaultBitmapConfig(Config.RGB_565);
		jiguan.setOnClickListener(this);
		jvzhudi.setOnClickListener(this);
		save.setOnClickListener(this);
		tiezi_userheadimage.setOnClickListener(this);
		initUserinfo();

		// 性别的初始化
		final String[] sexItems = { "男", "女" };
		ArrayAdapter<String> sexAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sexItems);
		sex.setAdapter(sexAdapter);
		sex.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes sexItems directly because the adapter was built from this
				// same array; the other three spinners follow the same rule.
				sexStr = sexItems[position];

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 婚姻状况
		final String[] marryItems = { "未婚", "已婚" };
		ArrayAdapter<String> marryAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, marryItems);
		marry.setAdapter(marryAdapter);
		marry.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				marryStr = marryItems[position];

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 学历情况
		final String[] educationItems = { "大专或本科","高中以下", "硕士或硕士以上" };
		ArrayAdapter<String> educationAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, educationItems);
		education.setAdapter(educationAdapter);
		education.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				educationStr = educationItems[position];

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 收入
		final String[] incomeItems = { "5000以下", "5000-10000", "10000-50000",
				"50000以上" };
		ArrayAdapter<String> incomeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, incomeItems);
		income.setAdapter(incomeAdapter);
		income.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				incomeStr = incomeItems[position];

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The reply arrives later and overwrites the text fields and spinner selections with the
		// stored profile.
		initData();
	}

	/**
	 * Requires both address tags to be set. It splits each tag into three ids and posts them
	 * together with the typed text and the four spinner labels. For example, a tag of
	 * "11,101,1001" gives province=11, city=101 and area=1001.
	 */
	private void save() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		if (jiguan.getTag() == null) {
			WinToast.toast(getDefineContext(), "请选择籍贯");
			return;
		}
		// The tag must have three comma-separated parts; both places that write it build exactly
		// that shape.
		String[] jiguanStr = jiguan.getTag().toString().split(",");
		paramsMap.put("province", jiguanStr[0]);
		paramsMap.put("city", jiguanStr[1]);
		paramsMap.put("area", jiguanStr[2]);
		
		
		
		if (jvzhudi.getTag() == null) {
			WinToast.toast(getDefineContext(), "请选择籍贯");
			return;
		}
		String[] jvzhudiStr = jvzhudi.getTag().toString().split(",");
		paramsMap.put("province_now", jvzhudiStr[0]);
		paramsMap.put("city_now", jvzhudiStr[1]);
		paramsMap.put("area_now", jvzhudiStr[2]);
		paramsMap.put("age", age.getText().toString());
		paramsMap.put("sex", sexStr);
		paramsMap.put("marry", marryStr);
		paramsMap.put("education", educationStr);
		paramsMap.put("income", incomeStr);
		paramsMap.put("zy", zy.getText().toString());
		paramsMap.put("info", info.getText().toString());
		BaseRequestParams param = new BaseRequestParams(Utils.context,
				paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Memberinfo/editMemberinfo", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							BaseBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson(
											(String) responseInfo.result,
											BaseBean.class);
							// Only a toast is shown; the form is not reloaded after a successful
							// save.
							if (basebean.isSuccess()) {
								WinToast.toast(Utils.context, "保存成功");
							} else {
								WinToast.toast(Utils.context,
										basebean.getMsg());
							}

						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 地址选择提交
		case R.id.addressedit_submit:
			// The marker was attached by showArea1PopUpWindow: "1" means jiguan was tapped and "2"
			// means jvzhudi.
			String addressField = (String) v.getTag();
			// district is replaced with a new AreaBean whenever the popup opens or a province or
			// city is chosen. This check holds back submission until spinner3 has reported a real
			// district.
			if (district.getId() == null) {
				WinToast.toast(getDefineContext(), "请选择地区");
				return;
			}
			if ("1".equals(addressField)) {
				// The names are joined without separators, so "A", "B" and "C" show as "ABC". The
				// tag keeps the ids in the province, city, district order that save() splits.
				String value = province.getName() + city.getName()
						+ district.getName();
				jiguan.setText(value);
				jiguan.setTag(province.getId() + "," + city.getId() + ","
						+ district.getId());
			} else {
				String value = province.getName() + city.getName()
						+ district.getName();
				jvzhudi.setText(value);
				jvzhudi.setTag(province.getId() + "," + city.getId() + ","
						+ district.getId());
			}
			areaPopWindow.dismiss();

			break;
		// 设置头像
		case R.id.tiezi_userheadimage:
			// Item index 0 is the camera and index 1 is the gallery, which matches the which
			// values handled in AlertItemClick.
			AlertDialog.Builder builder = new Builder(this);
			builder.setTitle("请选择").setItems(new String[] { "拍照", "相册" },
					new AlertItemClick()).show();

			break;
		// 保存
		case R.id.save:
			save();
			break;
		// The marker passed here travels through the submit button's tag and decides which field
		// the popup fills.
		case R.id.jiguan:
			showArea1PopUpWindow("1");
			break;
		case R.id.jvzhudi:
			showArea1PopUpWindow("2");
			break;
		default:
			break;
		}
	}

	/**
	 * 显示地址选择器
	 */
	private void showArea1PopUpWindow(String addressField) {
		// A fresh popup view is inflated on every open. setOutsideTouchable together with a
		// background drawable lets a touch outside the popup close it.
		View popWindowView = LayoutInflater.from(Utils.context).inflate(
				R.layout.addressedit_pop, null, false);
		areaPopWindow = new PopupWindow(popWindowView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		areaPopWindow.setOutsideTouchable(true);
		areaPopWindow.setBackgroundDrawable(new BitmapDrawable());
		areaPopWindow.setFocusable(true);
		// 设置好参数之后再show
		areaPopWindow.showAtLocation(myinfo, Gravity.CENTER, 0, 0);
		// 地址选择提交
		Button addressedit_submit = (Button) popWindowView
				.findViewById(R.id.addressedit_submit);
		// The submit button carries the field marker, so the shared onClick can tell which address
		// field to fill.
		addressedit_submit.setTag(addressField);
		addressedit_submit.setOnClickListener(this);
		// 地址选择器
		spinner1 = (Spinner) popWindowView
				.findViewById(R.id.addressedit_pop_select_province);
		spinner2 = (Spinner) popWindowView
				.findViewById(R.id.addressedit_pop_select_city);
		spinner3 = (Spinner) popWindowView
				.findViewById(R.id.addressedit_pop_select_district);
		spinner1.setPrompt("省");
		spinner2.setPrompt("城市");
		spinner3.setPrompt("地区");
		// Resetting the level to 0, emptying all three lists and blanking the selections keeps
		// choices from an earlier popup out of this one, and makes getArea fetch provinces.
		type = 0;
		myList1.clear();
		myList2.clear();
		myList3.clear();
		province = new AreaBean();
		city = new AreaBean();
		district = new AreaBean();
		myAdapter1 = new MyAdapter(this, myList1);
		spinner1.setAdapter(myAdapter1);
		spinner1.setOnItemSelectedListener(new SpinnerOnSelectedListener1());
		myAdapter1.notifyDataSetChanged();
		myAdapter2 = new MyAdapter(this, myList2);
		spinner2.setAdapter(myAdapter2);
		spinner2.setOnItemSelectedListener(new SpinnerOnSelectedListener2());
		myAdapter2.notifyDataSetChanged();
		myAdapter3 = new MyAdapter(this, myList3);
		spinner3.setAdapter(myAdapter3);
		spinner3.setOnItemSelectedListener(new SpinnerOnSelectedListener3());
		myAdapter3.notifyDataSetChanged();
		// This first request loads the provinces. Each later level is requested by the selection
		// listener of the level above.
		getArea();
	}

	/**
	 * 获取下级地址
	 */
	public void getArea() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		// The parent id sent as rid depends on type. Level 0 always sends "1", level 1 sends the
		// chosen province's id, and level 2 sends the chosen city's id.
		switch (type) {
		case 0:
			paramsMap.put("rid", "1");
			break;
		case 1:
			paramsMap.put("rid", province.getId());
			break;
		case 2:
			paramsMap.put("rid", city.getId());
			break;
		default:
			break;
		}

		// Each request takes the next number and keeps it in query. For example, if province A is
		// picked (query 5) and then province B (query 6), the late reply to 5 fails the check
		// below and is dropped.
		final int query = ++areaQuery;
		BaseRequestParams param = new BaseRequestParams(this, paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Pub/getArea", param,
				new BaseRequestCallBack(this) {
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						if (query != areaQuery) {
							return;
						}
						try {
							AreaResultListBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson(
											(String) responseInfo.result,
											AreaResultListBean.class);
							if (basebean.isSuccess()) {
								// Only the latest request's reply gets here, so type is still the
								// level it was sent for.
								switch (type) {
								case 0:
									// addAll appends, so the result replaces the old entries only
									// because the list was emptied before the request, either by
									// the popup open or by the listener of the level above.
									myList1.addAll(basebean.getResult());
									myAdapter1.notifyDataSetChanged();
									break;
								case 1:
									// Once spinner2 has items and reports a selection,
									// SpinnerOnSelectedListener2 runs and requests the districts
									// for it.
									myList2.addAll(basebean.getResult());
									myAdapter2.notifyDataSetChanged();
									break;
								case 2:
									myList3.addAll(basebean.getResult());
									myAdapter3.notifyDataSetChanged();
									break;
								default:
									break;
								}

							} else {
								WinToast.toast(MyInfoEditActivity.this,
										basebean.getMsg());
							}

						} catch (Exception e) {
							LLog.e(MyInfoEditActivity.this, e);
						}
					}
				});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		BaseRequestParams param = new BaseRequestParams(Utils.context,
				paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Memberinfo/getMemberinfo", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							EditUserInfoResult basebean = Tools
									.getInstance()
									.getGson()
									.fromJson(
											(String) responseInfo.result,
											EditUserInfoResult.class);
							// Server labels are mapped back to spinner positions; a label matching
							// none of the branches falls to the last position. For example,
							// education "高中以下" selects 1, and an unknown income selects 3.
							if (basebean.isSuccess()) {
								EditUserInfo bean = basebean.getResult();
								// The empty-string prefix turns whatever type getAge returns into
								// text for setText.
								age.setText(""+bean.getAge());
								if (bean.getSex().equals("男")) {
									sex.setSelection(0);
								} else {
									sex.setSelection(1);
								}
								if (bean.getMarry().equals("未婚")) {
									marry.setSelection(0);
								} else {
									marry.setSelection(1);
								}
								if (bean.getEducation().equals("大专或本科")) {
									education.setSelection(0);
								} else if (bean.getEducation().equals("高中以下")) {
									education.setSelection(1);
								} else {
									education.setSelection(2);
								}
								if (bean.getIncome().equals("5000以下")) {
									income.setSelection(0);
								} else if (bean.getIncome().equals("5000-10000")) {
									income.setSelection(1);
								} else if (bean.getIncome()
										.equals("10000-50000")) {
									income.setSelection(2);
								} else {
									income.setSelection(3);
								}
								jiguan.setText( bean.getJiguan());
								// The tag is rebuilt from the stored ids, so save() works without
								// reopening the popup.
								jiguan.setTag(bean.getProvince() + ","
										+ bean.getCity() + "," + bean.getArea());
								jvzhudi.setText( bean.getJuzhudi());
								jvzhudi.setTag(bean.getProvince_now() + ","
										+ bean.getCity_now() + ","
										+ bean.getArea_now());

								zy.setText(""+bean.getZy());
								info.setText(""+bean.getInfo());

							} else {
								WinToast.toast(Utils.context, basebean.getMsg());
							}

						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	}

	/**
	 * Serves one level of areas to a spinner. It reads the shared list at call time, so it stays
	 * in step with the activity's list changes after notifyDataSetChanged.
	 */
	class MyAdapter extends BaseAdapter {
		private Context context;
		private List<AreaBean> myList;

		public MyAdapter(Context context, List<AreaBean> myList) {
			this.context = context;
			this.myList = myList;
		}

		@Override
		public int getCount() {
			return getMyList().size();
		}

		@Override
		public Object getItem(int position) {
			return getMyList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is built on every call, and convertView is not reused.
			return new MyAdapterView(context, getMyList().get(position));
		}

		public List<AreaBean> getMyList() {
			// A null list is treated as empty, so getCount returns 0 instead of failing.
			return myList == null ? new ArrayList<AreaBean>() : myList;
		}

		public void setMyList(List<AreaBean> myList) {
			this.myList = myList;
		}

		/**
		 * Each row is a horizontal layout holding a single TextView that is 200 px wide, with 10
		 * px margins on three sides and 1 px on the right.
		 */
		class MyAdapterView extends LinearLayout {

			public MyAdapterView(Context context, AreaBean area) {
				super(context);
				setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams params = new LayoutParams(200,
						LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 10, 1, 10);
				TextView name = new TextView(context);
				name.setText("" + area.getName());
				addView(name, params);
			}
		}
	}

	/**
	 * Choosing a province blanks the city and district choices, empties their lists and fetches
	 * that province's cities.
	 */
	class SpinnerOnSelectedListener1 implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			province = (AreaBean) adapterView.getItemAtPosition(position);
			// type must change before getArea runs, because getArea picks rid from it and its
			// reply handler picks the target list from it.
			type = 1;
			city = new AreaBean();
			myList2.clear();
			myAdapter2.notifyDataSetChanged();
			district = new AreaBean();
			myList3.clear();
			myAdapter3.notifyDataSetChanged();
			MyInfoEditActivity.this.getArea();
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}

	}

	/**
	 * Choosing a city blanks only the district level and fetches that city's districts; the
	 * province choice is kept.
	 */
	class SpinnerOnSelectedListener2 implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			city = (AreaBean) adapterView.getItemAtPosition(position);
			type = 2;
			district = new AreaBean();
			myList3.clear();
			myAdapter3.notifyDataSetChanged();
			MyInfoEditActivity.this.getArea();
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}

	}

	class SpinnerOnSelectedListener3 implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			// The district is the last level, so nothing more is fetched; the submit branch reads
			// this value.
			district = (AreaBean) adapterView.getItemAtPosition(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}

	}

	/**
	 * Handles the avatar source dialog: index 0 opens the camera and index 1 opens the gallery
	 * with request code FORM_PHOTO_SHEAR.
	 */
	class AlertItemClick implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			Intent intent;
			switch (which) {
			// 拍照
			case 0:
				openCamera();
				break;

			// 相册
			case 1:
				intent = new Intent();
				/* 开启Pictures画面Type设定为image */
				intent.setType("image/*");
				/* 使用Intent.ACTION_GET_CONTENT这个Action */
				intent.setAction(Intent.ACTION_GET_CONTENT);
				/* 取得相片后返回本画面 */
				startActivityForResult(intent, FORM_PHOTO_SHEAR);
				break;

			default:
				break;
			}

		}

	}

	private BitmapUtils bitmapUtils;

	/**
	 * The file name is the current time in milliseconds plus ".jpg". The name and folder are kept
	 * in fields because onActivityResult rebuilds the same path to find the photo the camera
	 * wrote.
	 */
	public void openCamera() {
		CAMERAD_IMAGE_DIR = new File(SdcardManager.CameraDCIM);
		if (!CAMERAD_IMAGE_DIR.exists()) {
			CAMERAD_IMAGE_DIR.mkdirs();
		}
		imagename = System.currentTimeMillis() + ".jpg";
		File file = new File(CAMERAD_IMAGE_DIR + "/" + imagename);
		// EXTRA_OUTPUT asks the camera app to write the full image to this file, which is why the
		// result is read from the file rather than from the returned intent.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		Uri uri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, FORM_CAMERA_SHEAR);
	}

	private String imagename;
	private File CAMERAD_IMAGE_DIR = null;

	/**
	 * The camera result is read from the saved file path; the gallery result is turned from its
	 * content Uri into a file path by SdcardManager. Other request codes fall through to super
	 * only.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case FORM_CAMERA_SHEAR:
			if (resultCode == RESULT_OK) {
				// The decode only confirms that the file holds a readable image; the upload then
				// sends the file itself, and the bitmap is not used further.
				Bitmap camorabitmap = BitmapFactory.decodeFile(CAMERAD_IMAGE_DIR
						+ "/" + imagename);
				if (camorabitmap != null) {
					updateImage(CAMERAD_IMAGE_DIR + "/" + imagename);
				}
			}
			break;
		case FORM_PHOTO_SHEAR:
			if (resultCode == RESULT_OK) {
				String filepath = SdcardManager.getPath(this, data.getData());
				updateImage(filepath);
			}

			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the file as the multipart part "imgfile". On success it calls initUserinfo, which
	 * reloads the avatar from its URL.
	 */
	private void updateImage(String path) {
		// 头像文件上传
		BaseRequestParamsWithFile param = new BaseRequestParamsWithFile(
				Utils.context);
		param.addBodyParameter("imgfile", new File(path));
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/header", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							BaseBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson(
											(String) responseInfo.result,
											BaseBean.class);
							if (basebean.isSuccess()) {
								initUserinfo();
							} else {
								WinToast.toast(Utils.context,
										basebean.getMsg());
							}
						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	}

	/**
	 * Builds the avatar URL by prefixing Urls.HostName to the returned path. Only level "1"
	 * changes the level text, so other levels leave whatever the layout shows.
	 */
	private void initUserinfo() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		BaseRequestParams param = new BaseRequestParams(Utils.context,
				paramsMap);
		XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/info", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException error, String msg) {
						super.onFailure(error, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							UserInfoResultBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson(
											(String) responseInfo.result,
											UserInfoResultBean.class);
							if (basebean.isSuccess()) {
								userinfo = basebean.getResult();
								bitmapUtils.display(tiezi_userheadimage,
										Urls.HostName + userinfo.getAvatar(),
										new CustomBitmapLoadCallBack(
												tiezi_userheadimage));
								user_name.setText(""+userinfo.getUser_name());
								if (userinfo.getUser_leve().equals("1")) {
									user_leve.setText("vip会员");
								}

							} else {
								WinToast.toast(Utils.context, basebean.getMsg());
							}

						} catch (Exception e) {
							LLog.e(Utils.context, e);
						}
					}
				});
	}

}
