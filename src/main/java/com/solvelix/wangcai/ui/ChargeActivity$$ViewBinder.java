/*
 * Connects ChargeActivity's layout to its fields and click handlers. bind looks up each view in
 * source through the finder, casts three of them into the activity's fields, and attaches click
 * listeners that call the matching activity method. The four vip views get listeners only, so
 * unbind clears just the three fields that bind assigned. bind must run after the activity's
 * layout is in place, or the required lookups fail.
 */
package com.solvelix.wangcai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvelix.wangcai.R;

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted text
    // names the field or method that needed the view in the error message.
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = finder.castView(view, R.id.ll_pay, "field 'll_pay'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'iv_alipay' and method 'alipay'");
    target.iv_alipay = finder.castView(view, R.id.iv_alipay, "field 'iv_alipay'");
    // Debouncing listeners drop rapid repeat taps, so a double tap on the icon calls alipay once
    // rather than starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipay();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wpay, "field 'iv_wpay' and method 'wxPay'");
    target.iv_wpay = finder.castView(view, R.id.iv_wpay, "field 'iv_wpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxPay();
      }
    });
    view = finder.findRequiredView(source, R.id.vip_1, "method 'onButtonClick1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick1();
      }
    });
    view = finder.findRequiredView(source, R.id.vip_2, "method 'onButtonClick2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick2();
      }
    });
    view = finder.findRequiredView(source, R.id.vip_3, "method 'onButtonClick3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick3();
      }
    });
    view = finder.findRequiredView(source, R.id.vip_4, "method 'onButtonClick4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick4();
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are released.
   */
  @Override
  public void unbind(T target) {
    target.ll_pay = null;
    target.iv_alipay = null;
    target.iv_wpay = null;
  }
}
