/*
 * Starts the stub server, signs in and opens TeacherDetailActivity. It then switches the pager to
 * the courses tab and checks the tab colour, the list's item count and the nested free-course
 * list. Each step is followed by PortMainTest.run(1000) before any view is read.
 */
package com.unicom.wotvvertical.ui.teacherdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.unicom.common.AppManager;
import com.unicom.common.auth.SignInTest;
import com.unicom.wotvvertical.R;
import com.unicom.wotvvertical.ui.main.PortMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The teacher page: the introduction and the courses tab, with the free courses on top. */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailTest {

    @Test
    public void theCoursesTabListsTheFreeCoursesAndTheRecommendedOnes() throws Exception {
        StubServer.start();
        SignInTest.login("13800004545");
        TeacherDetailActivity teacher = Robolectric.buildActivity(TeacherDetailActivity.class,
                new Intent(AppManager.getInstance().getApplicationContext(), TeacherDetailActivity.class)).setup().get();
        PortMainTest.run(1000);
        TextView intro = (TextView) teacher.findViewById(R.id.tab_name_tv1);
        TextView courses = (TextView) teacher.findViewById(R.id.tab_name_tv2);
        assertEquals("老师介绍", intro.getText().toString());

        ((ViewPager) teacher.findViewById(R.id.viewPager)).setCurrentItem(1);
        PortMainTest.run(1000);
        // The courses tab label takes the selected-tab colour once page 1 is current.
        assertEquals(teacher.getResources().getColor(R.color.port_media_details_live_tab_select_color), courses.getCurrentTextColor());
        RecyclerView list = (RecyclerView) teacher.findViewById(R.id.course_list);
        // a header, the free courses, a header, seven courses
        assertEquals(10, list.getAdapter().getItemCount());
        // Position 1 is the free-course row, which holds its own horizontal list.
        RecyclerView free = (RecyclerView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.free_course_list);
        // five free courses and the entry that loads more
        assertEquals(5 + 1, free.getAdapter().getItemCount());
    }
}
