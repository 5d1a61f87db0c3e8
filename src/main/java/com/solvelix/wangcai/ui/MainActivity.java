/*
 * Hosts a three-page tab screen: a ViewPager fed by a fragment adapter, with tab buttons and
 * labels whose clicks jump to a page and whose page changes recolor the labels. onCreate injects
 * the application, seeds preference defaults, builds the titles and fragment map, then wires the
 * adapter and a page listener. viewPager must already be set when super.onCreate returns, because
 * onCreate dereferences it without a check. Back presses are intercepted, so two presses within
 * two seconds are needed to close the screen.
 */
package com.solvelix.wangcai.ui;

import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.solvelix.wangcai.HongbaoApplication;
import com.solvelix.wangcai.R;
import com.solvelix.wangcai.ui.fragment.MainFragment;
import com.solvelix.wangcai.ui.fragment.SettingFragment;
import com.solvelix.wangcai.ui.fragment.VipFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity {
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always falls outside the two-second window.
     */
    long clickback_Time = 0;

    @Inject
    HongbaoApplication application;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Page indices must match the keys in the fragment SparseArray and the cases in changeState.
     */
    private static final int MAIN_PAGE = 0;
    private static final int VIP_PAGE = 1;
    private static final int SETTING_PAGE = 2;

    @Bind(R.id.btn_main)
    ImageButton btn_main;
    @Bind(R.id.tv_main)
    TextView tv_main;

    @Bind(R.id.btn_vip)
    ImageButton btn_vip;
    @Bind(R.id.tv_vip)
    TextView tv_vip;

    @Bind(R.id.btn_setting)
    ImageButton btn_setting;
    @Bind(R.id.tv_setting)
    TextView tv_setting;

    private List<CharSequence> titles;

    /**
     * Switches pages without smooth scrolling. The null check covers a click that arrives after
     * unbind has cleared viewPager.
     */
    @OnClick({R.id.ll_main, R.id.btn_main, R.id.tv_main})
    void goMian() {
        if (viewPager != null) {
            viewPager.setCurrentItem(MAIN_PAGE, false);
        }
    }

    @OnClick({R.id.ll_vip, R.id.btn_vip, R.id.tv_vip})
    public void goVip() {
        if (viewPager != null) {
            viewPager.setCurrentItem(VIP_PAGE, false);
        }
    }

    @OnClick({R.id.ll_setting, R.id.btn_setting, R.id.tv_setting})
    public void goSetting() {

        if (viewPager != null) {
            viewPager.setCurrentItem(SETTING_PAGE, false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fills the application field, which exit() later uses as the toast context.
        HongbaoApplication.application.getBuild().inject(this);

        // With readAgain false, defaults from general_preferences are applied only when the
        // defaults-have-been-set flag is still absent, so values the user has changed are not
        // overwritten.
        explicitlyLoadPreferences();

        // Titles are read by page position, so their order must follow fragment keys 0 to 2.
        titles = new ArrayList<>();
        titles.add("主页");
        titles.add("VIP");
        titles.add("设置");

        // All fragments are created once here and getItem only returns these instances. Because
        // the keys 0, 1 and 2 are contiguous, size() equals the page count of 3.
        final SparseArray<Fragment> mFragments = new SparseArray<>();
        mFragments.put(MAIN_PAGE, new MainFragment());
        mFragments.put(VIP_PAGE, new VipFragment());
        mFragments.put(SETTING_PAGE, new SettingFragment());

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 4 exceeds the 3 pages, so every fragment stays attached while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Tab clicks also reach this callback, because setCurrentItem fires it when the
                // page changes. The initial page 0 fires nothing, so the first label colors come
                // from the layout.
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Colors the selected page's label white and the other two with text_app_name. For example,
     * position 1 makes tv_vip white and tv_main and tv_setting the app-name color. Positions
     * outside 0 to 2 change nothing.
     */
    private void changeState(int position) {
        switch (position) {
            case MAIN_PAGE:
                btn_main.setBackgroundResource(R.drawable.home);
                btn_vip.setBackgroundResource(R.drawable.auxiliary);
                btn_setting.setBackgroundResource(R.drawable.set);
                tv_main.setTextColor(Color.WHITE);
                tv_vip.setTextColor(getResources().getColor(
                        R.color.text_app_name));
                tv_setting.setTextColor(getResources().getColor(
                        R.color.text_app_name));
                break;

            case VIP_PAGE:
                btn_main.setBackgroundResource(R.drawable.home);
                btn_vip.setBackgroundResource(R.drawable.auxiliary);
                btn_setting.setBackgroundResource(R.drawable.set);
                tv_vip.setTextColor(Color.WHITE);
                tv_main.setTextColor(getResources().getColor(
                        R.color.text_app_name));
                tv_setting.setTextColor(getResources().getColor(
                        R.color.text_app_name));
                break;
            case SETTING_PAGE:
                btn_main.setBackgroundResource(R.drawable.home);
                btn_vip.setBackgroundResource(R.drawable.auxiliary);
                btn_setting.setBackgroundResource(R.drawable.set);
                tv_setting.setTextColor(Color.WHITE);
                tv_vip.setTextColor(getResources().getColor(
                        R.color.text_app_name));
                tv_main.setTextColor(getResources().getColor(
                        R.color.text_app_name));

                break;

        }
    }

    /**
     * Loads the default values from the preference XML file.
     */
    private void explicitlyLoadPreferences() {
        PreferenceManager.setDefaultValues(this, R.xml.general_preferences,
                false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitle("主页");
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches super, so only exit() decides whether to
        // close. Other keys get the superclass behavior.
        boolean consumed = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    /**
     * Example: a first press at t=10000 (gap over 2000 from 0) records 10000 and shows the toast.
     * A press at t=11500 (gap 1500) finishes, while a press at t=12500 would record a new time and
     * show the toast again.
     */
    private void exit() {
        if ((System.currentTimeMillis() - clickback_Time) > 2000) {
            clickback_Time = System.currentTimeMillis();

            Toast.makeText(application, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

}
