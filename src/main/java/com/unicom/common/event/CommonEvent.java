package com.unicom.common.event;

public class CommonEvent  {
}
