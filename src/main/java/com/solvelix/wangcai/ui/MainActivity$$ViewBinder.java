package com.solvelix.wangcai.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvelix.wangcai.R;

/**
 * Connects MainActivity's layout to its fields and tab handlers. bind looks up each required view
 * in source, casts it into the matching field and attaches debounced click listeners, and unbind
 * clears the fields. Each tab has three click targets (container, icon and label), all routed to
 * the same goMian, goVip or goSetting method.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field or method
    // from the description string, so every id here must exist in the bound view tree.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_main, "field 'btn_main' and method 'goMian'");
    target.btn_main = finder.castView(view, R.id.btn_main, "field 'btn_main'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a rapid second tap on any target is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMian();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_main, "field 'tv_main' and method 'goMian'");
    target.tv_main = finder.castView(view, R.id.tv_main, "field 'tv_main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMian();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_vip, "field 'btn_vip' and method 'goVip'");
    target.btn_vip = finder.castView(view, R.id.btn_vip, "field 'btn_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goVip();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'goVip'");
    target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goVip();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btn_setting' and method 'goSetting'");
    target.btn_setting = finder.castView(view, R.id.btn_setting, "field 'btn_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'goSetting'");
    target.tv_setting = finder.castView(view, R.id.tv_setting, "field 'tv_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSetting();
      }
    });
    // The ll_ containers have no field, so they are only looked up to receive a listener.
    view = finder.findRequiredView(source, R.id.ll_main, "method 'goMian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goMian();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vip, "method 'goVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goVip();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'goSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSetting();
      }
    });
  }

  /**
   * Only the fields are nulled and the click listeners stay on the views, which is why the tab
   * handlers check viewPager for null.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.btn_main = null;
    target.tv_main = null;
    target.btn_vip = null;
    target.tv_vip = null;
    target.btn_setting = null;
    target.tv_setting = null;
  }
}
