package com.unicom.wotv.custom.view.refreshandloadmore;

/**
 * PtrHandler under the name some screens use.
 */
public abstract class PtrDefaultHandler extends PtrHandler {
}
