/*
 * Tests the home screen's place search against the server that AppHost.serve returns. Typing a
 * keyword and pressing search shows a LoadingDialog, fills home_list from the server's matches and
 * then closes the dialog. A blank keyword only shows a toast. The one test runs three searches in
 * order on the same activity, so the second search is checked on the row views that the first
 * search built.
 */
package com.lorrivan.hskj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrivan.hskj.weight.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    @Test
    public void keywordListsItsPlacesAndEmptyKeywordSendsNothing() throws Exception {
        StandInServer server = AppHost.serve();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.home_list);

        // Both 北京 places match. 故宫博物院 matches on its plain address string, and 颐和园 matches because
        // its address is a one-item list whose text still contains 北京. That gives the two rows
        // asserted below.
        search(activity, "北京");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog && dialog.isShowing());
        // The adapter is set only when the response is handled, and the dialog is expected to be
        // closed by then.
        AppHost.await(() -> list.getAdapter() != null);
        assertFalse(dialog.isShowing());
        assertEquals(2, list.getAdapter().getCount());
        AppHost.await(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("故宫博物院", text(first, R.id.tv_zhus_title));
        assertEquals("北京市东城区景山前街4号", text(first, R.id.tv_zhusu_address));
        assertEquals("60", text(first, R.id.tv_zhusu_money));
        assertEquals("4.8分非常好", text(first, R.id.tv_zhus_fens));
        assertEquals("颐和园", text(row(list, 1), R.id.tv_zhus_title));
        assertEquals("北京市海淀区新建宫门路19号", text(row(list, 1), R.id.tv_zhusu_address));
        ImageView photo = first.findViewById(R.id.iv_zhus_img);
        // Row photos load asynchronously. The first place has two photos on the server.
        AppHost.await(() -> photo.getDrawable() != null);

        search(activity, "香山");
        // 香山公园 has empty lists for address, rating and cost, and it has no photos. Those texts
        // show as a single space.
        AppHost.await(() -> "香山公园".equals(text(row(list, 0), R.id.tv_zhus_title)));
        assertEquals(" ", text(row(list, 0), R.id.tv_zhusu_address));
        // Passing first as the recycled view gives it back, so the checks below show that a reused
        // row drops the old photo and texts.
        assertSame(first, list.getAdapter().getView(0, first, list));
        assertEquals("香山公园", text(first, R.id.tv_zhus_title));
        assertNull(photo.getDrawable());
        assertEquals(" ", text(first, R.id.tv_zhusu_money));
        assertEquals(" ", text(first, R.id.tv_zhus_fens));

        int searches = server.placeSearches.get();
        search(activity, "  ");
        assertEquals(activity.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        // Gives any request the blank search might still send time to reach the server before the
        // counter is compared.
        Thread.sleep(200);
        assertEquals(searches, server.placeSearches.get());
    }

    private static void search(MainActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.home_keyword)).setText(keyword);
        activity.findViewById(R.id.home_search).performClick();
    }

    /**
     * Builds a row through the adapter that is not attached to the list, so texts can be read
     * without waiting for the list's layout.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
