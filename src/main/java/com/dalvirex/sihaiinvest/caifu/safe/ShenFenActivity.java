/*
 * Runs the identity-verification screen: a name and ID-number form plus two photo slots, all
 * driven by server calls. onCreate calls getidcard, which fills the form and shows the photo panel
 * and save button only after the server reports success. Each slot takes a photo from the camera
 * or the gallery, shows a preview, and uploads it right away through updateImage. save posts the
 * name and number, passes the request id it gets back to renzheng for a signed call to an SDK
 * service, and that service's callback runs getidcard again. imagename and imagename2 hold each
 * slot's file path from the moment it is picked until it is uploaded.
 */
package com.dalvirex.sihaiinvest.caifu.safe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseBean;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.base.BaseRequestParamsWithFile;
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.base.ShenFenYanZhengResultBean;
import com.dalvirex.bean.ShenFenStatusResultBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.ImageRotateCompressTools;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.SdcardManager;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torsazo.callback.onCallBackListener;
import com.torsazo.utils.MerchantSignUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 身份验证
 * 
 * @类名 ShenFenActivity
 * @包名 com.dalvirex.sihaiinvest.caifu.safe
 */
public class ShenFenActivity extends BaseActivity implements View.OnClickListener,
		onCallBackListener {
	/**
	 * These views are bound through the annotation to the layout, and the code only uses them
	 * after setContentView in onCreate.
	 */
	@ViewInject(R.id.realname)
	EditText realname;

	@ViewInject(R.id.idcard)
	EditText idcard;

	/**
	 * Stays hidden until getidcard gets a successful answer.
	 */
	@ViewInject(R.id.imagepanel)
	LinearLayout imagepanel;

	@ViewInject(R.id.idcardUpimg)
	ImageView idcardUpimg;

	@ViewInject(R.id.idcardUpimg2)
	ImageView idcardUpimg2;

	@ViewInject(R.id.save)
	TextView saveBtn;
	/**
	 * These are request codes: 1 and 2 for the camera, 3 and 4 for the gallery. FORM_CAMERA1 and
	 * FORM_CAMERA2 also name the two photo slots in openCamera, AlertItemClick and updateImage.
	 */
	private static final int FORM_CAMERA1 = 1;
	private static final int FORM_CAMERA2 = 2;

	private static final int FORM_CAMERA_SHEAR1 = 3;
	private static final int FORM_CAMERA_SHEAR2 = 4;

	/**
	 * Folder for camera photos, created in onCreate before any capture can write to it.
	 */
	private File CAMERAD_IMAGE_DIR = null;

	/**
	 * Absolute path of each slot's current image. It is set before the result comes back, read in
	 * onActivityResult and updateImage, and reset to "" when the camera leaves no file or the
	 * gallery pick is cancelled.
	 */
	private String imagename = "";
	private String imagename2 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shenfen_activity);
		this.setTitleWithBack("身份验证");
		// Hiding these stops uploads and saves until the status request has come back
		// successfully.
		imagepanel.setVisibility(View.GONE);
		saveBtn.setVisibility(View.GONE);
		idcardUpimg.setOnClickListener(this);
		idcardUpimg2.setOnClickListener(this);
		saveBtn.setOnClickListener(this);

		// The request is asynchronous, so the fields are filled later in its callback.
		getidcard();

		CAMERAD_IMAGE_DIR = new File(SdcardManager.CameraDCIM);
		if (!CAMERAD_IMAGE_DIR.exists()) {
			CAMERAD_IMAGE_DIR.mkdirs();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			save();
			break;

		// Dialog item 0 opens the camera and item 1 the gallery, and AlertItemClick carries which
		// slot the choice is for.
		case R.id.idcardUpimg:
			new AlertDialog.Builder(getDefineContext()).setTitle("请选择")
					.setItems(new String[] { "拍照", "相册" }, new AlertItemClick(FORM_CAMERA1))
					.show();
			break;
		case R.id.idcardUpimg2:
			new AlertDialog.Builder(getDefineContext()).setTitle("请选择")
					.setItems(new String[] { "拍照", "相册" }, new AlertItemClick(FORM_CAMERA2))
					.show();
			break;
		default:
			break;
		}
	}

	private void save() {
		// Only exactly empty text is rejected, so whitespace-only input still goes to the server.
		if (realname.getText().toString().equals("")
				|| realname.getText().toString().equals("")
				|| idcard.getText().toString().equals("")
				|| idcard.getText().toString().equals("")) {
			WinToast.toast(getDefineContext(), "姓名和身份证号不能为空");
			return;
		}

		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("realname", realname.getText().toString());
		paramsMap.put("idcard", idcard.getText().toString());

		BaseRequestParams param = new BaseRequestParams(Utils.context,
				paramsMap);

		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Verify/saveid", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							// A parse failure or a null result is caught and logged, and no toast
							// is shown.
							ShenFenYanZhengResultBean basebean = Tools
									.getInstance().getGson()
									.fromJson((String) responseInfo.result,
											ShenFenYanZhengResultBean.class);
							if (basebean.isSuccess()) {
								// The request id from the server becomes requestId in renzheng's
								// signed request.
								renzheng(basebean.getResult().getRequestId());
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
	 * Sends an empty parameter map and reads back any stored name and ID number.
	 */
	private void getidcard() {
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		BaseRequestParams param = new BaseRequestParams(Utils.context,
				paramsMap);
		XHttpUtils.getInstance().doHttpPost(
				Urls.getSERVER_URL() + "/Verify/idcard", param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {

							ShenFenStatusResultBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson((String) responseInfo.result,
											ShenFenStatusResultBean.class);
							if (basebean.isSuccess()) {
								ShenFenStatusResultBean.ShenFenStatusBean.ShenFenVo vo = basebean
										.getResult().getVo();
								// When nothing is stored, vo is null and the fields keep what the
								// user typed.
								if (vo != null) {
									realname.setText(vo.getReal_name() + "");
									idcard.setText(vo.getIdcard() + "");
								}

								// These are shown on any success, even when vo is null.
								imagepanel.setVisibility(View.VISIBLE);
								saveBtn.setVisibility(View.VISIBLE);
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

	// ====================== 拍照 ================================//
	/**
	 * 打开系统照相机
	 * 
	 * @param photoType
	 *            1、照片一 ， 2、照片2
	 */
	public void openCamera(int photoType) {
		// For example, a timestamp of 1234567890123 gives the path CameraDCIM/1234567890123.jpg.
		// The path is stored before the camera starts so that onActivityResult can find the file.
		switch (photoType) {
		case FORM_CAMERA1:
			imagename = "";
			imagename = System.currentTimeMillis() + ".jpg";
			imagename = SdcardManager.CameraDCIM + "/" + imagename;
			File file = new File(imagename);
			// EXTRA_OUTPUT makes the camera write the image into that file, so onActivityResult
			// never reads the returned intent for camera results.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE,null);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, FORM_CAMERA1);
			break;
		case FORM_CAMERA2:
			imagename2 = "";
			imagename2 = System.currentTimeMillis() + ".jpg";
			imagename2 = SdcardManager.CameraDCIM + "/" + imagename2;
			File file2 = new File(imagename2);
			Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE,null);
			intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file2));
			startActivityForResult(intent2, FORM_CAMERA2);
			break;
		default:
			break;
		}
	}

	// ================= 拍照、相册操作界面的点击事件 ====================//
	class AlertItemClick implements android.content.DialogInterface.OnClickListener {
		/**
		 * This is the slot, FORM_CAMERA1 or FORM_CAMERA2, that the dialog was opened for.
		 */
		private int type = 0;

		public AlertItemClick(int type) {
			this.type = type;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which is the index into the dialog's two items, and any other index does nothing.
			switch (which) {
			case 0:
				openCamera(type);
				break;
			case 1:
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// 获取相册中的图片
				switch (type) {
				case FORM_CAMERA1:
					startActivityForResult(intent, FORM_CAMERA_SHEAR1);
					break;
				case FORM_CAMERA2:
					startActivityForResult(intent, FORM_CAMERA_SHEAR2);
					break;
				}
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case FORM_CAMERA1:
			if (resultCode == RESULT_OK) {
				File file = new File(imagename);
				if (file.exists()) {
					// The view's size limits the decoded bitmap. Before layout the size is 0, so
					// it falls back to 100, which gives a 99 by 99 bound.
					int wh = idcardUpimg
							.getWidth();
					int ht = idcardUpimg
							.getHeight();
					if (wh == 0) {
						wh = 100;
					}
					if (ht == 0) {
						ht = 100;
					}
					try {
						// The return value is not used, and an IOException is only logged, so
						// decoding and uploading still go ahead with the file.
						ImageRotateCompressTools
								.getSmallBitmap(imagename);
					} catch (IOException e) {
						LLog.e(getDefineContext(), e);
					}
					Bitmap bitmap = SdcardManager
							.getBitmapFormSdCard(imagename, wh - 1, ht - 1);
					idcardUpimg.setImageBitmap(bitmap);

					// 上传图片
					updateImage(FORM_CAMERA1);
				} else {
					// No file at the path means nothing was captured, so the stored path is
					// cleared.
					imagename = "";
				}
			}
			break;
		case FORM_CAMERA2:
			if (resultCode == RESULT_OK) {
				File file = new File(imagename2);
				if (file.exists()) {
					int wh = idcardUpimg2
							.getWidth();
					int ht = idcardUpimg2
							.getHeight();
					if (wh == 0) {
						wh = 100;
					}
					if (ht == 0) {
						ht = 100;
					}
					try {
						ImageRotateCompressTools
								.getSmallBitmap(imagename2);
					} catch (IOException e) {
						LLog.e(getDefineContext(), e);
					}
					Bitmap bitmap = SdcardManager.getBitmapFormSdCard(
							imagename2, wh - 1, ht - 1);
					idcardUpimg2.setImageBitmap(bitmap);

					// 上传图片
					updateImage(FORM_CAMERA2);
				} else {
					imagename2 = "";
				}
			}
			break;

		// 相册
		case FORM_CAMERA_SHEAR1:
			if (resultCode == RESULT_OK) {
				// With RESULT_OK the returned intent is expected to carry a content Uri, which
				// SdcardManager turns into a file path.
				String filepath = SdcardManager.getPath(getDefineContext(),
						data.getData());
				imagename = filepath;
				try {
					ImageRotateCompressTools.getSmallBitmap(imagename);
				} catch (IOException e) {
					LLog.e(getDefineContext(), e);
				}
				// Gallery previews use a fixed 101 by 102 bound instead of the view's size.
				Bitmap bitmap = SdcardManager.getBitmapFormSdCard(filepath,
						101, 102);

				idcardUpimg.setImageBitmap(bitmap);
				updateImage(FORM_CAMERA1);
			} else {
				imagename = "";
			}
			break;

		case FORM_CAMERA_SHEAR2:
			if (resultCode == RESULT_OK) {
				String filepath = SdcardManager.getPath(getDefineContext(),
						data.getData());
				imagename2 = filepath;
				try {
					ImageRotateCompressTools.getSmallBitmap(imagename2);
				} catch (IOException e) {
					LLog.e(getDefineContext(), e);
				}
				Bitmap bitmap = SdcardManager.getBitmapFormSdCard(filepath,
						101, 102);

				idcardUpimg2.setImageBitmap(bitmap);
				updateImage(FORM_CAMERA2);
			} else {
				imagename2 = "";
			}
			break;

		}
		// super is called for every request code after this handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Slot 1 posts field imgfile to /Verify/idcardUpimg, and slot 2 posts imgfile2 to
	 * /Verify/idcardUpimg2. Any other value posts with no file to the bare server URL. The path is
	 * read when this method is called.
	 */
	private void updateImage(int photoType) {
		String url = Urls.getSERVER_URL();
		BaseRequestParamsWithFile param = new BaseRequestParamsWithFile(
				Utils.context);
		switch (photoType) {
		case FORM_CAMERA1:
			param.addBodyParameter("imgfile", new File(imagename));
			url += "/Verify/idcardUpimg";
			break;
		case FORM_CAMERA2:
			url += "/Verify/idcardUpimg2";
			param.addBodyParameter("imgfile2", new File(imagename2));
			break;
		}

		XHttpUtils.getInstance().doHttpPost(url, param,
				new BaseRequestCallBack(Utils.context) {
					@Override
					public void onFailure(HttpException e, String msg) {
						super.onFailure(e, msg);
					}

					@Override
					public void onSuccess(ResponseInfo responseInfo) {
						super.onSuccess(responseInfo);
						try {
							BaseBean basebean = Tools
									.getInstance()
									.getGson()
									.fromJson((String) responseInfo.result,
											BaseBean.class);
							// The server's message is shown as a toast whether or not it reports
							// success.
							if (basebean.isSuccess()) {
								WinToast.toast(Utils.context,
										basebean.getMsg());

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

	// =========================================身份验证
	private void renzheng(String liushuihao) {
		// hmacSign gets the field values joined with no separators in this fixed order, and the
		// result is sent as signature. Changing any value, or its place in the string, changes the
		// signature.
		try {
			Map<String, String> map = new HashMap<String, String>();
			String requestType = "PFT0000";
			String requestId = liushuihao;
			String merchantCode = Utils.mechantCode;
			// The same stored phone value is used for both userIdIdentity and mobileNo.
			String userIdIdentity = SharedDataUtil.getSharedStringData(
					Utils.context, "phone");
			String payType = "1";
			String userName = realname.getText().toString();
			String idNumber = idcard.getText().toString();
			String mobileNo = SharedDataUtil.getSharedStringData(Utils.context,
					"phone");
			String noticeUrl = "http://www.finance-app.example/Mapp/Pub/idcardNotice";
			String successReturnUrl = "http://www.finance-app.example/Mapp/Pub/idcardSuccess";
			String failReturnUrl = "http://www.finance-app.example/Mapp/Pub/idcardFail";

			map.put("requestType", requestType);
			map.put("requestId", requestId);
			map.put("merchantCode", merchantCode);
			map.put("userIdIdentity", userIdIdentity);
			map.put("payType", payType);
			map.put("userName", userName);
			map.put("idNumber", idNumber);
			map.put("mobileNo", mobileNo);
			map.put("noticeUrl", noticeUrl);
			map.put("successReturnUrl", successReturnUrl);
			map.put("failReturnUrl", failReturnUrl);

			String signatureStr = requestType + requestId + merchantCode
					+ userIdIdentity + payType + userName + idNumber
					+ mobileNo + noticeUrl + successReturnUrl + failReturnUrl;
			// The request id and the signature are written to the log.
			LLog.v("丰付身份验证流水号：" + requestId);
			String signatureMD5 = MerchantSignUtils.hmacSign(signatureStr,
					Utils.miyao);
			LLog.v("丰付signatureMD5：" + signatureMD5);
			map.put("signature", signatureMD5);
			// 调用丰付的Service
			getBaseApplication().ffSdk.startService(map, this, this, this);
		} catch (Exception e) {
			// Any failure here, signing included, is only printed, and the user is told nothing.
			e.printStackTrace();
		}
	}

	@Override
	public void receiveDataFromPayment(String message) {
		// Fetching the status again refreshes the fields and the panel's visibility, and the
		// service's message is only logged.
		getidcard();
		LLog.v("丰付：" + message);
	}
}
