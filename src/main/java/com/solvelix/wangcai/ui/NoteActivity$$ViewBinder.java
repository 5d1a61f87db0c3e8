/*
 * Finds toolbar_title and rv_content in the layout, casts them into NoteActivity's fields, and
 * clears both on unbind. A missing id makes bind throw with the field name in the message.
 */
package com.solvelix.wangcai.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvelix.wangcai.R;

public class NoteActivity$$ViewBinder<T extends NoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
    target.rv_content = finder.castView(view, R.id.rv_content, "field 'rv_content'");
  }

  /**
   * After this, code reading either field sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.rv_content = null;
  }
}
