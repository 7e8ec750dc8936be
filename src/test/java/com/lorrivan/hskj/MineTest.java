/*
 * Tests the fourth tab's rows and the feedback screen under Robolectric. The first test clicks
 * each row and checks that the started intent names the expected activity. It then builds that
 * activity from the intent, checks its title text and checks that the back area closes it, and
 * finally expects the version row's toast text. The second test checks that empty feedback keeps
 * the screen open with a toast, and that real text goes out in a SENDTO intent whose address
 * appears on the contact screen.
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

import com.lorrivan.hskj.ui.activity.ContactUsActivity;
import com.lorrivan.hskj.ui.activity.FeedbackActivity;
import com.lorrivan.hskj.ui.activity.MineSecretActivity;
import com.lorrivan.hskj.ui.activity.MineUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void rowsOpenTheirScreensAndTheTitleBackClosesThem() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.ll_tab_four).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // rows, screens and titles are indexed alike: row i must open screens[i], titled
        // titles[i].
        int[] rows = {R.id.mine_userxy, R.id.mine_ysxy, R.id.mine_contactUs, R.id.mine_yjfk};
        Class<?>[] screens = {MineUserActivity.class, MineSecretActivity.class, ContactUsActivity.class, FeedbackActivity.class};
        int[] titles = {R.string.mine_user, R.string.mine_secret, R.string.mine_contact, R.string.mine_feedback};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop turn sees only
            // the one its own click started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Building from the intent runs the screen's full creation, which is where
            // BaseActivity wires the back area.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals(screen.getString(titles[i]), text(screen, R.id.tv_custom_title));
            View back = screen.findViewById(R.id.iv_back);
            assertEquals(View.VISIBLE, back.getVisibility());
            back.performClick();
            // isFinishing turns true once finish has been called, which is what the back area
            // does.
            assertTrue(screen.isFinishing());
        }
        activity.findViewById(R.id.mine_version).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackGoesToTheContactAddress() {
        FeedbackActivity feedback = Robolectric.setupActivity(FeedbackActivity.class);
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // The screen staying open shows that empty input stopped before any intent was started.
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("希望增加更多城市");
        feedback.findViewById(R.id.feedback_submit).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("希望增加更多城市", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
        // For a mailto URI the scheme-specific part is the bare address.
        String address = mail.getData().getSchemeSpecificPart();
        // Ties the two screens together: the address the mail goes to must appear in the contact
        // text.
        assertTrue(text(Robolectric.setupActivity(ContactUsActivity.class), R.id.tv_text).contains(address));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
