/*
 * Looks up the cart screen's views under a root view, stores them in fields of the activity, and
 * sends clicks on three views to the activity's onClick. unbind undoes all of this. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each required view by id, casts it when the field is typed, and keeps the clickable
 * views so unbind can remove their listeners. unbind works once; a second call throws.
 */
package com.ixtara.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtara.app.R;

public class MallGoodsCartActivity_ViewBinding implements Unbinder {
    private MallGoodsCartActivity target;
    /**
     * Kept only so unbind can remove this view's click listener, as are the two fields below.
     */
    private View tvLeftClickView;

    private View allCheckClickView;

    private View buttonClickView;


    @UiThread
    public MallGoodsCartActivity_ViewBinding(MallGoodsCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallGoodsCartActivity_ViewBinding(final MallGoodsCartActivity target, View source) {
        this.target = target;

        target.tv_alljifen = Utils.findRequiredViewAsType(source, R.id.jifengoodcart_alljifen, "field 'tv_alljifen'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Looked up once and used both as a field and as a click source. The description string
        // names both uses in the failure message if the id is missing.
        View tv_left = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClick'");
        target.tv_left = Utils.castView(tv_left, R.id.tv_left, "field 'tv_left'", TextView.class);
        tvLeftClickView = tv_left;
        tv_left.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners forward to the same onClick, so the activity must tell the
                // views apart by v.
                target.onClick(v);
            }
        });
        View jifengoodcart_allischeck = Utils.findRequiredView(source, R.id.jifengoodcart_allischeck, "field 'iv_allcheck' and method 'onClick'");
        target.iv_allcheck = Utils.castView(jifengoodcart_allischeck, R.id.jifengoodcart_allischeck, "field 'iv_allcheck'", ImageView.class);
        allCheckClickView = jifengoodcart_allischeck;
        jifengoodcart_allischeck.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.jifengoodcart_listview, "field 'listView'", ListView.class);
        // This view gets a listener but no activity field, so only buttonClickView refers to it.
        View jifengoodcart_button = Utils.findRequiredView(source, R.id.jifengoodcart_button, "method 'onClick'");
        buttonClickView = jifengoodcart_button;
        jifengoodcart_button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MallGoodsCartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes any later call hit the exception above.
        this.target = null;



        target.tv_alljifen = null;
        target.tv_title = null;
        target.tv_left = null;

        target.iv_allcheck = null;
        target.listView = null;

        // Each anonymous listener holds the activity; removing them drops that reference from the
        // views.
        tvLeftClickView.setOnClickListener(null);
        tvLeftClickView = null;
        allCheckClickView.setOnClickListener(null);
        allCheckClickView = null;
        buttonClickView.setOnClickListener(null);
        buttonClickView = null;
    }
}
