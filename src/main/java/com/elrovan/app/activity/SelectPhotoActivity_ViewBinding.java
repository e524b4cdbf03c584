/*
 * Binds the recycler field of SelectPhotoActivity to the layout view with id recycler and clears
 * it on unbind; unbind may run only once, because target is nulled first and a second call throws
 * IllegalStateException.
 */
package com.elrovan.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pluripotent.app.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
    public SelectPhotoActivity target;

    @UiThread
    public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or is not a RecyclerView, naming
        // the field from the given text.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
