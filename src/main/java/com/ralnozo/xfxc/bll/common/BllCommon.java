/*
 * Declares an empty public class whose only member is a no-argument constructor.
 */
package com.ralnozo.xfxc.bll.common;

/**
 * 通用类
 */
public class BllCommon {

    public BllCommon() {
    }

}
