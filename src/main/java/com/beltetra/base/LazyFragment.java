package com.beltetra.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the fragments: the view comes from initInflater() and has its ButterKnife views bound;
 * initView() runs once the view is in the activity, since fragments also find views through
 * getActivity().
 */
public abstract class LazyFragment extends Fragment {

    protected LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = initInflater(savedInstanceState);
        // Binds against the returned view, before it is attached to the activity.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, once the activity's own onCreate has finished.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds when the view goes; the fragment may outlive it and be given a new view.
        ButterKnife.unbind(this);
    }

    protected abstract View initInflater(Bundle savedInstanceState);

    protected abstract void initView();

    /**
     * Starts cls for a result under requestCode.
     */
    public void goAndBack(Class<?> cls, Intent intent, int requestCode) {
        intent.setClass(getActivity(), cls);
        // The fragment's own startActivityForResult delivers the result to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }
}
