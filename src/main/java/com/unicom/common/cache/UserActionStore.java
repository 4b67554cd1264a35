/*
 * Records user and install actions as rows in the local login-action table and manages them until
 * they are reported. Each insert method builds a UserLoginActionRecord from the current user held
 * by AppManager plus device, channel, network and version details. It stamps the action time and
 * inserts the row through the DAO fetched once in the constructor. updateInstallMoblie fills in
 * user identity on rows saved without a phone number, and queryAllNotCommitData returns rows whose
 * IsCommit flag is false. updateAllNotCommitData, called directly or through its async wrapper,
 * then stamps or deletes those rows depending on its flag, and database errors are logged through
 * CrashLogger rather than thrown.
 */
package com.unicom.common.cache;

import com.unicom.common.AppManager;
import com.unicom.common.model.db.UserActionRecord;
import com.unicom.common.model.db.UserLoginActionRecord;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DateUtils;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.greendao.gen.UserLoginActionRecordDao;

import java.util.List;

public class UserActionStore {
    private final String logTag = UserActionStore.class.getSimpleName();

    /**
     * Captured at construction, so DatabaseManager must already have a session when this store is
     * created; every method except queryAllNotCommitData goes through this instance.
     */
    private UserLoginActionRecordDao loginActionDao;

    public UserActionStore(){
        loginActionDao = DatabaseManager.getInstance().getDaoSession().getUserLoginActionRecordDao();
    }

    /**
     * Unlike the insertUserAction overloads, the phone-number column is filled from getUserPhone
     * rather than getUid, and only this method sets the install type. Only the insert sits inside
     * the try, so exceptions while gathering user or device fields reach the caller.
     */
    public void insertInstallAction(int dataType,String installType) {
        UserLoginActionRecord actionRecord = new UserLoginActionRecord();
            actionRecord.setDataType(dataType);
            actionRecord.setUserId(AppManager.getInstance().getUser().getLoginId());
            actionRecord.setPhoneNumber(AppManager.getInstance().getUser().getUserPhone());
            actionRecord.setUserType(AppManager.getInstance().getUser().getLoginType());
            actionRecord.setChannelType(DeviceUtils.getChannelInfo(AppManager.getInstance().getApplicationContext()));
            actionRecord.setNetType(DeviceUtils.getNetworkTypeName(AppManager.getInstance().getApplicationContext()));
            actionRecord.setTerminalId(DeviceUtils.getDeviceId(AppManager.getInstance().getApplicationContext()));
            actionRecord.setVersionName(DeviceUtils.getAppVersionNameOnlyStatistics(AppManager.getInstance().getApplicationContext()));
            actionRecord.setTerminalType(DeviceUtils.getMobileModel());
            actionRecord.setOperationos(DeviceUtils.getSystemInfo());
            actionRecord.setInstallType(installType);
            actionRecord.setActionTime(DateUtils.getCurrentTime());
            try {
                loginActionDao.insert(actionRecord);
                LogUtil.e(logTag, "userAction insert:" + actionRecord.toString());
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            }

    }
    /**
     * Stores a plain action of the given type with no start, end or duration; the phone-number
     * column takes the user's uid.
     */
    public void insertUserAction(int dataType) {
        UserLoginActionRecord actionRecord = new UserLoginActionRecord();
            actionRecord.setDataType(dataType);
            actionRecord.setUserId(AppManager.getInstance().getUser().getLoginId());
            actionRecord.setPhoneNumber(AppManager.getInstance().getUser().getUid());
            actionRecord.setUserType(AppManager.getInstance().getUser().getLoginType());
            actionRecord.setChannelType(DeviceUtils.getChannelInfo(AppManager.getInstance().getApplicationContext()));
            actionRecord.setNetType(DeviceUtils.getNetworkTypeName(AppManager.getInstance().getApplicationContext()));
            actionRecord.setTerminalId(DeviceUtils.getDeviceId(AppManager.getInstance().getApplicationContext()));
            actionRecord.setVersionName(DeviceUtils.getAppVersionNameOnlyStatistics(AppManager.getInstance().getApplicationContext()));
            actionRecord.setTerminalType(DeviceUtils.getMobileModel());
            actionRecord.setOperationos(DeviceUtils.getSystemInfo());
            actionRecord.setActionTime(DateUtils.getCurrentTime());
            try {
                loginActionDao.insert(actionRecord);
                LogUtil.e(logTag, "userAction insert:" + actionRecord.toString());
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            }

    }

