/*
 * Runs the app's main screen as four tabs, each backed by its own fragment in one container.
 * initView builds the four fragments once, adds only the home one, looks up each tab's layout,
 * icon and label, and wires a click listener to every tab. A click first restyles the tab bar and
 * then changes the visible fragment. The two switching methods share the currFragment field, which
 * holds the fragment now shown.
 */
package com.lorrivan.hskj;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorrivan.hskj.ui.activity.base.BaseActivity;
import com.lorrivan.hskj.ui.fragment.FourFragment;
import com.lorrivan.hskj.ui.fragment.ThreeFragment;
import com.lorrivan.hskj.ui.fragment.TwoFragment;
import com.lorrivan.hskj.ui.fragment.homeFragment;
import com.lorrivan.hskj.ui.view.MainView;

public class MainActivity extends BaseActivity implements MainView {
    /**
     * The fragment now visible in fl_main_container. Both switch methods compare against it, but
     * only switchFragment changes it.
     */
    private Fragment currFragment;
    private ImageView ivFour;
    private ImageView ivHome;
    private ImageView ivThree;
    private ImageView ivTwo;
    private LinearLayout llFour;
    private LinearLayout llHome;
    private LinearLayout llThree;
    private LinearLayout llTwo;
    private Fragment fourFragment;
    private Fragment homeFragment;
    private Fragment threeFragment;
    private TextView tvFour;
    private TextView tvHome;
    private TextView tvThree;
    private TextView tvTwo;
    private Fragment twoFragment;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        // Each tab's fragment is made once here and kept for the activity's life. switchTab finds
        // the chosen tab by reference equality with these fields, so new instances made later
        // would match no branch and the tab bar would not update.
        homeFragment = new homeFragment();
        twoFragment = new TwoFragment();
        threeFragment = new ThreeFragment();
        fourFragment = new FourFragment();
        // At start only the home fragment is added; the others are added the first time their tab
        // is chosen. currFragment is set to match, so the first switch hides the home fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main_container, homeFragment).commit();
        currFragment = homeFragment;
        llHome = (LinearLayout) findViewById(R.id.ll_tab_home);
        ivHome = (ImageView) findViewById(R.id.iv_tab_home);
        tvHome = (TextView) findViewById(R.id.tv_tab_home);
        llTwo = (LinearLayout) findViewById(R.id.ll_tab_two);
        ivTwo = (ImageView) findViewById(R.id.iv_tab_two);
        tvTwo = (TextView) findViewById(R.id.tv_tab_two);
        llThree = (LinearLayout) findViewById(R.id.ll_tab_three);
        ivThree = (ImageView) findViewById(R.id.iv_tab_three);
        tvThree = (TextView) findViewById(R.id.tv_tab_three);
        llFour = (LinearLayout) findViewById(R.id.ll_tab_four);
        ivFour = (ImageView) findViewById(R.id.iv_tab_four);
        tvFour = (TextView) findViewById(R.id.tv_tab_four);
        // switchTab has to run before switchFragment. switchTab does nothing when its target
        // equals currFragment, and switchFragment sets currFragment to the target. With the calls
        // reversed, the tab bar would never be highlighted.
        llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("mira", "...........................111111");
                switchTab(twoFragment);
                switchFragment(twoFragment);
            }
        });
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(threeFragment);
                switchFragment(threeFragment);
            }
        });
        llFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(fourFragment);
                switchFragment(fourFragment);
            }
        });
        // Clicking the tab already shown changes nothing, because both methods skip work when the
        // target is currFragment.
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(homeFragment);
                switchFragment(homeFragment);
            }
        });
    }

    /**
     * Hides the old fragment instead of removing it, so each tab keeps its views and state between
     * visits. For example, going from home to two for the first time hides home and adds two.
     * Going back to home then hides two and shows home, which is already added.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment != currFragment) {
            // 开启事务
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                // 如果已经被添加 -> 显示item，隐藏其他
                transaction.hide(currFragment).show(fragment).commit();
            } else {
                // 没有被添加 -> 添加，隐藏其他
                transaction.hide(currFragment).add(R.id.fl_main_container, fragment).commit();
            }
            // 更新当前的fragment
            currFragment = fragment;
        }
    }

    /**
     * Each branch sets all four tabs at once. The chosen tab gets its icon variant ending in d and
     * colorPrimary text, and the other three get their plain icon and homeGray text. A fragment
     * that is none of the four fields leaves the bar unchanged.
     */
    private void switchTab(Fragment fragment) {
        if (fragment != currFragment){
            // 重置
            if (fragment == homeFragment) {
                ivHome.setImageResource(R.mipmap.w_tab1d);
                tvHome.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                ivTwo.setImageResource(R.mipmap.w_tab2);
                tvTwo.setTextColor(this.getResources().getColor(R.color.homeGray));
                ivThree.setImageResource(R.mipmap.w_tab3);
                tvThree.setTextColor(this.getResources().getColor(R.color.homeGray));
                ivFour.setImageResource(R.mipmap.w_tab4);
                tvFour.setTextColor(this.getResources().getColor(R.color.homeGray));
            } else if (fragment == twoFragment) {
                ivHome.setImageResource(R.mipmap.w_tab1);
                tvHome.setTextColor(this.getResources().getColor(R.color.homeGray));
                ivTwo.setImageResource(R.mipmap.w_tab2d);
                tvTwo.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                ivThree.setImageResource(R.mipmap.w_tab3);
                tvThree.setTextColor(this.getResources().getColor(R.color.homeGray));
                ivFour.setImageResource(R.mipmap.w_tab4);
                tvFour.setTextColor(this.getResources().getColor(R.color.homeGray));
            } else if (fragment == threeFragment) {
                ivHome.setImageResource(R.mipmap.w_tab1);
                tvHome.setTextColor(this.getResources().getColor(R.color.homeGray));
                ivTwo.setImageResource(R.mipmap.w_tab2);
                tvTwo.setTextColor(this.getResources().getColor(R.color.homeGray));
                ivThree.setImageResource(R.mipmap.w_tab3d);
                tvThree.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                ivFour.setImageResource(R.mipmap.w_tab4);
                tvFour.setTextColor(this.getResources().getColor(R.color.homeGray));
            } else if (fragment == fourFragment) {
                ivHome.setImageResource(R.mipmap.w_tab1);
                tvHome.setTextColor(this.getResources().getColor(R.color.homeGray));
                ivTwo.setImageResource(R.mipmap.w_tab2);
                tvTwo.setTextColor(this.getResources().getColor(R.color.homeGray));
                ivThree.setImageResource(R.mipmap.w_tab3);
                tvThree.setTextColor(this.getResources().getColor(R.color.homeGray));
                ivFour.setImageResource(R.mipmap.w_tab4d);
                tvFour.setTextColor(this.getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void downloadSuccess(String path) {
    }

    @Override
    public void failure() {
    }

    @Override
    public void queryVersionSuccess(boolean update) {
    }
}
