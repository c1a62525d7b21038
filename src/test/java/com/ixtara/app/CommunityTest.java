/*
 * Robolectric tests for the community tab of the main screen (the circle feed and the daily
 * picks), a post's detail, the comment screen and the daily-task centre, each working on HTTP
 * replies the app fetches during the run. Each helper stores the session token, location or user
 * info before it builds an activity, because the screens read these when they are created. Network
 * replies arrive after setup, so the tests poll with until rather than asserting at once. Rows are
 * found in recycler views by the exact text they show. drag sends synthetic touch gestures that
 * trigger pull-to-refresh and load-more on the refresh layouts.
 */
package com.ixtara.app;

import static com.ixtara.app.TestSupport.click;
import static com.ixtara.app.TestSupport.text;
import static com.ixtara.app.TestSupport.toast;
import static com.ixtara.app.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixtara.app.activity.BusinessCircleActivity;
import com.ixtara.app.activity.BusinessCommentActivity;
import com.ixtara.app.activity.NewShareActivity;
import com.ixtara.app.activity.PromotionDetailsActivity;
import com.ixtara.app.activity.TaskBigImgActivity;
import com.ixtara.app.activity.TaskCoreActivity;
import com.ixtara.app.activity.UploadCircleActivity;
import com.ixtara.app.bean.Response;
import com.ixtara.app.bean.UserInfoBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.fragments.CommuitityNewFragment;
import com.ixtara.app.utils.RelativeDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The community tab (circle feed, daily hot picks), a post's detail and the comment screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CommunityTest {
    /**
     * Rows are matched by exact text equality, so this must equal the feed text character for
     * character.
     */
    private static final String PLATFORM_POST = "今日爆款：加厚保温杯，券后仅需29.9元";
    /**
     * The one application context, used for SharedPreferences, the clipboard service and building
     * intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    // ----- helpers -----

    /** What a GPS fix in Shenzhen stores here: coordinates, the region empty (AMap names places through its server). */
    private static final String SHENZHEN = "{\"province\":\"\",\"city\":\"\",\"area\":\"\",\"lat\":\"22.54\",\"lng\":\"113.95\"}";

    /** The main screen with the community tab, its feed loaded. */
    private MainActivity feed() {
        // The session has to be stored before the activity is set up, since the screen reads it on
        // creation.
        TestSupport.signedIn();
        // With a location already stored, the feed loads at once instead of waiting for a fix, as
        // the no-location test shows.
        SPUtils.saveStringData(app, "aMapLocation", SHENZHEN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        community(main);
        // The empty feed holds a single item, so a count above one means the first page arrived;
        // more than three attached children means post() lookups will find rows laid out on
        // screen.
        until(() -> list(main).getAdapter().getItemCount() > 1 && list(main).getChildCount() > 3);
        return main;
    }

    /** The community tab's page, shown. */
    private static View community(MainActivity main) {
        // The tab is clicked first so its fragment is attached and has a view before the fragment
        // list is searched.
        click(main.findViewById(R.id.tab_community));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommuitityNewFragment) {
                return fragment.getView();
            }
        }
        // Reached when no attached fragment is the community fragment, for example if the tab
        // click did not switch pages.
        throw new AssertionError("no community tab");
    }

    /**
     * The feed and the daily picks share this list id, so the same lookup serves both modes.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.commuitity_list);
    }

    /** The list row whose text view shows the text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Only attached children are searched, so a row that is scrolled out of view or not yet
        // bound is not found; callers scroll before looking.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Returning null instead of failing lets until conditions wait for a row to appear or
        // disappear.
        return null;
    }

    private static View post(Activity main, String text) {
        View row = row(list(main), R.id.txt_3, text);
        // Unlike row, this fails at once, for posts that must already be on screen.
        assertNotNull("no post " + text, row);
        return row;
    }

    /** Confirms the dialog that is showing, after checking its message. */
    private static void confirm(String message) {
        // Only the most recently shown alert dialog is checked, so an older dialog still open is
        // ignored.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A finger drag over the view, down to up (positive dy pulls down). */
    private static void drag(View view, float dy) {
        // Every event shares this down time; the event times then advance by 10 ms per step.
        long t = SystemClock.uptimeMillis();
        // The gesture is centred on the view's middle: it starts at height/2 - dy/2 and ends at
        // height/2 + dy/2. For a height of 1000 and dy of -600, it runs from 800 up to 200, which
        // is an upward pull for more.
        float y = view.getHeight() / 2f - dy / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Ten moves of dy/10 each let the refresh layout see a continuous drag rather than a jump;
        // the up event follows at 110 ms, at the end point.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** The texts a plain details screen shows under its title bar. */
    private static List<String> shown(Activity screen) {
        List<String> texts = new ArrayList<>();
        // Only texts under ll_content are collected, which leaves out the title bar.
        TestSupport.texts(screen.findViewById(R.id.ll_content), texts);
        return texts;
    }

    private String clip() {
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Returns an empty string when nothing has been copied, so polling with matches() gives
        // false instead of throwing.
        return clip == null ? "" : clip.getItemAt(0).getText().toString();
    }

    /** The signed-in user's info as the "my" tab stores it at start, from the server's getUserMsg answer. */
    private void userInfo() throws Exception {
        // The stored token is posted straight to the user-message endpoint, and the answer is kept
        // as the signed-in user's info.
        HttpURLConnection connection = (HttpURLConnection) new URL("https://shop.example/app.php?c=User&a=getUserMsg").openConnection();
        // Enabling output turns the request into a POST whose form body is written below.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("token=" + SPUtils.getStringData(app, "token", "")).getBytes(StandardCharsets.UTF_8));
        }
        Response<UserInfoBean> response = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8),
                new TypeToken<Response<UserInfoBean>>() {
                }.getType());
        // The info is stored as application-wide state, so every activity built afterwards sees
        // it.
        CaiNiaoApplication.setUserInfoBean(response.getData());
    }

    /** A post's detail, started as a feed row starts it. */
    private BusinessCircleActivity detail(String zoneid) throws Exception {
        // Signs in the default user; signedInDetail instead keeps whatever session is stored, such
        // as one made by signUp.
        TestSupport.signedIn();
        return signedInDetail(zoneid);
    }

    /** A post's detail for the stored session. */
    private BusinessCircleActivity signedInDetail(String zoneid) throws Exception {
        // The user info must be in place before the detail activity is created.
        userInfo();
        Intent intent = new Intent(app, BusinessCircleActivity.class).putExtra("zoneid", zoneid);
        BusinessCircleActivity detail = Robolectric.buildActivity(BusinessCircleActivity.class, intent).setup().get();
        // The comment count text is filled only after the detail's reply arrives, so waiting on it
        // means the post is loaded.
        until(() -> text(detail.getWindow().getDecorView(), R.id.txt_countnum).length() > 0);
        return detail;
    }

    private static RecyclerView comments(Activity detail) {
        return detail.findViewById(R.id.recycler_view);
    }

    // ----- the circle feed -----

    @Test
    public void feedLoadsForTheStoredLocationWithBannerAndPages() {
        MainActivity main = feed();
        RecyclerView list = list(main);
        // The first page gives eleven adapter items; the later refresh checks come back to this
        // count.
        assertEquals(11, list.getAdapter().getItemCount());
        View page = community(main);
        ViewGroup banner = page.findViewById(R.id.main_banner);
        // The banner's first child should hold two children once the banner data has loaded.
        assertEquals(2, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        // At start the circle toggle shows the selected colour.
        assertEquals(app.getResources().getColor(R.color.col_2b), ((TextView) page.findViewById(R.id.tv__xcsc)).getCurrentTextColor());
        // The platform's own post shows the platform name, while a merchant post shows the shop's
        // name.
        assertEquals("蜜刷", text(post(main, PLATFORM_POST), R.id.txt1));
        assertEquals("阿商便利店", text(post(main, "阿商便利店今日特价：鲜牛奶"), R.id.txt1));

        View refresh = page.findViewById(R.id.refresh_layout);
        // Scrolls to the bottom and waits until the list cannot move further, so the upward drag
        // below counts as a load-more and not as a scroll.
        list.scrollToPosition(10);
        until(() -> !list.canScrollVertically(1));
        drag(refresh, -600);
        until(() -> list.getAdapter().getItemCount() > 11);
        // Rows from the next page can only be found once scrolled into view, because row searches
        // attached children only.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> row(list, R.id.txt_3, "蜜刷每日精选：夏季清凉好物合集") != null);

        // A downward pull from the top refreshes the list, dropping the appended page and going
        // back to eleven items.
        list.scrollToPosition(0);
        until(() -> !list.canScrollVertically(-1));
        drag(refresh, 600);
        until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void withoutAStoredLocationTheFeedAsksTheMainScreenAndLoadsOnTheFix() {
        TestSupport.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        community(main);
        // With no stored location the feed holds only its single placeholder item.
        assertEquals(1, list(main).getAdapter().getItemCount());
        until(() -> {
            // The fix is sent again on every poll, so the test does not depend on when the main
            // screen starts listening for it.
            TestSupport.gpsFix(22.54, 113.95);
            return list(main).getAdapter().getItemCount() == 11;
        });
        // The fix is also written to storage, with the latitude kept as a string.
        assertTrue(SPUtils.getStringData(app, "aMapLocation", "").contains("\"lat\":\"22.5"));
    }

    @Test
    public void aFeedPageThatFailedToLoadComesOnTheNextPull() {
        MainActivity main = feed();
        RecyclerView list = list(main);
        View refresh = community(main).findViewById(R.id.refresh_layout);
        list.scrollToPosition(10);
        until(() -> !list.canScrollVertically(1));
        // With the network off, the load-more pull fails.
        TestSupport.network(false);
        drag(refresh, -600);
        // Waits until the list has sprung back to rest, so the next drag starts from a settled
        // layout.
        until(() -> list.getTranslationY() == 0);
        TestSupport.network(true);
        // Back online, the same pull loads the next page, which shows that the failed page was not
        // skipped.
        drag(refresh, -600);
        until(() -> list.getAdapter().getItemCount() > 11);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        until(() -> row(list, R.id.txt_3, "蜜刷每日精选：夏季清凉好物合集") != null);
    }

    @Test
    public void switchingBetweenCircleAndDailyPicksBeforeTheirRepliesLeavesTheAppRunning() {
        MainActivity main = feed();
        // a like, then the daily picks before its reply
        click(post(main, "阿商便利店招聘店员两名").findViewById(R.id.btn_zan));
        click(main.findViewById(R.id.fl_mrbk));
        toast("点赞成功");
        click(main.findViewById(R.id.fl_xcsc));
        until(() -> list(main).getAdapter().getItemCount() == 11);

        // a refresh that fails once the daily picks show
        TestSupport.network(false);
        // An offline refresh of the circle feed, followed by a switch to the picks; settle lets
        // the failed reply run while the picks are showing.
        drag(community(main).findViewById(R.id.refresh_layout), 600);
        click(main.findViewById(R.id.fl_mrbk));
        TestSupport.settle();
        TestSupport.network(true);

        // the daily picks refreshed, then the circle before their reply
        drag(community(main).findViewById(R.id.refresh_layout), 600);
        click(main.findViewById(R.id.fl_xcsc));
        until(() -> list(main).getAdapter().getItemCount() == 11 && row(list(main), R.id.txt_3, PLATFORM_POST) != null);
        TestSupport.settle();
    }

    @Test
    public void aFourPicturePostShowsAllFourInTheFeedAndTheDetail() throws Exception {
        MainActivity main = feed();
        // The feed row and the detail use the same grid id for a post's pictures; detail "10" is
        // this post's id.
        assertEquals(4, ((GridView) post(main, "阿商便利店今日特价：鲜牛奶").findViewById(R.id.item_grid2)).getChildCount());
        BusinessCircleActivity detail = detail("10");
        assertEquals(4, ((GridView) detail.findViewById(R.id.item_grid2)).getChildCount());
    }

    @Test
    public void likeCountsOnceAndALikedPostSaysSo() {
        MainActivity main = feed();
        View row = post(main, PLATFORM_POST);
        // The count starts at one and should read two after the like; the row is looked up again
        // on each poll because rebinding may replace it.
        assertEquals("1", text(row, R.id.txt_zan));
        click(row.findViewById(R.id.btn_zan));
        toast("点赞成功");
        until(() -> "2".equals(text(post(main, PLATFORM_POST), R.id.txt_zan)));

        // This post has already been liked by the signed-in user, so the server answers with the
        // already-liked toast.
        click(post(main, "阿商便利店今日特价：鲜牛奶").findViewById(R.id.btn_zan));
        toast("您已点过赞");
    }

    @Test
    public void ownPostsAreDeletedAndPinnedAfterTheConfirm() {
        MainActivity main = feed();
        // The delete button shows only on the signed-in user's own posts.
        assertEquals(View.GONE, post(main, PLATFORM_POST).findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.GONE, post(main, "阿商便利店今日特价：鲜牛奶").findViewById(R.id.btn_delete).getVisibility());
        View own = post(main, "蜜刷优选店清仓处理，先到先得");
        assertEquals(View.VISIBLE, own.findViewById(R.id.btn_delete).getVisibility());

        click(own.findViewById(R.id.btn_delete));
        confirm("确认删除该商友圈");
        toast("删除成功");
        // Also waits for more than three children, so the next post() call finds rows after the
        // list reloads.
        until(() -> row(list(main), R.id.txt_3, "蜜刷优选店清仓处理，先到先得") == null && list(main).getChildCount() > 3);

        click(post(main, "蜜刷优选店开业大吉，进店有礼").findViewById(R.id.btn_top));
        // The pin confirmation names its cost before the request is sent.
        confirm("确认消耗10GG申请一键置顶");
        toast("置顶成功");
        // After pinning, the post becomes the list's second attached child and shows the pin
        // badge.
        until(() -> "蜜刷优选店开业大吉，进店有礼".equals(text(list(main).getChildAt(1), R.id.txt_3)));
        assertEquals(View.VISIBLE, list(main).getChildAt(1).findViewById(R.id.img_top).getVisibility());
    }

    @Test
    public void copyTheTextOrTheTokenAndShareByTheQrOfTheShareLink() throws Exception {
        MainActivity main = feed();
        View row = post(main, PLATFORM_POST);
        // A long press on the post text copies it and shows the copy toast.
        row.findViewById(R.id.txt_3).performLongClick();
        assertEquals(PLATFORM_POST, clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // A tap made while offline must not keep the button from working once back online.
        TestSupport.offline(() -> click(row.findViewById(R.id.btn_copy)));
        Thread.sleep(1001); // the button takes one tap a second
        click(row.findViewById(R.id.btn_copy));
        // The copied token is digits and capital letters wrapped in ￥ signs.
        until(() -> clip().matches("￥[0-9A-Z]+￥"));

        // The share QR is read back from the row's image: its ARGB pixels go into a luminance
        // source, then a hybrid binarizer, then the QR reader.
        Bitmap qr = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.iv)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded link must carry the post's item id and the user id.
        assertEquals("http://shop.example/wap.php/Index/share/num_iid/600001/uid/1", link);
    }

    @Test
    public void aPictureOpensTheViewerAndThePostItsDetail() {
        MainActivity main = feed();
        View row = post(main, PLATFORM_POST);
        GridView grid = row.findViewById(R.id.item_grid1);
        // Clicks the second picture (position 1); the viewer should receive all three paths and
        // open on that page.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        TaskBigImgActivity viewer = TestSupport.next(main, TaskBigImgActivity.class);
        assertEquals(3, viewer.getIntent().getStringArrayListExtra("paths").size());
        assertEquals("图片", text(viewer.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_img)).getCurrentItem());

        // A tap on the row itself starts the detail, passing the post's id as zoneid.
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BusinessCircleActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("13", detail.getStringExtra("zoneid"));
    }

    @Test
    public void thePostButtonShowsOnlyForAnApprovedMerchantAndOpensTheUploadScreen() {
        // A member's token is stored without going through signedIn; the post button stays hidden
        // for this user.
        SPUtils.saveStringData(app, "aMapLocation", SHENZHEN);
        SPUtils.saveStringData(app, "token", "seed-token-13800000050");
        MainActivity member = Robolectric.buildActivity(MainActivity.class).setup().get();
        View memberPost = community(member).findViewById(R.id.tv_right);
        // settle lets every pending reply run, so the hidden state is final and not just
        // not-yet-shown.
        TestSupport.settle();
        assertEquals(View.GONE, memberPost.getVisibility());

        // feed() signs in the default user, an approved merchant, for whom the button appears once
        // the reply arrives.
        MainActivity main = feed();
        View post = community(main).findViewById(R.id.tv_right);
        until(() -> post.getVisibility() == View.VISIBLE);
        click(post);
        UploadCircleActivity upload = TestSupport.next(main, UploadCircleActivity.class);
        assertEquals("发布商友圈", text(upload.getWindow().getDecorView(), R.id.tv_title));
    }

    // ----- daily hot picks -----

    @Test
    public void dailyPicksListAndCopyOrShareMakeTheTaobaoToken() {
        MainActivity main = feed();
        click(main.findViewById(R.id.fl_mrbk));
        RecyclerView list = list(main);
        // The daily picks come back as five adapter items; the wait is on the last row being
        // bound.
        until(() -> list.getAdapter().getItemCount() == 5 && row(list, R.id.txt_content, "便携榨汁杯 无线充电") != null);
        View row = row(list, R.id.txt_content, "加厚保温杯 316不锈钢 大容量");
        assertEquals("1523", text(row, R.id.txt_share_num));

        click(row);
        PromotionDetailsActivity details = TestSupport.next(main, PromotionDetailsActivity.class);
        assertEquals("600001", details.getIntent().getStringExtra("num_iid"));
        until(() -> shown(details).size() == 6);
        assertEquals(Arrays.asList("加厚保温杯 316不锈钢 大容量", "原价：￥39.9", "优惠券：10元", "券后价：￥29.90", "佣金：￥5.98",
                "加厚保温杯券后29.9元，复制淘口令打开淘宝下单"), shown(details));
        // The content layout holds nine children in all, the six texts above among them.
        assertEquals(1 + 6 + 2, ((ViewGroup) details.findViewById(R.id.ll_content)).getChildCount());

        // An offline tap is made first; the online tap after it must still copy.
        TestSupport.offline(() -> click(row.findViewById(R.id.txt_copy)));
        click(row.findViewById(R.id.txt_copy));
        until(() -> clip().matches("加厚保温杯券后29.9元，复制￥[0-9A-Z]+￥打开淘宝下单"));
        // The greedy .* on both sides keeps the part from the first ￥ to the last one, which is
        // the token alone.
        String token = clip().replaceAll(".*(￥.+￥).*", "$1");

        click(row.findViewById(R.id.txt_share_num));
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(NewShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen must get the same token that the copy produced, plus the price after
        // the coupon.
        assertEquals(token, share.getStringExtra("kouling"));
        assertEquals("29.90", share.getStringExtra("after_price"));
        NewShareActivity shareScreen = Robolectric.buildActivity(NewShareActivity.class, share).setup().get();
        assertEquals(Arrays.asList("加厚保温杯 316不锈钢 大容量", "原价：￥39.9", "券后价：￥29.90", "预估收益：￥5.98", "淘口令：" + token),
                shown(shareScreen));
        // The share screen's content starts with an image, ahead of the texts.
        assertTrue(((ViewGroup) shareScreen.findViewById(R.id.ll_content)).getChildAt(0) instanceof ImageView);

        // Switches to a user whose account is not linked, so the next share tap is refused.
        SPUtils.saveStringData(app, "token", "seed-token-13800000002");
        click(row.findViewById(R.id.txt_share_num));
        toast("请先绑定淘宝账号");
    }

    /** On a phone-sized screen, where scrolling binds the rows further down before the replies come. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dailyPicksShowTheirOwnTimeAndCopyOrShareTheTappedRowWhileTheListScrolls() throws Exception {
        TestSupport.signedIn();
        SPUtils.saveStringData(app, "aMapLocation", SHENZHEN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        community(main);
        // Comments already there.
        until(() -> list(main).getAdapter().getItemCount() > 1); // the circle feed's delayed first load has run
        click(main.findViewById(R.id.fl_mrbk));
        RecyclerView list = list(main);
        until(() -> row(list, R.id.txt_content, "加厚保温杯 316不锈钢 大容量") != null);
        View row = row(list, R.id.txt_content, "加厚保温杯 316不锈钢 大容量");
        // The time shown must be the relative format of this row's own time, not the time of a row
        // bound later.
        assertEquals(RelativeDateFormat.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-03-10 09:00:00")),
                text(row, R.id.txt_time));

        row.findViewById(R.id.txt_copy).performClick(); // its replies run on the main looper, after the scroll
        // The scroll rebinds rows before the reply lands; the clipboard must still hold the tapped
        // row's text and token.
        list.scrollBy(0, 3000);
        until(() -> clip().contains("￥"));
        assertTrue(clip(), clip().matches("加厚保温杯券后29.9元，复制￥[0-9A-Z]+￥打开淘宝下单"));

        list.scrollBy(0, -3000);
        // The row is found again after scrolling back, since the earlier view may have been
        // reused.
        row(list, R.id.txt_content, "加厚保温杯 316不锈钢 大容量").findViewById(R.id.txt_share_num).performClick();
        list.scrollBy(0, 3000);
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("加厚保温杯 316不锈钢 大容量", share.getStringExtra("name"));
        // The name and picture URLs must come from the tapped row, even though rows were rebound
        // in between.
        assertEquals(Arrays.asList("http://shop.example/img/goods1.png", "http://shop.example/img/goods2.png"),
                share.getBundleExtra("bitmap").getStringArrayList("urls"));
    }

    // ----- a post's detail and the comment screen -----

    @Test
    public void detailShowsThePostItsPicturesAndPagedComments() throws Exception {
        BusinessCircleActivity detail = detail("5");
        View root = detail.getWindow().getDecorView();
        assertEquals("阿商便利店", text(root, R.id.txt1));
        assertEquals("本店会员日，全场九折", text(root, R.id.txt3));
        // Post 5 has twelve comments in all, while the first page shows ten.
        assertEquals("（12）", text(root, R.id.txt_countnum));
        assertEquals(3, ((GridView) detail.findViewById(R.id.item_grid1)).getAdapter().getCount());
        RecyclerView comments = comments(detail);
        until(() -> comments.getAdapter().getItemCount() == 10);
        // The delete button shows only on the signed-in user's own comment.
        assertEquals(View.VISIBLE, row(comments, R.id.txt3, "九折力度不错").findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.GONE, row(comments, R.id.txt3, "会员日第11条留言：已经下单了").findViewById(R.id.btn_delete).getVisibility());

        // The first load-more brings the remaining two; the next pull finds nothing and shows the
        // no-more-data toast.
        drag(detail.findViewById(R.id.refresh_layout), -600);
        until(() -> comments.getAdapter().getItemCount() == 12);
        TestSupport.settle();
        drag(detail.findViewById(R.id.refresh_layout), -600);
        toast("没有更多数据了");
    }

    @Test
    public void likeFromTheDetailThenItSaysLiked() throws Exception {
        BusinessCircleActivity detail = detail("6");
        View root = detail.getWindow().getDecorView();
        assertEquals("0", text(root, R.id.txt_zan));
        click(detail.findViewById(R.id.btn_zan));
        toast("点赞成功");
        until(() -> "1".equals(text(root, R.id.txt_zan)));
        click(detail.findViewById(R.id.btn_zan));
        toast("您已点过赞");
    }

    @Test
    public void likeTappedBeforeTheDetailCameAndLeavingBeforeItComesDoNotCrash() throws Exception {
        TestSupport.signedIn();
        userInfo();
        Intent intent = new Intent(app, BusinessCircleActivity.class).putExtra("zoneid", "10");
        BusinessCircleActivity detail = Robolectric.buildActivity(BusinessCircleActivity.class, intent).setup().get();
        // The like is tapped before the detail's reply; post 10 is already liked, so the same
        // already-liked toast appears.
        click(detail.findViewById(R.id.btn_zan));
        toast("您已点过赞");

        ActivityController<BusinessCircleActivity> left = Robolectric.buildActivity(BusinessCircleActivity.class, intent).setup();
        // Taps back, then destroys the activity before its replies land; settle runs them against
        // the destroyed activity.
        click(left.get().findViewById(R.id.tv_left));
        left.pause().stop().destroy();
        TestSupport.settle();
        assertTrue(left.get().isDestroyed());
    }

    @Test
    public void aFailedLoadOfMoreCommentsLetsTheNextPullLoadThem() throws Exception {
        BusinessCircleActivity detail = detail("5");
        RecyclerView comments = comments(detail);
        until(() -> comments.getAdapter().getItemCount() == 10);
        // The offline load-more fails, and the online pull after it loads the last two comments.
        TestSupport.offline(() -> drag(detail.findViewById(R.id.refresh_layout), -600));
        drag(detail.findViewById(R.id.refresh_layout), -600);
        until(() -> comments.getAdapter().getItemCount() == 12);
    }

    @Test
    public void ownCommentIsDeletedAfterTheConfirm() throws Exception {
        BusinessCircleActivity detail = detail("7");
        RecyclerView comments = comments(detail);
        // Post 7 has two comments; only the one the user wrote can be deleted.
        until(() -> comments.getChildCount() == 2);
        assertEquals(View.GONE, row(comments, R.id.txt3, "晚上营业到十点").findViewById(R.id.btn_delete).getVisibility());
        click(row(comments, R.id.txt3, "周日也开门吗？").findViewById(R.id.btn_delete));
        confirm("确认删除该评论");
        toast("删除成功");
        // Deleting one removes its row and lowers the count text to one.
        until(() -> comments.getChildCount() == 1 && "（1）".equals(text(detail.getWindow().getDecorView(), R.id.txt_countnum)));
    }

    @Test
    public void commentScreenFillsPhrasesRefusesEmptyAndPostsThenTheDetailReloads() throws Exception {
        BusinessCircleActivity detail = detail("8");
        // Post 8 has no comments, so the empty view shows.
        until(() -> detail.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.btn_comment));
        BusinessCommentActivity comment = TestSupport.next(detail, BusinessCommentActivity.class);
        RecyclerView phrases = comment.findViewById(R.id.home_recyclerView);
        // The phrase list shows four preset phrases; tapping one copies it into the edit box.
        until(() -> phrases.getChildCount() == 4);
        click(row(phrases, R.id.txt_1, "已下单，期待收货"));
        EditText edit = comment.findViewById(R.id.edit_4);
        assertEquals("已下单，期待收货", edit.getText().toString());

        // Whitespace alone counts as empty and is refused with a toast.
        edit.setText("  ");
        click(comment.findViewById(R.id.btn_buy));
        assertEquals("请输入有效评论", ShadowToast.getTextOfLatestToast());
        // Lets the refusal's toast and any queued work finish before the real submit.
        TestSupport.settle();
        edit.setText("手工皂很好用");
        click(comment.findViewById(R.id.btn_buy));
        toast("评论成功");
        // A successful comment finishes the comment screen, and the detail reloads its count and
        // list, hides the empty view and stays open.
        assertTrue(comment.isFinishing());
        until(() -> "（1）".equals(text(detail.getWindow().getDecorView(), R.id.txt_countnum))
                && row(comments(detail), R.id.txt3, "手工皂很好用") != null);
        assertEquals(View.GONE, detail.findViewById(R.id.empty).getVisibility());
        assertFalse(detail.isFinishing());
    }

    // ----- the daily tasks that a like and a comment complete -----

    /** Signs a new user up and in at the backend, as the sign-up screens do, and stores the session. */
    private void signUp(String phone) throws Exception {
        // Sends an SMS code, registers using the code the helper reads back, then logs in to get a
        // token.
        TaskTest.fetch("https://shop.example/app.php?c=Sms&a=send&phone=" + phone);
        TaskTest.fetch("https://shop.example/app.php?c=UserAccount&a=register&phone=" + phone + "&code=" + TestSupport.smsCode(phone)
                + "&pwd1=abc123&pwd2=abc123&auth_code=IX100001");
        String token = TaskTest.fetch("https://shop.example/app.php?c=UserAccount&a=login&account=" + phone + "&pwd=abc123")
                .get("token").getAsString();
        // The token is stored both in SharedPreferences and in the cache, because screens read it
        // from either.
        SPUtils.saveStringData(app, "token", token);
        ACache.get(app).put("token", token);
    }

    private static TaskCoreActivity taskCentre() {
        TaskCoreActivity centre = Robolectric.buildActivity(TaskCoreActivity.class).setup().get();
        // The centre is loaded once two of its count texts have been filled.
        until(() -> text(centre, R.id.txt2).length() > 0 && text(centre, R.id.text4).length() > 0);
        return centre;
    }

    @Test
    public void aNewUsersLikeAndCommentCompleteTheirDailyTasks() throws Exception {
        signUp("13900000088");
        TaskCoreActivity centre = taskCentre();
        // A new user starts with every task counter at zero.
        assertEquals("0|0|0|0", text(centre, R.id.txt_2) + "|" + text(centre, R.id.txt_4) + "|" + text(centre, R.id.txt2)
                + "|" + text(centre, R.id.txt4));
        assertEquals("评论（0）|点赞（0）", text(centre, R.id.text3) + "|" + text(centre, R.id.text4));
        click(centre.findViewById(R.id.btn14));
        // Tapping the like task's button only points the user to the circle.
        assertEquals("请前往商友圈点赞即可", ShadowToast.getTextOfLatestToast());

        // signedInDetail keeps the new user's session; detail() would replace it with the default
        // user.
        BusinessCircleActivity detail = signedInDetail("9");
        click(detail.findViewById(R.id.btn_zan));
        toast("点赞成功");
        click(detail.findViewById(R.id.btn_comment));
        BusinessCommentActivity comment = TestSupport.next(detail, BusinessCommentActivity.class);
        ((EditText) comment.findViewById(R.id.edit_4)).setText("还招人吗？");
        click(comment.findViewById(R.id.btn_buy));
        toast("评论成功");

        TaskCoreActivity after = taskCentre();
        // One like and one comment raise both counters, and both task buttons switch to the
        // completed image.
        assertEquals("评论（1）|点赞（1）", text(after, R.id.text3) + "|" + text(after, R.id.text4));
        assertEquals(R.mipmap.completed, TaskTest.image(after.findViewById(R.id.btn13)));
        assertEquals(R.mipmap.completed, TaskTest.image(after.findViewById(R.id.btn14)));
    }
}
