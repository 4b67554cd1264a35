/*
 * Callback contract that takes one UserActionRecord to send to the remote side.
 */
package com.unicom.common.cache;

import com.unicom.common.model.db.UserActionRecord;

/**
 * 立即上传一条用户行为（UserActionSyncManager）
 */
public interface ActionRecordSubmitter {
    void submitDataToRemote(UserActionRecord actionRecord);
}
