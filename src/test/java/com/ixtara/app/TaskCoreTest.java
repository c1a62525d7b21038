/*
 * Drives the task centre under Robolectric against the seeded backend, and compares what it shows
 * with what the server answers for the same user. Each test stores a seeded user's session, builds
 * the screen and waits until all four of its texts are filled. Clicks are checked through the
 * started-intent queue and the latest toast. The real-name test also drives the screens the centre
 * starts, then brings the centre back by pausing and resuming its controller. Session, server and
 * image helpers come from TaskTest.
 */
package com.ixtara.app;

import static com.ixtara.app.TaskTest.api;
import static com.ixtara.app.TaskTest.image;
import static com.ixtara.app.TaskTest.session;
import static com.ixtara.app.TestSupport.click;
import static com.ixtara.app.TestSupport.next;
import static com.ixtara.app.TestSupport.text;
import static com.ixtara.app.TestSupport.toast;
import static com.ixtara.app.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixtara.app.activity.ActiveActivity;
import com.ixtara.app.activity.AdVideo1Activity;
import com.ixtara.app.activity.AdVideoActivity;
import com.ixtara.app.activity.ApplyCKGWActivity;
import com.ixtara.app.activity.ApplySmActivity;
import com.ixtara.app.activity.ContributionActivity;
import com.ixtara.app.activity.MyContactsActivity;
import com.ixtara.app.activity.MyPassActivity;
import com.ixtara.app.activity.PassDetailsActivity;
import com.ixtara.app.activity.RealNameActivity;
import com.ixtara.app.activity.SetActivity;
import com.ixtara.app.activity.SharedValueActivity;
import com.ixtara.app.activity.TaskCoreActivity;
import com.ixtara.app.activity.TaskVolumeActivity;
import com.ixtara.app.activity.WebViewActivity7;
import com.ixtara.app.my.MyShareUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The task centre: figures, tiles, daily-task hints, reward videos, the real-name task, the maker-service application. */
@RunWith(RobolectricTestRunner.class)
public class TaskCoreTest {

    /** The task centre of a seeded user, once its four requests have answered. */
    private static ActivityController<TaskCoreActivity> taskCentre(int uid) {
        // The session is stored before the screen is built, so the screen finds this user's token
        // when it comes up.
        session(uid);
        ActivityController<TaskCoreActivity> controller = Robolectric.buildActivity(TaskCoreActivity.class).setup();
        TaskCoreActivity centre = controller.get();
        // Each awaited text belongs to one request: txt2 to balances, text1 to daily counts,
        // txt_11 to share-value rewards and text12 to the reward-video line. Waiting for all four
        // keeps any assertion from reading a half-filled screen.
        until(() -> text(centre, R.id.txt2).length() > 0 && text(centre, R.id.text1).length() > 0
                && text(centre, R.id.txt_11).length() > 0 && text(centre, R.id.text12).length() > 0);
        return controller;
    }

    /**
     * Gives the resource id the view's image was created from, so a task button compares directly
     * with R.mipmap.completed or R.mipmap.uncompleted.
     */
    private static int state(Activity activity, int id) {
        return image(activity.findViewById(id));
    }

