/*
 * Shows the user's balance and starts a withdrawal for the amount typed in. On open, initData
 * posts to /User/info and writes the returned account money into yue. A click on tixiannext runs
 * huoquLiuShuiHao, which checks the amount, posts it to /Withdraw/actWithdraw and, on success,
 * passes the returned request id and the same amount text to startTiXian. startTiXian builds the
 * signed parameter map and hands it to getBaseApplication().ffSdk.startService with this activity
 * as listener. When that service reports back, receiveDataFromPayment closes the screen.
 */
package com.dalvirex.sihaiinvest.caifu;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvirex.base.BaseActivity;
import com.dalvirex.base.BaseApplication;
import com.dalvirex.base.BaseRequestCallBack;
import com.dalvirex.base.BaseRequestParams;
import com.dalvirex.base.ChongZhiLiuShuiHaoResultBean;
import com.dalvirex.base.FenZhangBean;
import com.dalvirex.utils.SharedDataUtil;
import com.dalvirex.bean.UserInfoResultBean;
import com.dalvirex.sihaiinvest.R;
import com.dalvirex.ui.WinToast;
import com.dalvirex.utils.LLog;
import com.dalvirex.utils.Tools;
import com.dalvirex.utils.Urls;
import com.dalvirex.utils.Utils;
import com.dalvirex.utils.XHttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.torsazo.callback.onCallBackListener;
import com.torsazo.utils.MerchantSignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements onCallBackListener so that the payment service started in startTiXian can report its
 * result to receiveDataFromPayment.
 */
public class TiXianDetailActivity extends BaseActivity implements onCallBackListener {

