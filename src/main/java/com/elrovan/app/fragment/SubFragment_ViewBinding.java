/*
 * Connects SubFragment's recycler and refresh layout fields to the views with those ids in the
 * inflated layout, and nulls them again on unbind.
 */
package com.elrovan.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pluripotent.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SubFragment_ViewBinding implements Unbinder {
  public SubFragment target;

  @UiThread
  public SubFragment_ViewBinding(SubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without both views fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubFragment target = this.target;
    // target is nulled just below, so a second unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the field nulled, SubFragment's message handler sees a null recyclerView and drops late
    // updates.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
