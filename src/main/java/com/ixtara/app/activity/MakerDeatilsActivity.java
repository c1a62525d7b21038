/*
 * Shows the signed-in user's maker level and progress toward the next level, fetched from the
 * server with the stored token. initUI inflates and binds the layout, sets the title, hides the
 * right-hand view and immediately calls getMakerInfo. That request reads the token field at call
 * time, and token is assigned in initData. On success the user's start_id picks a level title
 * through getTitel and an entry of the returned list whose counts and HTML introduction fill the
 * text views and the WebView. Level 5 is shown as the top level with "max" targets.
 */
package com.ixtara.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.ixtara.app.R;
import com.ixtara.app.base.BaseActivity;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.UserCkdetailBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.https.HttpUtils;
import com.ixtara.app.https.onOKJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import me.drakeet.materialdialog.MaterialDialog;

public class MakerDeatilsActivity extends BaseActivity{


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Renders the level introduction as HTML instead of plain text.
     */
    @BindView(R.id.txt_detail)
    WebView txtDetail;
    /**
     * txt1 shows the current level title, txt6 the next level, and txt2, txt3 and txt4 the
     * referrer, activity and d_activity counts as current/target.
     */
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.txt6)
    TextView txt6;
    private String order_num;
    String token;
    private ACache mAcache;

    private int type;

    private int typeList;

    private Boolean showUpload = false;

    private MaterialDialog materialDialog;
    private String express_number;
    private String logistics;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_maker_deatils);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("创客信息");
        tv_right.setVisibility(View.GONE);
        getMakerInfo();
    }

    @Override
    protected void initData() {
        mAcache = ACache.get(this);
        token =  SPUtils.getStringData(getComeActivity(),"token","");
    }

    @Override
    protected void initListener() {

    }
    @OnClick({R.id.tv_left})
    public void onViewClicked() {
        finish();
    }
    /**
     * Posts only the token; the response is parsed as Response<UserCkdetailBean>.
     */
    private void getMakerInfo() {
        RequestParams params = new RequestParams();
        params.put("token", token);
        HttpUtils.post("https://shop.example/app.php?c=User&a=CK",
                params, new onOKJsonHttpResponseHandler<UserCkdetailBean>(new TypeToken<Response<UserCkdetailBean>>() {
                }) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        showToast(responseString);
                    }

                    @Override
                    public void onSuccess(int statusCode, Response<UserCkdetailBean> response) {
                        if (response.isSuccess()) {
                            UserCkdetailBean data=response.getData();
                            txt1.setText(getTitel(data.getUserinfo().getStart_id()));
                            // For start_id other than 5, the list entry at index start_id supplies
                            // the targets beside the next level's title, so the list needs at
                            // least start_id+1 entries or get throws IndexOutOfBoundsException;
                            // for example start_id 2 shows getTitel(3) and list.get(2)'s counts.
                            if(data.getUserinfo().getStart_id()!=5){
                                txt6.setText(getTitel(data.getUserinfo().getStart_id()+1));
                                // Builds "current/target", so 3 referrers against a target of 10
                                // shows "3/10".
                                txt2.setText(data.getUserinfo().getReferrer_count()+"/"+data.getList().get(data.getUserinfo().getStart_id()).getDirect_push_count());
                                txt3.setText(data.getUserinfo().getActivity()+"/"+data.getList().get(data.getUserinfo().getStart_id()).getActivity());
                                txt4.setText(data.getUserinfo().getD_activity()+"/"+data.getList().get(data.getUserinfo().getStart_id()).getD_activity());
                                // A null introduction loads an empty page; otherwise each <img tag
                                // gets an inline style so images scale to the WebView's width.
                                txtDetail.loadData(data.getList().get(data.getUserinfo().getStart_id()).getIntroduce()==null?"":data.getList().get(data.getUserinfo().getStart_id()).getIntroduce().replaceAll("<img", "<img style='width:100%;height:auto'"),"text/html","utf-8");
                            }else{
                                // At the top level the targets read "max" and the introduction
                                // comes from index 4, so the list must hold at least five entries.
                                txt6.setText("已达到最高级别");
                                txt2.setText(data.getUserinfo().getReferrer_count()+"/max");
                                txt3.setText(data.getUserinfo().getActivity()+"/max");
                                txt4.setText(data.getUserinfo().getD_activity()+"/max");
                                txtDetail.loadData(data.getList().get(4).getIntroduce()==null?"":data.getList().get(4).getIntroduce().replaceAll("<img", "<img style='width:100%;height:auto'"),"text/html","utf-8");
                            }
                        } else {
                            showToast(response.getMsg());
                            // Any failure message is shown, and the screen also closes when the
                            // message equals this fixed string.
                            if("用户不存在".equals(response.getMsg())){
                                finish();
                            }
                        }
                    }

                });
    }

    /**
     * Maps levels 0 to 5 to their titles; any other value, negative or above 5, falls to default
     * and gets the same title as level 5.
     */
    public String getTitel(int start){
        String title="";
        switch (start){
            case 0:
                title="普通创客";
                break;
                case 1:
                    title="一星创客";
                    break;
                case 2:
                    title="二星创客";
                    break;
                case 3:
                    title="三星创客";
                    break;
                case 4:
                    title="四星创客";
                    break;
                case 5:
                    title="五星创客";
                    break;
                    default:
                        title="五星创客";
        }
        return title;
    }

}
