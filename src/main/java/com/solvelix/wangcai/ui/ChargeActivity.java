/*
 * Runs a charge screen where the user first picks one of four membership tiers, which records the
 * tier in payMoneyType and reveals the payment row, then taps Alipay or WeChat to pay that tier's
 * price. Alipay orders are built and signed locally and paid on an io thread, and the result is
 * checked on the main thread, where success posts a VipEvent. WeChat payments are handed to
 * WXPayUtils. The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * closing itself whenever a VipEvent or PayCancel arrives, and every close fades out.
 */
package com.solvelix.wangcai.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solvelix.wangcai.HongbaoApplication;
import com.solvelix.wangcai.R;
import com.solvelix.wangcai.WXConstants;
import com.solvelix.wangcai.alipay.PayResult;
import com.solvelix.wangcai.alipay.util.OrderInfoUtil2_0;
import com.solvelix.wangcai.event.PayCancel;
import com.solvelix.wangcai.event.VipEvent;
import com.solvelix.wangcai.utils.PrefUtil;
import com.solvelix.wangcai.utils.WXPayUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChargeActivity extends BaseActivity {
    @Inject
    PrefUtil prefUtil;
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    @Bind(R.id.iv_alipay)
    ImageView iv_alipay;
    @Bind(R.id.iv_wpay)
    ImageView iv_wpay;
    private IWXAPI api;
    private String APPID = "YOUR_ALIPAY_APP_ID";
    private String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    /**
     * Chosen tier, which is -1 until a vip button is tapped and then 1 to 4; any other value makes
     * both pay buttons do nothing, since their switches have no default.
     */
    int payMoneyType = -1;

    @OnClick(R.id.iv_alipay)
    void alipay() {
        // Maps tier to the amount charged: 1 is 5.98, 2 is 12.88, 3 is 68.88 and 4 is 99; the
        // WeChat switch below uses the same amounts as strings.
        switch (payMoneyType) {
            case 1:
                getAliOriderInfo(5.98);
                break;
            case 2:
                getAliOriderInfo(12.88);
                break;
            case 3:
                getAliOriderInfo(68.88);
                break;
            case 4:
                getAliOriderInfo(99d);
                break;
        }

    }

    @OnClick(R.id.iv_wpay)
    void wxPay() {
        switch (payMoneyType) {
            case 1:
                wxPay("5.98");
                break;
            case 2:
                wxPay("12.88");
                break;
            case 3:
                wxPay("68.88");
                break;
            case 4:
                wxPay("99");
                break;
        }

    }

    @OnClick(R.id.vip_1)
    void onButtonClick1() {
        payMoneyType = 1;
        // Reveals the payment row; tapping another tier before paying only replaces payMoneyType,
        // so the last tap decides the price.
        ll_pay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.vip_2)
    void onButtonClick2() {
        payMoneyType = 2;
        ll_pay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.vip_3)
    void onButtonClick3() {
        payMoneyType = 3;
        ll_pay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.vip_4)
    void onButtonClick4() {
        payMoneyType = 4;
        ll_pay.setVisibility(View.VISIBLE);
    }


    /**
     * The current time, formatted as yyyy-MM-dd HH:mm:ss, and the amount go into a parameter map,
     * which is both serialized and signed with the RSA2 key (the true flag). The signature is then
     * appended after an ampersand, giving orderParam + "&" + sign.
     */
    void getAliOriderInfo(double total) {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(APPID, dateString, true,total);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String sign = OrderInfoUtil2_0.getSign(params, RSA2_PRIVATE, true);
        final String orderInfo = orderParam + "&" + sign;
        aliPay(orderInfo);
    }

    void wxPay(String money) {
        // Records the amount under wxpay_money through a new PrefUtil on the application context,
        // not the injected prefUtil, before the request is sent.
        new PrefUtil(HongbaoApplication.getAppContext()).setStringValue("wxpay_money", money);
        WXPayUtils wxPayUtils = new WXPayUtils(ChargeActivity.this);
        wxPayUtils.sendPayReq(money);
    }

    void aliPay(final String orderInfo) {
        Observable<Map<String, String>> observable = Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(Subscriber<? super Map<String, String>> subscriber) {
                PayTask alipay = new PayTask(ChargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
        // subscribeOn moves the payV2 call onto an io thread, off the main thread, while observeOn
        // delivers the result, toasts and finish calls on the main thread.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Map<String, String>>() {
            @Override
            public void onCompleted() {
                // The source always emits one result and then completes, so this runs after onNext
                // and closes the screen whatever the payment status.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ChargeActivity.this, "支付异常", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onNext(Map<String, String> result) {
                PayResult payResult = new PayResult(result);
                // Only status 9000 counts as success; the amount reported back by Alipay, not the
                // local price, is read from the result JSON and carried in the VipEvent.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    try {
                        JSONObject object = new JSONObject(payResult.getResult());
                        String total_amount = object.getJSONObject("alipay_trade_app_pay_response").getString("total_amount");
                        // This activity also subscribes to VipEvent with MAIN mode, and this code
                        // already runs on the main thread, so the post reaches onMessageEvent here
                        // as well.
                        EventBus.getDefault().post(new VipEvent(total_amount));
                        Toast.makeText(HongbaoApplication.application, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    Toast.makeText(HongbaoApplication.application, "支付失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * Posts a form to the unified order URL asynchronously and then, without waiting for the
     * reply, sends WeChat a PayReq built entirely from WXConstants; the response only produces a
     * log line and a toast.
     */
    private void wxpay(double total) {
        RequestBody formBody = new FormBody.Builder()
                .add("size","10")
                .build();
        final Request request = new Request.Builder()
                .url("https://api.mch.weixin.qq.com/pay/unifiedorder")
                .post(formBody)
                .build();

        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Log.i("wangshu", str);
                // OkHttp calls back on a background thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"请求成功", Toast.LENGTH_SHORT ).show();
                    }
                });
            }
        });
        if (isWXAppInstalledAndSupported(api)) {
            PayReq req = new PayReq();
            req.appId = WXConstants.APP_ID;
            req.partnerId = WXConstants.partnerId;
            req.prepayId = WXConstants.prepayId;
            req.packageValue = WXConstants.packageValue;
            req.nonceStr = WXConstants.nonceStr;
            req.timeStamp = "" + (new Date()).getTime();
            req.sign = WXConstants.sign;


            api.sendReq(req);

        } else {
            Toast.makeText(this, "您的手机不支持微信支付", Toast.LENGTH_LONG).show();
        }
    }

    private boolean isWXAppInstalledAndSupported(IWXAPI msgApi) {
        // Both checks must pass: WeChat must be installed and must report an API level of at least
        // PAY_SUPPORTED_SDK_INT, and && skips the level check when the app is missing.
        return msgApi.isWXAppInstalled()
                && msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, whether from a payment result, an event or the back key, fades out instead
        // of using the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int initLayout() {
        return R.layout.charge_activity;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background comes from a color resource, and setFinishOnTouchOutside(false)
        // keeps a touch outside the window from dismissing the screen during payment.
        Drawable drawable = getResources().getDrawable(R.color.pay_color);
        getWindow().setBackgroundDrawable(drawable);
        setFinishOnTouchOutside(false);
        // Fills the @Inject field prefUtil.
        HongbaoApplication.application.getBuild().inject(this);
        // This registration pairs with unregister in onDestroy; without it neither @Subscribe
        // method receives events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancleEvent(PayCancel cancel) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so that EventBus no longer calls into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
