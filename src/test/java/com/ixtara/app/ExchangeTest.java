/*
 * Drives the exchange area end to end under Robolectric: the main screen's exchange tab, the
 * upload-rights screen opened with a type extra, the upload and edit forms, and the seller's order
 * list. Each test first stores a seeded session with session, then builds an activity and waits
 * with until and settle before it reads any view. Lists are read row by row as "name|price|status"
 * strings after each row is scrolled into view, and pulls are faked by sending touch events to the
 * list's parent. Some tests also query the server directly through api to check what a form saved
 * or deleted.
 */
package com.ixtara.app;

import static com.ixtara.app.TestSupport.click;
import static com.ixtara.app.TestSupport.next;
import static com.ixtara.app.TestSupport.settle;
import static com.ixtara.app.TestSupport.text;
import static com.ixtara.app.TestSupport.toast;
import static com.ixtara.app.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtara.app.activity.ApplyCKGWActivity;
import com.ixtara.app.activity.CropActivity;
import com.ixtara.app.activity.EditCkActivity;
import com.ixtara.app.activity.EditFleaActivity;
import com.ixtara.app.activity.EditGgSqActivity;
import com.ixtara.app.activity.ExchangeCkDetailsActivity;
import com.ixtara.app.activity.LogisticsDeatilsActivity;
import com.ixtara.app.activity.MySellerOrderActivity;
import com.ixtara.app.activity.ShopMallOrderDetailActivity;
import com.ixtara.app.activity.UploadCkActivity;
import com.ixtara.app.activity.UploadFleaActivity;
import com.ixtara.app.activity.UploadGgSqActivity;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.fragments.ExchangeAreaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The exchange area: the tab's goods, upload rights, uploading and editing goods, the seller's orders. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    /**
     * The Robolectric application context, used for preferences, the cache, intents and the
     * clipboard.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A stored session of seeded user 1 or 2. */
    private void session(String uid) {
        // TestSupport.signedIn runs first, and the same token then goes to both SPUtils and
        // ACache; for example, uid "2" gives the token "seed-token-13800000002".
        TestSupport.signedIn();
        String token = "seed-token-1380000000" + uid;
        SPUtils.saveStringData(app, "token", token);
        SPUtils.saveStringData(app, "uid", uid);
        ACache.get(app).put("token", token);
    }

    /** ApplyCKGWActivity as "my" tab opens it, once the status has arrived. */
    private ApplyCKGWActivity rights(int type) {
        // The tests use type 3, 4 and 6: 4 leads to the CK forms and server goods type 1, 6 to the
        // GgSq forms and type 2, and 3 to the flea forms and type 3.
        Intent intent = new Intent(app, ApplyCKGWActivity.class).putExtra("type", type);
        ApplyCKGWActivity activity = Robolectric.buildActivity(ApplyCKGWActivity.class, intent).setup().get();
        // txt1 holds the status text, so waiting until it is non-empty means the status request
        // has answered before callers read the title, status or button.
        until(() -> text(activity, R.id.txt1).length() > 0);
        return activity;
    }

    private static int count(RecyclerView list) {
        // Assumes the adapter is already set; with no adapter this throws a NullPointerException.
        return list.getAdapter().getItemCount();
    }

    /** The item view at an adapter position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper lets the RecyclerView lay out the row it scrolled to; otherwise
        // findViewHolderForAdapterPosition can return null for an off-screen row, and reading
        // itemView would throw.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The goods shown from a position on: "name|price|status" (status only when shown). */
    private static List<String> goods(RecyclerView list, int from) {
        List<String> shown = new ArrayList<>();
        // from skips header rows: on the exchange tab, position 0 is the header holding the kind
        // buttons, so callers pass 1 there, while the rights screen's list has no header and
        // callers pass 0.
        for (int i = from; i < count(list); i++) {
            View view = item(list, i);
            View status = view.findViewById(R.id.tx6);
            // For example, a row with a visible tx6 gives "手工香皂|￥15.00+30CK|审核状态：待审核"; when tx6 is
            // hidden, the third part is left off.
            shown.add(text(view, R.id.title_child) + "|" + text(view, R.id.tx5)
                    + (status.getVisibility() == View.VISIBLE ? "|" + text(view, R.id.tx6) : ""));
        }
        return shown;
    }

    /** Pulls the list down at its top (refresh) or up at its end (load more), as a finger does. */
    private static void pull(RecyclerView list, boolean up) {
        // Load more (up) needs the list scrolled to its last row, and refresh needs it at the top,
        // before the drag starts.
        list.scrollToPosition(up ? count(list) - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Touches go to the list's parent rather than the list, so the parent gets the whole drag
        // from down to up.
        ViewGroup layout = (ViewGroup) list.getParent();
        // The finger starts at (100, 300) and moves in two steps, 10 ms apart: with up it goes to
        // y=150 and then to y=0, and otherwise to y=450 and then to y=600.
        float dy = up ? -300 : 300;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        // Idling again runs whatever the release posted, so callers can wait on the result right
        // away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Clicks the positive button of the newest alert dialog; the apply and delete taps ask for
        // this confirmation before they act.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The server's answer to an action, as user 1. */
    private static JsonObject api(String query) throws IOException {
        // The query is appended after the token as user 1, for example
        // "c=Exchange&a=goodsDetails&id=10"; the stream is closed by try-with-resources, and a
        // body that is not a JSON object makes getAsJsonObject throw.
        try (InputStream in = new URL("https://shop.example/app.php?token=" + TestSupport.TOKEN + "&" + query).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The exchange tab of the main screen, once its goods have arrived. */
    private ExchangeAreaFragment exchangeTab() {
        // The exchange tab is always shown to seeded user 1.
        session("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_exchange));
        ExchangeAreaFragment tab = null;
        // Keeps the last ExchangeAreaFragment it finds; if none is attached, tab stays null and
        // tab.getView() throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExchangeAreaFragment) {
                tab = (ExchangeAreaFragment) fragment;
            }
        }
        RecyclerView list = tab.getView().findViewById(R.id.home_recyclerView);
        // A count above 1 means the header row plus at least one goods row.
        until(() -> count(list) > 1);
        settle();
        return tab;
    }

    /**
     * Checks the tab's title, two banner pages, the header and six goods, then filters with the
     * header's btn2 and btn3, and finally opens a row's detail screen.
     */
    @Test
    public void exchangeTabListsGoodsByKind() {
        ExchangeAreaFragment tab = exchangeTab();
        View root = tab.getView();
        RecyclerView list = root.findViewById(R.id.home_recyclerView);
        assertEquals("兑换区", text(root, R.id.tv_title));
        ViewGroup banner = root.findViewById(R.id.main_banner);
        // The banner's first child holds its pages, and two are expected.
        assertEquals(2, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        assertEquals(1 + 6, count(list));
        assertEquals("不锈钢餐具|￥45.00+120CK", goods(list, 1).get(0));

        // btn2 sits on the header row, and the list reloads to the header plus two goods.
        click(item(list, 0).findViewById(R.id.btn2));
        until(() -> count(list) == 1 + 2);
        settle();
        assertEquals(Arrays.asList("羊毛手套|￥68.00+30CK+10GG+5SQ", "真丝围巾|￥128.00+50CK+20GG+10SQ"), goods(list, 1));
        click(item(list, 0).findViewById(R.id.btn3));
        settle();
        // The btn3 list arrives later, so the test waits until it contains the row, whose price
        // includes a freight part.
        until(() -> goods(list, 1).contains("旧书一箱|40CK+12运费"));

        // Position 1 is the first goods row under the header, and its id reaches the detail screen
        // as the string extra "14".
        click(item(list, 1));
        ExchangeCkDetailsActivity details = next(tab.getActivity(), ExchangeCkDetailsActivity.class);
        assertEquals("14", details.getIntent().getStringExtra("id"));
        assertEquals("商品详情", text(details, R.id.tv_title));
        ViewGroup content = details.findViewById(R.id.ll_content);
        // Seven children: an image at each end and five texts between them, which
        // TestSupport.texts collects in order.
        until(() -> content.getChildCount() == 7);
        List<String> shown = new ArrayList<>();
        TestSupport.texts(content, shown);
        assertEquals(Arrays.asList("旧书一箱", "现金价：￥0", "40CK+0GG+0SQ", "库存：20", "运费：￥12"), shown);
        assertTrue(content.getChildAt(0) instanceof ImageView && content.getChildAt(6) instanceof ImageView);
    }

    /**
     * A load-more pull adds a page and brings the count from 1 + 6 to 1 + 8, with the new last row
     * at position 8; a refresh brings it back to 1 + 6, so it replaces the rows rather than adding
     * to them.
     */
    @Test
    public void exchangeTabLoadsMoreAndRefreshes() {
        RecyclerView list = exchangeTab().getView().findViewById(R.id.home_recyclerView);
        pull(list, true);
        until(() -> count(list) == 1 + 8);
        assertEquals("保温杯|￥39.00+100CK", goods(list, 8).get(0));
        pull(list, false);
        until(() -> count(list) == 1 + 6);
    }

    @Test
    public void exchangeTabPullsAgainAfterAFailedPageOrRefresh() {
        RecyclerView list = exchangeTab().getView().findViewById(R.id.home_recyclerView);
        // The first pull runs with the network off; the next pull must still work, so a failed
        // page or refresh must not block the following one.
        TestSupport.offline(() -> pull(list, true));
        pull(list, true);
        until(() -> count(list) == 1 + 8);
        assertEquals("保温杯|￥39.00+100CK", goods(list, 8).get(0));

        TestSupport.offline(() -> pull(list, false));
        pull(list, false);
        until(() -> count(list) == 1 + 6);
    }

    @Test
    public void uploadRightsShowTheirStatusAndCanBeApplied() {
        // Seeded user 2 has right 4 rejected with a reason, right 3 pending, and right 6 not yet
        // applied for.
        session("2");
        assertEquals("审核失败：资料不全", text(rights(4), R.id.txt1));
        assertEquals("待审核", text(rights(3), R.id.txt1));

        ApplyCKGWActivity apply = rights(6);
        assertEquals("申请gg/sq兑换区", text(apply, R.id.tv_title));
        assertEquals("暂未提交申请", text(apply, R.id.txt1));
        // Applying needs the confirm dialog; the screen then finishes, and reopening right 6 shows
        // it pending, so the application reached the server.
        click(apply.findViewById(R.id.btn_buy));
        confirm();
        toast("申请成功");
        until(apply::isFinishing);
        assertEquals("待审核", text(rights(6), R.id.txt1));
    }

    @Test
    public void approvedRightsShowMyGoodsAndTheUploadButton() throws IOException {
        // Seeded user 1 has right 4 approved, so the screen lists the user's goods and btn_buy
        // becomes the upload button.
        session("1");
        ApplyCKGWActivity mine = rights(4);
        assertEquals("审核成功", text(mine, R.id.txt1));
        assertEquals("我的ck/gw兑换区", text(mine, R.id.tv_title));
        assertEquals("上传商品", text(mine, R.id.btn_buy));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_right).getVisibility());
        RecyclerView list = mine.findViewById(R.id.home_recyclerView);
        until(() -> count(list) > 0);
        settle();
        // The screen's row count must match the server's data.data array for type 1 goods with
        // is_all=0.
        JsonArray server = api("c=Exchange&a=goodlist&type=1&is_all=0").getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(server.size(), count(list));
        List<String> shown = goods(list, 0);
        assertTrue(shown.contains("手工香皂|￥15.00+30CK|审核状态：待审核"));
        assertTrue(shown.contains("精选茶具|￥88.00+200CK|审核状态：已审核"));

        click(mine.findViewById(R.id.btn_buy));
        // The upload form for right 4 gets the int extra type 1.
        assertEquals(1, next(mine, UploadCkActivity.class).getIntent().getIntExtra("type", 0));
    }

    /** A pull that fails (network down) ends its spinner; with the network back the list pulls again. */
    @Test
    public void myGoodsPullAgainAfterAFailedPull() {
        // A translationY of 0 after each pull means the pull did not leave the list shifted down
        // or up.
        session("1");
        ApplyCKGWActivity mine = rights(4);
        RecyclerView list = mine.findViewById(R.id.home_recyclerView);
        until(() -> count(list) > 0);
        settle();
        // After the network comes back, a refresh must give the same row count as before the
        // failures.
        int shown = count(list);
        TestSupport.network(false);
        pull(list, true);
        toast(TestSupport.NO_NETWORK);
        assertEquals(0f, list.getTranslationY(), 0f);
        pull(list, false);
        toast(TestSupport.NO_NETWORK);
        assertEquals(0f, list.getTranslationY(), 0f);
        TestSupport.network(true);
        pull(list, false);
        settle();
        assertEquals(0f, list.getTranslationY(), 0f);
        assertEquals(shown, count(list));
    }

    /** Picks a picture from the album for an image view and crops it. */
    private static void pickPicture(Activity form, int imageId, String picture) throws IOException {
        // Tapping the image opens a dialog whose album button starts a pick for result.
        click(form.findViewById(imageId));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        // The uri includes both the picture name and the image id, so the two pictures in one form
        // register separate streams.
        Uri uri = Uri.parse("content://media/external/images/media/" + picture + imageId);
        // The picture bytes come from a PNG under stubs/server/img, relative to the working
        // directory.
        byte[] bytes = Files.readAllBytes(Paths.get("stubs/server/img/" + picture + ".png"));
        shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        ShadowActivity shadow = shadowOf(form);
        // The first result for the album pick makes the form start the crop for result, which is
        // then the next started activity.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        click(cropActivity.findViewById(R.id.btn_ok));
        // The crop activity's result intent is handed back to the form under the crop intent.
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropActivity).getResultIntent());
    }

    /** Fills a form field by field, each missing one naming itself, then both pictures, and sends it. */
    private void upload(int rightsType, Class<? extends Activity> form, Object... fields) throws IOException {
        ApplyCKGWActivity mine = rights(rightsType);
        click(mine.findViewById(R.id.btn_buy));
        Activity upload = next(mine, form);
        // fields come in triples of view id, the toast expected while that field is empty, and the
        // text to enter; every send before a field is filled must name that field, so the triples
        // must follow the form's own check order.
        for (int i = 0; i < fields.length; i += 3) {
            click(upload.findViewById(R.id.btn_buy));
            toast((String) fields[i + 1]);
            ((TextView) upload.findViewById((Integer) fields[i])).setText((String) fields[i + 2]);
        }
        // After the text fields, the form asks for the main picture img1 and then the detail
        // picture img2, each before it will send.
        click(upload.findViewById(R.id.btn_buy));
        toast("请上传商品主图");
        pickPicture(upload, R.id.img1, "goods1");
        click(upload.findViewById(R.id.btn_buy));
        toast("请上传商品详情图");
        pickPicture(upload, R.id.img2, "goods2");
        click(upload.findViewById(R.id.btn_buy));
        toast("申请成功");
        until(upload::isFinishing);
    }

    /** The newest of the user's goods of a type, from the server. */
    private static JsonObject newest(int type) throws IOException {
        // Takes element 0 of data.data as the newest of the user's goods; type 3 is flea, 1 is CK
        // and 2 is gg/sq.
        return api("c=Exchange&a=goodlist&is_all=0&type=" + type).getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void uploadGoodsOfEveryKind() throws IOException {
        session("1");
        upload(3, UploadFleaActivity.class, R.id.edit_1, "请输入商品名称", "旧吉他", R.id.edit_4, "请输入CK价格", "150",
                R.id.edit_5, "请输入商品库存", "1", R.id.edit_6, "请输入商品运费", "20");
        JsonObject flea = newest(3);
        assertEquals("旧吉他", flea.get("name").getAsString());
        assertEquals("0", flea.get("status").getAsString());
        assertEquals("150", flea.get("ck").getAsString());
        // Reading one byte shows that the uploaded main picture is served at the saved address.
        try (InputStream in = new URL(flea.get("img").getAsString()).openStream()) {
            assertTrue(in.read() >= 0);
        }

        upload(4, UploadCkActivity.class, R.id.edit_1, "请输入商品名称", "竹编果篮", R.id.edit_3, "请输入现金价格", "19.9",
                R.id.edit_4, "请输入CK价格", "40", R.id.edit_5, "请输入商品库存", "3", R.id.edit_6, "请输入商品运费", "8");
        JsonObject ck = newest(1);
        assertEquals("竹编果篮", ck.get("name").getAsString());
        assertEquals("19.9", ck.get("money").getAsString());

        upload(6, UploadGgSqActivity.class, R.id.edit_1, "请输入商品名称", "紫砂壶", R.id.edit_3, "请输入现金价格", "99",
                R.id.edit_4, "请输入CK价格", "10", R.id.edit_5, "请输入商品库存", "2", R.id.edit_6, "请输入商品运费", "0");
        JsonObject ggsq = newest(2);
        assertEquals("紫砂壶", ggsq.get("name").getAsString());
        assertEquals("0", ggsq.get("gg").getAsString());
        assertTrue(ggsq.get("details").getAsString().startsWith("http://shop.example/uploads/"));
    }

    /** Opens one of my goods, by name, from the list of my goods of an upload right. */
    private Activity open(int rightsType, String name, Class<? extends Activity> editor) {
        ApplyCKGWActivity mine = rights(rightsType);
        RecyclerView list = mine.findViewById(R.id.home_recyclerView);
        until(() -> count(list) > 0);
        settle();
        List<String> shown = goods(list, 0);
        // Clicks every row whose name part matches exactly, because the trailing "|" stops a
        // longer name from matching.
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).startsWith(name + "|")) {
                click(item(list, i));
            }
        }
        Activity edit = next(mine, editor);
        // The editor fills its fields later, so the goods name appearing in edit_1 means its
        // details have arrived.
        until(() -> name.equals(text(edit, R.id.edit_1)));
        return edit;
    }

    /**
     * Edits goods 10 through EditCkActivity and checks the saved name and stock on the server,
     * then deletes goods 15 through EditGgSqActivity after the confirm.
     */
    @Test
    public void editGoodsThenDeleteAfterTheConfirm() throws IOException {
        session("1");
        Activity edit = open(4, "毛绒玩偶", EditCkActivity.class);
        assertEquals("编辑商品", text(edit, R.id.tv_title));
        assertEquals("29.00", text(edit, R.id.edit_3));
        assertEquals("60", text(edit, R.id.edit_4));
        ((TextView) edit.findViewById(R.id.edit_1)).setText("毛绒玩偶（大）");
        ((TextView) edit.findViewById(R.id.edit_5)).setText("8");
        click(edit.findViewById(R.id.btn_buy));
        toast("保存成功");
        until(edit::isFinishing);
        JsonObject saved = api("c=Exchange&a=goodsDetails&id=10").getAsJsonObject("data");
        assertEquals("毛绒玩偶（大）", saved.get("name").getAsString());
        assertEquals("8", saved.get("stock").getAsString());

        Activity delete = open(6, "纯棉浴巾", EditGgSqActivity.class);
        assertEquals("5", text(delete, R.id.edit_7));
        click(delete.findViewById(R.id.tv_right));
        confirm();
        toast("删除成功");
        until(delete::isFinishing);
        assertEquals("商品不存在", api("c=Exchange&a=goodsDetails&id=15").get("msg").getAsString());
    }

    /** Deletes one of my goods from its editor, then taps its row again in my list, which still shows it. */
    private void deleteThenOpenAgain(int rightsType, String name, Class<? extends Activity> editor) {
        ApplyCKGWActivity mine = rights(rightsType);
        RecyclerView list = mine.findViewById(R.id.home_recyclerView);
        until(() -> count(list) > 0);
        settle();
        int row = 0;
        // Scans rows from the top, reading only the row at row each time; if the name is absent,
        // goods returns an empty list and get(0) throws IndexOutOfBoundsException.
        while (!goods(list, row).get(0).startsWith(name + "|")) {
            row++;
        }
        click(item(list, row));
        Activity edit = next(mine, editor);
        until(() -> name.equals(text(edit, R.id.edit_1)));
        click(edit.findViewById(R.id.tv_right));
        confirm();
        toast("删除成功");
        until(edit::isFinishing);

        // The list is not reloaded after the delete, so the same row still leads to the deleted
        // goods; its editor shows the not-found toast and leaves edit_1 empty.
        click(item(list, row));
        Activity again = next(mine, editor);
        toast("商品不存在");
        assertEquals("", text(again, R.id.edit_1));
    }

    @Test
    public void aDeletedGoodsOpenedAgainFromTheListSaysItIsGone() throws IOException {
        session("1");
        deleteThenOpenAgain(3, "二手自行车", EditFleaActivity.class);
        upload(4, UploadCkActivity.class, R.id.edit_1, "请输入商品名称", "藤编收纳篮", R.id.edit_3, "请输入现金价格", "25",
                R.id.edit_4, "请输入CK价格", "50", R.id.edit_5, "请输入商品库存", "4", R.id.edit_6, "请输入商品运费", "6");
        deleteThenOpenAgain(4, "藤编收纳篮", EditCkActivity.class);
        upload(6, UploadGgSqActivity.class, R.id.edit_1, "请输入商品名称", "青花瓷盘", R.id.edit_3, "请输入现金价格", "60",
                R.id.edit_4, "请输入CK价格", "20", R.id.edit_5, "请输入商品库存", "2", R.id.edit_6, "请输入商品运费", "0");
        deleteThenOpenAgain(6, "青花瓷盘", EditGgSqActivity.class);
    }

    /**
     * tv_right on the approved rights screen opens the seller orders with the string extra "1";
     * the test checks all orders, load more, one status tab, an order's detail, and copying its
     * logistics number.
     */
    @Test
    public void sellerOrdersByStatusOpenTheirDetailAndLogistics() {
        session("1");
        ApplyCKGWActivity mine = rights(4);
        click(mine.findViewById(R.id.tv_right));
        MySellerOrderActivity orders = next(mine, MySellerOrderActivity.class);
        assertEquals("1", orders.getIntent().getStringExtra("type"));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        until(() -> count(list) == 6);
        pull(list, true);
        until(() -> count(list) == 8);
        assertEquals("订单号：EX202603010001", text(item(list, 7), R.id.txt_order_num));

        click(orders.findViewById(R.id.tab_2));
        // A status tab replaces the RecyclerView, so the wait looks up the new instance and
        // requires that it differs from the old one before counting its rows.
        until(() -> orders.findViewById(R.id.recyclerView) != list && count(orders.findViewById(R.id.recyclerView)) == 1);
        click(item(orders.findViewById(R.id.recyclerView), 0));
        ShopMallOrderDetailActivity detail = next(orders, ShopMallOrderDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        TestSupport.texts(detail.getWindow().getDecorView(), texts);
        assertTrue(texts.containsAll(Arrays.asList("订单号：EX202603010008", "不锈钢餐具", "X1", "￥45.00", "查看物流")));

        click(detail.findViewById(R.id.btn_logistics));
        LogisticsDeatilsActivity logistics = next(detail, LogisticsDeatilsActivity.class);
        assertEquals("顺丰速运", text(logistics, R.id.edit_5));
        assertEquals("SF1234567890", text(logistics, R.id.edit_6));
        click(logistics.findViewById(R.id.btn_buy));
        toast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the tracking number as the first item of the primary clip.
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sellerOrdersOutliveAStatusTapBeforeTheirPageAndPageAgainAfterAFailure() {
        session("1");
        ApplyCKGWActivity mine = rights(4);
        click(mine.findViewById(R.id.tv_right));
        MySellerOrderActivity orders = next(mine, MySellerOrderActivity.class);
        RecyclerView all = orders.findViewById(R.id.recyclerView);
        until(() -> count(all) == 6);
        // The load more starts on the full list, and the status tab is tapped before that page
        // arrives; the tab must still show its own single order.
        pull(all, true);
        click(orders.findViewById(R.id.tab_2));
        until(() -> orders.findViewById(R.id.recyclerView) != all && count(orders.findViewById(R.id.recyclerView)) == 1);
        settle();

        click(orders.findViewById(R.id.tab_0));
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        until(() -> count(list) == 6);
        // Back on tab_0, a failed load more must not stop the next one from bringing the list from
        // 6 to 8.
        TestSupport.offline(() -> pull(list, true));
        pull(list, true);
        until(() -> count(list) == 8);
        assertEquals("订单号：EX202603010001", text(item(list, 7), R.id.txt_order_num));
    }
}
