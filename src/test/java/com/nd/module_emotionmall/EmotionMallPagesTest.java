/*
 * Robolectric test of the mall's main page: the pager has one page per category, and each page's
 * list loads packages ten at a time. The second page is laid out very tall so that every row,
 * including the paging footer, is bound, and the footer's request for the next page runs before
 * the count is read.
 */
package com.nd.module_emotionmall;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.module_emotionmall.ui.activity.EmotionMallListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EmotionMallPagesTest extends EmotionMallTestBase {

    @Test
    public void mainPageShowsACategoryPerTabAndPagesOfTenPackages() {
        EmotionMallListActivity activity = openPage("emotionmall_main_page", EmotionMallListActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_list);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Animals", pager.getAdapter().getPageTitle(0));
        // switches to page 1. Fragment 1 of the manager is taken as that page, which relies on
        // fragments being added in page order.
        pager.setCurrentItem(1);
        idle();
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(R.id.recyclerView);
        // 4000 pixels is tall enough to bind all ten rows and the footer at once. Binding the
        // footer is what asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        idle();
        // 10 packages and the footer; the footer asked for the next page, which had the last 3
        assertEquals(13 + 1, list.getAdapter().getItemCount());
    }
}
