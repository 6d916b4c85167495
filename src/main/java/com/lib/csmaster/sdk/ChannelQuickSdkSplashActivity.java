/*
 * Abstract, package-private subclass of QuickSdkSplashActivity that declares no members.
 */
package com.lib.csmaster.sdk;

import com.quicksdk.QuickSdkSplashActivity;

abstract class ChannelQuickSdkSplashActivity extends QuickSdkSplashActivity {
}