    /**
     * Adds a session window to the single-argument overload: start, end and length are stored as
     * given, with no check that they agree, and the action time is still the current time rather
     * than startTime.
     */
    public void insertUserAction(int dataType,String timeLength,String startTime, String endTime){
        UserLoginActionRecord actionRecord = new UserLoginActionRecord();
            actionRecord.setDataType(dataType);
            actionRecord.setUserId(AppManager.getInstance().getUser().getLoginId());
            actionRecord.setPhoneNumber(AppManager.getInstance().getUser().getUid());
            actionRecord.setUserType(AppManager.getInstance().getUser().getLoginType());
            actionRecord.setChannelType(DeviceUtils.getChannelInfo(AppManager.getInstance().getApplicationContext()));
            actionRecord.setNetType(DeviceUtils.getNetworkTypeName(AppManager.getInstance().getApplicationContext()));
            actionRecord.setTerminalId(DeviceUtils.getDeviceId(AppManager.getInstance().getApplicationContext()));
            actionRecord.setVersionName(DeviceUtils.getAppVersionNameOnlyStatistics(AppManager.getInstance().getApplicationContext()));
            actionRecord.setTerminalType(DeviceUtils.getMobileModel());
            actionRecord.setOperationos(DeviceUtils.getSystemInfo());
            actionRecord.setStartTime(startTime);
            actionRecord.setEndTime(endTime);
            actionRecord.setActionTime(DateUtils.getCurrentTime());
            actionRecord.setTimeLength(timeLength);
        try {
                // A failed insert is only logged, so the caller cannot tell whether the action was
                // stored.
                loginActionDao.insert(actionRecord);
                LogUtil.e(logTag, "userAction insert:" + actionRecord.toString());
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            }
        }


    /**
     * Rows saved while no phone number was known (null or empty) are assigned to the current user:
     * the login id and the uid-based phone number are overwritten and each row is updated
     * separately. An exception stops the loop, so earlier rows stay updated and later ones are
     * left as they were.
     */
    public void updateInstallMoblie(){
        try {
            List<UserLoginActionRecord> list = loginActionDao.queryBuilder().whereOr(UserLoginActionRecordDao.Properties.PhoneNumber.isNull(),
                    UserLoginActionRecordDao.Properties.PhoneNumber.eq(""))
                    .list();
            if(DeviceUtils.isListNotEmpty(list)) {
                for(int i = 0; i < list.size(); i++) {
                    if(list.get(i) != null) {
                        list.get(i).setUserId(AppManager.getInstance().getUser().getLoginId());
                        list.get(i).setPhoneNumber(AppManager.getInstance().getUser().getUid());
                        loginActionDao.update(list.get(i));
                        LogUtil.e(logTag, "userAction update");
                    }

                }
            }
        }catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
    }

    /**
     * Queues updateAllNotCommitData as a transaction on a greenDAO async session and returns at
     * once, before any row changes. This catch covers only the queuing; errors during the update
     * are handled by updateAllNotCommitData itself.
     */
    public void asyncUpdateAllNotCommitData(final List<UserActionRecord> list, final boolean flag){
            try{
                DatabaseManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        updateAllNotCommitData(list,flag);
                    }
                });

            }catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            }
    }

    /**
     * Only entries whose table name is LoginAction are looked up by id in the login-action table;
     * other entries, and ids with no matching row, are skipped. An exception from any entry ends
     * the loop through the outer catch, so later entries are not processed.
     */
    public void updateAllNotCommitData(List<UserActionRecord> list, boolean flag){
        if(DeviceUtils.isListNotEmpty(list)){
            try {
                for (int i = 0;i<list.size();i++) {
                    if (list.get(i).getTableName().equals("LoginAction")) {
                        UserLoginActionRecord actionRecord = loginActionDao.queryBuilder().where(UserLoginActionRecordDao.Properties.Id.eq(list.get(i).getId())).unique();
                        long currentTime = DateUtils.currentTimeMillis();
                        if (actionRecord != null) {
                            // With flag false every matched row is deleted at once. With flag true
                            // a row survives its first pass and is deleted only once its last
                            // commit time is more than six hours old.
                            if(flag){
                                long lastInterval = 0;
                                // A stored time of 0 means no earlier attempt, so the interval
                                // stays 0 and the row is stamped with the current time. A later
                                // call with a stamp 7 hours old gives 25,200,000 ms, which is
                                // above 21,600,000, so the row is deleted; at 2 hours nothing
                                // changes.
                                if (actionRecord.getLastCommitTime() != 0) {
                                    lastInterval = Math.abs(currentTime - actionRecord.getLastCommitTime());
                                }
                                if (lastInterval == 0) {
                                    actionRecord.setLastCommitTime(DateUtils.currentTimeMillis());
                                    loginActionDao.update(actionRecord);
                                    LogUtil.e(logTag, "操作用户信息，上报失败");
                                } else if (lastInterval > 6 * 60 * 60 * 1000) { //大于6小时
                                    LogUtil.e(logTag, "删除用户启动信息，OperateId=" + actionRecord.getDataType());
                                    loginActionDao.delete(actionRecord);
                                }
                            }else {
                                LogUtil.e(logTag, "删除用户启动信息，OperateId=" + actionRecord.getDataType());
                                loginActionDao.delete(actionRecord);
                            }

                        }
                    }
                }

            }catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            }

        }
    }

    /**
     * Fetches the DAO from DatabaseManager again instead of using the field. Returns null when the
     * query throws, so callers must handle null as well as an empty list.
     */
    public List<UserLoginActionRecord> queryAllNotCommitData(){
        List<UserLoginActionRecord> list = null;
        try {
            list = DatabaseManager.getInstance().getDaoSession().getUserLoginActionRecordDao().queryBuilder().where(UserLoginActionRecordDao.Properties.IsCommit.eq(false)).build().list();

        }catch (Exception e) {
            CrashLogger.getInstance().saveCatchLog(logTag, e);
        }
        return list;
    }


}
