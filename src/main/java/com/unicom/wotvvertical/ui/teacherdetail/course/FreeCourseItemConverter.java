/*
 * Renders the FreeCourseOfTeacher view type with free_course_of_teacher_layout. It fills that
 * layout's nested list view with five newly made Video entries named by their index, and does not
 * read the item's courses, so every such row shows the same five entries.
 */
package com.unicom.wotvvertical.ui.teacherdetail.course;

import com.unicom.common.base.multiitem.ItemConverter;
import com.unicom.common.base.multiitem.ViewTypeItem;
import com.unicom.common.base.recyclerview.BaseRecyclerViewHolder;
import com.unicom.common.model.db.Video;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.itemview.VideoListItemHighMarkRecycleview;

import java.util.ArrayList;

public class FreeCourseItemConverter extends ItemConverter {


    @Override
    public void convertItemData(BaseRecyclerViewHolder holder, ViewTypeItem item) {
        // The cast holds only if FreeCourseOfTeacher items are the only ones routed here, as the
        // map in CourseOfTeacherFragment registers.
        FreeCourseItem freeCourseItem = (FreeCourseItem) item;
        bindFreeCourses(holder, freeCourseItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.free_course_of_teacher_layout;
    }

    public void bindFreeCourses(BaseRecyclerViewHolder baseRecyclerViewHolder, FreeCourseItem freeCourseItem) {
        VideoListItemHighMarkRecycleview courseItemView = (VideoListItemHighMarkRecycleview) baseRecyclerViewHolder.getView(R.id.free_course_list);
        ArrayList<Video> videos = new ArrayList<>();
        // Example: i runs from 0 to 4, giving the names "课程名：0" through "课程名：4".
        for (int i = 0; i < 5; i++) {
            Video video = new Video();
            video.setVideoName("课程名："+i);
            videos.add(video);
        }
        courseItemView.setAdapterData(videos);
    }
}
