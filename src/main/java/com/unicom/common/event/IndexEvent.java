package com.unicom.common.event;

public class IndexEvent  {
}
