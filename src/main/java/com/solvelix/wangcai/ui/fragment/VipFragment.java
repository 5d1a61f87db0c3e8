/*
 * Shows the VIP status screen: the remaining membership time, a pair of open/opened panels, and
 * eight switches whose states persist as boolean preferences through the injected PrefUtil.
 * onCreate injects prefUtil, which initData, changeState and the event handler all read. initData
 * renders the status through PrefUtil's callback and restores each switch from its key. Toggling a
 * switch saves the new state only when is_vip_user is true. A VipEvent marks the user as VIP, sets
 * or extends the membership window from the paid amount, refreshes the screen, and turns every
 * switch on.
 */
package com.solvelix.wangcai.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.solvelix.wangcai.HongbaoApplication;
import com.solvelix.wangcai.R;
import com.solvelix.wangcai.event.VipEvent;
import com.solvelix.wangcai.ui.ChargeActivity;
import com.solvelix.wangcai.ui.MainActivity;
import com.solvelix.wangcai.utils.PrefUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends BaseFragment {

    /**
     * Holds either the permanent label or a day count, written by the status callbacks in
     * initData.
     */
    @Bind(R.id.vip_time)
    TextView vip_time;
    /**
     * Visible only in the non-VIP case. Its click starts ChargeActivity, either from a tap or from
     * goToCharge.
     */
    @Bind(R.id.vip_open)
    View vip_open;
    /**
     * These two panels always show opposite visibility, chosen by the status callback.
     */
    @Bind(R.id.vip_opened_no)
    View vip_opened_no;
    @Bind(R.id.vip_opened)
    View vip_opened;

    /**
     * Each of the eight switches maps to one preference key. The mapping is read in initData and
     * written in changeState and onMessageEvent.
     */
    @Bind(R.id.sw_max)
    ShSwitchView sw_max;
    @Bind(R.id.sw_min)
    ShSwitchView sw_min;
    @Bind(R.id.sw_yun)
    ShSwitchView sw_yun;
    @Bind(R.id.sw_suo)
    ShSwitchView sw_suo;
    @Bind(R.id.sw_fun5)
    ShSwitchView sw_fun5;
    @Bind(R.id.sw_fun6)
    ShSwitchView sw_fun6;
    @Bind(R.id.sw_fun7)
    ShSwitchView sw_fun7;
    @Bind(R.id.sw_fun8)
    ShSwitchView sw_fun8;

    /**
     * Assigned during onCreate by the injector. It is null before that, so no view setup that uses
     * it may run earlier.
     */
    @Inject
    PrefUtil prefUtil;

    @OnClick(R.id.vip_open)
    void chageHongbao() {
        Intent intent = new Intent(getActivity(), ChargeActivity.class);
        startActivity(intent);
    }

    /**
     * No update check is made. The handler only shows a fixed short toast on the application
     * context.
     */
    @OnClick(R.id.btn_check_update)
    void checkUpdate() {
        Toast.makeText(HongbaoApplication.getAppContext(), "当前已是最新版本", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    protected int initLayout() {
        return R.layout.vip_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Each callback sets the time label and shows either the opened panel or the open button
        // together with the not-opened panel.
        prefUtil.changeVipStatus(new PrefUtil.OnVipStatusChanged() {
            @Override
            public void isForeverVip() {
                vip_time.setText("永久");
                vip_open.setVisibility(View.GONE);
                vip_opened.setVisibility(View.VISIBLE);
                vip_opened_no.setVisibility(View.GONE);
            }

            @Override
            public void isCommonVip(int day) {
                // For example, day 5 shows "5天".
                vip_time.setText("" + day + "天");
                vip_open.setVisibility(View.GONE);
                vip_opened.setVisibility(View.VISIBLE);
                vip_opened_no.setVisibility(View.GONE);
            }

            @Override
            public void isNotVip() {
                // For a non-VIP user the label shows zero days and the open button becomes
                // reachable.
                vip_time.setText("" + 0 + "天");
                vip_open.setVisibility(View.VISIBLE);
                vip_opened.setVisibility(View.GONE);
                vip_opened_no.setVisibility(View.VISIBLE);
            }
        });
        // Every key defaults to false, so switches with no stored state start off.
        boolean max_status = prefUtil.getBooleanValue("CATCH_MAX", false);
        sw_max.setOn(max_status);
        boolean min_status = prefUtil.getBooleanValue("CATCH_MIN", false);
        sw_min.setOn(min_status);
        boolean cloud_status = prefUtil.getBooleanValue("CATCH_CLOUD", false);
        sw_yun.setOn(cloud_status);
        boolean lock_status = prefUtil.getBooleanValue("CATCH_LOCKED", false);
        sw_suo.setOn(lock_status);
        boolean fun5_status = prefUtil.getBooleanValue("CATCH_FUN5", false);
        sw_fun5.setOn(fun5_status);
        // The key is spelled CATCH_FU6 here and in both write sites. Renaming it in only one place
        // would lose the saved state.
        boolean fun6_status = prefUtil.getBooleanValue("CATCH_FU6", false);
        sw_fun6.setOn(fun6_status);
        boolean fun7_status = prefUtil.getBooleanValue("CATCH_FUN7", false);
        sw_fun7.setOn(fun7_status);
        boolean fun8_status = prefUtil.getBooleanValue("CATCH_FUN8", false);
        sw_fun8.setOn(fun8_status);
        // Each listener passes its own switch so that changeState can choose the preference key
        // from the view id.
        sw_max.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                changeState(isOn, sw_max);
            }
        });
        sw_min.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                changeState(isOn, sw_min);
            }
        });
        sw_yun.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                changeState(isOn, sw_yun);
            }
        });
        sw_suo.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                changeState(isOn, sw_suo);
            }
        });
        sw_fun5.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                changeState(isOn, sw_fun5);
            }
        });
        sw_fun6.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                changeState(isOn, sw_fun6);
            }
        });
        sw_fun7.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                changeState(isOn, sw_fun7);
            }
        });
        sw_fun8.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                changeState(isOn, sw_fun8);
            }
        });
    }

    /**
     * Gates every toggle on is_vip_user. For example, a non-VIP user turning sw_max on sees the
     * switch forced back off, CATCH_MAX stays unchanged, and the charge screen opens.
     */
    private void changeState(boolean isOn, ShSwitchView view) {
        if (prefUtil.getBooleanValue("is_vip_user", false)) {
            view.setOn(isOn, true);
            // The key is chosen by view id. An id not listed here saves nothing.
            switch (view.getId()) {
                case R.id.sw_max:
                    prefUtil.setBooleanValue("CATCH_MAX", isOn);
                    break;
                case R.id.sw_min:
                    prefUtil.setBooleanValue("CATCH_MIN", isOn);
                    break;
                case R.id.sw_yun:
                    prefUtil.setBooleanValue("CATCH_CLOUD", isOn);
                    break;
                case R.id.sw_suo:
                    prefUtil.setBooleanValue("CATCH_LOCKED", isOn);
                    break;
                case R.id.sw_fun5:
                    prefUtil.setBooleanValue("CATCH_FUN5", isOn);
                    break;
                case R.id.sw_fun6:
                    prefUtil.setBooleanValue("CATCH_FU6", isOn);
                    break;
                case R.id.sw_fun7:
                    prefUtil.setBooleanValue("CATCH_FUN7", isOn);
                    break;
                case R.id.sw_fun8:
                    prefUtil.setBooleanValue("CATCH_FUN8", isOn);
                    break;
            }
        } else {
            // The stored preference is left untouched, so it keeps its earlier value.
            view.setOn(false, true);
            goToCharge();
        }
    }

    /**
     * The fragment must be hosted by MainActivity, or this cast throws ClassCastException. After
     * goVip, vip_open is found in the activity's view tree and clicked, which runs chageHongbao
     * and starts ChargeActivity. If the id is not found, performClick throws NullPointerException.
     */
    private void goToCharge() {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.goVip();
        View view = mainActivity.findViewById(R.id.vip_open);
        view.performClick();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads prefUtil. The registration is paired with the
        // unregister in onDestroy.
        HongbaoApplication.application.getBuild().inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the view updates below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent event) {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.goSetting();
        // The VIP flag and times are stored before initData runs, so the status callback sees the
        // new membership.
        prefUtil.setBooleanValue("is_vip_user", true);
        String money = event.getMoney();
        setVipType(money);
        initData();
        // After a purchase, every switch is turned on and each matching key is persisted to true.
        sw_max.setOn(true, true);
        sw_min.setOn(true, true);
        sw_yun.setOn(true, true);
        sw_suo.setOn(true, true);
        sw_fun5.setOn(true, true);
        sw_fun6.setOn(true, true);
        sw_fun7.setOn(true, true);
        sw_fun8.setOn(true, true);
        prefUtil.setBooleanValue("CATCH_MAX", true);
        prefUtil.setBooleanValue("CATCH_MIN", true);
        prefUtil.setBooleanValue("CATCH_CLOUD", true);
        prefUtil.setBooleanValue("CATCH_LOCKED", true);
        prefUtil.setBooleanValue("CATCH_FUN5", true);
        prefUtil.setBooleanValue("CATCH_FU6", true);
        prefUtil.setBooleanValue("CATCH_FUN7", true);
        prefUtil.setBooleanValue("CATCH_FUN8", true);
    }

    /**
     * "128.88" sets only forever_vip, and no times are stored. Any other amount gets one of three
     * outcomes. On a first purchase (start reads -1), start is now and end is now plus the
     * duration. If the old end has already passed, the window restarts from now. If it is still
     * running, the duration is added to the old end. For example, with 2 days left, buying "12.88"
     * adds 432,000,000 ms and leaves 7 days.
     */
    private void setVipType(@NonNull String total_amount) {
        prefUtil.setBooleanValue("is_vip_user", true);
        if ("128.88".equals(total_amount)) {
            prefUtil.setBooleanValue("forever_vip", true);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            if (prefUtil.getLongValue("vip_start_time") == -1) {
                prefUtil.setLongValue("vip_start_time", currentTimeMillis);
                prefUtil.setLongValue("vip_end_time",
                        currentTimeMillis + getVipTime(total_amount));
            } else {
                long vip_end_time = prefUtil.getLongValue("vip_end_time");
                // A positive difference means the end time is in the past. An end exactly equal to
                // now counts as still active and is extended.
                if ((System.currentTimeMillis() - vip_end_time) > 0) {
                    prefUtil.setLongValue("vip_start_time", currentTimeMillis);
                    prefUtil.setLongValue("vip_end_time",
                            currentTimeMillis + getVipTime(total_amount));
                } else {
                    prefUtil.setLongValue("vip_end_time",
                            vip_end_time + getVipTime(total_amount));
                }
            }
        }
    }

    /**
     * 5.98	1天
     * 12.88    5天
     * 68.88	50天=4320000000
     */
    private long getVipTime(String total_amount) {
        // "5.98" gives 1000·60·60·24 = 86,400,000 ms, which is one day.
        if ("5.98".equals(total_amount))
            return 1000 * 60 * 60 * 24L;
        // The int product 86,400,000 fits, then the 5L factor makes the result a long: 432,000,000
        // ms, or five days.
        if ("12.88".equals(total_amount))
            return 1000 * 60 * 60 * 24 * 5L;
        // 50 × 86,400,000 = 4,320,000,000 ms, which is above the int range and so is written as a
        // long literal.
        if ("68.88".equals(total_amount))
            return 4320000000L;
        // Any other amount string returns -1.
        return -1;
    }
}