    @Test
    public void taskCentreShowsFiguresAndOpensEachTile() throws IOException {
        TaskCoreActivity centre = taskCentre(1).get();
        // The balances are read from the server at test time, not written as literals, because
        // other tests change user 1's figures. The screen's own numDouble formats them, so the
        // check is about which balance lands in which text.
        JsonObject balances = api("c=User&a=getUserMsg", 1).getAsJsonObject("data").getAsJsonObject("user_msg");
        assertEquals("任务中心", text(centre, R.id.tv_title));
        assertEquals(centre.numDouble(balances.get("ck").getAsDouble()) + "|" + centre.numDouble(balances.get("gg").getAsDouble()) + "|"
                        + centre.numDouble(balances.get("gw").getAsDouble()) + "|" + centre.numDouble(balances.get("sq").getAsDouble()),
                text(centre, R.id.txt_2) + "|" + text(centre, R.id.txt_4) + "|" + text(centre, R.id.txt2) + "|" + text(centre, R.id.txt4));
        // other tests' likes, comments and goods details count for user 1 too: today's counts as the server holds them
        JsonObject today = api("c=TaskModule&a=everydayTaskInfo", 1).getAsJsonObject("data");
        // Each count sits in full-width brackets after its label. The video count is expected at 0
        // for user 1, while the other three follow the server.
        assertEquals("浏览商品（" + today.get("browse_count").getAsString() + "）|观看视频（0）|评论（" + today.get("share_count").getAsString()
                        + "）|点赞（" + today.get("support_count").getAsString() + "）",
                text(centre, R.id.text1) + "|" + text(centre, R.id.text2) + "|" + text(centre, R.id.text3) + "|" + text(centre, R.id.text4));
        // For user 1, btn11 and btn13 show done and btn12 does not; the next assertion checks the
        // share-value reward each of the four rows offers.
        assertEquals(R.mipmap.completed, state(centre, R.id.btn11));
        assertEquals(R.mipmap.uncompleted, state(centre, R.id.btn12));
        assertEquals(R.mipmap.completed, state(centre, R.id.btn13));
        assertEquals("分享值+50|分享值+20|分享值+30|分享值+10", text(centre, R.id.txt_11) + "|" + text(centre, R.id.txt_12)
                + "|" + text(centre, R.id.txt_13) + "|" + text(centre, R.id.txt_14));
        assertEquals(R.mipmap.completed, state(centre, R.id.btn16));
        assertEquals(R.mipmap.uncompleted, state(centre, R.id.btn17));
        assertEquals(R.mipmap.completed, state(centre, R.id.btn18));
        // User 1 has 30.0 GW waiting after two views; user 2, in the reward-video test, has 6.0
        // after eleven.
        assertEquals("待释放30.0GW（已观看2次）", text(centre, R.id.text12));

        // Tapping a task that already shows completed does nothing: no toast appears and no screen
        // starts.
        click(centre.findViewById(R.id.btn11));
        click(centre.findViewById(R.id.btn13));
        click(centre.findViewById(R.id.btn16));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(centre).getNextStartedActivity());

