/*
 * Tests the charge screen reached from the VIP page's open button. A plan must be picked before
 * the Alipay and WeChat icons act. Alipay's answer decides whether membership is bought, WeChat
 * results come back through WXPayEntryActivity, and OrderInfoUtil2_0 builds and signs orders.
 * PayTask.payV2 here answers resultStatus 6001, so the paid Alipay case replaces it with
 * PaidPayTask through a Robolectric shadow. Signatures are checked with a freshly generated RSA
 * key pair by rebuilding the signed string in the same sorted, unencoded form.
 */
package com.solvelix.wangcai;

import static com.solvelix.wangcai.AppStart.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solvelix.wangcai.alipay.util.OrderInfoUtil2_0;
import com.solvelix.wangcai.ui.ChargeActivity;
import com.solvelix.wangcai.ui.MainActivity;
import com.solvelix.wangcai.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Set by openCharge so tests can still read the main screen after the charge screen closes.
     */
    private MainActivity main;

    @After
    public void close() {
        AppStart.close();
    }

    private ChargeActivity openCharge() {
        main = AppStart.launch();
        // vip_open is the non-member's button on the VIP page; clicking it leads to
        // ChargeActivity, which follow returns.
        click(main, R.id.vip_open);
        return AppStart.follow(main, ChargeActivity.class);
    }

    /** Lets Alipay's answer, which comes on another thread, reach the screen. */
    private static void awaitClose(Activity activity) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds, idling the app each round so the
        // answer posted from the other thread can run. The loop stops early once the screen is
        // finishing.
        for (int wait = 0; wait < 500 && !activity.isFinishing(); wait++) {
            Thread.sleep(10);
            AppStart.idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipOpenShowsThePlansAndAPlanThePayButtons() {
        ChargeActivity charge = openCharge();
        View pay = charge.findViewById(R.id.ll_pay);
        assertEquals(View.GONE, pay.getVisibility());
        // With no plan chosen, both pay icons do nothing: no toast appears and the screen stays
        // open.
        click(charge, R.id.iv_alipay);
        click(charge, R.id.iv_wpay);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(charge.isFinishing());

        for (int plan : new int[] {R.id.vip_1, R.id.vip_2, R.id.vip_3, R.id.vip_4}) {
            // Hidden again before each plan, so each plan's click must show the pay buttons on its
            // own.
            pay.setVisibility(View.GONE);
            click(charge, plan);
            assertEquals(View.VISIBLE, pay.getVisibility());
        }
    }

    @Test
    public void alipayUnpaidClosesWithoutMembership() throws Exception {
        ChargeActivity charge = openCharge();
        click(charge, R.id.vip_2);
        click(charge, R.id.iv_alipay);
        // payV2 answers 6001 here, so the screen closes with 支付失败 and is_vip_user is not stored as
        // true.
        awaitClose(charge);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(preferences.getBoolean("is_vip_user", false));
    }

    /** Alipay, as it answers a paid order, in place of the stand-in. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Holds the decoded order from the last payV2 call. It is static because Robolectric, not
         * the test, creates the shadow instance.
         */
        static String order;

        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) throws Exception {
            order = URLDecoder.decode(orderInfo, "UTF-8");
            // The lazy group takes biz_content's JSON object up to the first closing brace after
            // it, and total_amount is read from that, so the answer echoes the ordered price.
            String total = new JSONObject(order.replaceAll(".*biz_content=(\\{.*?}).*", "$1")).getString("total_amount");
            Map<String, String> result = new HashMap<>();
            // Status 9000, with the ordered amount echoed back in alipay_trade_app_pay_response,
            // makes the app treat the order as paid at that price.
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"total_amount\":\"" + total + "\"}}");
            return result;
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void alipayPaidBuysTheMembership() throws Exception {
        ChargeActivity charge = openCharge();
        click(charge, R.id.vip_2);
        click(charge, R.id.iv_alipay);
        awaitClose(charge);
        // The order passed to payV2 must name the app-pay method and RSA2 signing.
        assertTrue(PaidPayTask.order.contains("method=alipay.trade.app.pay&sign_type=RSA2"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // vip_2 buys 5 days, read from the main screen kept by openCharge.
        assertEquals("5天", ((TextView) main.findViewById(R.id.vip_time)).getText().toString());
    }

    @Test
    public void wechatPayStoresThePriceAndSaysWeChatIsMissing() {
        ChargeActivity charge = openCharge();
        click(charge, R.id.vip_3);
        click(charge, R.id.iv_wpay);
        // vip_3's price is stored under wxpay_money even though WeChat is missing, so a later
        // WeChat result can buy it. The toast reports that WeChat pay is not supported.
        assertEquals("68.88", preferences.getString("wxpay_money", null));
        assertEquals("您的手机不支持微信支付", ShadowToast.getTextOfLatestToast());
    }

    /** A pay result as WeChat sends it to the app. */
    private static Intent fromWeChat(int errCode) {
        // Writing PayResp into a Bundle gives the extras WXPayEntryActivity reads. The _mmessage
        // extras carry the app id, SDK version, sending package and checksum that come with a
        // message from WeChat.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle result = new Bundle();
        resp.toBundle(result);
        String content = "weixin://sendresp?appid=" + WXConstants.APP_ID;
        int version = 0x28000000;
        return new Intent().setComponent(new ComponentName("com.little.wali", "com.little.wali.wxapi.WXPayEntryActivity"))
                .putExtras(result)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }

    @Test
    public void wechatResultBuysTheStoredPriceOrCancels() {
        ChargeActivity charge = openCharge();
        click(charge, R.id.vip_2);
        click(charge, R.id.iv_wpay);
        Intent paid = fromWeChat(BaseResp.ErrCode.ERR_OK);
        // The intent must resolve, so the component it names has to be a registered activity.
        assertNotNull(main.getPackageManager().resolveActivity(paid, 0));
        // A paid result finishes the entry activity and the charge screen, and buys the price
        // stored for vip_2: 5 days.
        assertTrue(AppStart.start(WXPayEntryActivity.class, paid).isFinishing());
        assertTrue(charge.isFinishing());
        assertEquals("5天", ((TextView) main.findViewById(R.id.vip_time)).getText().toString());

        AppStart.restart();
        charge = openCharge();
        // A cancelled result still closes the charge screen but leaves the 5 days unchanged.
        AppStart.start(WXPayEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(charge.isFinishing());
        assertEquals("5天", ((TextView) main.findViewById(R.id.vip_time)).getText().toString());
    }

    /**
     * Sorts the entries by key and joins them as key=value with &, without encoding, so {b=2, a=1}
     * gives a=1&b=2, the form the signature covers.
     */
    private static String unencoded(Map<String, String> params) {
        StringBuilder pairs = new StringBuilder();
        for (Map.Entry<String, String> pair : new TreeMap<>(params).entrySet()) {
            pairs.append(pairs.length() == 0 ? "" : "&").append(pair.getKey()).append('=').append(pair.getValue());
        }
        return pairs.toString();
    }

    private static boolean verifies(String sign, String algorithm, KeyPair pair, Map<String, String> params)
            throws Exception {
        Signature signature = Signature.getInstance(algorithm);
        signature.initVerify(pair.getPublic());
        signature.update(unencoded(params).getBytes("UTF-8"));
        // getSign returns sign= followed by a URL-encoded Base64 signature, so both layers are
        // undone before verifying.
        return signature.verify(Base64.getDecoder().decode(URLDecoder.decode(sign.substring("sign=".length()), "UTF-8")));
    }

    @Test
    public void orderIsSortedEncodedAndSignedWithRsa2OrRsa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 2048-bit pair. getEncoded gives the private key in PKCS#8 form, which is passed
        // Base64-encoded as getSign takes it.
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());

        Map<String, String> rsa2 = OrderInfoUtil2_0.buildOrderParamMap("2021", "2026-12-18 10:00:00", true, 99d);
        String order = OrderInfoUtil2_0.buildOrderParam(rsa2);
        // Keys come in sorted order with URL-encoded values: braces become %7B and %7D, the space
        // becomes +, and colons become %3A.
        assertTrue(order, order.matches("app_id=2021&biz_content=%7B.*%7D&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=2026-12-18\\+10%3A00%3A00&version=1.0"));
        JSONObject content = new JSONObject(rsa2.get("biz_content"));
        // A double of 99 is written with two decimals.
        assertEquals("99.00", content.getString("total_amount"));
        assertEquals("QUICK_MSECURITY_PAY", content.getString("product_code"));
        String sign = OrderInfoUtil2_0.getSign(rsa2, privateKey, true);
        assertTrue(verifies(sign, "SHA256withRSA", pair, rsa2));

        Map<String, String> rsa = OrderInfoUtil2_0.buildOrderParamMap("2021", "2026-12-18 10:00:00", false, 5.98);
        assertEquals("RSA", rsa.get("sign_type"));
        // Each built order gets its own out_trade_no.
        assertNotEquals(content.getString("out_trade_no"), new JSONObject(rsa.get("biz_content")).getString("out_trade_no"));
        sign = OrderInfoUtil2_0.getSign(rsa, privateKey, false);
        // With the RSA2 flag false, the signature is SHA1withRSA and does not verify as
        // SHA256withRSA.
        assertTrue(verifies(sign, "SHA1withRSA", pair, rsa));
        assertFalse(verifies(sign, "SHA256withRSA", pair, rsa));

        // A key string that doesn't decode as a private key yields the bare sign= prefix with no
        // signature after it.
        assertEquals("sign=", OrderInfoUtil2_0.getSign(rsa, "YOUR_RSA2_PRIVATE_KEY", true));
    }
}
