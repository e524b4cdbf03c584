/*
 * Links a FaceFragment to its layout: the constructor looks up four views by id in the source view
 * and stores them in the fragment's fields, and unbind clears them again.
 */
package com.elrovan.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elrovan.app.weight.CustomRecyclerView;
import com.pluripotent.app.R;

public class FaceFragment_ViewBinding implements Unbinder {
  public FaceFragment target;

  @UiThread
  public FaceFragment_ViewBinding(FaceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.recycler_banner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'recycler_banner'", CustomRecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.view_pager = null;
    target.recycler_banner = null;
    target.appBarLayout = null;
  }
}
