/*
 * Reuses FaceFragment unchanged, except that getPosition returns 5.
 */
package com.elrovan.app.fragment;

/**
 * The effects tab: the template browser of FaceFragment, for the effects position.
 */
public class EffectsFragment extends FaceFragment {
    @Override
    public int getPosition() {
        return 5;
    }
}
