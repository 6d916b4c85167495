/*
 * Application class that adds nothing of its own; all startup work comes from
 * ChannelQuickSDKApplication.
 */
package com.lib.csmaster.sdk;

public class CSMasterApplication extends ChannelQuickSDKApplication {
    @Override
    public void onCreate(){
        super.onCreate();
    }
}
