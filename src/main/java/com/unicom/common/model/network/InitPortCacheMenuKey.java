package com.unicom.common.model.network;

public class InitPortCacheMenuKey  {
}
