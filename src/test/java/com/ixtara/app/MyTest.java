/*
 * Drives the profile tab and the screens it opens under Robolectric. A seeded user is signed in by
 * writing a token derived from a phone. The tests tap views, then read what the app shows, toasts
 * or starts. session and myTab prepare the state: session writes the token to both SPUtils and
 * ACache, and myTab waits until the application-wide user info carries the expected phone. Started
 * screens are consumed one by one from the activity shadow's queue through started. api reads
 * server state with the same token form. centre and rewards chain the node and city screens to
 * their reward lists, so later tests build on earlier helpers in a fixed order.
 */
package com.ixtara.app;

import static com.ixtara.app.TestSupport.click;
import static com.ixtara.app.TestSupport.text;
import static com.ixtara.app.TestSupport.toast;
import static com.ixtara.app.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtara.app.activity.ApplyCKGWActivity;
import com.ixtara.app.activity.FeedBackActivity;
import com.ixtara.app.activity.InComeActivity;
import com.ixtara.app.activity.KfActivity;
import com.ixtara.app.activity.MyMarketActivity;
import com.ixtara.app.activity.MyNodeDeatilActivity;
import com.ixtara.app.activity.MyVipActivity;
import com.ixtara.app.activity.NewClassActivity;
import com.ixtara.app.activity.NewsActivity;
import com.ixtara.app.activity.ReturnedCommissionActivity;
import com.ixtara.app.activity.SetActivity;
import com.ixtara.app.activity.StoreApplyActivity;
import com.ixtara.app.activity.SysMessageActivity;
import com.ixtara.app.activity.TeamIncomeNewActivity;
import com.ixtara.app.activity.logOffActivity;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.fragments.NewMyFragment;
import com.ixtara.app.login.WelActivity;
import com.ixtara.app.my.CollectionActivity;
import com.ixtara.app.my.MyInformationActivity;
import com.ixtara.app.my.MyMessageActivity;
import com.ixtara.app.my.MyOrderActivity;
import com.ixtara.app.my.MyShareUrlActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The "my" tab: profile, its entries, Taobao binding, system messages, sign-out, node / city centre and rewards. */
@RunWith(RobolectricTestRunner.class)
public class MyTest {
    /**
     * Application context on which every SPUtils and ACache read and write in this class is made.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Signs in through TestSupport, then overwrites the token in both stores with seed-token- plus
     * the phone, so requests go out as that seeded user. api sends the same token form. Calling it
     * again mid-test switches user without rebuilding any screen, which entriesOpenTheirScreens
     * relies on for the merchant entry.
     */
    private void session(String phone) {
        TestSupport.signedIn();
        SPUtils.saveStringData(app, "token", "seed-token-" + phone);
        ACache.get(app).put("token", "seed-token-" + phone);
    }

    /** The main screen of a seeded user (stubs/server/seed/my.json), on the "my" tab once the profile has arrived. */
    private MainActivity myTab(String phone) {
        session(phone);
        // setup runs the whole create, start and resume sequence, so the tab views exist before
        // the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_my));
        // The wait is on the application-wide user info, not on a view, so the returned screen
        // reflects this phone's profile rather than any earlier user's.
        until(() -> CaiNiaoApplication.getUserInfoBean() != null && phone.equals(CaiNiaoApplication.getUserInfoBean().user_msg.phone));
        return main;
    }

