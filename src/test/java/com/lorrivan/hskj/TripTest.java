/*
 * Tests the trip tab of MainActivity and CommonUtil's day-gap counting. The first test adds a trip
 * through ScheduleActivity and checks the card and countdown. Robolectric gives each test a fresh
 * application, so no trip is saved at the start. The second test seeds a trip through SpUtils
 * under the keys type, beginDate and endDate.
 */
package com.lorrivan.hskj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrivan.hskj.ui.activity.ScheduleActivity;
import com.lorrivan.hskj.utils.CommonUtil;
import com.lorrivan.hskj.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class TripTest {

    @Test
    public void savedTripShowsItsCountdown() {
        MainActivity activity = openTripTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.two_nodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.two_richeng_show).getVisibility());

        activity.findViewById(R.id.two_add).performClick();
        // The same intent starts ScheduleActivity and later carries its result back, so
        // MainActivity matches the result to its own request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, request).setup().get();
        // Saving with every field empty is refused with a toast about the type, and the screen
        // stays open.
        schedule.findViewById(R.id.schedule_save).performClick();
        assertEquals(schedule.getString(R.string.schedule_empty_type), ShadowToast.getTextOfLatestToast());
        assertFalse(schedule.isFinishing());

        fill(schedule, R.id.schedule_type, "旅游");
        fill(schedule, R.id.schedule_goal, "杭州");
        // Begin is 13 days from today, which the card counts down as 剩13天.
        String begin = LocalDate.now().plusDays(13).toString();
        fill(schedule, R.id.schedule_begin, begin);
        fill(schedule, R.id.schedule_end, LocalDate.now().plusDays(20).toString());
        schedule.findViewById(R.id.schedule_save).performClick();
        assertTrue(schedule.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(schedule).getResultCode());

        // The result carries no data, so the card can only be filled from what ScheduleActivity
        // saved.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.two_richeng_show).getVisibility());
        assertEquals("旅游", text(activity, R.id.two_types));
        assertEquals("目标日:   " + begin, text(activity, R.id.two_date));
        assertEquals(begin + "  去 杭州", text(activity, R.id.two_content));
        assertEquals("剩13天", text(activity, R.id.two_syday));
    }

    @Test
    public void dateThatDoesNotParseCountsZero() {
        SpUtils.setParam(RuntimeEnvironment.getApplication(), "type", "出差");
        // February has no 30th, yet the tab still opens and counts 0 days.
        SpUtils.setParam(RuntimeEnvironment.getApplication(), "beginDate", "2026-02-30");
        SpUtils.setParam(RuntimeEnvironment.getApplication(), "endDate", "2026-03-05");
        assertEquals("剩0天", text(openTripTab(), R.id.two_syday));
    }

    @Test
    public void gapCountsWholeDaysAcrossMonthEndsAndLeapDays() throws Exception {
        // getGapCount counts days from its first date to its second. 30 Jan to 2 Feb passes 31
        // Jan, 1 Feb and 2 Feb, giving 3. 2028 is a leap year, so 28 Feb to 1 Mar gives 2, while
        // in 2027 it gives 1. A later first date gives a negative count.
        assertEquals(3, CommonUtil.getGapCount(CommonUtil.CoverToDate("2026-01-30"), CommonUtil.CoverToDate("2026-02-02")));
        assertEquals(2, CommonUtil.getGapCount(CommonUtil.CoverToDate("2028-02-28"), CommonUtil.CoverToDate("2028-03-01")));
        assertEquals(1, CommonUtil.getGapCount(CommonUtil.CoverToDate("2027-02-28"), CommonUtil.CoverToDate("2027-03-01")));
        assertEquals(-5, CommonUtil.getGapCount(CommonUtil.CoverToDate("2026-03-06"), CommonUtil.CoverToDate("2026-03-01")));
    }


    private static MainActivity openTripTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.ll_tab_two).performClick();
        // Runs the work the tab click posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
