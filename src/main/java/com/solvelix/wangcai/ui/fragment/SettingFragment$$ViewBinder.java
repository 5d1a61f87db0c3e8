/*
 * Fills SettingFragment's three switch fields and its membership text view from the source view
 * tree, and attaches click listeners for the about, feedback and phone-type rows. Each required
 * lookup fails with the given description if the id is absent, and casts the view into the field's
 * declared type. unbind clears the four fields; the row listeners stay on their views.
 */
package com.solvelix.wangcai.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvelix.wangcai.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vip_status, "field 'tv_vip_status'");
    target.tv_vip_status = finder.castView(view, R.id.tv_vip_status, "field 'tv_vip_status'");
    view = finder.findRequiredView(source, R.id.sw_sound, "field 'sw_sound'");
    target.sw_sound = finder.castView(view, R.id.sw_sound, "field 'sw_sound'");
    view = finder.findRequiredView(source, R.id.sw_vip, "field 'sw_vip'");
    target.sw_vip = finder.castView(view, R.id.sw_vip, "field 'sw_vip'");
    view = finder.findRequiredView(source, R.id.sw_jiasu, "field 'sw_jiasu'");
    target.sw_jiasu = finder.castView(view, R.id.sw_jiasu, "field 'sw_jiasu'");
    // The three rows only get debounced click listeners and are kept in no field.
    view = finder.findRequiredView(source, R.id.rl_about, "method 'goAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_response, "method 'goResponse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goResponse();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone_type, "method 'phoneTypeCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.phoneTypeCheck();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_vip_status = null;
    target.sw_sound = null;
    target.sw_vip = null;
    target.sw_jiasu = null;
  }
}
