/*
 * Drives MainActivity's bottom tabs under Robolectric. After each click it checks that only the
 * clicked tab is lit and that its fragment alone is visible. The five arrays are indexed alike:
 * index i gives tab i's row, icon, label, plain and lit drawables, and fragment class, so any
 * reordering must keep them in step.
 */
package com.lorrivan.hskj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorrivan.hskj.ui.fragment.FourFragment;
import com.lorrivan.hskj.ui.fragment.ThreeFragment;
import com.lorrivan.hskj.ui.fragment.TwoFragment;
import com.lorrivan.hskj.ui.fragment.homeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] TABS = {R.id.ll_tab_home, R.id.ll_tab_two, R.id.ll_tab_three, R.id.ll_tab_four};
    private static final int[] ICONS = {R.id.iv_tab_home, R.id.iv_tab_two, R.id.iv_tab_three, R.id.iv_tab_four};
    private static final int[] LABELS = {R.id.tv_tab_home, R.id.tv_tab_two, R.id.tv_tab_three, R.id.tv_tab_four};
    private static final int[] PLAIN = {R.mipmap.w_tab1, R.mipmap.w_tab2, R.mipmap.w_tab3, R.mipmap.w_tab4};
    private static final int[] LIT = {R.mipmap.w_tab1d, R.mipmap.w_tab2d, R.mipmap.w_tab3d, R.mipmap.w_tab4d};
    private static final Class<?>[] FRAGMENTS = {homeFragment.class, TwoFragment.class, ThreeFragment.class, FourFragment.class};

    @Test
    public void eachTabShowsItsFragmentAndLightsItself() throws Exception {
        // Points the app's service URLs at the local test server before the activity starts, so
        // any request its fragments make stays local.
        AppHost.serve();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertShown(activity, 0);
        // The order revisits tab 0 and repeats tab 2, so switching back to an earlier tab is
        // covered, not only first visits.
        for (int tab : new int[] {1, 2, 3, 0, 2}) {
            activity.findViewById(TABS[tab]).performClick();
            // Fragment transactions run on the main looper, and idling it applies the switch
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(activity, tab);
        }
    }

    private static void assertShown(MainActivity activity, int tab) {
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        int gray = activity.getResources().getColor(R.color.homeGray);
        for (int i = 0; i < 4; i++) {
            ImageView icon = activity.findViewById(ICONS[i]);
            TextView label = activity.findViewById(LABELS[i]);
            // getCreatedFromResId gives the drawable's resource id, which tells the lit icon apart
            // from the plain one.
            assertEquals((i == tab ? LIT : PLAIN)[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(i == tab ? primary : gray, label.getCurrentTextColor());
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // Every attached fragment must be visible exactly when it is of the tab's class, so
            // hidden earlier tabs may stay attached.
            assertEquals(FRAGMENTS[tab].isInstance(fragment), fragment.isVisible());
        }
        // The loop above also passes when no fragment of the tab's class is attached, and this
        // check catches that case.
        assertTrue(fragments.stream().anyMatch(f -> FRAGMENTS[tab].isInstance(f) && f.isVisible()));
    }
}
