/*
 * Shows a pull-to-refresh, load-more list of system messages, fetched page by page from an
 * article-list endpoint. initUI builds the RecyclerView and an XtAdapter over xtlist, and initData
 * starts an automatic refresh. The refresh and load-more callbacks set page and then call getXt.
 * getXt's response handler replaces or extends xtlist, notifies the adapter and stops the matching
 * indicator, so page, xtlist and the adapter are state shared by all these calls.
 */
package com.ixtara.app.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.adapter.XtAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.MessageCenterBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：系统消息，分页列出系统消息（文章分类 5，每页 8 条）
 */
public class SysMessageActivity extends BaseActivity {
    @BindView(R.id.recy_focus)
    RecyclerView recyFocus;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private XtAdapter adapter;
    /**
     * One-based page number sent as the p parameter. It is advanced before a load-more request and
     * stepped back when that request fails or returns an empty list.
     */
    private int page = 1;
    /**
     * Backing list shared with XtAdapter. getXt changes it in place and then notifies the adapter,
     * so the adapter keeps seeing the same list object.
     */
    private List<MessageCenterBean.MessageCenterChildBean> xtlist = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_sys_message);
        ButterKnife.bind(this);
        tvTitle.setText("系统消息");
        recyFocus.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XtAdapter(this, R.layout.item_xt, xtlist);
        recyFocus.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Starts the refresh animation and fires onRefresh below, which loads page 1.
        refresh.autoRefresh();
    }

    @Override
    protected void initListener() {
        tvLeft.setOnClickListener(v -> finish());
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with pages 1 and 2 shown, page becomes 3 before the request; if page 3
                // comes back empty, the handler sets it back to 2.
                page++;
                getXt();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getXt();
            }
        });
    }

    private void getXt() {
        RequestParams params = new RequestParams();
        // Asks for category 5, in pages of 8 messages each.
        params.put("cat_id", 5);
        params.put("p", page);
        params.put("per", 8);
        HttpUtils.post("https://shop.mall.example/app.php?c=Article&a=getArticleList", params, new onOKJsonHttpResponseHandler<MessageCenterBean>(new TypeToken<Response<MessageCenterBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(throwable.getMessage());
                // Page 1 means this was a refresh, so only the refresh indicator is stopped. On a
                // load-more, the failed page number is undone so the next load-more asks for the
                // same page again.
                if (page == 1) {
                    refresh.finishRefresh();
                } else {
                    page--;
                    refresh.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int statusCode, Response<MessageCenterBean> response) {
                if (response.isSuccess()) {
                    if (page == 1) {
                        // A first page replaces the whole list, so pulling to refresh does not
                        // pile duplicate rows onto the old ones.
                        xtlist.clear();
                        refresh.finishRefresh();
                    } else {
                        // An empty load-more page means there are no more messages. page is
                        // stepped back so a later load-more requests the same number again.
                        if (response.getData().getList().size() <= 0) {
                            showToast("已加载全部");
                            page--;
                        }
                        refresh.finishLoadMore();
                    }
                    // After a refresh this fills the cleared list; on later pages the new rows are
                    // appended after the existing ones.
                    xtlist.addAll(response.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }
}
