package com.unicom.common.model;

/**
 * 空实体对象
 */
public class EmptyModel {
}
