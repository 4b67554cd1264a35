package com.unicom.common.webpage;

public class WebPageFragment  {
}
