package com.unicom.wotv.custom.view.refreshandloadmore;

/**
 * PtrDefaultHandler under the name some screens use.
 */
public abstract class DefaultPtrHandler extends PtrDefaultHandler {
}
