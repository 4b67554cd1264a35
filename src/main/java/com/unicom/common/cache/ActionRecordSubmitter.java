package com.unicom.common.cache;

public class ActionRecordSubmitter  {
}
