/*
 * Checks payment from order creation at the platform server through to the channel's answer. Each
 * result is recorded in order: a success adds the Bundle's key_order_id and a failure adds the
 * error code. The channel's first answer is an unpaid failure, -100201, and ChannelScreens.paid
 * later adds a success for the same order. Other tests check the new-way app id and jwt_token on
 * the order, a refused order, and a buyNum that is not a whole number.
 */
package com.obvifen.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.sdk.ChannelQuickSDK;
import com.quicksdk.ChannelScreens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final List<Object> results = new ArrayList<Object>();
    /**
     * Successes and failures share one list, so the position of an entry tells which answer came
     * first.
     */
    private final CSMasterCallBack<Bundle> payCallBack = new CSMasterCallBack<Bundle>() {
        @Override
        public void onSuccess(Bundle bundle) {
            results.add(bundle.getString("key_order_id"));
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            results.add(errorInfo.getErrorCode());
        }
    };

    /**
     * A fixed order for amount 6 and count 1 in zone 5 for role 1001; only the product id changes
     * between tests.
     */
    private static CSMasterCpPayInfo order(String productId) {
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setCpUserInfo(new CSMasterCpUserInfo.Builder().setZoneId("5").setZoneName("zone 5")
                .setRoleId("1001").setRoleName("Hero").setGameLevel("3").setVipLevel("0").setBalance("0").build());
        payInfo.setAmount("6");
        payInfo.setProductId(productId);
        payInfo.setProductName("60 gold");
        payInfo.setProductNameNoCount("60 gold");
        payInfo.setCount(1);
        return payInfo;
    }

    @Test
    public void theChannelGetsThePlatformsOrderAndTheUnpaidAnswerFails() throws Exception {
        ObvifenMainActivity game = Start.launch();
        // The game-side call: amount 6, zone 5, role 1001, extra "extra-1" and product id gold60.
        game.platformSdk._QdopenPay(1, 6, 6, 0, 5, 1001, "u", "n", "zone 5", "60 gold", 10f, "Hero", "extra-1", "gold60", "", "");
        Start.await(() -> !Start.logged("9377SdkZb", "Sdk callback pay fail!").isEmpty());
        // The platform's answer carries the order id that the channel has to charge.
        JSONObject order = new JSONObject(Start.logged("PlatformServer", "/pay/order answered ").get(0)).getJSONObject("data");
        assertEquals("extra-1", order.getString("extra"));
        // The channel receives the platform's order id, amount 6 as 6.0, count 1, the product id
        // as goods and the role id.
        assertEquals("order=" + order.getString("order_id") + " amount=6.0 count=1 goods=gold60 role=1001",
                Start.logged("QuickSDK", "pay ").get(0));
    }

    @Test
    public void aPaidAnswerReachesOnSuccessWithTheOrderId() throws Exception {
        ObvifenMainActivity game = Start.launch();
        CSMasterSDK.getInstance().doPayBySDK(game, order("gold60"), payCallBack);
        Start.await(() -> !results.isEmpty());
        // The first answer is the unpaid failure.
        assertEquals(-100201, results.get(0));
        String orderId = new JSONObject(Start.logged("PlatformServer", "/pay/order answered ").get(0)).getJSONObject("data").getString("order_id");
        ChannelScreens.paid(orderId);
        // The later paid answer reaches onSuccess with the platform's order id, after the earlier
        // failure.
        assertEquals(orderId, results.get(1));
    }

    @Test
    public void aNewWayOrderCarriesTheAppIdAndTheJwtTokenOfTheLogin() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putInt("cs_outapk_type", 2);
        ObvifenMainActivity game = Start.launch();
        // The new way is chosen after launch, so it holds for both the login and the order.
        Shadows.shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = metaData;
        game.platformSdk._QdopenLogin();
        // The order has to wait for a login, because its jwt_token comes from that login's answer.
        LoginTest.loginPairs();
        CSMasterSDK.getInstance().doPayBySDK(game, order("gold60"), payCallBack);
        Start.await(() -> !results.isEmpty());
        JSONObject request = new JSONObject(Start.logged("PlatformServer", "/pay/order ").get(0));
        assertEquals("1071", request.getString("app_id"));
        String loginAnswer = Start.logged("PlatformServer", "/user/login answered ").get(0);
        assertEquals(new JSONObject(loginAnswer).getJSONObject("data").getString("jwt_token"), request.getString("jwt_token"));
        // Exactly one channel payment is made for the order.
        assertEquals(1, Start.logged("QuickSDK", "pay ").size());
    }

    @Test
    public void aRefusedOrderFailsWithoutAChannelPayment() throws Exception {
        ObvifenMainActivity game = Start.launch();
        // An empty product id makes the platform refuse the order.
        CSMasterSDK.getInstance().doPayBySDK(game, order(""), payCallBack);
        Start.await(() -> !results.isEmpty());
        assertEquals(-100201, results.get(0));
        // A refused order never reaches the channel.
        assertTrue(Start.logged("QuickSDK", "pay ").isEmpty());
    }

    @Test
    public void aBuyNumThatIsNoWholeNumberMakesNoPayment() throws Exception {
        ObvifenMainActivity game = Start.launch();
        Map<String, Object> payMap = new HashMap<String, Object>();
        // Every text field is filled, so only buyNum can stop the payment.
        for (String key : new String[]{"serverId", "serverName", "roleName", "roleId", "balance", "vipLevel", "roleLevel",
                "roleCreateTime", "orderId", "productName", "productId", "productDesc", "extra", "notifyUrl"}) {
            payMap.put(key, "x");
        }
        payMap.put("amount", "6");
        // 2.5 is not a whole number.
        payMap.put("buyNum", "2.5");
        ChannelQuickSDK.getInstance().channelPay(game, payMap);
        // Runs the queued main-thread work, so a payment that had been posted would have been
        // logged by now.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.logged("QuickSDK", "pay ").isEmpty());
    }
}
