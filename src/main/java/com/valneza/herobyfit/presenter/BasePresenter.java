/*
 * Keeps a presenter's view both behind a weak reference and in a plain field set when the view is
 * attached; getView and isViewAttached read only the reference, while detachView clears both.
 */
package com.valneza.herobyfit.presenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenter<V> {
    protected Reference<V> mViewRef;
    protected V mView;


    public void attechView(V view){
        mViewRef = new WeakReference<V>(view);
        // mView takes the object back out of the reference at once, so subclasses can use it
        // without calling getView.
        mView = mViewRef.get();
    }

    public V getView(){
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached(){
        return getView() != null;
    }

    public void detachView(){
        if(mViewRef != null){
            mViewRef.clear();
            mViewRef = null;
        }
        mView = null;
    }
}
