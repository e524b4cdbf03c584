/*
 * Connects AllPhotoActivity's @BindView fields to its layout. The constructor finds each view by
 * id under source and casts it to the field's type, and unbind releases the views.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type, so ids and field
 * types must agree.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pluripotent.app.R;

public class AllPhotoActivity_ViewBinding implements Unbinder {
  public AllPhotoActivity target;

  @UiThread
  public AllPhotoActivity_ViewBinding(AllPhotoActivity target, View source) {
    this.target = target;

    target.recycler_type = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recycler_type'", RecyclerView.class);
    target.recycler_photo = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recycler_photo'", RecyclerView.class);
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPhotoActivity target = this.target;
    // The first unbind sets target to null, so a second call throws. The bound fields are then
    // nulled so the activity keeps no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_type = null;
    target.recycler_photo = null;
    target.toolbar_name = null;
    target.ll_left_back = null;
    target.swipeRefreshLayout = null;
  }
}
