/*
 * Connects VipFragment's view fields and click handlers to the inflated layout through
 * ButterKnife. bind looks up each required view by id in source, casts it where the field has a
 * specific view type, stores it on the target, and wraps the two click actions in debouncing
 * listeners. unbind clears the same fields so the fragment no longer holds its views. bind needs a
 * source whose layout already contains every id, because findRequiredView throws when an id is
 * absent.
 */
package com.solvelix.wangcai.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvelix.wangcai.R;

public class VipFragment$$ViewBinder<T extends VipFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only appears in the exception message if this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.vip_time, "field 'vip_time'");
    target.vip_time = finder.castView(view, R.id.vip_time, "field 'vip_time'");
    // vip_open is both a stored field and a click target, so the same looked-up view also receives
    // the listener below.
    view = finder.findRequiredView(source, R.id.vip_open, "field 'vip_open' and method 'chageHongbao'");
    target.vip_open = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap starts at most one
    // ChargeActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chageHongbao();
      }
    });
    view = finder.findRequiredView(source, R.id.vip_opened_no, "field 'vip_opened_no'");
    target.vip_opened_no = view;
    view = finder.findRequiredView(source, R.id.vip_opened, "field 'vip_opened'");
    target.vip_opened = view;
    view = finder.findRequiredView(source, R.id.sw_max, "field 'sw_max'");
    target.sw_max = finder.castView(view, R.id.sw_max, "field 'sw_max'");
    view = finder.findRequiredView(source, R.id.sw_min, "field 'sw_min'");
    target.sw_min = finder.castView(view, R.id.sw_min, "field 'sw_min'");
    view = finder.findRequiredView(source, R.id.sw_yun, "field 'sw_yun'");
    target.sw_yun = finder.castView(view, R.id.sw_yun, "field 'sw_yun'");
    view = finder.findRequiredView(source, R.id.sw_suo, "field 'sw_suo'");
    target.sw_suo = finder.castView(view, R.id.sw_suo, "field 'sw_suo'");
    view = finder.findRequiredView(source, R.id.sw_fun5, "field 'sw_fun5'");
    target.sw_fun5 = finder.castView(view, R.id.sw_fun5, "field 'sw_fun5'");
    view = finder.findRequiredView(source, R.id.sw_fun6, "field 'sw_fun6'");
    target.sw_fun6 = finder.castView(view, R.id.sw_fun6, "field 'sw_fun6'");
    view = finder.findRequiredView(source, R.id.sw_fun7, "field 'sw_fun7'");
    target.sw_fun7 = finder.castView(view, R.id.sw_fun7, "field 'sw_fun7'");
    view = finder.findRequiredView(source, R.id.sw_fun8, "field 'sw_fun8'");
    target.sw_fun8 = finder.castView(view, R.id.sw_fun8, "field 'sw_fun8'");
    // This button is not kept in any field. Only its click is wired, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_check_update, "method 'checkUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkUpdate();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field that bind assigned is nulled here. The click listeners stay on the views
    // themselves.
    target.vip_time = null;
    target.vip_open = null;
    target.vip_opened_no = null;
    target.vip_opened = null;
    target.sw_max = null;
    target.sw_min = null;
    target.sw_yun = null;
    target.sw_suo = null;
    target.sw_fun5 = null;
    target.sw_fun6 = null;
    target.sw_fun7 = null;
    target.sw_fun8 = null;
  }
}
