package com.unicom.wotvvertical.model.network;

import com.unicom.common.base.multiitem.ViewTypeItem;

/**
 * A course row of the teacher and related-course lists.
 */
public class Course extends ViewTypeItem {
}
