/*
 * Shows three preference-backed switches, a membership-duration line and links to the about and
 * feedback screens. onCreate injects prefUtil, which initView's listeners and initData both read.
 * initData restores each switch from its key with true as the default, and the listeners in
 * initView write each toggle back under the same key. The membership text is chosen by
 * PrefUtil.changeVipStatus calling one of three callbacks.
 */
package com.solvelix.wangcai.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.solvelix.wangcai.HongbaoApplication;
import com.solvelix.wangcai.R;
import com.solvelix.wangcai.ui.AboutActivity;
import com.solvelix.wangcai.ui.UserResponseActivity;
import com.solvelix.wangcai.utils.PrefUtil;

import javax.inject.Inject;

public class SettingFragment extends BaseFragment {
    /**
     * Set by injection in onCreate and null before that call.
     */
    @Inject
    PrefUtil prefUtil;

    @Bind(R.id.sw_sound)
    ShSwitchView sw_sound;
    @Bind(R.id.sw_vip)
    ShSwitchView sw_vip;
    @Bind(R.id.sw_jiasu)
    ShSwitchView sw_jiasu;
    @Bind(R.id.tv_vip_status)
    TextView tv_vip_status;

    @OnClick(R.id.rl_about)
    void goAbout(){
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_response)
    void goResponse(){
        Intent intent = new Intent(getActivity(), UserResponseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_phone_type)
    void phoneTypeCheck(){
        Toast.makeText(HongbaoApplication.getAppContext(), "当前版本适配该机型", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {
        // These keys must match the ones read in initData, or a toggle would not be restored the
        // next time the view is built.
        sw_sound.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                prefUtil.setBooleanValue("hongbao_sound", isOn);
            }
        });

        sw_vip.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                prefUtil.setBooleanValue("vip_version", isOn);
            }
        });

        sw_jiasu.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                prefUtil.setBooleanValue("VIP_JIASU", isOn);
            }
        });
    }

    @Override
    protected void initData() {

        // A missing key reads as true, so on first launch all three switches show as on.
        boolean sound_status = prefUtil.getBooleanValue("hongbao_sound", true);
        boolean vip_status = prefUtil.getBooleanValue("vip_version", true);
        boolean vip_jiasu = prefUtil.getBooleanValue("VIP_JIASU", true);
        sw_sound.setOn(sound_status);
        sw_vip.setOn(vip_status);
        sw_jiasu.setOn(vip_jiasu);


        // PrefUtil decides which callback runs, and each callback rewrites tv_vip_status.
        prefUtil.changeVipStatus(new PrefUtil.OnVipStatusChanged() {
            @Override
            public void isForeverVip() {
                // Html.fromHtml turns the font tag into coloured text, so the duration shows in
                // red.
                tv_vip_status.setText(Html.fromHtml("会员有效期："+"<font color='#FF0000'>永久</font>"));
            }

            @Override
            public void isCommonVip(int day) {
                tv_vip_status.setText("会员有效期： " +day+"天");
                tv_vip_status.setText(Html.fromHtml("会员有效期："+"<font color='#FF0000'>"+day+"天</font>"));
            }

            @Override
            public void isNotVip() {
                tv_vip_status.setText("开启会员将获得以下功能");
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before the fragment's view is created, so prefUtil is ready when
        // the view setup methods use it.
        HongbaoApplication.application.getBuild().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