    /**
     * Balance loaded by initData, shown with a ￥ prefix.
     */
    @ViewInject(R.id.yue)
    TextView yue;
    /**
     * Amount entered by the user; its raw text, not the parsed float, is what gets sent, signed
     * and used as the withdrawal sum.
     */
    @ViewInject(R.id.jine)
    EditText jine;
    @ViewInject(R.id.tixiannext)
    Button tixiannext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tixian_activity);
        setTitleWithBack("提现");
        initData();
        // Each click reruns the whole check-and-request path, so every successful attempt fetches
        // a new request id from the server.
        tixiannext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huoquLiuShuiHao();
            }
        });
    }

    /**
     * 获取提现流水号
     */
    private void huoquLiuShuiHao(){
        // An empty field is rejected before parsing; text that does not parse, such as "abc",
        // fails at Float.valueOf below and shows the same message.
        if(jine.getText().toString().equals("")){
            WinToast.makeText(this,"提现金额必须大于0");
        }else{
            float f;
            try {
                f = Float.valueOf(jine.getText().toString());
            } catch (Exception e) {
                WinToast.makeText(this,"提现金额必须大于0");
                return;
            }
            // Zero and negative amounts stop here: "0" and "-3" parse to 0.0 and -3.0 and are
            // rejected, while "12.5" passes.
            if(f<=0){
                WinToast.makeText(this,"提现金额必须大于0");
            }else{

                // The original text is kept in a final local so the callback can pass it on
                // unchanged; "12.50" travels as "12.50", not as the float 12.5.
                final String money = jine.getText().toString();
                Map<String, Object> paramsMap = new HashMap<String, Object>();
                paramsMap.put("money",""+money);
                BaseRequestParams param = new BaseRequestParams(this, paramsMap);
                XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/Withdraw/actWithdraw", param, new BaseRequestCallBack(this) {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        super.onFailure(e, s);
                    }

                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        super.onSuccess(responseInfo);
                        try {
                            // The server answers with a request id inside result, and startTiXian
                            // uses it as the requestId of the signed call. A parse error or a
                            // missing result is logged, not shown to the user.
                            ChongZhiLiuShuiHaoResultBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result, ChongZhiLiuShuiHaoResultBean.class);
                            if (basebean.isSuccess()) {
                                startTiXian(basebean.getResult().getRequestId(), money);
                            } else {
                                WinToast.toast(getDefineContext(), basebean.getMsg());
                            }
                        } catch (Exception e) {
                            LLog.e(getDefineContext(), e);
                        }

                    }
                });

            }
        }
    }


    /**
     * 开始提现
     */
    private void startTiXian(String liushuihao, String money){
        // Every value below is a string because the signature is computed over their direct
        // concatenation.
        String requestType = "PFT0002"; // 类型： 分账提现
        String requestId = liushuihao; // 请求流水号
        String merchantCode = Utils.mechantCode; // 商户ID
        String userIdIdentity = SharedDataUtil.getSharedStringData(Utils.context, "phone"); // 用户唯一标识
        String sum = money; // 提现金额
        String payType = "1"; // 交易金额来源类型
        // The sub-ledger list holds one entry for this user: role type "0", role code the stored
        // phone value, inOrOut "1" and the full amount, so the single entry carries the whole sum.
        List<FenZhangBean> fenzhanglist = new ArrayList<>();
        FenZhangBean b1 = new FenZhangBean();
        b1.setRoleType("0");
        b1.setRoleCode(userIdIdentity);
        b1.setInOrOut("1");
        b1.setSum(money);
        fenzhanglist.add(b1);
        // That exact JSON text is both put in the map and signed, so it must not be rebuilt
        // between the two steps.
        String subledgerList = Tools.getInstance().getGson().toJson(fenzhanglist); // 子账本信息
        String mainAccountType = "0"; // 主账本信息
        // The main account uses the same phone-based identity as userIdIdentity and the sub-ledger
        // role code.
        String mainAccountCode = userIdIdentity;
        String noticeUrl = "http://www.payapp.example/Mapp/Pub/actWithdrawNotice"; // 后台通知地址
        Map<String,String> map = new HashMap<>();
        map.put("requestType",requestType);
        map.put("requestId",requestId);
        map.put("merchantCode",merchantCode);
        map.put("userIdIdentity",userIdIdentity);
        map.put("sum",sum);
        map.put("payType",payType);
        map.put("subledgerList",subledgerList);
        map.put("mainAccountType",mainAccountType);
        map.put("mainAccountCode",mainAccountCode);
        map.put("noticeUrl",noticeUrl);
        /**
         * 生成签名，按以下顺序拼接参数：
         requestType+requestId+merchantCode+userIdIdentity+sum+payType+subledgerList+mainAccountType+mainAccountCode+noticeUrl
         */
        String signatureStr = requestType+requestId+merchantCode+userIdIdentity+sum+payType+subledgerList+mainAccountType+mainAccountCode+noticeUrl;
        // The concatenation order must match the comment above exactly. The map's own order does
        // not matter, but swapping any two terms changes the signature. Utils.miyao is the key
        // passed to hmacSign.
        String signatureMD5 = MerchantSignUtils.hmacSign(signatureStr, Utils.miyao);
        LLog.v("丰付充值签名："+signatureMD5);
        // The signature is added only after it has been computed from the other ten values, so it
        // is not part of its own input.
        map.put("signature",signatureMD5);



        // This activity is passed for all three non-map arguments; its receiveDataFromPayment is
        // how the result comes back.
        getBaseApplication().ffSdk.startService(map,this,this,this);


    }

    /**
     * Posts with an empty parameter map; BaseRequestParams is built from Utils.context, not from
     * this activity.
     */
    private void initData(){
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        BaseRequestParams param = new BaseRequestParams(Utils.context,paramsMap);
        XHttpUtils.getInstance().doHttpPost(Urls.getSERVER_URL() + "/User/info", param, new BaseRequestCallBack(Utils.context) {
            @Override
            public void onFailure(HttpException e, String s) {
                super.onFailure(e, s);
            }

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                super.onSuccess(responseInfo);
                try {
                    UserInfoResultBean basebean = Tools.getInstance().getGson().fromJson((String) responseInfo.result,UserInfoResultBean.class);
                    if(basebean.isSuccess()){
                        // The balance is shown as returned, with no formatting or rounding; a
                        // value of 100.5 shows as "￥100.5".
                        yue.setText("￥"+basebean.getResult().getAccount_money());
                    } else {
                        WinToast.toast(Utils.context, basebean.getMsg());
                    }
                } catch (Exception e){
                    LLog.e(Utils.context, e);
                }
            }
        });
    }


    @Override
    public void receiveDataFromPayment(String s) {
        // Closes the screen for any result string from the payment service, then logs it; the text
        // s is not inspected.
        finish();
        LLog.v("丰付充值完成："+s);
    }
}
