/*
 * Robolectric tests of the question picture gallery. The pictures are handed over in the static
 * QuestionGalleryActivity.questionImageBaseInfos list, and the starting index in the "position"
 * extra. The first test opens two pictures at index 1, taps the picture to close the gallery, and
 * checks that the static list was emptied. The second builds the screen with nothing handed over
 * and expects it to close during setup.
 */
package com.ralnozo.xfxc.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ralnozo.xfxc.R;
import com.ralnozo.xfxc.expert.activity.QuestionGalleryActivity;
import com.ralnozo.xfxc.expert.model.QuestionBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionGalleryTest {

    /** A question's pictures open at the tapped one; a tap on the picture closes the gallery. */
    @Test
    public void opensAtTheTappedPictureAndClosesOnTap() {
        QuestionBaseInfo question = new QuestionBaseInfo();
        // The URLs are given as one comma-separated string. parseImage turns it into one entry per
        // URL, here two.
        question.setQuestionImageUrls("http://api.app.example/files/1/a.jpg,http://api.app.example/files/2/b.jpg");
        question.parseImage();
        // The question's thumbnails hand their pictures over in this static list.
        QuestionGalleryActivity.questionImageBaseInfos = question.getQuestionImageBaseInfos();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionGalleryActivity.class);
        // "position" 1 selects the second picture, b.jpg.
        intent.putExtra("position", 1);
        QuestionGalleryActivity gallery = Robolectric.buildActivity(QuestionGalleryActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.gallery01);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A tap on the picture closes the gallery. The screen also empties the static list, so a
        // later screen does not show stale pictures.
        pager.findViewById(R.id.gallery_photoview).performClick();
        assertTrue(gallery.isFinishing());
        assertTrue("the hand-over list is cleared on close", QuestionGalleryActivity.questionImageBaseInfos.isEmpty());
    }

    @Test
    public void noPicturesClosesAtOnce() {
        // Built with no intent extras, the screen finishes during setup instead of showing an
        // empty gallery.
        QuestionGalleryActivity gallery = Robolectric.buildActivity(QuestionGalleryActivity.class).setup().get();
        assertTrue(gallery.isFinishing());
    }
}
