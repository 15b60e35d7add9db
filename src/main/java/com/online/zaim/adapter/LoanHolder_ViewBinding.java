/*
 * Fills and clears the six view fields of a LoanHolder. The constructor finds each view under the
 * row by id, checks its type and stores it; unbind nulls the same fields and the stored target.
 */
package com.online.zaim.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.online.zaim.R;

public class LoanHolder_ViewBinding implements Unbinder {
  private LoanHolder target;

  @UiThread
  public LoanHolder_ViewBinding(LoanHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, with the field name in the
    // message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.info1View = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1View'", TextView.class);
    target.info2View = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2View'", TextView.class);
    target.info3View = Utils.findRequiredViewAsType(source, R.id.info3, "field 'info3View'", TextView.class);
    target.utpView = Utils.findRequiredViewAsType(source, R.id.utp, "field 'utpView'", TextView.class);
    target.claimView = Utils.findRequiredViewAsType(source, R.id.claim, "field 'claimView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanHolder target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.info1View = null;
    target.info2View = null;
    target.info3View = null;
    target.utpView = null;
    target.claimView = null;
  }
}
