/*
 * Fills and clears the single view field of a LessonHolder: the constructor looks up the name view
 * by id and type, and unbind nulls it along with the stored target.
 */
package com.online.zaim.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.online.zaim.R;

public class LessonHolder_ViewBinding implements Unbinder {
  private LessonHolder target;

  @UiThread
  public LessonHolder_ViewBinding(LessonHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
