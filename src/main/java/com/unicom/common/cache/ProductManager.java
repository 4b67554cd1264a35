/*
 * Keeps a local product list: each save replaces the whole table, and a read returns every stored
 * row, or null after a failure.
 */
package com.unicom.common.cache;

import com.unicom.common.model.db.Product;
import com.unicom.common.utils.DeviceUtils;
import com.unicom.greendao.gen.ProductDao;

import java.util.List;

public class ProductManager {
    private final String tag = ProductManager.class.getSimpleName();

    public void insertProduct(List<Product> products){
        try{
            ProductDao productDao = DatabaseManager.getInstance().getDaoSession().getProductDao();
            if (DeviceUtils.isListNotEmpty(products)) {
                // A null or empty list leaves the table untouched. Otherwise rows are inserted one
                // at a time outside a transaction, so a failed insert leaves the table partly
                // filled.
                productDao.deleteAll();
                for (int i = 0; i < products.size(); i++) {
                    productDao.insert(products.get(i));
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Product> queryAllProductData(){
        try {
            return DatabaseManager.getInstance().getDaoSession().getProductDao().queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
