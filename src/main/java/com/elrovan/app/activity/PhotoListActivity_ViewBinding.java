/*
 * Wires PhotoListActivity's eight view fields, among them the grid, header image, scroll view and
 * refresh layout, to the views of its layout by id, and releases them again. The constructor is
 * marked to run on the UI thread, with the inflated layout as source. Each lookup fails if its id
 * is missing or the view has another type, and the quoted text names the field in that error.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pluripotent.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PhotoListActivity_ViewBinding implements Unbinder {
  public PhotoListActivity activity;

  @UiThread
  public PhotoListActivity_ViewBinding(PhotoListActivity target, View source) {
    this.activity = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.ll_base_tool = Utils.findRequiredViewAsType(source, R.id.ll_base_tool, "field 'll_base_tool'", LinearLayout.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListActivity target = activity;
    // Because activity is cleared before the fields, a second unbind throws here instead of
    // nulling them again. After unbind, the activity sees null in each of these fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.recyclerView = null;
    target.iv_img = null;
    target.toolbar_name = null;
    target.ll_back = null;
    target.ll_base_tool = null;
    target.ll_left_back = null;
    target.scroll = null;
    target.swipeRefreshLayout = null;
  }
}
