/*
 * Supplies the course row layout for course-type items in a multi-item list. It forwards each
 * Course to bindCourse, which sets no views here, so rows show the layout as inflated.
 */
package com.unicom.wotvvertical.ui.mediadetails.relevant;

import com.unicom.common.base.multiitem.ItemConverter;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.model.network.Course;

public class RelevantCourseConverter extends ItemConverter<Course> {
    @Override
    public int getLayoutId() {
        return R.layout.relevant_course_list_item;
    }
    
    @Override
    public void convertItemData(BaseRecyclerViewHolder helper, Course item) {
        bindCourse(helper, item);
    }
    
    public void bindCourse(BaseRecyclerViewHolder helper, Course item) {
    
    }
}
