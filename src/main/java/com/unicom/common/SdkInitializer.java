package com.unicom.common;

public class SdkInitializer  {
}
