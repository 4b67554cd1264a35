/*
 * Keeps the user's order records in the local order table and works out which of them to show. A
 * single record is upserted by order id, while a list replaces the whole table.
 * queryUserCurrentShowRecords picks the newest record for each product, and queryUserIsVaildRecord
 * keeps only those whose VAILD value is 1.
 */
package com.unicom.common.cache;

import com.unicom.common.model.db.UserOrderRecord;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.common.utils.LogUtil;
import com.unicom.greendao.gen.UserOrderRecordDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

public class UserOrderStore {
    private final String logTag = UserOrderStore.class.getSimpleName();

    private UserOrderRecordDao orderDao;

    public UserOrderStore(){
        orderDao = DatabaseManager.getInstance().getDaoSession().getUserOrderRecordDao();
    }

    public void insertUserOrderRecord(UserOrderRecord data){
        if(data != null) {
            try {
                // unique() throws if more than one row shares the order id, which leads to the
                // catch with nothing written. When one match exists, the incoming object takes its
                // primary key, so update overwrites that row instead of adding a second one.
                UserOrderRecord record = orderDao.queryBuilder().where(UserOrderRecordDao.Properties.OrderId.eq(data.getOrderId())).build().unique();
                if(record != null) {
                    data.setId(record.getId());
                    orderDao.update(data);
                }else {
                    orderDao.insert(data);
                }

                LogUtil.e(logTag, "insert data = "+data.toString());
            }catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
            }
        }
    }

    public void insertUserOrderRecords(List<UserOrderRecord> data) {
        if(DeviceUtils.isListNotEmpty(data)) {
            try {
                // The table is cleared first and nothing runs in a transaction, so an exception
                // partway leaves only the records inserted before it. A null or empty list leaves
                // the table untouched.
                orderDao.deleteAll();
                for (int i = 0; i < data.size(); i++) {
                    orderDao.insert(data.get(i));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void deleteUserOrderRecords(){
        try {
            orderDao.deleteAll();

        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询当前显示的记录 首先根据产品id进行分类，然后取出最新的那条记录
     */
    public List<UserOrderRecord> queryUserCurrentShowRecords(){
        List<UserOrderRecord> list = null;
            try {
            // The raw SQL placed after WHERE groups by PRODUCT_ID, giving one row per distinct
            // non-null product; only that row's product id is used.
            Query<UserOrderRecord> query = orderDao.queryBuilder().where(new WhereCondition.StringCondition("PRODUCT_ID is not null group by PRODUCT_ID order by ORDER_TIME desc")).build();
            list = new ArrayList<>();
            List<UserOrderRecord> records = null;
            if(query != null) {
                records = query.list();
            }
            if(DeviceUtils.isListNotEmpty(records)){
                for(int i = 0;i < records.size();i++) {
                  // For each product, the first row ordered by ORDER_TIME then VAILD, both
                  // descending, is kept. Given orders at 10:00 with VAILD 0 and at 11:00 with
                  // VAILD 1, the 11:00 one wins; for two orders with the same time, the one with
                  // VAILD 1 wins.
                  List<UserOrderRecord> recordList =  orderDao.queryBuilder().where(new WhereCondition.StringCondition("PRODUCT_ID = ? order by ORDER_TIME desc, VAILD desc", records.get(i).getProductId())).build().list();
                    if(DeviceUtils.isListNotEmpty(recordList)) {
                        list.add(recordList.get(0));
                    }
                }
            }
            }catch (Exception e){
                e.printStackTrace();
                // Any exception drops the partial results and returns null rather than an empty
                // list.
                list = null;
            }

        return list;
    }

    /**
     * Filters the current records: entries that are null or have a VAILD value other than 1 are
     * dropped, and an exception returns null.
     */
    public List<UserOrderRecord> queryUserIsVaildRecord(){
        List<UserOrderRecord> recordList = null;
        try {
            List<UserOrderRecord> records = queryUserCurrentShowRecords();
            recordList = new ArrayList<>();
            if(DeviceUtils.isListNotEmpty(records)) {
                for(int i = 0;i<records.size();i++) {
                    if(records.get(i) != null) {
                        if(records.get(i).getVaild() == 1) {
                            recordList.add(records.get(i));
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            recordList = null;
        }
        return recordList;
    }

    public List<UserOrderRecord> queryUserAllRecords(){
        List<UserOrderRecord> list = null;
        try {
           list =  orderDao.queryBuilder().build().list();

        }catch (Exception e){
            e.printStackTrace();
        }
        return list;

    }
}
