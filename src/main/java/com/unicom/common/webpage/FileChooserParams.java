package com.unicom.common.webpage;

public class FileChooserParams  {
}
