/*
 * Makes fragments that each inflate a single layout; the layout id travels in the arguments
 * bundle, so it survives the system recreating the fragment.
 */
package com.beltetra.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One intro slide: shows the layout it was made with.
 */
public class SlideFragment extends Fragment {
    private static final String LAYOUT_ID = "layoutId";

    /**
     * Use this factory rather than the constructor: without arguments, getArguments() is null and
     * onCreateView fails.
     */
    public static SlideFragment newInstance(int layoutId) {
        SlideFragment fragment = new SlideFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(LAYOUT_ID), container, false);
    }
}
