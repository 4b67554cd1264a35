/*
 * Extends BaseBean with an ArrayList of Product from the db package, exposed by a getter only.
 */
package com.unicom.common.model.network;

import com.unicom.common.model.db.Product;
import java.util.ArrayList;

/**
 * 可订购产品列表返回
 */
public class OrderProductData extends BaseBean {

    private ArrayList<Product> products;

    public ArrayList<Product> getProducts() {
        return products;
    }
}