    /**
     * Looks through the fragments attached to the main activity for a NewMyFragment and returns
     * its view. If no such fragment is attached, it throws an AssertionError.
     */
    private static View my(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewMyFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    /** The next screen the activity starts (waiting for it when a reply starts it). */
    private static Intent started(Activity activity, Class<?> type) {
        // Waits first, because a start that follows a server reply arrives after the tap. peek
        // leaves the intent queued and get then removes it, so each call consumes exactly one
        // started screen. Calls in a loop therefore see the screens in the order they were
        // started.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Resolving through the package manager checks that the target is declared, which
        // comparing class names alone would not show.
        assertNotNull(type.getSimpleName() + " declared", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    /**
     * Reads server state directly with a GET request carrying the same token that session stores,
     * so assertions see the backend rather than the UI. getAsJsonObject throws if the reply is not
     * a JSON object.
     */
    private static JsonObject api(String query, String phone) throws Exception {
        try (InputStream in = new URL("https://shop.example/app.php?token=seed-token-" + phone + "&" + query).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Throws a NullPointerException if the list has no adapter yet, so callers wait only after the
     * screen is set up.
     */
    private static int rows(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** Scrolls the list to its end and pulls up there, as a finger does to load more. */
    private static void pullUp(Activity activity, int list, int refreshId) {
        RecyclerView recycler = activity.findViewById(list);
        // Moving to the last row first makes the refresh layout treat the upward drag as load-more
        // rather than as scrolling the list.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = activity.findViewById(refreshId);
        long down = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        // The gesture starts at the layout's centre, then makes ten moves 40 pixels apart, 10 ms
        // each. It lifts 400 pixels above the start, 120 ms after the down.
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Idling the main looper lets the layout finish its animation and start the load before
        // the caller waits on rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myTabShowsTheProfile() {
        View my = my(myTab("13800000080"));
        // The name is awaited because the fragment fills its views from the profile reply. The
        // checks below show that the same reply is also written to SPUtils and ACache, where other
        // screens can read it.
        until(() -> "节点站长".equals(text(my, R.id.tv_username)));
        assertEquals("IX100080", text(my, R.id.txt_code));
        assertEquals("IX100080", SPUtils.getStringData(app, "auth_code", ""));
        assertEquals("13800000080", SPUtils.getStringData(app, "phone", ""));
        assertEquals("http://shop.example/img/avatar1.png", ACache.get(app).getAsString("avatar"));
        assertEquals("2", ACache.get(app).getAsString("group_id"));
    }

    @Test
    public void staleSessionOpensTheSignInScreen() {
        // A token the server does not know makes the profile request end in an error toast.
        // Tapping the orders entry then shows a second toast and starts WelActivity instead of the
        // orders screen.
        session("stale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_my));
        toast("用户不存在");
        click(my(main).findViewById(R.id.txt_dd));
        toast("登录信息已过期");
        started(main, WelActivity.class);
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = myTab("13800000080");
        View my = my(main);
        // Each pair maps an entry view id to the activity its tap must start. Because started
        // consumes one intent per call, a tap that started nothing would leave started waiting,
        // and a tap that started two would leave an extra intent for the next check.
        Object[][] entries = {{R.id.txt_tj, MyShareUrlActivity.class}, {R.id.btn_yaoqing, MyShareUrlActivity.class},
                {R.id.btn_me5, MyShareUrlActivity.class}, {R.id.txt_sy, InComeActivity.class},
                {R.id.txt_market_income, TeamIncomeNewActivity.class}, {R.id.btn_me4, MyMarketActivity.class},
                {R.id.ll_info, MyInformationActivity.class}, {R.id.ll_vip, NewClassActivity.class},
                {R.id.btn_me19, CollectionActivity.class}, {R.id.txt_set, SetActivity.class},
                {R.id.ll_mes, SysMessageActivity.class}, {R.id.ll_myvip, MyVipActivity.class},
                {R.id.btn_me22, KfActivity.class}, {R.id.btn_me23, MyMessageActivity.class}};
        for (Object[] entry : entries) {
            click(my.findViewById((Integer) entry[0]));
            started(main, (Class<?>) entry[1]);
        }
        // The four rights entries all open ApplyCKGWActivity and differ only in the int extra
        // type: 1, 3, 4 and 6. The extra is read with a default of 0, so a missing extra fails the
        // comparison.
        int[][] rights = {{R.id.btn_me25, 1}, {R.id.btn_me26, 3}, {R.id.btn_me27, 4}, {R.id.btn_me28, 6}};
        for (int[] right : rights) {
            click(my.findViewById(right[0]));
            assertEquals(right[1], started(main, ApplyCKGWActivity.class).getIntExtra("type", 0));
        }
        click(my.findViewById(R.id.ll_hz));
        Intent cooperation = started(main, FeedBackActivity.class);
        assertEquals(2, cooperation.getIntExtra("type", 0));
        // Building FeedBackActivity from the captured intent checks that type 2 really changes the
        // title, not only that the extra was sent.
        assertEquals("商务合作", text(Robolectric.buildActivity(FeedBackActivity.class, cooperation).setup().get(), R.id.tv_title));
        click(my.findViewById(R.id.ll_fk));
        assertEquals(1, started(main, FeedBackActivity.class).getIntExtra("type", 0));
        click(my.findViewById(R.id.btn_me24));
        // The about and agreement entries share NewsActivity and are told apart by the string
        // extras id and title.
        Intent about = started(main, NewsActivity.class);
        assertEquals("27", about.getStringExtra("id"));
        assertEquals("关于我们", about.getStringExtra("title"));
        click(my.findViewById(R.id.ll_xy));
        Intent agreement = started(main, NewsActivity.class);
        assertEquals("1", agreement.getStringExtra("id"));
        assertEquals("用户协议与隐私条款", agreement.getStringExtra("title"));

        // the merchant entry by the user's merchant: none (80), pending (84), refused (85), approved (1)
        click(my.findViewById(R.id.btn_me15));
        started(main, StoreApplyActivity.class);
        // The fragment stays the same and only the token changes, so the different outcomes show
        // that the entry asks the server about the merchant at tap time.
        session("13800000084");
        click(my.findViewById(R.id.btn_me15));
        toast("正在审核中");
        session("13800000085");
        click(my.findViewById(R.id.btn_me15));
        started(main, StoreApplyActivity.class);
        // Resetting toasts first keeps the pending-review toast shown for the 84 user from
        // satisfying the null check below.
        session(TestSupport.PHONE);
        ShadowToast.reset();
        click(my.findViewById(R.id.btn_me15));
        // Settling lets any reply arrive before absence is asserted, so a late start or toast
        // would still be caught.
        TestSupport.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersEntryBindsTaobaoFirst() throws Exception {
        MainActivity main = myTab("13800000086");
        // The 86 user starts unbound on the server. The first tap opens orders and binds, which
        // the server then reports as Y.
        assertEquals("N", api("c=User&a=whetherBindingTaobao", "13800000086").getAsJsonObject("data").get("is_binding").getAsString());
        click(my(main).findViewById(R.id.txt_dd));
        started(main, MyOrderActivity.class);
        toast("绑定淘宝账号成功");
        assertEquals("Y", api("c=User&a=whetherBindingTaobao", "13800000086").getAsJsonObject("data").get("is_binding").getAsString());
        // Clearing toasts means the null check after the second tap proves that no binding toast
        // came once the account was bound.
        ShadowToast.reset();
        click(my(main).findViewById(R.id.txt_dd));
        started(main, MyOrderActivity.class);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingRightAfterTappingTheOrdersEntryLeavesNoCrash() {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        // Exceptions thrown by callbacks after the activity is gone reach the default handler, so
        // it is swapped for one that collects them. The finally block restores the original
        // handler for later tests.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            session("13800000085");
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            click(main.findViewById(R.id.tab_my));
            until(() -> CaiNiaoApplication.getUserInfoBean() != null && "13800000085".equals(CaiNiaoApplication.getUserInfoBean().user_msg.phone));
            click(my(main).findViewById(R.id.txt_dd));
            // This is the dialog the tap shows while the check is in flight. The activity is
            // destroyed with the dialog still up, and the test then waits for it to close.
            Dialog checking = ShadowDialog.getLatestDialog();
            controller.pause().stop().destroy();
            until(() -> !checking.isShowing());
            TestSupport.settle();
            // Comparing against an empty list puts any collected throwables into the failure
            // message, which a size check would not.
            assertEquals(new ArrayList<Throwable>(), new ArrayList<>(crashes));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void systemMessagesArePaged() {
        MainActivity main = myTab("13800000080");
        click(my(main).findViewById(R.id.ll_mes));
        SysMessageActivity messages = TestSupport.next(main, SysMessageActivity.class);
        assertEquals("系统消息", text(messages, R.id.tv_title));
        // The first page holds 8 rows, one pull brings the total to 10, and a further pull adds
        // none and shows the all-loaded toast.
        until(() -> rows(messages, R.id.recy_focus) == 8);
        RecyclerView list = messages.findViewById(R.id.recy_focus);
        // The holder exists only because the list was laid out during the wait;
        // findViewHolderForAdapterPosition gives null for an unbound row.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("隐私条款更新", text(first, R.id.txt_title));
        assertEquals("2026-03-10 09:00:00", text(first, R.id.txt_time));
        pullUp(messages, R.id.recy_focus, R.id.refresh);
        until(() -> rows(messages, R.id.recy_focus) == 10);
        pullUp(messages, R.id.recy_focus, R.id.refresh);
        toast("已加载全部");
        assertEquals(10, rows(messages, R.id.recy_focus));
        click(messages.findViewById(R.id.tv_left));
        assertTrue(messages.isFinishing());
    }

    @Test
    public void aFailedLoadOfMoreMessagesComesWithTheNextPull() {
        MainActivity main = myTab("13800000080");
        click(my(main).findViewById(R.id.ll_mes));
        SysMessageActivity messages = TestSupport.next(main, SysMessageActivity.class);
        until(() -> rows(messages, R.id.recy_focus) == 8);
        // With toasts cleared, the count check sees only the toast from the offline pull.
        ShadowToast.reset();
        TestSupport.network(false);
        pullUp(messages, R.id.recy_focus, R.id.refresh);
        until(() -> ShadowToast.shownToastCount() > 0);
        TestSupport.network(true);
        // With the network back, the same pull must reach 10 rows, so the failed page was not
        // counted as loaded.
        pullUp(messages, R.id.recy_focus, R.id.refresh);
        until(() -> rows(messages, R.id.recy_focus) == 10);
    }

    @Test
    public void signOutScreenAsksThenLeaves() {
        // Built without signing in. Only the positive button leads to the toast and finishes the
        // screen; the negative one leaves the screen open.
        logOffActivity logOff = Robolectric.buildActivity(logOffActivity.class).setup().get();
        assertEquals("注销账号", text(logOff, R.id.tv_title));
        click(logOff.findViewById(R.id.logoff_btn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要注销账号吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(logOff.isFinishing());
        click(logOff.findViewById(R.id.logoff_btn));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("工作人员会在7个工作日内进行处理~~");
        assertTrue(logOff.isFinishing());
    }

    /** The centre screen of type 1 (node) or 2 (city), once its figures have arrived. */
    private MyNodeDeatilActivity centre(String phone, int type) {
        // Signs the phone in through myTab first, so the centre's requests carry that user's
        // token. All four fields must be filled before the screen is returned, so the figures and
        // the three count rows are all present.
        myTab(phone);
        Intent intent = new Intent(app, MyNodeDeatilActivity.class).putExtra("type", type);
        MyNodeDeatilActivity centre = Robolectric.buildActivity(MyNodeDeatilActivity.class, intent).setup().get();
        until(() -> text(centre, R.id.txt_pay_money).length() > 0 && text(centre, R.id.txt_21).length() > 0
                && text(centre, R.id.txt_31).length() > 0 && text(centre, R.id.txt_41).length() > 0);
        return centre;
    }

    /**
     * Joins the texts of the given views with single spaces and no leading space. For example,
     * views reading 1, 0 and 2 give "1 0 2", and no ids give an empty string.
     */
    private static String row(Activity activity, int... ids) {
        StringBuilder row = new StringBuilder();
        for (int id : ids) {
            row.append(row.length() == 0 ? "" : " ").append(text(activity, id));
        }
        return row.toString();
    }

    @Test
    public void nodeCentreShowsTeamFiguresByPeriod() throws Exception {
        MyNodeDeatilActivity node = centre("13800000080", 1);
        assertEquals("节点服务中心", text(node, R.id.tv_title));
        assertEquals("节点站长", text(node, R.id.txt_2));
        assertEquals("身份：节点服务中心", text(node, R.id.txt_3));
        assertEquals(View.GONE, node.findViewById(R.id.tv_cs).getVisibility());
        // all, today, yesterday, seven days (the two months depend on the date: as the server counts them)
        JsonObject team = api("c=Statistics&a=TeamStatistics&type=is_market", "13800000080").getAsJsonObject("data");
        // The two month counts come from the same statistics endpoint, so the expected row follows
        // the server's own calendar instead of being fixed.
        assertEquals("3 1 1 3 " + team.getAsJsonObject("last_month").get("count") + " " + team.getAsJsonObject("the_month").get("count"),
                row(node, R.id.txt_21, R.id.txt_22, R.id.txt_23, R.id.txt_24, R.id.txt_25, R.id.txt_26));
        assertEquals("2 0 1 1", row(node, R.id.txt_31, R.id.txt_32, R.id.txt_33, R.id.txt_34));
        assertEquals("2 1 0 2", row(node, R.id.txt_41, R.id.txt_42, R.id.txt_43, R.id.txt_44));
        assertEquals("2 150.50", row(node, R.id.txt_order_num, R.id.txt_pay_money));
        // tv_two and tv_three switch the order figures to other periods: 1 order totalling 30.00,
        // then 4 orders totalling 200.50. The selected tab takes one colour and the deselected tab
        // another.
        click(node.findViewById(R.id.tv_two));
        assertEquals("1 30.00", row(node, R.id.txt_order_num, R.id.txt_pay_money));
        click(node.findViewById(R.id.tv_three));
        assertEquals("4 200.50", row(node, R.id.txt_order_num, R.id.txt_pay_money));
        assertEquals(Color.parseColor("#EEC678"), ((TextView) node.findViewById(R.id.tv_three)).getCurrentTextColor());
        assertEquals(Color.parseColor("#ffb8b8b8"), ((TextView) node.findViewById(R.id.tv_two)).getCurrentTextColor());
    }

    @Test
    public void cityCentreShowsItsCity() {
        MyNodeDeatilActivity city = centre("13800000084", 2);
        // centre does not wait for the city name, so it is awaited here before the other fields
        // are read.
        until(() -> "杭州市".equals(text(city, R.id.txt_5)));
        assertEquals("城市运营中心", text(city, R.id.tv_title));
        assertEquals("13800000084", text(city, R.id.txt_2));
        assertEquals("城市人数（总活跃度：10）", text(city, R.id.txt_tt1));
        assertEquals("3 1 0 2", row(city, R.id.txt_21, R.id.txt_22, R.id.txt_23, R.id.txt_24));
        assertEquals("1 88.00", row(city, R.id.txt_order_num, R.id.txt_pay_money));
        assertEquals(View.GONE, city.findViewById(R.id.tv_put_forward).getVisibility());
    }

    /** Opens a reward list of the centre and waits for its first page. */
    private static ReturnedCommissionActivity rewards(MyNodeDeatilActivity centre, int button, int rows) {
        // The wait needs both the row count and the summary field txt_1, so the header totals and
        // the first page are both in place.
        click(centre.findViewById(button));
        ReturnedCommissionActivity list = TestSupport.next(centre, ReturnedCommissionActivity.class);
        until(() -> rows(list, R.id.home_recyclerView) == rows && text(list, R.id.txt_1).length() > 0);
        return list;
    }

    @Test
    public void aFailedLoadOfMoreRewardsComesWithTheNextPull() {
        // The offline pull leaves 10 rows. The pull after it, with the network back, must reach
        // 12, so the failed page is loaded rather than skipped.
        ReturnedCommissionActivity bonus = rewards(centre("13800000080", 1), R.id.tv_put_forward, 10);
        TestSupport.offline(() -> pullUp(bonus, R.id.home_recyclerView, R.id.refresh_layout));
        pullUp(bonus, R.id.home_recyclerView, R.id.refresh_layout);
        until(() -> rows(bonus, R.id.home_recyclerView) == 12);
    }

    @Test
    public void rewardListsArePagedWithTheirTotals() {
        MyNodeDeatilActivity node = centre("13800000080", 1);
        ReturnedCommissionActivity bonus = rewards(node, R.id.tv_put_forward, 10);
        assertEquals("节点服务中心奖励", text(bonus, R.id.tv_title));
        assertEquals(View.GONE, bonus.findViewById(R.id.ln1).getVisibility());
        // The bonus list goes from 10 rows to 12 and then toasts that there is no more. Its
        // summary header ln1 is hidden, while the pusher and store lists below show it with their
        // totals.
        pullUp(bonus, R.id.home_recyclerView, R.id.refresh_layout);
        until(() -> rows(bonus, R.id.home_recyclerView) == 12);
        pullUp(bonus, R.id.home_recyclerView, R.id.refresh_layout);
        toast("没有更多数据了");

        ReturnedCommissionActivity pushers = rewards(node, R.id.tv_commission, 3);
        assertEquals("推手奖励明细", text(pushers, R.id.tv_title));
        assertEquals(View.VISIBLE, pushers.findViewById(R.id.ln1).getVisibility());
        assertEquals("10.00 5.00 3.00 8.00", row(pushers, R.id.txt_1, R.id.txt_4, R.id.txt_5, R.id.txt_6));
        View first = ((RecyclerView) pushers.findViewById(R.id.home_recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("5.00 推手奖励", text(first, R.id.tx2) + " " + text(first, R.id.txt1));

        ReturnedCommissionActivity stores = rewards(node, R.id.tv_team, 2);
        assertEquals("云店奖励明细", text(stores, R.id.tv_title));
        assertEquals("12.00 8.00 0.00 8.00", row(stores, R.id.txt_1, R.id.txt_4, R.id.txt_5, R.id.txt_6));

        // A second centre, for the 84 user, opens the city reward list from tv_cs, the button that
        // is gone on the node centre.
        ReturnedCommissionActivity city = rewards(centre("13800000084", 2), R.id.tv_cs, 3);
        assertEquals("城市运营中心奖励", text(city, R.id.tv_title));
        View top = ((RecyclerView) city.findViewById(R.id.home_recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("20.00 城市线上奖励", text(top, R.id.tx2) + " " + text(top, R.id.txt1));
    }
}
