/*
 * Assigns CommActivity's toolbar, back-button and WebView fields from a layout's views and clears
 * them on unbind. Each lookup throws, naming the quoted field, if the id is missing or the view
 * has a different type.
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

public class CommActivity_ViewBinding implements Unbinder {
  public CommActivity target;

  @UiThread
  public CommActivity_ViewBinding(CommActivity target, View source) {
    this.target = target;

    target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
    target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommActivity target = this.target;
    // unbind works once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_left_back = null;
    target.toolbar_name = null;
    target.webview = null;
  }
}
