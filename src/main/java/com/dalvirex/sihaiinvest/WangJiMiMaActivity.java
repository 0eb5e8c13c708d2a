/*
 * Resets a forgotten password in three server steps: send an SMS code to the phone, check the
 * typed code, then post the new password. getSMSCode posts to /Pub/sms_send and, on success,
 * starts setTimerTask. That method's background Timer sends handler a message each second, and
 * handler runs on the main thread, counting daojishi down while the code button is disabled.
 * submit posts the phone and code to /Pub/sms_check and calls submit2 only on a success reply.
 * submit2 posts to /Pub/reset and closes the screen when the server accepts.
 */
package com.dalvirex.sihaiinvest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseBean;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WangJiMiMaActivity extends BaseActivity {
    @ViewInject(R.id.code)
    EditText code;
    @ViewInject(R.id.getcode)
    TextView getcode;
    private Timer timer;
    @ViewInject(R.id.phone)
    TextView phone;
    @ViewInject(R.id.pwd)
    EditText pwd;
    @ViewInject(R.id.recommend)
    EditText recommend;
    @ViewInject(R.id.showpwd)
    ImageView showpwd;
    @ViewInject(R.id.submit)
    Button submit;
    /**
     * True while the new password is shown as plain text. The eye icon flips it along with the
     * field's input type.
     */
    private boolean show = false;
    // seconds left before a new SMS code may be requested
    private int daojishi = 60;
    /**
     * Created on the main thread, so the Timer's background ticks become UI updates there. A
     * message with what set to 1 is the only kind acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Trace: setTimerTask sets 60, and the first tick after 500 ms shows (59). The
                // 60th tick, at about 59.5 s, shows (0). The 61st tick, at about 60.5 s, finds 0,
                // re-enables the button, stops the timer and restores 60.
                if (daojishi <= 0) {
                    getcode.setText("获取验证码");
                    getcode.setClickable(true);
                    getcode.setFocusable(true);
                    timer.cancel();
                    daojishi = 60;
                } else {
                    daojishi = daojishi - 1;
                    getcode.setText("(" + daojishi + ")秒后重试");
                    // The button is made unclickable on every tick, so a second code request
                    // cannot be sent while the count runs.
                    getcode.setClickable(false);
                    getcode.setFocusable(false);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wangjimima_activity);
        setTitleWithBack("重置密码");

        showpwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (show) {
                    show = false;
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    show = true;
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

        getcode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getSMSCode();
            }
        });

        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                submit();

            }
        });

    }

    private void submit() {
        // Only the code is checked for emptiness here; the phone value is sent as it stands.
        if (code.getText().toString().equals("")) {
            WinToast.toast(getDefineContext(), "请输入验证码");
        } else {
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("phone", phone.getText().toString());
            paramsMap.put("code", code.getText().toString());

            BaseRequestParams param = new BaseRequestParams(getDefineContext(), paramsMap);
            // Step two of three: the server must accept the code before the new password is sent.
            XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Pub/sms_check", param,
                    new BaseRequestCallBack(this) {
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            super.onFailure(error, msg);
                        }

                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            super.onSuccess(responseInfo);
                            try {
                                BaseBean basebean = Tools.getInstance().getGson()
                                        .fromJson((String) responseInfo.result, BaseBean.class);
                                if (basebean.isSuccess()) {
                                    // Calling submit2 from inside this callback means the reset
                                    // request is posted only after the server confirms the code.
                                    submit2();
                                } else {
                                    WinToast.toast(getDefineContext(), basebean.getMsg());
                                }
                            } catch (Exception e) {
                                LLog.e(getDefineContext(), e);
                            } finally {
                            }

                        }
                    });
        }

    }

    private void submit2() {

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("phone", phone.getText().toString());
        paramsMap.put("password", pwd.getText().toString());
        // The same field value fills both password and password2, so the two always match when
        // they reach the server.
        paramsMap.put("password2", pwd.getText().toString());

        BaseRequestParams param = new BaseRequestParams(getDefineContext(), paramsMap);
        XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Pub/reset", param,
                new BaseRequestCallBack(this) {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                    }

                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            BaseBean basebean = Tools.getInstance().getGson()
                                    .fromJson((String) responseInfo.result, BaseBean.class);
                            // Both branches toast the server's message, but only success also
                            // closes the screen.
                            if (basebean.isSuccess()) {
                                WinToast.toast(getDefineContext(), basebean.getMsg());
                                finish();
                            } else {
                                WinToast.toast(getDefineContext(), basebean.getMsg());
                            }
                        } catch (Exception e) {
                            LLog.e(getDefineContext(), e);
                        } finally {
                        }

                    }
                });
    }

    private void getSMSCode() {
        // Requires exactly 11 characters, and an empty field also fails that length test.
        if (phone.getText().toString().equals("") || phone.getText().toString().length() != 11) {
            WinToast.toast(getDefineContext(), "请输入正确的手机号码");
        } else {
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("phone", phone.getText().toString());
            BaseRequestParams param = new BaseRequestParams(getDefineContext(), paramsMap);
            XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Pub/sms_send", param,
                    new BaseRequestCallBack(this) {
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            super.onFailure(error, msg);
                        }

                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            super.onSuccess(responseInfo);
                            try {
                                BaseBean basebean = Tools.getInstance().getGson()
                                        .fromJson((String) responseInfo.result, BaseBean.class);
                                // The countdown starts only after the server reports the code as
                                // sent. A failed send leaves the button clickable.
                                if (basebean.isSuccess()) {
                                    WinToast.toast(getDefineContext(), basebean.getMsg());
                                    setTimerTask();
                                } else {
                                    WinToast.toast(getDefineContext(), basebean.getMsg());
                                }
                            } catch (Exception e) {
                                LLog.e(getDefineContext(), e);
                            } finally {
                            }

                        }
                    });
        }
    }

    /**
     * Resets the count to 60 and cancels any running timer first, so two timers never tick the
     * handler at the same time.
     */
    public void setTimerTask() {
        daojishi = 60;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick comes after 500 ms and then every 1000 ms, on the Timer's own thread.
        // Only a message is posted from there, and the handler does the UI work.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }, 500, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from reaching the handler after the screen is gone. Timer.cancel
        // has no further effect on a timer that is already cancelled.
        if (daojishi != 0) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }

}
