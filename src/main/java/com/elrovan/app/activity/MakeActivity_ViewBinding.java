/*
 * Wires MakeActivity's four view fields to the views of its layout and clears them again. The
 * constructor looks each one up by id in source and casts it, while unbind nulls the fields and
 * drops the activity.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pluripotent.app.R;

public class MakeActivity_ViewBinding implements Unbinder {
  public MakeActivity activity;

  @UiThread
  public MakeActivity_ViewBinding(MakeActivity target, View source) {
    this.activity = target;

    target.make_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'make_img'", ImageView.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.fl_ad = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeActivity target = activity;
    // A second unbind finds activity already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.make_img = null;
    target.ll_left_back = null;
    target.toolbar_name = null;
    target.fl_ad = null;
  }
}