        // tiles and screens are parallel arrays, so the tile at index i must start the screen at
        // index i and both arrays change together. getNextStartedActivity also removes the intent
        // from the queue, so each pass sees only its own tile's start.
        int[] tiles = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn9, R.id.btn17};
        Class<?>[] screens = {PassDetailsActivity.class, TaskVolumeActivity.class, ActiveActivity.class, ContributionActivity.class,
                SharedValueActivity.class, MyPassActivity.class, MyContactsActivity.class, MyShareUrlActivity.class, SetActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(centre.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void afterAFailedLoadThePullFillsTheTaskCentre() {
        session(1);
        // With the network off, the first load fails with the no-network toast. settle lets that
        // attempt finish before the network returns, so only the pull-down can fill the texts
        // awaited below.
        TestSupport.network(false);
        TaskCoreActivity centre = Robolectric.buildActivity(TaskCoreActivity.class).setup().get();
        toast(TestSupport.NO_NETWORK);
        TestSupport.settle();
        TestSupport.network(true);
        TaskTest.pullDown(centre, null);
        until(() -> text(centre, R.id.txt2).length() > 0 && text(centre, R.id.text1).length() > 0
                && text(centre, R.id.txt_11).length() > 0 && text(centre, R.id.text12).length() > 0);
    }

    @Test
    public void rewardVideoRecordsTheTaskAndSpeedUpStopsAtTheCap() throws IOException {
        TaskCoreActivity centre = taskCentre(2).get();
        assertEquals("待释放6.0GW（已观看11次）", text(centre, R.id.text12));
        // btn12 is the daily watch-video task. The reward video finishes by itself, after which
        // the button shows completed and the count reads one. A second tap then starts nothing.
        click(centre.findViewById(R.id.btn12));
        AdVideoActivity video = next(centre, AdVideoActivity.class);
        until(video::isFinishing);
        until(() -> R.mipmap.completed == state(centre, R.id.btn12));
        assertEquals("观看视频（1）", text(centre, R.id.text2));
        click(centre.findViewById(R.id.btn12));
        assertNull(shadowOf(centre).getNextStartedActivity());

        // btnz2 is the speed-up video. One more view takes the waiting amount from 6.0 to 5.5 GW
        // and the view count from 11 to 12, after which the button shows completed.
        click(centre.findViewById(R.id.btnz2));
        AdVideo1Activity speedUp = next(centre, AdVideo1Activity.class);
        until(speedUp::isFinishing);
        until(() -> "待释放5.5GW（已观看12次）".equals(text(centre, R.id.text12)));
        assertEquals(R.mipmap.completed, state(centre, R.id.btnz2));
        // A further tap starts nothing and shows the cap toast. The server's watchVideo answer
        // carries the same message, so the cap holds on the server as well as on the button.
        click(centre.findViewById(R.id.btnz2));
        assertEquals("今日加速已达到上限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(centre).getNextStartedActivity());
        assertEquals("今日加速已达到上限", api("c=User&a=watchVideo", 2).get("msg").getAsString());
    }

    @Test
    public void dailyCountsAndSpeedUpsStartFromZeroOnANewDay() {
        // User 60 starts the day at zero: browse and like counts are 0, btn14 is not done and
        // text12 reports no views.
        TaskCoreActivity centre = taskCentre(60).get();
        assertEquals("浏览商品（0）|点赞（0）", text(centre, R.id.text1) + "|" + text(centre, R.id.text4));
        assertEquals(R.mipmap.uncompleted, state(centre, R.id.btn14));
        assertTrue(text(centre, R.id.text12).endsWith("（已观看0次）"));
    }

    @Test
    public void realNameTaskAnswersByStatus() throws IOException {
        // The controller is kept so the centre can be paused while the form is in front and
        // resumed afterwards.
        ActivityController<TaskCoreActivity> controller = taskCentre(1);
        TaskCoreActivity centre = controller.get();
        assertEquals(R.mipmap.uncompleted, state(centre, R.id.btn15));
        click(centre.findViewById(R.id.btn15));
        // peek waits for the started form without taking its intent off the queue; the form below
        // is then built from that same intent.
        until(() -> shadowOf(centre).peekNextStartedActivity() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        controller.pause();
        ActivityController<RealNameActivity> form = Robolectric.buildActivity(RealNameActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup();
        ((EditText) form.get().findViewById(R.id.edit_1)).setText("王小蜜");
        ((EditText) form.get().findViewById(R.id.edit_2)).setText("44030519950101123X");
        // Submitting opens the result page, which is closed at once without being visited.
        click(form.get().findViewById(R.id.btn_buy));
        until(() -> shadowOf(form.get()).peekNextStartedActivity() != null);
        next(form.get(), WebViewActivity7.class).finish();

        // While the submission is pending, the task tap gives the under-review toast. Pausing and
        // resuming the form makes it show the not-passed toast, and the server then reports status
        // 2.
        click(centre.findViewById(R.id.btn15));
        toast("正在审核中");
        form.pause().resume();
        toast("认证未通过");
        form.get().finish();
        controller.resume();
        assertEquals(2, api("c=RealName&a=status", 1).getAsJsonObject("data").get("status").getAsInt());

        // With status 2, the tap first shows the failed-verification toast and then opens the form
        // again.
        click(centre.findViewById(R.id.btn15));
        toast("验证失败请重新验证");
        until(() -> shadowOf(centre).peekNextStartedActivity() != null);
        assertEquals(RealNameActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void makerServiceRoutesByApplicationStatus() {
        // User 1's application is approved, so btn8 opens ApplyCKGWActivity with type 8.
        TaskCoreActivity approved = taskCentre(1).get();
        click(approved.findViewById(R.id.btn8));
        until(() -> shadowOf(approved).peekNextStartedActivity() != null);
        Intent intent = shadowOf(approved).getNextStartedActivity();
        assertEquals(ApplyCKGWActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("type", 0));

        // User 2's application is pending: the toast shows and nothing starts.
        TaskCoreActivity pending = taskCentre(2).get();
        click(pending.findViewById(R.id.btn8));
        toast("待审核");
        assertNull(shadowOf(pending).getNextStartedActivity());

        // User 50 has no application, so btn8 opens ApplySmActivity, again with type 8.
        TaskCoreActivity none = taskCentre(50).get();
        click(none.findViewById(R.id.btn8));
        until(() -> shadowOf(none).peekNextStartedActivity() != null);
        intent = shadowOf(none).getNextStartedActivity();
        assertEquals(ApplySmActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("type", 0));
    }
}
