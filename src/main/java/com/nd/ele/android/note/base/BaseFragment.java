/*
 * Base for the note pages that runs their shared lifecycle. onCreateView inflates the subclass's
 * layout. onActivityCreated then copies argument values into fields marked @Restore, and only
 * after that calls afterCreate. Subclasses should therefore read those fields and set up their
 * views in afterCreate, not earlier. Each instance owns one NoteDataLayer, and transformSchedulers
 * gives requests the io and main thread pair.
 */
package com.nd.ele.android.note.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.note.service.NoteDataLayer;
import com.nd.hy.android.commons.data.Restore;

import java.lang.reflect.Field;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the note pages: inflates the page's layout, fills the @Restore fields from the
 * arguments, then lets the page set itself up; gives it the note data layer and the schedulers its
 * requests run on.
 */
public abstract class BaseFragment extends Fragment {
    private View mRoot;
    private final NoteDataLayer mDataLayer = new NoteDataLayer();

    protected abstract int getLayoutId();

    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        return mRoot;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        restoreFields(getArguments());
        afterCreate(savedInstanceState);
    }

    /**
     * Works only after onCreateView has set mRoot, and looks up ids within this page's own layout.
     */
    protected View findView(int id) {
        return mRoot.findViewById(id);
    }

    protected NoteDataLayer getDataLayer() {
        return mDataLayer;
    }

    /** requests run on the io scheduler and report on the main thread */
    protected <T> Observable.Transformer<T, T> transformSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Walks from the concrete class up to, but not including, BaseFragment, so fields declared at
     * any subclass level are filled. A field is set only when its annotation's key is present in
     * the bundle. If set throws, for example on a value of the wrong type, the error is logged and
     * the field keeps its old value. Null arguments restore nothing.
     */
    private void restoreFields(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                if (restore != null && bundle.containsKey(restore.value())) {
                    try {
                        field.setAccessible(true);
                        field.set(this, bundle.get(restore.value()));
                    } catch (Exception e) {
                        Log.w("BaseFragment", "restore " + restore.value(), e);
                    }
                }
            }
        }
    }
}
