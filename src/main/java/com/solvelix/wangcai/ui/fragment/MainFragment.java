/*
 * Shows whether the accessibility service is running, lets the user start or stop it, and drives a
 * chronometer and a climbing counter. initData fetches the AccessibilityManager, registers this
 * fragment as its state listener and creates PrefUtil; these fields are null until it runs.
 * openAccessibility and stopAccessibility write the HONGBAO_SERVICE_RUNNING flag, and
 * updateServiceStatus combines that flag with the enabled-service list to choose whether rl_start
 * or rl_stop is visible. A Handler keeps rescheduling itself to raise tv_total until onDestroy
 * clears its queue.
 */
package com.solvelix.wangcai.ui.fragment;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.solvelix.wangcai.HongbaoApplication;
import com.solvelix.wangcai.R;
import com.solvelix.wangcai.ui.NoteActivity;
import com.solvelix.wangcai.utils.PrefUtil;

import java.util.List;

public class MainFragment extends BaseFragment implements AccessibilityManager.AccessibilityStateChangeListener{

    private AccessibilityManager accessibilityManager;
    private PrefUtil prefUtil;
    @Bind(R.id.rl_start)
    RelativeLayout rl_start;
    @Bind(R.id.rl_stop)
    RelativeLayout rl_stop;
    @Bind(R.id.timer)
    Chronometer timer;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.rl_counter)
    RelativeLayout rl_counter;

    @OnClick(R.id.ll_notepad)
    void goToDetail() {
        Intent intent = new Intent(getActivity(), NoteActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_start)
    void openAccessibility(){
        // The flag is set to true before the service check, so once the user enables the service
        // in settings, onResume or the state listener sees both conditions and shows the stop
        // panel.
        prefUtil.setBooleanValue(PrefUtil.HONGBAO_SERVICE_RUNNING, true);
        //是否有服务运行
        if (isServiceEnabled()) {
            updateServiceStatus();
        } else {
            try {
                Toast.makeText(HongbaoApplication.getAppContext(), "在设置－辅助功能/无障碍   中开启［旺财抢红包］按钮     即可自动抢红包", Toast.LENGTH_SHORT).show();
                Intent accessibleIntent =
                        new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
                startActivity(accessibleIntent);
            } catch (Exception e) {
                // If the settings screen cannot be opened, the flag is rolled back so
                // updateServiceStatus does not treat the service as requested.
                prefUtil.setBooleanValue(PrefUtil.HONGBAO_SERVICE_RUNNING, false);
                Toast.makeText(HongbaoApplication.getAppContext(), "遇到一些问题,请手动打开系统设置>无障碍服务>微信红包(ฅ´ω`ฅ)", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Message codes for the handler: QUICK_ADD steps the counter quickly, and SLOW_ADD takes over
     * once the fast phase reaches its limit.
     */
    private static final int QUICK_ADD = 101;
    private static final int SLOW_ADD = 102;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case QUICK_ADD:
                    String num = tv_total.getText().toString();
                    // Starting from 800000, each 30 ms step adds 234567. After 159 steps the
                    // counter shows 38096153. The next sum, 38330720, is not below 38224680, so it
                    // is not shown, and SLOW_ADD starts one second later.
                    long quick = Long.parseLong(num)+234567;
                    if (quick<38224680) {
                        tv_total.setText(""+quick);
                        handler.sendEmptyMessageDelayed(QUICK_ADD,30);
                    }else{
                        handler.sendEmptyMessageDelayed(SLOW_ADD,1000);
                    }
                    break;

                case SLOW_ADD:
                    String slowNum = tv_total.getText().toString();
                    // The slow phase has no upper bound and adds 12 every 3 seconds, so 38096153
                    // becomes 38096165.
                    long slow = Long.parseLong(slowNum)+12;
                    tv_total.setText(""+slow);
                    handler.sendEmptyMessageDelayed(SLOW_ADD,3*1000);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending QUICK_ADD and SLOW_ADD message, which ends the
        // self-rescheduling loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        // initData registers the listener again for the next view; this one's fields are unbound now.
        accessibilityManager.removeAccessibilityStateChangeListener(this);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_stop)
    void stopAccessibility(){
        prefUtil.setBooleanValue(PrefUtil.HONGBAO_SERVICE_RUNNING, false);
        rl_start.setVisibility(View.VISIBLE);
        rl_stop.setVisibility(View.GONE);
        // Setting the base to the current elapsed time makes the chronometer display restart from
        // zero.
        timer.setBase(SystemClock.elapsedRealtime());
    }

    //重新返回activity 的时候 ,重新开始计时
    @Override
    public void onResume() {
        super.onResume();
        // The check is repeated on each return because the service may have been switched in
        // system settings while the fragment was away.
        updateServiceStatus();
    }

    @Override
    protected int initLayout() {
        return R.layout.main_fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // A listener is registered so the panels follow changes made in system settings while this
        // fragment's view lives; onDestroyView removes it.
        accessibilityManager = (AccessibilityManager)getActivity().getSystemService(Context.ACCESSIBILITY_SERVICE);
        accessibilityManager.addAccessibilityStateChangeListener(this);
        prefUtil = new PrefUtil(getActivity().getApplicationContext());

        // Only an empty counter is seeded with 800000 and starts the QUICK_ADD loop; if the
        // counter already has text, no new loop is started here.
        String trim = tv_total.getText().toString().trim();
        if ( TextUtils.isEmpty(trim)) {
            String firstNum = "800000";
            tv_total.setText(firstNum);
            handler.sendEmptyMessage(QUICK_ADD);
        }

    }


    // 按服务状态切换按钮并计时
    private void updateServiceStatus() {
        boolean serviceEnabled = isServiceEnabled();
        //判断 设置值
        boolean isStarting = prefUtil.getBooleanValue(PrefUtil.HONGBAO_SERVICE_RUNNING);
        // The stop panel needs both the system-enabled service and the user flag; if either is
        // missing, the start panel shows and the chronometer base is reset.
        if (serviceEnabled && isStarting) {
            rl_start.setVisibility(View.GONE);
            rl_stop.setVisibility(View.VISIBLE);
            // start() counts from the existing base, so the time shown runs from the last reset,
            // not from this call.
            timer.start();
        } else {
            rl_start.setVisibility(View.VISIBLE);
            rl_stop.setVisibility(View.GONE);
            timer.setBase(SystemClock.elapsedRealtime());
        }
    }

    //判断服务是否已经启用
    private boolean isServiceEnabled() {
            // Only services with generic feedback are listed, and the match is an exact comparison
            // of id strings; an empty list returns false.
            List<AccessibilityServiceInfo> accessibilityServices =
                    accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
            for (AccessibilityServiceInfo info : accessibilityServices) {
                if (info.getId().equals("com.little.wali/com.solvelix.wangcai.service.HongbaoService")) {
                    return true;
                }
            }
            return false;
    }

    /**
     * Called when accessibility as a whole is switched on or off, so the panels are evaluated
     * again.
     */
    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        //开始按钮归一
        updateServiceStatus();
    }


}
