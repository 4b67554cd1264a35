/*
 * Adds a nullable Long id to the fields inherited from ProductBase.
 */
package com.unicom.common.model.db;

/**
 * 可订购的产品
 */
public class Product extends ProductBase {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
