package com.cs.master.utils;

import com.cs.master.entity.user.CSMasterGotUserInfo;

public class CSMasterUtil {
    /**
     * The user of the last login that the platform accepted.
     */
    public static CSMasterGotUserInfo currentLoginUser;
}
