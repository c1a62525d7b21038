/*
 * Shows a two-tab screen and an upload button. The content area swaps between two child fragments,
 * and the button is visible only when the server reports a merchant id with review status 1.
 * onCreateView inflates and binds the layout, then init sets the status bar colour and opens
 * BusinessCircleFragment as the default tab. Tab clicks go through changeFragment, which replaces
 * the child fragment and restyles the tab labels. Each onResume posts a merchant-status request,
 * and its success callback sets tv_right's visibility.
 */
package com.ixtara.app.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.activity.UploadCircleActivity;
import com.ixtara.app.base.BaseLazyFragment;
import com.ixtara.app.bean.MchStatusBean;
import com.ixtara.app.bean.Response;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.EventBus;

public class CommuitityNewFragment extends BaseLazyFragment {

    @BindView(R.id.tv__xcsc)
    TextView tv__xcsc;
    @BindView(R.id.tv_mrbk)
    TextView tv_mrbk;
    @BindView(R.id.tv_right)
    TextView tv_right;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate without attaching, because the fragment system adds the returned view to
        // container itself.
        view = inflater.inflate(R.layout.fragment_shequ_new, container, false);
        //绑定ButterKnife
        ButterKnife.bind(this, view);
        // init must run after binding, since changeFragment restyles the bound tab labels and
        // would hit null fields if called earlier.
        init();
        return view;
    }

    /**
     * Uses the child fragment manager, so the tab fragments belong to this fragment rather than
     * the activity. Both tab labels are reset to the unselected colour and background before tv_bj
     * is styled as selected, so after each call only tv_bj looks selected.
     */
    private void changeFragment(Fragment targetFragment, TextView tv_bj) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, targetFragment);
        // commit is asynchronous: the swap happens on a later main-thread pass, while the label
        // styling below applies at once.
        ft.commit();

        tv_mrbk.setTextColor(getResources().getColor(R.color.gold578));
        tv_mrbk.setBackgroundResource(R.drawable.shape_4a_b);
        tv__xcsc.setTextColor(getResources().getColor(R.color.gold578));
        tv__xcsc.setBackgroundResource(R.drawable.shape_4a_b);
        tv_bj.setTextColor(getResources().getColor(R.color.col_2b));
        tv_bj.setBackgroundResource(R.mipmap.ic_select_b);
    }

    private void init() {
        setStatusBar(getResources().getColor(R.color.app_main_color));
        // BusinessCircleFragment with tv__xcsc is the tab shown when the view is first created.
        changeFragment(new BusinessCircleFragment(), tv__xcsc);
    }

    /**
     * A single handler serves both tab containers and tv_right; the generated binding class routes
     * their clicks here.
     */
    @OnClick({R.id.fl_mrbk, R.id.fl_xcsc, R.id.tv_right})
    public void setOnClick(View view) {
        switch (view.getId()) {
            // Each click builds a new fragment instance, so switching back to a tab does not
            // restore the earlier instance's state.
            case R.id.fl_mrbk:
                //每日爆款
                changeFragment(new DailyExplosionsFragment(), tv_mrbk);

                break;
            case R.id.fl_xcsc:
                //行成时尚
                changeFragment(new BusinessCircleFragment(), tv__xcsc);

                break;
            case R.id.tv_right:

                // Only reachable while tv_right is visible, which getMchStatus decides.
                openActivity(UploadCircleActivity.class);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so tv_right's visibility is re-evaluated each time the fragment
        // comes back to the foreground.
        getMchStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the status bar colour when the fragment is shown again through hide/show,
        // which does not trigger onResume.
        if (!hidden) {
            setStatusBar(getResources().getColor(R.color.app_main_color));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check makes this a no-op when the fragment has no subscription.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void lazyload() {

    }

    /**
     * Posts empty parameters. The handler parses the body into Response<MchStatusBean> through the
     * TypeToken. If the response is unsuccessful, or mch_id is 0, tv_right is hidden; otherwise
     * only review_status 1 shows it. For example, mch_id 15 with review_status 1 gives VISIBLE,
     * while mch_id 15 with review_status 2 gives GONE.
     */
    private void getMchStatus() {
        HttpUtils.post("https://shop.app.example/app.php?c=Mch&a=MchStatus", new RequestParams(), new onOKJsonHttpResponseHandler<MchStatusBean>(new TypeToken<Response<MchStatusBean>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, Response<MchStatusBean> response) {
                if (response.isSuccess()) {
                    if (response.getData().getMch_id() == 0) {
                        tv_right.setVisibility(View.GONE);
                    } else {
                        if (response.getData().getReview_status() == 0) {
                            tv_right.setVisibility(View.GONE);
                        } else if (response.getData().getReview_status() == 1) {
                            tv_right.setVisibility(View.VISIBLE);
                        } else {
                            tv_right.setVisibility(View.GONE);

                        }
                    }
                } else {
                    tv_right.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

        });
    }
}
