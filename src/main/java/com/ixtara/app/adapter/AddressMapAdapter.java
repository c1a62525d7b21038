/*
 * Quick adapter that renders map point-of-interest results as two-line rows: the item's toString
 * text and its snippet. It also keeps a showDelete flag, which callers can set and read.
 */
package com.ixtara.app.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;

import java.util.List;

public class AddressMapAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    /**
     * Boxed Boolean that starts as false; setShowDelete accepts null as well.
     */
    private Boolean showDelete=false;
    /**
     * Kept from the constructor; the superclass is given only the layout id and data.
     */
    private Context context;

    public AddressMapAdapter(Context context, int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public Boolean getShowDelete() {
        return showDelete;
    }

    public void setShowDelete(Boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {

        helper.setText(R.id.text_1, item.toString());

        // The snippet goes in the second text view, under the item's string form.
        helper.setText(R.id.text_2, item.getSnippet());
    }
}
