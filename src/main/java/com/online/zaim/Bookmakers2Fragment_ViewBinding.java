/*
 * Connects the two annotated view fields of Bookmakers2Fragment to views in an inflated layout and
 * releases them later. The constructor looks up each view by id and type, and unbind clears the
 * fields.
 */
package com.online.zaim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Bookmakers2Fragment_ViewBinding implements Unbinder {
  private Bookmakers2Fragment target;

  @UiThread
  public Bookmakers2Fragment_ViewBinding(Bookmakers2Fragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.items, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bookmakers2Fragment target = this.target;
    // A second unbind call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.recycler = null;
  }
}
