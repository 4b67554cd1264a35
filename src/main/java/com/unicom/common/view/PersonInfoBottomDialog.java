package com.unicom.common.view;

public class PersonInfoBottomDialog  {
}
