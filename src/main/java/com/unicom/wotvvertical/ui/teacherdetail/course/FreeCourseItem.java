/*
 * List entry for the free-course row. courses starts as an empty list, and setCourses replaces the
 * whole list rather than copying into it.
 */
package com.unicom.wotvvertical.ui.teacherdetail.course;

import com.unicom.common.base.multiitem.ViewTypeItem;
import com.unicom.wotvvertical.model.network.Course;

import java.util.ArrayList;

public class FreeCourseItem extends ViewTypeItem {
    ArrayList<Course> courses = new ArrayList<>();

    public ArrayList<Course> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<Course> courses) {
        this.courses = courses;
    }
}
