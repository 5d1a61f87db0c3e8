/*
 * Binds the loading overlay and feedback box into UserResponseActivity, and routes the back
 * container and submit button to back() and response() through debounced listeners. The field
 * rl_lodding is filled from the view with id rl_loadding.
 */
package com.solvelix.wangcai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvelix.wangcai.R;

public class UserResponseActivity$$ViewBinder<T extends UserResponseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_loadding, "field 'rl_lodding'");
    target.rl_lodding = finder.castView(view, R.id.rl_loadding, "field 'rl_lodding'");
    view = finder.findRequiredView(source, R.id.et_response, "field 'et_response'");
    target.et_response = finder.castView(view, R.id.et_response, "field 'et_response'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // response() reads et_response, which is assigned earlier in this same bind call, before any
    // click can arrive.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'response'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.response();
      }
    });
  }

  /**
   * Only the two fields are cleared, and the listeners on ll_back and btn_submit stay attached.
   */
  @Override public void unbind(T target) {
    target.rl_lodding = null;
    target.et_response = null;
  }
}
