package com.unicom.greendao.gen;

public class UserLoginActionRecordDao  {
}
