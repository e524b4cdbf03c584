/*
 * Wires OnlinActivity's toolbar title, back button, web view and tool bar fields to the views of
 * its layout by id, and unbind sets them back to null.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pluripotent.app.R;

public class OnlinActivity_ViewBinding implements Unbinder {
  public OnlinActivity activity;

  @UiThread
  public OnlinActivity_ViewBinding(OnlinActivity target, View source) {
    this.activity = target;

    // Each lookup fails if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
    target.ll_base_tool = Utils.findRequiredViewAsType(source, R.id.ll_base_tool, "field 'll_base_tool'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinActivity target = activity;
    // Because activity is cleared first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.toolbar_name = null;
    target.ll_left_back = null;
    target.webview = null;
    target.ll_base_tool = null;
  }
}
