/*
 * Declares an empty public class with no fields or methods.
 */
package com.unicom.wotvvertical.ui.vr;

public class VrPlaceholder {
}
