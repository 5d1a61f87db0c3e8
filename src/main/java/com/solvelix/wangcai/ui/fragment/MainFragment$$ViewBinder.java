/*
 * Connects MainFragment's annotated view fields and click handlers to views found in the source,
 * and clears those fields again later. bind looks up each required view by id and casts it into
 * the matching field of the target. It also attaches click listeners to three more views that call
 * goToDetail, openAccessibility and stopAccessibility. unbind nulls the five view fields, but the
 * click listeners stay attached to the views.
 */
package com.solvelix.wangcai.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvelix.wangcai.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife reports if the id is missing, so it names the
    // field being filled.
    view = finder.findRequiredView(source, R.id.rl_start, "field 'rl_start'");
    target.rl_start = finder.castView(view, R.id.rl_start, "field 'rl_start'");
    view = finder.findRequiredView(source, R.id.rl_stop, "field 'rl_stop'");
    target.rl_stop = finder.castView(view, R.id.rl_stop, "field 'rl_stop'");
    view = finder.findRequiredView(source, R.id.timer, "field 'timer'");
    target.timer = finder.castView(view, R.id.timer, "field 'timer'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.rl_counter, "field 'rl_counter'");
    target.rl_counter = finder.castView(view, R.id.rl_counter, "field 'rl_counter'");
    // These views only get click listeners and are stored in no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_notepad, "method 'goToDetail'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens NoteActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_start, "method 'openAccessibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openAccessibility();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_stop, "method 'stopAccessibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.stopAccessibility();
      }
    });
  }

  /**
   * Only the stored view references are reset; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.rl_start = null;
    target.rl_stop = null;
    target.timer = null;
    target.tv_total = null;
    target.rl_counter = null;
  }
}
