package com.devbrackets.android.exomedia.b;

/**
 * Definition changes from the controls. isDispatch: the player switches to a source it already
 * holds; isDispatched: the held sources are no longer valid, so all must be fetched again; both
 * false: no playable source of that definition is held, so it must be fetched.
 */
public interface OnDefinitionChangeListener {
    void onBeforeChangeDefinition();

    void onStandradClicked(boolean isDispatch, boolean isDispatched);

    void onHighClicked(boolean isDispatch, boolean isDispatched);

    void onSuperClicked(boolean isDispatch, boolean isDispatched);
}
