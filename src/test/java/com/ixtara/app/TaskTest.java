/*
 * Drives the screens the task centre opens under Robolectric against the seeded backend, and holds
 * the shared helpers that TaskCoreTest imports. session writes a seeded user's token to SPUtils
 * and ACache before a screen is built, and open builds a screen with no extras. api and fetch read
 * the server's own answers over HTTP, so figures changed by other tests are compared with live
 * values. The list helpers scroll and idle the main looper before reading rows. drag fakes a
 * finger gesture for pullUp and pullDown, and can tap a view after the gesture but before the
 * looper runs.
 */
package com.ixtara.app;

import static com.ixtara.app.TestSupport.click;
import static com.ixtara.app.TestSupport.next;
import static com.ixtara.app.TestSupport.text;
import static com.ixtara.app.TestSupport.toast;
import static com.ixtara.app.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtara.app.activity.ActiveActivity;
import com.ixtara.app.activity.MakerDeatilsActivity;
import com.ixtara.app.activity.MyContactsActivity;
import com.ixtara.app.activity.PassDetailsActivity;
import com.ixtara.app.activity.RealNameActivity;
import com.ixtara.app.activity.TaskVolumeActivity;
import com.ixtara.app.activity.WebViewActivity7;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The screens the task centre opens: task volumes, activity and balance records, real-name, contacts, maker level. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    /** The standing session token of a seeded user (user n has phone 138000000nn). */
    static String token(int uid) {
        // The phone number is computed as a long because it exceeds int range. For example, user 1
        // gives 13800000001, so the token is seed-token-13800000001.
        return "seed-token-" + (13800000000L + uid);
    }

    /** A stored session of a seeded user. */
    static void session(int uid) {
        // signedIn runs first. The token then goes into both SPUtils and ACache, and the uid into
        // SPUtils, so either store yields the same user.
        TestSupport.signedIn();
        Context app = RuntimeEnvironment.getApplication();
        String token = token(uid);
        SPUtils.saveStringData(app, "token", token);
        SPUtils.saveStringData(app, "uid", String.valueOf(uid));
        ACache.get(app).put("token", token);
    }

    /** A screen as the task centre opens it (no extras), for a seeded user. */
    static <T extends Activity> T open(Class<T> type, int uid) {
        // The session is written before setup, so the screen sees this user as it comes up.
        session(uid);
        return Robolectric.buildActivity(type).setup().get();
    }

    static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The row view at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for positions on screen, so it must scroll and the
        // looper must idle first. Otherwise findViewHolderForAdapterPosition returns null and
        // reading itemView throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        // Counts the items in the adapter, not the rows laid out on screen.
        return list.getAdapter().getItemCount();
    }

    static int image(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was built from, which tests
        // compare with mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The server's answer at a URL (a page opened in the app, or an action as a seeded user with api). */
    static JsonObject fetch(String url) throws IOException {
        // try-with-resources closes the stream. The body is read as UTF-8 and must be a JSON
        // object, or getAsJsonObject throws.
        try (InputStream in = new URL(url).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static JsonObject api(String query, int uid) throws IOException {
        // The token comes first and the caller's query follows; for example, api("c=User&a=CK", 1)
        // sends token=seed-token-13800000001&c=User&a=CK.
        return fetch("https://shop.example/app.php?token=" + token(uid) + "&" + query);
    }

    /** Pulls a list up at its end, as a finger does to load more. */
    static void pullUp(RecyclerView list) {
        pullUp(list, null);
    }

    /** Pulls a list up at its end, then taps a view (when given) before the reply can come. */
    static void pullUp(RecyclerView list, View tap) {
        // Scrolls to the last item and idles, so the drag starts at the list's end. The drag goes
        // to the list's parent view, and step -150 moves the finger upward.
        list.scrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag((ViewGroup) list.getParent(), -150, tap);
    }

    /** Pulls the screen's list down at its top, as a finger does to refresh, then taps a view (when given) before the reply can come. */
    static void pullDown(Activity activity, View tap) {
        // The screen must have refresh_layout; step +150 moves the finger downward.
        drag(activity.findViewById(R.id.refresh_layout), 150, tap);
    }

    private static void drag(ViewGroup layout, int step, View tap) {
        // All four events share one down time t and are 10 ms apart. min(i, 2) caps the offset, so
        // with step 150 the finger goes down at y 300, moves to 450 and 600, and lifts at 600.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 100, 300 + step * Math.min(i, 2), 0));
        }
        // The tap lands after the gesture but before the main looper is idled, so it arrives while
        // the load the gesture started is still waiting.
        if (tap != null) {
            tap.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm(String message) {
        // Reads the latest alert dialog, requires its message to match exactly and presses the
        // positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void taskVolumesListReceiveAndShowTheExchanged() {
        // User 2 sees three volumes; the trial volume can be taken once, and the junior volume
        // costs 100.0 CK.
        TaskVolumeActivity screen = open(TaskVolumeActivity.class, 2);
        RecyclerView volumes = list(screen, R.id.home_recyclerView);
        until(() -> count(volumes) == 3);
        assertEquals("任务卷", text(screen, R.id.tv_title));
        View trial = row(volumes, 0);
        assertEquals("体验任务", text(trial, R.id.txt_1));
        assertEquals("已领取0/1张", text(trial, R.id.txt_7));
        View junior = row(volumes, 1);
        assertEquals("兑换所需：100.0CK+10社交值", text(junior, R.id.txt_2));
        assertEquals("日产量：4.0CK", text(junior, R.id.txt_3));

        // The confirmed exchange of the junior volume ends in the insufficient-balance toast.
        click(junior.findViewById(R.id.img_1));
        confirm("确认消耗100.0CK领取该任务卷?");
        toast("余额不足，无法领取");

        // The trial volume costs 0.0 GW. After it is taken, the count reads 1/1, the image turns
        // to img_ydh and a second tap gives the already-received toast.
        click(row(volumes, 0).findViewById(R.id.img_1));
        confirm("确认消耗0.0GW领取该任务卷?");
        toast("领取成功");
        // row is called again inside the wait, since a rebind can give position 0 a new holder.
        until(() -> "已领取1/1张".equals(text(row(volumes, 0), R.id.txt_7)));
        assertEquals(R.mipmap.img_ydh, image(row(volumes, 0).findViewById(R.id.img_1)));
        click(row(volumes, 0).findViewById(R.id.img_1));
        toast("已领取该任务卷");

        // btn2 shows the exchanged list with task T7 and hides the volume list.
        click(screen.findViewById(R.id.btn2));
        RecyclerView exchanged = list(screen, R.id.home_recyclerView1);
        until(() -> count(exchanged) == 1);
        assertEquals(View.VISIBLE, exchanged.getVisibility());
        assertEquals(View.GONE, volumes.getVisibility());
        assertEquals("任务编号：T7", text(row(exchanged, 0), R.id.txt_5));
        assertEquals("时间：7天", text(row(exchanged, 0), R.id.txt_6));

        // btn3 reuses the second list. With nothing to show, both no-data toasts come and the list
        // is emptied.
        click(screen.findViewById(R.id.btn3));
        until(() -> ShadowToast.showedToast("没有更多数据") && ShadowToast.showedToast("暂无数据"));
        assertEquals(0, count(exchanged));
    }

    @Test
    public void taskVolumesAndExchangedTasksComeWithThePullAfterAFailedLoad() {
        TestSupport.network(false);
        TaskVolumeActivity screen = open(TaskVolumeActivity.class, 1);
        RecyclerView volumes = list(screen, R.id.home_recyclerView);
        toast(TestSupport.NO_NETWORK);
        TestSupport.network(true);
        pullDown(screen, null);
        until(() -> count(volumes) == 3);

        // The tab tap runs offline so its load fails, which leaves the pull-down as the only load
        // that can fill the exchanged list.
        TestSupport.offline(() -> click(screen.findViewById(R.id.btn2)));
        pullDown(screen, null);
        RecyclerView exchanged = list(screen, R.id.home_recyclerView1);
        until(() -> count(exchanged) == 1);
        assertEquals("任务编号：T7", text(row(exchanged, 0), R.id.txt_5));
    }

    @Test
    public void aTabTappedWhileThePageLoadsWaitsAndAFailedLoadMoreComesWithTheNextPull() {
        // The first page holds 10 records and the second holds 2.
        PassDetailsActivity screen = open(PassDetailsActivity.class, 1);
        RecyclerView records = list(screen, R.id.home_recyclerView);
        until(() -> count(records) == 10);
        // The first load-more runs offline and fails. The next pull-up, with btn2 tapped before
        // its reply, still adds the second page (10 to 12 rows). view1 stays visible, so the tab
        // stays on the first one.
        TestSupport.offline(() -> pullUp(records));
        pullUp(records, screen.findViewById(R.id.btn2));
        until(() -> count(records) == 12);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view2).getVisibility());
        assertEquals("10", text(row(records, 11), R.id.tx2));
    }

    @Test
    public void balanceRecordsByTabWithPaging() {
        PassDetailsActivity screen = open(PassDetailsActivity.class, 1);
        RecyclerView records = list(screen, R.id.home_recyclerView);
        until(() -> count(records) == 10);
        assertEquals("数字经济明细", text(screen, R.id.tv_title));
        // Row fields are amount, source, time and remaining balance, each read from its own text.
        View newest = row(records, 0);
        assertEquals("120|商城消费返还|2026-11-12 10:00:00|结余：1250.5", text(newest, R.id.tx2) + "|" + text(newest, R.id.txt1)
                + "|" + text(newest, R.id.txt3) + "|" + text(newest, R.id.tx4));

        // The second pull-up adds the last two rows. A third finds no more and shows the toast.
        pullUp(records);
        until(() -> count(records) == 12);
        assertEquals("10", text(row(records, 11), R.id.tx2));
        pullUp(records);
        toast("没有更多数据了");

        // btn2 holds two records and colours txt2 E7BA00; btn4 has none, shows the no-data toast
        // and empties the list.
        click(screen.findViewById(R.id.btn2));
        until(() -> count(records) == 2);
        assertEquals(screen.getResources().getColor(R.color.E7BA00), ((TextView) screen.findViewById(R.id.txt2)).getCurrentTextColor());
        assertEquals(View.GONE, screen.findViewById(R.id.view1).getVisibility());
        click(screen.findViewById(R.id.btn4));
        toast("暂无数据");
        assertEquals(0, count(records));
    }

    @Test
    public void activityRecordsByTab() throws IOException {
        ActiveActivity screen = open(ActiveActivity.class, 1);
        RecyclerView records = list(screen, R.id.home_recyclerView);
        // The user's figures are fetched from the server, because other tests change activity and
        // sc for user 1.
        JsonObject user = api("c=User&a=getUserMsg", 1).getAsJsonObject("data").getAsJsonObject("user_msg");
        until(() -> count(records) == 3 && text(screen, R.id.txt2).length() > 0);
        assertEquals(user.get("activity").getAsString() + "|" + user.get("sc").getAsString(), text(screen, R.id.txt1) + "|" + text(screen, R.id.txt2));
        // Amounts carry their sign, as -1 for decay and +8 for a gain.
        assertEquals("-1|活跃度衰减", text(row(records, 0), R.id.tx2) + "|" + text(row(records, 0), R.id.txt1));
        assertEquals("+8", text(row(records, 1), R.id.tx2));

        // The second tab holds one reward record and marks view2 visible.
        click(screen.findViewById(R.id.btn2));
        until(() -> count(records) == 1);
        assertEquals("+66|新手任务奖励", text(row(records, 0), R.id.tx2) + "|" + text(row(records, 0), R.id.txt1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view2).getVisibility());
    }

    @Test
    public void activityRecordsComeWithThePullAfterAFailedLoadAndATabWaitsForThem() {
        TestSupport.network(false);
        ActiveActivity screen = open(ActiveActivity.class, 1);
        RecyclerView records = list(screen, R.id.home_recyclerView);
        toast(TestSupport.NO_NETWORK);
        TestSupport.settle();
        TestSupport.network(true);
        // btn2 is tapped during the pull, yet the pulled first-tab records land and view1 stays
        // the visible marker.
        pullDown(screen, screen.findViewById(R.id.btn2));
        until(() -> count(records) == 3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view2).getVisibility());
        assertEquals("-1|活跃度衰减", text(row(records, 0), R.id.tx2) + "|" + text(row(records, 0), R.id.txt1));
    }

    @Test
    public void realNameFormSubmitsThenFetchesTheResult() throws IOException {
        session(2);
        ActivityController<RealNameActivity> controller = Robolectric.buildActivity(RealNameActivity.class).setup();
        RealNameActivity form = controller.get();
        assertEquals("实名验证", text(form, R.id.tv_title));
        // The form checks in order: empty name, empty ID number, then the ID format. Each check
        // stops the submit with its own toast.
        click(form.findViewById(R.id.btn_buy));
        toast("请输入真实姓名");
        ((EditText) form.findViewById(R.id.edit_1)).setText("李商");
        click(form.findViewById(R.id.btn_buy));
        toast("请输入真实身份证号码");
        ((EditText) form.findViewById(R.id.edit_2)).setText("11010119900307");
        // A 14-digit number fails the format check; the 18-character one below passes.
        click(form.findViewById(R.id.btn_buy));
        toast("身份证号码格式不正确");

        ((EditText) form.findViewById(R.id.edit_2)).setText("110101199003077777");
        click(form.findViewById(R.id.btn_buy));
        until(() -> shadowOf(form).peekNextStartedActivity() != null);
        WebViewActivity7 page = next(form, WebViewActivity7.class);
        assertEquals("实名", text(page, R.id.tv_title));
        // The page loads exactly the url it was started with.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(url, page.getIntent().getStringExtra("url"));

        // The page is closed without its url being fetched. Once resumed, the form shows the
        // not-passed toast and the server reports status 2.
        controller.pause();
        click(page.findViewById(R.id.tv_left));
        controller.resume();
        toast("认证未通过");
        assertEquals(2, api("c=RealName&a=status", 2).getAsJsonObject("data").get("status").getAsInt());

        click(form.findViewById(R.id.btn_buy));
        until(() -> shadowOf(form).peekNextStartedActivity() != null);
        page = next(form, WebViewActivity7.class);
        controller.pause();
        // Fetching the page's url answers code 0. After the page closes, the resumed form shows
        // the success toast and finishes, the status becomes 1 and sc reads 53.
        assertEquals(0, fetch(page.getIntent().getStringExtra("url")).get("code").getAsInt());
        click(page.findViewById(R.id.tv_left));
        assertTrue(page.isFinishing());
        controller.resume();
        toast("实名成功");
        assertTrue(form.isFinishing());
        assertEquals(1, api("c=RealName&a=status", 2).getAsJsonObject("data").get("status").getAsInt());
        assertEquals("53", api("c=User&a=getUserMsg", 2).getAsJsonObject("data").getAsJsonObject("user_msg").get("sc").getAsString());
    }

    @Test
    public void contactsComeWithThePullAfterAFailedLoad() throws IOException {
        TestSupport.network(false);
        MyContactsActivity screen = open(MyContactsActivity.class, 1);
        RecyclerView members = list(screen, R.id.home_recyclerView);
        toast(TestSupport.NO_NETWORK);
        TestSupport.settle();
        TestSupport.network(true);
        pullDown(screen, null);
        // The expected size is the server's direct-member count, read after the pull-down.
        int direct = api("c=User&a=getTeamInfo", 1).getAsJsonObject("data").get("team1_num").getAsInt();
        until(() -> count(members) == direct);
    }

    @Test
    public void contactsShowTheTeamByTab() throws IOException {
        MyContactsActivity screen = open(MyContactsActivity.class, 1);
        RecyclerView members = list(screen, R.id.home_recyclerView);
        // Team figures come from the server, since other tests add members for user 1.
        JsonObject team = api("c=User&a=getTeamInfo", 1).getAsJsonObject("data");
        until(() -> count(members) > 0 && text(screen, R.id.txt_2).length() > 0);
        assertEquals("我的人脉", text(screen, R.id.tv_title));
        // User 1's own header. txt_4 and ln1 stay hidden for this user.
        assertEquals("小蜜|手机号：13800000001|我的身份：1", text(screen, R.id.txt_2) + "|" + text(screen, R.id.txt_3) + "|" + text(screen, R.id.txt_1));
        assertEquals(team.get("team1_num").getAsInt(), count(members));
        assertEquals(team.get("team1_num").getAsString() + "|" + team.get("team2_num").getAsString() + "|" + team.get("effective_num").getAsString()
                + "|12|" + team.get("d_activity").getAsString(), text(screen, R.id.txt_6) + "|" + text(screen, R.id.txt_7) + "|"
                + text(screen, R.id.txt_15) + "|" + text(screen, R.id.txt_20) + "|" + text(screen, R.id.txt_21));
        assertEquals(View.GONE, screen.findViewById(R.id.txt_4).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ln1).getVisibility());
        // The first direct member shows img1 and hides img2.
        View member = row(members, 0);
        assertEquals("阿商|推荐人：小蜜（直接分享）|手机号：13800000002|活跃度：1", text(member, R.id.txt_2) + "|" + text(member, R.id.txt_1)
                + "|" + text(member, R.id.txt_3) + "|" + text(member, R.id.txt_15));
        assertEquals(View.VISIBLE, member.findViewById(R.id.img1).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.img2).getVisibility());

        click(screen.findViewById(R.id.btn2));
        // btn2 lists indirect members. The first name is checked as well as the count, so the wait
        // cannot pass on the direct list when the two counts match.
        until(() -> count(members) == team.get("team2_num").getAsInt() && "推手小王".equals(text(row(members, 0), R.id.txt_2)));
        assertEquals("推荐人：阿商（间接分享）", text(row(members, 0), R.id.txt_1));
        // The selected tab gets a #EAC428 background and white text, and the other tab's text
        // turns #333333.
        assertEquals(Color.parseColor("#EAC428"), ((ColorDrawable) screen.findViewById(R.id.btn2).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.txt2)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) screen.findViewById(R.id.txt1)).getCurrentTextColor());

        // User 60 has no level, so the header shows identity 0.
        MyContactsActivity noLevel = open(MyContactsActivity.class, 60);
        until(() -> text(noLevel, R.id.txt_1).length() > 0);
        assertEquals("我的身份：0", text(noLevel, R.id.txt_1));
    }

    @Test
    public void makerLevelShowsTheNextLevelOrTheTop() throws IOException {
        // User 1 is a one-star maker aiming at two-star, with targets of 3 referrals, 30 and 10
        // activity. The detail text is loaded into a WebView as data.
        MakerDeatilsActivity screen = open(MakerDeatilsActivity.class, 1);
        until(() -> text(screen, R.id.txt6).length() > 0);
        JsonObject mine = api("c=User&a=CK", 1).getAsJsonObject("data").getAsJsonObject("userinfo");
        assertEquals("创客信息|一星创客|二星创客|" + mine.get("referrer_count").getAsString() + "/3|12/30|" + mine.get("d_activity").getAsString() + "/10", text(screen, R.id.tv_title) + "|" + text(screen, R.id.txt1)
                + "|" + text(screen, R.id.txt6) + "|" + text(screen, R.id.txt2) + "|" + text(screen, R.id.txt3) + "|" + text(screen, R.id.txt4));
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.txt_detail)).getLastLoadData().data.contains("二星创客：直推 3 人"));

        // User 2 is at the top level: every target reads max and txt6 shows the top-level text.
        MakerDeatilsActivity top = open(MakerDeatilsActivity.class, 2);
        until(() -> text(top, R.id.txt6).length() > 0);
        JsonObject figures = api("c=User&a=CK", 2).getAsJsonObject("data").getAsJsonObject("userinfo");
        assertEquals("五星创客|已达到最高级别|" + figures.get("referrer_count").getAsString() + "/max|1/max|"
                + figures.get("d_activity").getAsString() + "/max", text(top, R.id.txt1) + "|" + text(top, R.id.txt6) + "|"
                + text(top, R.id.txt2) + "|" + text(top, R.id.txt3) + "|" + text(top, R.id.txt4));
    }
}
