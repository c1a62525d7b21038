/*
 * Exercises the merchant side of the app under Robolectric. It covers the main screen's merchant
 * list and icon grid after a location fix, the category list, and the settlement form with its
 * map, album and crop steps. It also covers the store's figures and paged account lists, and the
 * bill payment screen. Tests sign in through TestSupport or by writing a token, build the screen
 * under test, wait with until for the server's replies, and drive lists with drag gestures on the
 * SmartRefreshLayout. Several paged lists share the shape checked by
 * failedLoadMoreIsLoadedByTheNextPull: 10 rows first, 12 after a pull, and recovery from a failed
 * load-more. backend posts straight to the server to confirm state the UI cannot show.
 */
package com.ixtara.app;

import static com.ixtara.app.TestSupport.click;
import static com.ixtara.app.TestSupport.text;
import static com.ixtara.app.TestSupport.toast;
import static com.ixtara.app.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtara.app.activity.BaoYouActivity;
import com.ixtara.app.activity.BlanceStoreDeatilActivity;
import com.ixtara.app.activity.BlanceUserActivity;
import com.ixtara.app.activity.BusinessCheckActivity;
import com.ixtara.app.activity.CityOperationActivity;
import com.ixtara.app.activity.CloudStoreActivity;
import com.ixtara.app.activity.CropActivity;
import com.ixtara.app.activity.NearbyBusinessesActivity;
import com.ixtara.app.activity.SelectMapActivity;
import com.ixtara.app.activity.StoreApplyActivity;
import com.ixtara.app.activity.StoreDeatilsActivity;
import com.ixtara.app.activity.StoreTurnoverActivity;
import com.ixtara.app.bean.AddressEditBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

