/*
 * Binds five views of the SuccessActivity layout to its fields: the result image and video, the
 * save and back buttons, and the toolbar title. unbind sets all five fields to null and may run
 * only once; target is cleared before the fields, so a second call finds it null and throws
 * IllegalStateException.
 */
package com.elrovan.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pluripotent.app.R;

public class SuccessActivity_ViewBinding implements Unbinder {
    public SuccessActivity target;

    @UiThread
    public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
        this.target = target;

        // Only the image field differs from its id: imageView is bound to make_img. Each call
        // throws when the view is missing or of another type, so initView can set listeners and
        // visibility without null checks.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.make_img, "field 'imageView'", ImageView.class);
        target.make_video = Utils.findRequiredViewAsType(source, R.id.make_video, "field 'make_video'", VideoView.class);
        target.ll_save_photo = Utils.findRequiredViewAsType(source, R.id.ll_save_photo, "field 'll_save_photo'", LinearLayout.class);
        target.ll_left_back = Utils.findRequiredViewAsType(source, R.id.ll_left_back, "field 'll_left_back'", LinearLayout.class);
        target.toolbar_name = Utils.findRequiredViewAsType(source, R.id.toolbar_name, "field 'toolbar_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the view fields of the activity are null; SuccessActivity.onDestroy checks
        // make_video for null before stopping it.
        target.imageView = null;
        target.make_video = null;
        target.ll_save_photo = null;
        target.ll_left_back = null;
        target.toolbar_name = null;
    }
}
