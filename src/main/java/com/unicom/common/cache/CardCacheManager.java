package com.unicom.common.cache;

/**
 * 卡片数据的缓存；调用方只创建它，不调用任何方法
 */
public class CardCacheManager {
}
