/*
 * Shows a sideways-scrolling list of comments fetched from the server and lets the user post a new
 * one. Tapping a listed comment copies its text into the input field, so it can be sent as is or
 * edited first. A submit tap checks that the trimmed input is not blank, then posts it with the
 * stored token and the id taken from the launching intent. On a successful post the screen
 * broadcasts two EventBus events and closes. The comment list lives in commentBeandata, which the
 * adapter displays directly, so both network callbacks change it in place and then notify the
 * adapter.
 */
package com.ixtara.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.adapter.CommentAdapter;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.CommentBean;
import com.ixtara.app.bean.ExpressDetailBean;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.Response;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;
import com.ixtara.app.widget.OnNoDoubleClickListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessCommentActivity extends BaseActivity {

    private CommentAdapter commentAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ACache mAcache;
    String token;
    @BindView(R.id.tv_left) TextView tvLeft;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.home_recyclerView) RecyclerView homeRecyclerView;
    /**
     * Backing list shared with commentAdapter, so adding to it and then calling
     * notifyDataSetChanged is how new rows appear.
     */
    private List<CommentBean> commentBeandata = new ArrayList<>();
    @BindView(R.id.edit_4) EditText edit_4;

    /**
     * Taken from the launching intent's "id" extra and sent as zoneid when posting, and as the id
     * of the "task" event.
     */
    private String id;


    @Override
    protected void initUI() {
        setContentView(R.layout.activity_comment_business);
        ButterKnife.bind(this);


        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("评论");

        mAcache = ACache.get(this);
        // Token read from shared preferences, with an empty string as the default when none is
        // saved.
        token = SPUtils.getStringData(getComeActivity(), "token", "");

        linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the comments scroll sideways rather than down.
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        homeRecyclerView.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(R.layout.comment_item2, commentBeandata);
        homeRecyclerView.setAdapter(commentAdapter);

        // Called once here; its results are appended to commentBeandata, not swapped in.
        getCommentlist();

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter shows, so the tapped row's content
                // replaces whatever is in the input field.
                edit_4.setText( commentBeandata.get(position).getContent());
            }
        });



    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");

    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_buy).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View v) {
                // Trimming first means whitespace-only input such as "   " has length 0, shows the
                // prompt and sends no request.
                if (edit_4.getText().toString().trim().length() == 0) {
                    showText("请输入有效评论");
                    return;
                }
                submitComment();

            }
        });
    }


    /**
     * 提交评论
     */

    private void submitComment() {

        // Same trimmed text as the check above, so leading and trailing spaces are not posted.
        String content = edit_4.getText().toString().trim();

        RequestParams params = new RequestParams();
        params.put("zoneid", id);
        params.put("content", content);
        params.put("token", token);
        // isreply is sent as 0 on every post from this screen.
        params.put("isreply",0);

        Log.d("dfsdaf", "zoneid=" + id + ", content=" + content);

        HttpUtils.post("https://api.mall.example/app.php?c=Zone&a=commentZone", params, new onOKJsonHttpResponseHandler<ExpressDetailBean>(new TypeToken<Response<ExpressDetailBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Response<ExpressDetailBean> response) {
                // A reply that is not a success shows the server message; if that message is the
                // user-missing text, the screen also closes.
                if (!response.isSuccess()) {
                    showToast(response.getMsg());
                    if ("用户不存在".equals(response.getMsg())) {
                        finish();
                    }
                    return;
                }
                showText("评论成功");
                // Listeners for "onRefresh" can reload their data; a second "task" event then
                // carries position 3 and the zone id before the screen closes.
                EventBus.getDefault().post(new MessageEvent("onRefresh"));

                MessageEvent tast = new MessageEvent("task");
                tast.setPosition(3);
                tast.setId(id);
                EventBus.getDefault().post(tast);
                finish();
            }
        });
    }

    /**
     * 获取评论列表
     */
    private synchronized void getCommentlist() {

        RequestParams params = new RequestParams();
        // Token is read again at call time so the request uses the current stored value.
        token = SPUtils.getStringData(getComeActivity(), "token", "");

        params.put("token", token);

        HttpUtils.post("https://api.mall.example/app.php?c=Zone&a=commentlist",
                params, new onOKJsonHttpResponseHandler<List<CommentBean>>(
                        new TypeToken<Response<List<CommentBean>>>() {
                        }) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        showToast(responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode,
                                          Response<List<CommentBean>> response) {
                        Log.e("onSuccess", new Gson().toJson(response));

                        if (response.isSuccess()) {
                            // Rows are appended to the shared list and the adapter is told the
                            // whole data set changed.
                            commentBeandata.addAll(response.getData());
                            commentAdapter.notifyDataSetChanged();
                        }
                        // Runs after any success reply, even one whose isSuccess is false; the
                        // failure path only shows a toast.
                        closeLoadingDialog();
                    }
                });
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }
}