/** Nearby merchants: the merchants tab, settling as a merchant, the store's figures and lists, paying a bill. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    /**
     * Application context on which the SPUtils and ACache writes are made.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Sets the text directly. TextView.setText notifies the field's text watchers as typing would,
     * which the bill tests rely on for price requests and caps.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static RecyclerView list(Activity activity) {
        // Every list screen here, the main screen included, uses home_recyclerView for its list.
        return activity.findViewById(R.id.home_recyclerView);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Scrolling and idling first make the list bind that row, since
        // findViewHolderForAdapterPosition gives null for a row that is not laid out. A position
        // past the adapter's end still gives null and fails with a NullPointerException.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end and pulls up there, as a finger does to load more. */
    private static void pullUp(Activity activity) {
        pull(activity, true);
    }

    /** Scrolls the list to its end and pulls up there (load more), or to its top and pulls down there (refresh). */
    private static void pull(Activity activity, boolean up) {
        // The list is first moved to its end for up or its start for down, so the layout takes the
        // drag as load-more or refresh rather than as scrolling.
        RecyclerView list = list(activity);
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        long down = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        // dy is -40 for a pull up and 40 for a pull down. Ten moves 10 ms apart and a release at
        // 10 * dy move the finger 400 pixels from the centre in 120 ms.
        int dy = up ? -40 : 40;
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y + step * dy, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y + 10 * dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its top and pulls down there, as a finger does to refresh. */
    private static void pullDown(Activity activity) {
        // Makes the same gesture as pull(activity, false), with the downward direction written
        // out.
        list(activity).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        long down = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y + step * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y + 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A load-more that fails (network down) ends; with the network back the next pull loads that page. */
    private static void failedLoadMoreIsLoadedByTheNextPull(Activity activity, int loaded) {
        RecyclerView rows = list(activity);
        // before is read ahead of the offline pull, so the next check proves the failed load added
        // nothing. loaded is the total expected once the retry works, such as 12 after a 10-row
        // first page.
        int before = rows.getAdapter().getItemCount();
        TestSupport.offline(() -> pullUp(activity));
        assertEquals(before, rows.getAdapter().getItemCount());
        pullUp(activity);
        until(() -> rows.getAdapter().getItemCount() == loaded);
    }

    private void session(String token) {
        // Writes only the token, without TestSupport.signedIn, so the token alone decides which
        // seeded user the app acts as.
        SPUtils.saveStringData(app, "token", token);
        ACache.get(app).put("token", token);
    }

    /** The location the main screen stores after a fix here: coordinates only (AMap names places through its server). */
    private void storedLocation() {
        // Sets only latitude 22.54 and longitude 113.95, the same point the gps fixes use in the
        // merchant tests. Gson serialises it, and the JSON goes into both stores under
        // aMapLocation.
        AddressEditBean location = new AddressEditBean();
        location.setLat("22.54");
        location.setLng("113.95");
        String json = new Gson().toJson(location);
        SPUtils.saveStringData(app, "aMapLocation", json);
        ACache.get(app).put("aMapLocation", json);
    }

    /** A backend call made as the app makes it, for checking the server's state. */
    private static JsonObject backend(String action, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://shop.example/app.php?" + action).openConnection();
        // setDoOutput makes HttpURLConnection send a POST, so the token travels as a form body
        // rather than in the query string.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("token=" + token).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \\A delimiter makes next return the whole reply as one token for Gson to parse.
            // An empty reply would make next throw NoSuchElementException.
            return new Gson().fromJson(in.useDelimiter("\\A").next(), JsonObject.class);
        }
    }

    @Test
    public void merchantsTabListsBannerCategoriesAndNearbyMerchants() {
        TestSupport.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fix comes after setup, while the list waits for a location. Each expected count
        // includes one leading row ahead of the merchants: 1 + 10 for the first page and 1 + 14
        // after the load-more.
        TestSupport.gpsFix(22.54, 113.95);
        RecyclerView merchants = list(main);
        RecyclerView icons = main.findViewById(R.id.home_grid);
        until(() -> merchants.getAdapter().getItemCount() == 1 + 10 && icons.getAdapter().getItemCount() == 5);
        assertEquals("商城", text(main, R.id.tab_nearby));
        assertEquals("自营商城", text(main, R.id.tv_title));
        // Counts the children of the banner's first child, which the seeded banner data makes 2.
        assertEquals(2, ((ViewGroup) ((Banner) main.findViewById(R.id.main_banner)).getChildAt(0)).getChildCount());
        assertEquals("美味小厨", rowText(merchants, 1, R.id.txt_name));
        assertEquals("0.43km", rowText(merchants, 1, R.id.txt_distance));
        assertEquals("蜜刷优选店", rowText(merchants, 2, R.id.txt_name));

        pullUp(main);
        until(() -> merchants.getAdapter().getItemCount() == 1 + 14);

        // Icon 0 starts BaoYouActivity with the string extra type "20", while tapping icon 2
        // leaves the started-activity queue empty.
        click(icons.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("20", TestSupport.next(main, BaoYouActivity.class).getIntent().getStringExtra("type"));
        click(icons.findViewHolderForAdapterPosition(2).itemView);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The returned text is ignored; the call only scrolls row 2 into view so its holder exists
        // for the click.
        rowText(merchants, 2, R.id.txt_name);
        click(merchants.findViewHolderForAdapterPosition(2).itemView);
        BusinessCheckActivity shop = TestSupport.next(main, BusinessCheckActivity.class);
        assertEquals("1", shop.mch_id);
        assertEquals("蜜刷优选店", text(shop, R.id.tv_title));
    }

    @Test
    public void aFailedMerchantListClosesItsDialogAndTheNextPullsLoad() {
        TestSupport.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The network is turned off before the fix, so the first load fails. The test then checks
        // for the no-network toast and for every shown dialog having closed.
        TestSupport.network(false);
        TestSupport.gpsFix(22.54, 113.95);
        toast(TestSupport.NO_NETWORK);
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        TestSupport.network(true);
        RecyclerView merchants = list(main);
        // A pull down with the network back refreshes the list to its first page.
        pull(main, false);
        until(() -> merchants.getAdapter().getItemCount() == 1 + 10);

        ShadowToast.reset();
        // A load-more that fails offline is followed by one that brings the 4 remaining merchants.
        TestSupport.offline(() -> pullUp(main));
        pullUp(main);
        until(() -> merchants.getAdapter().getItemCount() == 1 + 14);
    }

    /** Nothing in this version opens it: started as a caller would, with "cat_id" and "title". */
    @Test
    public void categoryScreenListsItsMerchantsNearTheStoredLocation() {
        TestSupport.signedIn();
        // The location is stored before the screen is built. The next test shows that without it
        // the list stays empty.
        storedLocation();
        Intent intent = new Intent(app, NearbyBusinessesActivity.class).putExtra("cat_id", "3").putExtra("title", "美食餐饮");
        NearbyBusinessesActivity nearby = Robolectric.buildActivity(NearbyBusinessesActivity.class, intent).setup().get();
        assertEquals("美食餐饮", text(nearby, R.id.tv_title));
        RecyclerView catMerchants = list(nearby);
        until(() -> catMerchants.getAdapter().getItemCount() == 3);
        assertEquals("美味小厨", rowText(catMerchants, 0, R.id.txt_name));
        // The 3 rows are the whole category, so the pull up already ends with the no-more toast,
        // read without waiting.
        pullUp(nearby);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        click(catMerchants.findViewHolderForAdapterPosition(0).itemView);
        BusinessCheckActivity shop = TestSupport.next(nearby, BusinessCheckActivity.class);
        assertEquals("美味小厨", text(shop, R.id.tv_title));
    }

    /** With no location saved yet the category screen opens; a first load that fails can be pulled again. */
    @Test
    public void categoryScreenOpensWithoutALocationAndPullsAgainAfterAFailedLoad() {
        TestSupport.signedIn();
        Intent intent = new Intent(app, NearbyBusinessesActivity.class).putExtra("cat_id", "3").putExtra("title", "美食餐饮");
        NearbyBusinessesActivity blind = Robolectric.buildActivity(NearbyBusinessesActivity.class, intent).setup().get();
        // Settling before the count check shows that nothing filled the list while no location was
        // stored.
        TestSupport.settle();
        assertEquals("美食餐饮", text(blind, R.id.tv_title));
        assertEquals(0, list(blind).getAdapter().getItemCount());

        storedLocation();
        TestSupport.network(false);
        // A second screen for the same intent is built offline, now with a location. Its first
        // load fails with the no-network toast, and a pull down with the network back loads the 3
        // rows.
        NearbyBusinessesActivity nearby = Robolectric.buildActivity(NearbyBusinessesActivity.class, intent).setup().get();
        toast(TestSupport.NO_NETWORK);
        TestSupport.network(true);
        pullDown(nearby);
        until(() -> list(nearby).getAdapter().getItemCount() == 3);
        assertEquals("美味小厨", rowText(list(nearby), 0, R.id.txt_name));
    }

    @Test
    public void applyToSettleChecksEachFieldThenSubmits() throws Exception {
        session("seed-token-13800000050");
        storedLocation();
        StoreApplyActivity apply = Robolectric.buildActivity(StoreApplyActivity.class).setup().get();
        ViewGroup chips = apply.findViewById(R.id.flexBoxLayout);
        // The category chips arrive from a request, so all 5 are awaited before any submit.
        until(() -> chips.getChildCount() == 5);
        View submit = apply.findViewById(R.id.tv_setpsd);
        // Each pass submits with the next field still empty, expects that field's prompt and then
        // fills it. The six fields are therefore checked in this order, and a missing check would
        // show the following prompt instead.
        String[][] fields = {{"请输入店铺名称", "新开小馆"}, {"请输入负责人名称", "王五"}, {"请输入入驻邀请码", "IX000000"},
                {"请输入固定电话", "0755-88880000"}, {"请输入联系人手机号码", "13800000050"}, {"请输入验证码", "1234"}};
        int[] ids = {R.id.et_text1, R.id.et_text2, R.id.et_text3, R.id.et_text4, R.id.et_text5, R.id.et_text6};
        for (int i = 0; i < ids.length; i++) {
            click(submit);
            assertEquals(fields[i][0], ShadowToast.getTextOfLatestToast());
            type(apply, ids[i], fields[i][1]);
        }
        click(submit);
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());

        click(apply.findViewById(R.id.btn_selectmap));
        // The map picker is started for a result. The test builds SelectMapActivity from that
        // intent, fills it in, and hands its result code and intent back with receiveResult.
        ShadowActivity.IntentForResult pickMap = shadowOf(apply).getNextStartedActivityForResult();
        SelectMapActivity map = Robolectric.buildActivity(SelectMapActivity.class, pickMap.intent).setup().get();
        type(map, R.id.edit_address, "科技园南区8栋");
        click(map.findViewById(R.id.btn_ok));
        // The picker refuses to return while the province is empty.
        assertEquals("请输入省份", ShadowToast.getTextOfLatestToast());
        type(map, R.id.edit_province, "广东省");
        type(map, R.id.edit_city, "深圳市");
        type(map, R.id.edit_area, "南山区");
        click(map.findViewById(R.id.btn_ok));
        shadowOf(apply).receiveResult(pickMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The returned province, city and area are joined without separators into et_text7, and
        // the detailed address goes into et_text8.
        assertEquals("广东省深圳市南山区", text(apply, R.id.et_text7));
        assertEquals("科技园南区8栋", text(apply, R.id.et_text8));
        // Clearing the detailed address after the map filled it shows that the form checks its own
        // field again on submit.
        type(apply, R.id.et_text8, "");
        click(submit);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_text8, "科技园南区8栋");
        click(submit);
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        // Chip 2 is the food category, and tapping its name selects it.
        TextView food = chips.getChildAt(2).findViewById(R.id.txt_name);
        assertEquals("美食餐饮", food.getText().toString());
        click(food);
        click(submit);
        assertEquals("请选择店铺头像", ShadowToast.getTextOfLatestToast());

        click(apply.findViewById(R.id.ll_avater));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the album starts a picker for a result. Before the pick is returned, the
        // content resolver shadow is given the seeded image bytes under a content URI, so the app
        // can open the picked picture.
        click(dialog.findViewById(R.id.btn_album));
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(apply.getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream(Files.readAllBytes(Paths.get("stubs/server/img/avatar1.png"))));
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(Looper.getMainLooper()).idle();
        // After the pick is returned and the looper idles, the app starts CropActivity for a
        // result, which is fed back the same way.
        ShadowActivity.IntentForResult cropping = shadowOf(apply).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropping.intent).setup().get();
        click(crop.findViewById(R.id.btn_ok));
        shadowOf(apply).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The invitation code typed in the loop is rejected by the server. A known code then
        // succeeds and finishes the screen.
        click(submit);
        toast("邀请码不存在");
        type(apply, R.id.et_text3, "IX100001");
        click(submit);
        toast("申请成功请等待审核");
        assertTrue(apply.isFinishing());
        // backend confirms that the server now holds a merchant with a positive id for this user,
        // with review status 0.
        JsonObject status = backend("c=Mch&a=MchStatus", "seed-token-13800000050").getAsJsonObject("data");
        assertTrue(status.get("mch_id").getAsInt() > 0);
        assertEquals(0, status.get("review_status").getAsInt());
    }

    @Test
    public void storePageShowsTurnoverAndPagesTheAccount() {
        TestSupport.signedIn();
        Intent intent = new Intent(app, StoreDeatilsActivity.class).putExtra("mch_id", "1");
        StoreDeatilsActivity store = Robolectric.buildActivity(StoreDeatilsActivity.class, intent).setup().get();
        RecyclerView rows = list(store);
        // Both the list and the turnover figure are awaited, since they are filled from separate
        // parts of the page's replies.
        until(() -> rows.getAdapter().getItemCount() == 10 && "1150.50".equals(text(store, R.id.txt_1)));
        assertEquals("商家管理", text(store, R.id.tv_title));
        assertEquals("125.50", text(store, R.id.txt_4));
        assertEquals("120.00", text(store, R.id.txt_5));
        assertEquals("335.50", text(store, R.id.txt_6));
        assertEquals("买单收入", rowText(rows, 0, R.id.txt1));
        assertEquals("80.00", rowText(rows, 0, R.id.tx2));
        pullUp(store);
        until(() -> rows.getAdapter().getItemCount() == 12);
        // A pull once 12 rows are shown gives the no-more toast at once, read without waiting.
        pullUp(store);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storePageLoadsTheAccountPageThatFailedOnTheNextPull() {
        TestSupport.signedIn();
        Intent intent = new Intent(app, StoreDeatilsActivity.class).putExtra("mch_id", "1");
        StoreDeatilsActivity store = Robolectric.buildActivity(StoreDeatilsActivity.class, intent).setup().get();
        until(() -> list(store).getAdapter().getItemCount() == 10);
        failedLoadMoreIsLoadedByTheNextPull(store, 12);
    }

    @Test
    public void merchantBalanceDetailLoadsThePageThatFailedOnTheNextPull() {
        TestSupport.signedIn();
        BlanceStoreDeatilActivity balance = Robolectric.buildActivity(BlanceStoreDeatilActivity.class).setup().get();
        until(() -> list(balance).getAdapter().getItemCount() == 10);
        failedLoadMoreIsLoadedByTheNextPull(balance, 12);
    }

    @Test
    public void merchantBalanceDetailShowsFiguresAndEntries() {
        TestSupport.signedIn();
        BlanceStoreDeatilActivity balance = Robolectric.buildActivity(BlanceStoreDeatilActivity.class).setup().get();
        RecyclerView rows = list(balance);
        until(() -> rows.getAdapter().getItemCount() == 10 && "1150.50".equals(text(balance, R.id.txt_1)));
        assertEquals("商户余额明细", text(balance, R.id.tv_title));
        // Row 4 of the first page is a withdrawal, shown as -100.00.
        assertEquals("-100.00", rowText(rows, 4, R.id.tx2));
        assertEquals("余额提现", rowText(rows, 4, R.id.txt1));
    }

    @Test
    public void storeWithdrawalsShowTheirReviewState() {
        TestSupport.signedIn();
        StoreTurnoverActivity draws = Robolectric.buildActivity(StoreTurnoverActivity.class).setup().get();
        RecyclerView rows = list(draws);
        until(() -> rows.getAdapter().getItemCount() == 10);
        // txt1 shows each withdrawal's state. The first page holds a pending row and a success
        // row, and row 9 after the second page holds a refusal with its reason.
        assertEquals("提现申请待审核", rowText(rows, 0, R.id.txt1));
        assertEquals("150.00", rowText(rows, 0, R.id.tx2));
        assertEquals("成功", rowText(rows, 1, R.id.txt1));
        pullUp(draws);
        until(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("提现失败驳回理由：支付宝账号有误", rowText(rows, 9, R.id.txt1));
    }

    @Test
    public void storeWithdrawalsLoadThePageThatFailedOnTheNextPull() {
        TestSupport.signedIn();
        StoreTurnoverActivity draws = Robolectric.buildActivity(StoreTurnoverActivity.class).setup().get();
        until(() -> list(draws).getAdapter().getItemCount() == 10);
        failedLoadMoreIsLoadedByTheNextPull(draws, 12);
    }

    @Test
    public void userWithdrawalsArePaged() {
        TestSupport.signedIn();
        BlanceUserActivity draws = Robolectric.buildActivity(BlanceUserActivity.class).setup().get();
        RecyclerView rows = list(draws);
        until(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("用户提现明细", text(draws, R.id.tv_title));
        assertEquals("2026-04-06 10:00:00", rowText(rows, 0, R.id.txt3));
        pullUp(draws);
        until(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void userWithdrawalsLoadThePageThatFailedOnTheNextPull() {
        TestSupport.signedIn();
        BlanceUserActivity draws = Robolectric.buildActivity(BlanceUserActivity.class).setup().get();
        until(() -> list(draws).getAdapter().getItemCount() == 10);
        failedLoadMoreIsLoadedByTheNextPull(draws, 12);
    }

    @Test
    public void cloudStoreIncomeIsPaged() {
        TestSupport.signedIn();
        CloudStoreActivity income = Robolectric.buildActivity(CloudStoreActivity.class).setup().get();
        RecyclerView rows = list(income);
        until(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("云店推广奖励", rowText(rows, 0, R.id.txt1));
        assertEquals("25.00", rowText(rows, 0, R.id.tx2));
        pullUp(income);
        until(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void cloudStoreIncomeLoadsThePageThatFailedOnTheNextPull() {
        TestSupport.signedIn();
        CloudStoreActivity income = Robolectric.buildActivity(CloudStoreActivity.class).setup().get();
        until(() -> list(income).getAdapter().getItemCount() == 10);
        failedLoadMoreIsLoadedByTheNextPull(income, 12);
    }

    @Test
    public void payABillCapsTheCkAndShowsTheUnpaidAnswer() {
        TestSupport.signedIn();
        Intent intent = new Intent(app, BusinessCheckActivity.class).putExtra("mch_id", "1")
                .putExtra("longitude", "113.95").putExtra("latitude", "22.54").putExtra("name", "蜜刷优选店");
        BusinessCheckActivity check = Robolectric.buildActivity(BusinessCheckActivity.class, intent).setup().get();
        // Buying with no amount is refused, and the total stays at ￥0.00.
        click(check.findViewById(R.id.btn_buy));
        assertEquals("请输入正确订单金额", ShadowToast.getTextOfLatestToast());
        assertEquals("￥0.00", text(check, R.id.txt_1));

        type(check, R.id.edit_1, "100");
        // billComputeBean is filled by the price reply that the amount change triggers. For 100,
        // the app offers 2 ck worth 20 and a rebate of 10.
        until(() -> check.billComputeBean != null);
        assertEquals("可用2ck抵扣20元", text(check, R.id.txt_ck));
        assertEquals("可返佣10元", text(check, R.id.txt_yj));
        assertEquals("￥100", text(check, R.id.txt_1));
        // Typing 5 exceeds the allowed 2, so the app toasts, writes back "2.0", and shows a total
        // of 100 - 20 = 80.
        type(check, R.id.edit_4, "5");
        assertEquals("已经达到最大CK抵扣量", ShadowToast.getTextOfLatestToast());
        assertEquals("2.0", text(check, R.id.edit_4));
        assertEquals("￥80", text(check, R.id.txt_1));

        click(check.findViewById(R.id.btn_buy));
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("请支付￥80", ((TextView) pay.findViewById(R.id.txt_title)).getText().toString());
        // Paying through the dialog's button ends in an error toast, and the screen stays open.
        click(pay.findViewById(R.id.btn_alipay));
        toast("支付发生错误");
        assertTrue(!check.isFinishing());
    }

    /** A deduction before the price came, an amount of only ".", buying before the price came, and paying with a discount of only ".". */
    @Test
    public void billTakesPartAmountsAndTapsBeforeThePriceCame() {
        TestSupport.signedIn();
        Intent intent = new Intent(app, BusinessCheckActivity.class).putExtra("mch_id", "1")
                .putExtra("longitude", "113.95").putExtra("latitude", "22.54").putExtra("name", "蜜刷优选店");
        BusinessCheckActivity check = Robolectric.buildActivity(BusinessCheckActivity.class, intent).setup().get();
        // Tapping txt_allak and typing a deduction before any price has arrived leaves the total
        // at ￥0.00.
        click(check.findViewById(R.id.txt_allak));
        type(check, R.id.edit_4, "1");
        assertEquals("￥0.00", text(check, R.id.txt_1));

        // An amount of only "." is rejected both as it is typed and on buy, and no payment dialog
        // appears.
        type(check, R.id.edit_1, ".");
        assertEquals("请输入正确订单金额", ShadowToast.getTextOfLatestToast());
        click(check.findViewById(R.id.btn_buy));
        assertEquals("请输入正确订单金额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Offline, the price request fails, so buy finds no price and opens no dialog. With the
        // network back, the same amount is typed again to trigger a new request.
        TestSupport.network(false);
        type(check, R.id.edit_1, "100");
        TestSupport.settle();
        click(check.findViewById(R.id.btn_buy));
        assertNull(ShadowDialog.getLatestDialog());
        TestSupport.network(true);
        type(check, R.id.edit_1, "100");
        until(() -> check.billComputeBean != null);
        click(check.findViewById(R.id.btn_buy));
        assertEquals("请支付￥100", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());

        // A discount of only "." in edit_2 still lets the dialog's button run through to the
        // payment error toast.
        type(check, R.id.edit_2, ".");
        click(check.findViewById(R.id.btn_buy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alipay));
        toast("支付发生错误");
    }

    @Test
    public void cityOperationIsInDevelopment() {
        // Built without a session; the only button shows the in-development toast.
        CityOperationActivity city = Robolectric.buildActivity(CityOperationActivity.class).setup().get();
        assertEquals("申请城市运营中心", text(city, R.id.tv_title));
        click(city.findViewById(R.id.btn1));
        assertEquals("开发中", ShadowToast.getTextOfLatestToast());
    }
}
