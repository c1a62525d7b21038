// Stand-in for zhy base-adapter (recyclerview): only the members this app calls, written from its callers.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

/** A single-layout RecyclerView adapter: every item inflates layoutId and is filled by convert(). */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    private final int layoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return layoutId;
    }
}
