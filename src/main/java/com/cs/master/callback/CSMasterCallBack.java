package com.cs.master.callback;

import com.cs.master.entity.CSMasterErrorInfo;

/**
 * The result of one SDK request: onSuccess with its value, or onFailed with the error.
 */
public interface CSMasterCallBack<T> {
    void onSuccess(T t);

    void onFailed(CSMasterErrorInfo errorInfo);
}
