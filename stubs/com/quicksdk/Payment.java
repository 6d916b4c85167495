package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the channel's billing: it logs the order and always answers unpaid through the
 * pay notifier. Only a test may answer paid, by calling the notifier itself.
 */
public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i(Sdk.TAG, "pay order=" + order.getCpOrderID() + " amount=" + order.getAmount() + " count=" + order.getCount()
                + " goods=" + order.getGoodsID() + " role=" + role.getGameRoleID());
        QuickSDK.getInstance().payNotifier.onFailed("", "unpaid", "the billing stand-in takes no payment");
    }
}
