package com.unicom.common.model.db;

public class LiveChannelProgram  {
}
