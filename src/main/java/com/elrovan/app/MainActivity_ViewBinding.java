/*
 * Connects MainActivity's nav_btn field to the view with id nav_btn in the given source view, and
 * throws with the field name when that view is missing or has the wrong type. unbind sets the
 * field back to null and forgets the target, so it can run only once.
 */
package com.elrovan.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pluripotent.app.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.nav_btn = Utils.findRequiredViewAsType(source, R.id.nav_btn, "field 'nav_btn'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The target is set to null on the next line, so a second unbind call always ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nav_btn = null;
    }
}
