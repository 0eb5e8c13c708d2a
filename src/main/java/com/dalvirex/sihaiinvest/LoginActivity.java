/*
 * Handles sign-in. A phone number and password, either typed here or handed back by the
 * registration screen, are posted to the server's /Pub/login endpoint. On a successful reply the
 * pair is saved in shared data and the screen closes. onCreate wires the buttons, and both the
 * submit button and onActivityResult lead into login, whose callback either saves and closes or
 * toasts the server's message. The show flag is the only state kept between clicks.
 */
package com.dalvirex.sihaiinvest;

import android.content.Intent;
import android.os.Bundle;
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
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.sihaiinvest.register.RegisterActivity;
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

public class LoginActivity extends BaseActivity
{

    @ViewInject(R.id.phone)
    EditText phone;
    @ViewInject(R.id.pwd)
    EditText pwd;
    @ViewInject(R.id.showpwd)
    ImageView showpwd;

    @ViewInject(R.id.submit)
    Button submit;
    @ViewInject(R.id.wangjimima)
    TextView wangjimima;

    /**
     * True while the password is shown as plain text. The eye icon flips it, and it starts false,
     * so the field starts masked.
     */
    private boolean show=false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_activity);

        Button submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                Intent toMainActivity = new Intent(LoginActivity.this,MainActivity.class);
                toMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(toMainActivity);
                finish();
            }
        });
        TextView register = (TextView) findViewById(R.id.register);
        register.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent toRegisterActivity = new Intent(LoginActivity.this,RegisterActivity.class);
                // Request code 1 is the value onActivityResult matches to pick up the new
                // account's credentials.
                startActivityForResult(toRegisterActivity,1);
            }   
        });

        showpwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each tap switches between a masked text field and a visible-password field. The
                // input type and the show flag must change together, or the icon and the field
                // fall out of step.
                if(show){
                    show=false;
                    pwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{

                    show=true;
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });

        // Calling setOnClickListener again on the same button swaps out the listener set above,
        // because a View keeps one click listener. A tap therefore runs this empty-field check and
        // then login.
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both fields only have to be non-empty; no phone format is checked here.
                if(phone.getText().toString().equals("")||pwd.getText().toString().equals("")){
                    WinToast.toast(getDefineContext(), "请输入手机号和密码登录");
                }else{
                    login(phone.getText().toString(),pwd.getText().toString());
                }
            }
        });

        wangjimima.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent toWangJiMiMaActivity=new Intent(getDefineContext(),WangJiMiMaActivity.class);
                baseStartActivity(toWangJiMiMaActivity);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            case 1:

                // Logs in automatically after registration only when both the phone and password
                // extras are present. A registration that returns null data is skipped.
                if(data!=null&&data.getExtras().getString("phone")!=null&&data.getExtras().getString("password")!=null){
                    String phone=data.getExtras().getString("phone");
                    String password=data.getExtras().getString("password");
                    login(phone, password);
                }

                break;
        }
    }

    /**
     * The parameters are final so the asynchronous callback can read them and store exactly the
     * values that were sent.
     */
    private void login(final String phone,final String password){
        Map<String, Object>  paramsMap =new HashMap();
        paramsMap.put("phone", phone);
        paramsMap.put("password", password);
        BaseRequestParams param =new BaseRequestParams(getDefineContext(),paramsMap);

        XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Pub/login", param,new BaseRequestCallBack(this) {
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
                    // Only a reply flagged as success stores the credentials under the keys phone
                    // and password and closes this screen. Otherwise the server's message is
                    // toasted and the user stays here.
                    if(basebean.isSuccess()) {
                        SharedDataUtil.setSharedStringData(getDefineContext(), "phone", phone);
                        SharedDataUtil.setSharedStringData(getDefineContext(), "password", password);
                        LoginActivity.this.finish();
                    }else{
                        WinToast.toast(getDefineContext(), basebean.getMsg());
                    }
                } catch (Exception e) {
                    // A reply that Gson cannot turn into a BaseBean, or any other error while
                    // handling it, is logged rather than shown.
                    LLog.e(getDefineContext(), e);
                }finally {
                }

            }
        });
    }

}
