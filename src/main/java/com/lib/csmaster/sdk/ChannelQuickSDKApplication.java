package com.lib.csmaster.sdk;

import com.quicksdk.QuickSdkApplication;

/**
 * The channel's Application, which the platform's CSMasterApplication extends.
 */
public class ChannelQuickSDKApplication extends QuickSdkApplication {
}
