/*
 * Fills and clears the view fields of one BookmakerHolder. The constructor looks up each view
 * under the row by id and stores it cast to the field's type; unbind sets all those fields and its
 * own target back to null.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class BookmakerHolder_ViewBinding implements Unbinder {
  private BookmakerHolder target;

  @UiThread
  public BookmakerHolder_ViewBinding(BookmakerHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout has no view with this id or the view has
    // another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.bonusView = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonusView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", MaterialRatingBar.class);
    target.claimView = Utils.findRequiredViewAsType(source, R.id.claim, "field 'claimView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmakerHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameView = null;
    target.bonusView = null;
    target.ratingBar = null;
    target.claimView = null;
  }
}
