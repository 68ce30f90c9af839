/*
 * A generic ListView adapter that reuses rows through ViewHolder and leaves the binding to
 * subclasses. getView gets a holder for the recycled or new row, then calls the three convert
 * hooks in a fixed order: item only, then item with position, then position only. The list is held
 * by reference, so its mutators change the caller's list. Of these, only clearData calls
 * notifyDataSetChanged. The holder from the latest getView is kept so that clearData can clear it
 * as well.
 */
package com.valneza.herobyfit.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已封装ViewHolder的ListView的Adapter
 */
public class ViewAdapter<T> extends BaseAdapter {

    protected Context context;
    private Resources resources;
    protected List<T> datas;
    private final int mItemLayoutId;
    /**
     * Holds only the holder from the most recent getView call. clearData clears it along with the
     * data.
     */
    private ViewHolder viewHolder;

    /**
     * @param datas        数据源
     * @param itemLayoutId item布局文件id
     */
    public ViewAdapter(Context context, List<T> datas, int itemLayoutId) {
        resources = context.getResources();
        this.context = context;
        this.datas = datas;
        this.mItemLayoutId = itemLayoutId;
    }

    /**
     * @param itemLayoutId item布局文件id
     */
    public ViewAdapter(Context context, int itemLayoutId) {
        // Starts with an empty, mutable list so that addDatas and clearData work without an
        // earlier setDatas.
        this(context, new ArrayList<>(), itemLayoutId);
    }

    public Context getContext() {
        return this.context;
    }

    public Resources getResources() {
        return this.resources;
    }

    public void clearData() {
        if (datas != null) {
            this.datas.clear();
        }
        if (viewHolder != null) {
            viewHolder.clear();
        }
        // Refreshes the list after clearing, unlike setDatas and addDatas, which leave the refresh
        // to the caller.
        notifyDataSetChanged();
    }

    public void setDatas(List<T> datas) {
        // Stores the given list itself, not a copy, so later changes made by the caller show up
        // here. A null list makes getCount return 0.
        this.datas = datas;
    }

    /**
     * 指定位置 为集合重新赋值
     *
     * @param t        t数据
     * @param position 角标
     */
    public void setDatas(T t, int position) {
        // Throws IndexOutOfBoundsException when position is outside 0..size-1. No refresh is
        // triggered.
        this.datas.set(position, t);
    }

    /**
     * 附加集合
     */
    public void addDatas(List<T> t) {
        this.datas.addAll(t);
    }

    public List<T> getDatas() {
        return this.datas;
    }

    @Override
    public int getCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return null == datas ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is also stored in the field, for clearData.
        viewHolder = getViewHolder(convertView, parent, position);
        convert(viewHolder, getItem(position));
        convert(viewHolder, getItem(position), position);
        //需要在后面，因为得先配置数据
        convert(viewHolder, position);
        // Returns the row view held by the holder, which the ListView can later pass back as
        // convertView.
        return viewHolder.getConverView();
    }

    /**
     * 获取当前的viewHolder
     */
    protected ViewHolder getViewHolder(View convertView, ViewGroup parent, int position) {
        return ViewHolder.get(context, convertView, parent, mItemLayoutId, position);
    }


    /**
     * 为item的View配置的一些不复杂操作，扩展用与外部自定义的情况
     */
    public void convert(ViewHolder viewHolder, T t) {
    }

    /**
     * 如果要为某些可变的数据进行配置，就需要在该方法中进行配置，每次getView时调用
     */
    public void convert(ViewHolder viewHolder, T t, int position) {
    }

    /**
     * 作用与convert(ViewHolder viewHolder, T t)一样，但是没有数据源T，方法内部不需要判空数据源datas
     */
    public void convert(ViewHolder viewHolder, int position) {
    }
}
