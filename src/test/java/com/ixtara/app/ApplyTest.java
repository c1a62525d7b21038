/*
 * Robolectric tests for applications and roles. They cover the apply screens for eight application
 * types, the node application form with city pick, photo crop and upload, and becoming a pusher
 * with address, invitation code and payment choice. They also cover the member centre for two
 * levels and the pusher centre with its paged merchant list. Expected values are often fetched
 * from the server with api, so the tests compare screens against server data instead of copying
 * it. Each test signs in through session, and asynchronous work is awaited with until, settle or
 * idling the main looper.
 */
package com.ixtara.app;

import static com.ixtara.app.TestSupport.click;
import static com.ixtara.app.TestSupport.next;
import static com.ixtara.app.TestSupport.text;
import static com.ixtara.app.TestSupport.toast;
import static com.ixtara.app.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtara.app.activity.AddressActivity;
import com.ixtara.app.activity.ApplicationPromoterActivity;
import com.ixtara.app.activity.AppluCityActivity;
import com.ixtara.app.activity.ApplyCKGWActivity;
import com.ixtara.app.activity.ApplySmActivity;
import com.ixtara.app.activity.BaoYouActivity;
import com.ixtara.app.activity.CropActivity;
import com.ixtara.app.activity.PushShoplistActivity;
import com.ixtara.app.activity.PusherCenterActivity;
import com.ixtara.app.activity.SelectMapActivity;
import com.ixtara.app.activity.StoreApplyActivity;
import com.ixtara.app.activity.UpgradeActivity;
import com.ixtara.app.activity.Webview3Activity;
import com.ixtara.app.bean.UserInfoBean;
import com.ixtara.app.common.ACache;
import com.ixtara.app.common.SPUtils;
import com.ixtara.app.my.MyShareUrlActivity;
import com.ixtara.app.my.PutForwardActivity;
import com.ixtara.app.utils.BroadcastContants;
import com.ixtara.app.utils.BroadcastManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** Applications and roles: the apply screens, city / node application, becoming a pusher, the member and pusher centres. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    /**
     * Application context shared with the screens, so stored values and registered receivers are
     * the ones the code under test sees.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * TestSupport.signedIn runs first, then the token is overwritten with seed-token- plus the
     * phone in both SPUtils and ACache. api builds the same token, so screens and api act for the
     * same account; calling it again mid-test switches accounts.
     */
    private void session(String phone) {
        TestSupport.signedIn();
        String token = "seed-token-" + phone;
        SPUtils.saveStringData(app, "token", token);
        ACache.get(app).put("token", token);
    }

    /**
     * Sets text directly without key events, so only text-change listeners run.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the HTML last loaded into the txt_detail WebView through loadData, or null while
     * nothing has been loaded, which lets until wait for it.
     */
    private static String explanation(Activity activity) {
        WebView web = activity.findViewById(R.id.txt_detail);
        return shadowOf(web).getLastLoadData() == null ? null : shadowOf(web).getLastLoadData().data;
    }

    /**
     * Checks the latest AlertDialog's message, presses its positive button, and idles the main
     * looper so the click's handlers run before the caller asserts.
     */
    private static AlertDialog confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The server's data for an action, with a session token. */
    private static JsonObject api(String query, String phone) throws Exception {
        try (InputStream in = new URL("https://shop.example/app.php?token=seed-token-" + phone + "&" + query).openStream()) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class).getAsJsonObject("data");
        }
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position that has
     * no bound view.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end and pulls up there, as a finger does to load more. */
    private static void pullUp(Activity activity, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        long down = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For each type 1 to 8: title, explanation HTML and the form that btn_buy opens. The apply
     * screen must finish, and types 1, 2 and 8 must pass their type as a String while the
     * ApplyCKGW types pass an int.
     */
    @Test
    public void applyScreenShowsEachTypeAndOpensItsForm() throws Exception {
        session("13800000001");
        String[] titles = {"节点服务中心申请", "申请城市运营中心", "申请跳蚤市场", "申请ck/gw兑换区", "申请推手",
                "申请gg/sq兑换区", "申请云店", "创客服务商"};
        Class<?>[] next = {AppluCityActivity.class, AppluCityActivity.class, ApplyCKGWActivity.class, ApplyCKGWActivity.class,
                ApplicationPromoterActivity.class, ApplyCKGWActivity.class, StoreApplyActivity.class, AppluCityActivity.class};
        for (int type = 1; type <= 8; type++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            ApplySmActivity apply = Robolectric.buildActivity(ApplySmActivity.class, new Intent(app, ApplySmActivity.class).putExtras(bundle)).setup().get();
            until(() -> explanation(apply) != null);
            assertEquals(titles[type - 1], text(apply, R.id.tv_title));
            String content = api("c=Apply&a=applyExplain&type=" + type, "13800000001").get("content").getAsString();
            // Expected HTML is the server content with a style inserted into every img tag, so
            // <img src=a> becomes <img style='width:100%;height:auto' src=a>.
            assertEquals(content.replace("<img", "<img style='width:100%;height:auto'"), explanation(apply));

            click(apply.findViewById(R.id.btn_buy));
            Intent opened = shadowOf(apply).getNextStartedActivity();
            assertEquals(next[type - 1].getName(), opened.getComponent().getClassName());
            assertTrue(apply.isFinishing());
            if (type == 1 || type == 2 || type == 8) {
                // Type 8 opens the city form with "7"; types 1 and 2 pass their own number, for
                // example "2".
                assertEquals(type == 8 ? "7" : "" + type, opened.getStringExtra("type"));
            } else if (next[type - 1] == ApplyCKGWActivity.class) {
                assertEquals(type, opened.getIntExtra("type", 0));
            }
        }
    }

    /** AppluCityActivity as the apply screen opens it for a node (type 1). */
    private AppluCityActivity nodeForm() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putString("id", null);
        return Robolectric.buildActivity(AppluCityActivity.class, new Intent(app, AppluCityActivity.class).putExtras(bundle)).setup().get();
    }

    /**
     * Node application end to end. Name, city and phone are checked in that order. The city comes
     * from SelectMapActivity, and a photo is picked from the album, cropped and uploaded. After
     * confirming the 500 CK cost the form finishes, the profile broadcast fires and the server
     * records the application.
     */
    @Test
    public void nodeApplicationUploadsPhotoPicksCityAndSubmits() throws Exception {
        session("13800000001");
        String location = "{\"lat\":\"22.54\",\"lng\":\"113.95\"}";
        SPUtils.saveStringData(app, "aMapLocation", location);
        ACache.get(app).put("aMapLocation", location);
        // An array so the anonymous receiver can set the flag; it proves sendUserMessage was
        // broadcast on success.
        boolean[] refreshed = {false};
        BroadcastManager.getInstance(app).addAction(BroadcastContants.sendUserMessage, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed[0] = true;
            }
        });
        AppluCityActivity form = nodeForm();
        assertEquals("节点服务中心申请", text(form, R.id.tv_title));
        View submit = form.findViewById(R.id.btn_buy);
        click(submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_1, "张三");
        click(submit);
        assertEquals("请输入申请城市", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.edit_5));
        ShadowActivity.IntentForResult pickCity = shadowOf(form).getNextStartedActivityForResult();
        // The city picker is expected under request code 1009.
        assertEquals(1009, pickCity.requestCode);
        SelectMapActivity map = Robolectric.buildActivity(SelectMapActivity.class, pickCity.intent).setup().get();
        type(map, R.id.edit_address, "科技园");
        type(map, R.id.edit_province, "广东省");
        type(map, R.id.edit_city, "深圳市");
        type(map, R.id.edit_area, "南山区");
        click(map.findViewById(R.id.btn_ok));
        // Hands the picker's result back as the system would; province, city and area are joined
        // without separators.
        shadowOf(form).receiveResult(pickCity.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("广东省深圳市南山区", text(form, R.id.edit_5));
        click(submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_8, "13800000001");

        click(form.findViewById(R.id.img1));
        // The form's img1 opens ImageSelectDialog, and btn_album starts the gallery pick.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        Uri uri = Uri.parse("content://media/external/images/media/61");
        byte[] picture = Files.readAllBytes(Paths.get("stubs/server/img/avatar1.png"));
        // Opening this URI through the content resolver yields the PNG bytes, which the dialog
        // copies to a local file.
        shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        ShadowActivity shadow = shadowOf(form);
        // Answers the gallery pick with the content URI; the form then starts the crop screen.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("图片裁剪", crop.getStringExtra("title"));
        CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        click(cropActivity.findViewById(R.id.btn_ok));
        Intent cropped = shadowOf(cropActivity).getResultIntent();
        shadow.receiveResult(crop, Activity.RESULT_OK, cropped);
        // Reads the private img field, which holds the uploaded image's URL once the upload
        // completes.
        Field img = AppluCityActivity.class.getDeclaredField("img");
        img.setAccessible(true);
        until(() -> {
            try {
                return img.get(form) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The bytes served at that URL must equal the cropped file, so the cropped image, not the
        // original, was uploaded.
        try (InputStream in = new URL((String) img.get(form)).openStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(Paths.get(cropped.getStringExtra("url"))), ByteStreams.toByteArray(in)));
        }

        click(submit);
        confirm("确认消耗500CK申请节点服务中心申请?");
        toast("申请成功");
        assertTrue(form.isFinishing());
        assertTrue(refreshed[0]);
        // Status "0" shows the server recorded the node application.
        assertEquals("0", api("c=Apply&a=ApplyStatus&type=1", "13800000001").get("status").getAsString());
        // The account's CK balance after the 500 CK deduction.
        assertEquals("750.5", api("c=User&a=getUserMsg", "13800000001").getAsJsonObject("user_msg").get("ck").getAsString());
    }

    /**
     * Same form for an account without enough CK. The server's refusal is shown as a toast and the
     * form stays open.
     */
    @Test
    public void nodeApplicationWithoutEnoughCkShowsTheServersMessage() {
        session("13800000002");
        AppluCityActivity form = nodeForm();
        type(form, R.id.edit_1, "阿商");
        ((TextView) form.findViewById(R.id.edit_5)).setText("广东省深圳市南山区");
        type(form, R.id.edit_8, "13800000002");
        TestSupport.settle();
        click(form.findViewById(R.id.btn_buy));
        confirm("确认消耗500CK申请节点服务中心申请?");
        toast("CK不足");
        assertFalse(form.isFinishing());
    }

    /**
     * Pusher application. The rule text comes from the server, and btn_buy confirms a 99 payment
     * and opens the payment dialog. Each press of btn_alipay first checks the address, then the
     * invitation code, and the server's answers are shown as toasts.
     */
    @Test
    public void promoterApplicationNeedsAddressAndCodeThenPays() throws Exception {
        session("13800000001");
        ApplicationPromoterActivity promoter = Robolectric.buildActivity(ApplicationPromoterActivity.class).setup().get();
        until(() -> text(promoter, R.id.txt_rule).length() > 0 && explanation(promoter) != null);
        assertEquals("申请推手", text(promoter, R.id.tv_title));
        assertEquals(api("c=Apply&a=push_hand_info", "13800000001").get("msg").getAsString(), text(promoter, R.id.txt_rule));

        click(promoter.findViewById(R.id.btn_buy));
        confirm("需要支付99元?");
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("请支付￥99", ((TextView) pay.findViewById(R.id.txt_title)).getText().toString());
        click(pay.findViewById(R.id.btn_alipay));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        click(promoter.findViewById(R.id.edit_1));
        ShadowActivity.IntentForResult pick = shadowOf(promoter).getNextStartedActivityForResult();
        // The address picker is opened with type "2".
        assertEquals("2", pick.intent.getStringExtra("type"));
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, pick.intent).setup().get();
        click(address.findViewById(R.id.btn_ok));
        assertEquals("请完整填写收货地址", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.edit_consignee, R.id.edit_contact_number, R.id.edit_province, R.id.edit_city, R.id.edit_county, R.id.edit_detail_address};
        String[] values = {"李四", "13800000001", "广东省", "深圳市", "南山区", "科技园8栋"};
        for (int i = 0; i < fields.length; i++) {
            type(address, fields[i], values[i]);
        }
        click(address.findViewById(R.id.btn_ok));
        shadowOf(promoter).receiveResult(pick.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // Address shown as province, city and county plus detail, then name and phone on a second
        // line; non-breaking spaces are normalised before comparing.
        assertEquals("广东省 深圳市 南山区科技园8栋\n李四 13800000001", text(promoter, R.id.edit_1).trim().replace('\u00a0', ' '));

        // The same payment dialog is reused: it stays open after the local checks fail.
        click(pay.findViewById(R.id.btn_alipay));
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        type(promoter, R.id.edit_3, "IX999999");
        click(pay.findViewById(R.id.btn_alipay));
        toast("邀请码不存在");
        type(promoter, R.id.edit_3, "IX100060");
        click(pay.findViewById(R.id.btn_alipay));
        // After the server's 重复请求 reply the dialog is closed, yet the screen stays open.
        toast("重复请求");
        assertFalse(pay.isShowing());
        assertFalse(promoter.isFinishing());

        click(promoter.findViewById(R.id.btn_buy));
        confirm("需要支付99元?");
        Dialog wechat = ShadowDialog.getLatestDialog();
        // Choosing btn_wxpay closes the dialog while the screen stays open.
        click(wechat.findViewById(R.id.btn_wxpay));
        until(() -> !wechat.isShowing());
        assertFalse(promoter.isFinishing());
    }

    /**
     * Member centre for a diamond member, then a gold member. The level, the target level, the
     * direct and indirect referral progress and the keep-level rule are checked. Rows the gold
     * level lacks are hidden.
     */
    @Test
    public void upgradeShowsTheMembersLevelAndProgress() {
        session("13800000060");
        UpgradeActivity diamond = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        until(() -> text(diamond, R.id.txt6).length() > 0);
        assertEquals("会员中心", text(diamond, R.id.tv_title));
        assertEquals("会员等级：钻石会员", text(diamond, R.id.txt6));
        assertEquals("创客运营商", text(diamond, R.id.txt2));
        assertEquals("- 如何晋升为创客运营商 -", text(diamond, R.id.txt_19));
        assertEquals("有效直推人数：1", text(diamond, R.id.txt_1));
        assertEquals("1/5", text(diamond, R.id.txt3));
        assertEquals("有效间推人数：1", text(diamond, R.id.txt_2));
        assertEquals("1/10", text(diamond, R.id.txt4));
        assertEquals(View.GONE, diamond.findViewById(R.id.txt_3).getVisibility());
        assertEquals("2", text(diamond, R.id.txt_4));
        assertEquals("1", text(diamond, R.id.txt_5));
        assertEquals("65.3", text(diamond, R.id.txt_6));
        assertEquals("保级条件：每月新增有效直推1人", text(diamond, R.id.txt_9));
        assertEquals(View.VISIBLE, diamond.findViewById(R.id.txt_9).getVisibility());

        click(diamond.findViewById(R.id.tv_right));
        // tv_right opens Webview3Activity titled 权益.
        assertEquals("权益", text(next(diamond, Webview3Activity.class), R.id.tv_title));
        click(diamond.findViewById(R.id.btn1));
        next(diamond, MyShareUrlActivity.class);
        click(diamond.findViewById(R.id.btn3));
        // btn3 opens BaoYouActivity with type "20".
        assertEquals("20", next(diamond, BaoYouActivity.class).getIntent().getStringExtra("type"));

        // Switches to another account within the same test; the new activity loads with the new
        // token.
        session("13800000002");
        UpgradeActivity gold = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        until(() -> text(gold, R.id.txt6).length() > 0);
        assertEquals("黄金会员", text(gold, R.id.txt1));
        assertEquals("有效直推人数：1", text(gold, R.id.txt_1));
        assertEquals("1/3", text(gold, R.id.txt3));
        assertEquals(View.GONE, gold.findViewById(R.id.txt_2).getVisibility());
        assertEquals(View.GONE, gold.findViewById(R.id.ln2).getVisibility());
        assertEquals(View.GONE, gold.findViewById(R.id.txt_9).getVisibility());
    }

    /**
     * Pusher centre: the invitation code, balances and first page of commissions, copying the code
     * to the clipboard, and opening withdrawal. The recommended merchants list loads 10 rows, then
     * 2 more on a pull, and reports no more data on the next pull.
     */
    @Test
    public void pusherCentreShowsCommissionsAndPagesRecommendedMerchants() throws Exception {
        session("13800000060");
        // The user info from the server is stored in CaiNiaoApplication before the pusher centre
        // is created.
        CaiNiaoApplication.setUserInfoBean(new Gson().fromJson(api("c=User&a=getUserMsg", "13800000060"), UserInfoBean.class));
        PusherCenterActivity centre = Robolectric.buildActivity(PusherCenterActivity.class).setup().get();
        RecyclerView commissions = centre.findViewById(R.id.recycler_view);
        until(() -> commissions.getAdapter().getItemCount() == 10);
        assertEquals("推手中心", text(centre, R.id.tv_title));
        assertEquals("IX100060", text(centre, R.id.txt2));
        // Amounts are shown with two decimals, for example 36.80.
        assertEquals("36.80", text(centre, R.id.txt1));
        assertEquals("36.80", text(centre, R.id.txt3));
        assertEquals("65.30", text(centre, R.id.txt4));
        assertEquals("美味小厨交易佣金", rowText(commissions, 0, R.id.txt1));
        assertEquals("交易时间：2026-03-21 12:00:00", rowText(commissions, 0, R.id.txt2));
        assertEquals("佣金6.00", rowText(commissions, 0, R.id.txt3));

        click(centre.findViewById(R.id.btn1));
        assertEquals("IX100060", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功，快去邀请好友吧", ShadowToast.getTextOfLatestToast());
        click(centre.findViewById(R.id.btn2));
        next(centre, PutForwardActivity.class);

        click(centre.findViewById(R.id.tv_right));
        PushShoplistActivity shops = next(centre, PushShoplistActivity.class);
        RecyclerView merchants = shops.findViewById(R.id.home_recyclerView);
        until(() -> merchants.getAdapter().getItemCount() == 10);
        assertEquals("推荐商户", text(shops, R.id.tv_title));
        assertEquals("清雅SPA", rowText(merchants, 0, R.id.txt1));
        assertEquals("2026-03-14 10:00:00", rowText(merchants, 0, R.id.txt2));
        pullUp(shops, merchants);
        // The second page adds 2 rows, for 12 in all.
        until(() -> merchants.getAdapter().getItemCount() == 12);
        assertEquals("美味小厨", rowText(merchants, 11, R.id.txt1));
        assertEquals("总佣金：16.00", rowText(merchants, 11, R.id.txt3));
        pullUp(shops, merchants);
        // A pull after the last page shows 没有更多数据了 instead of loading.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A pull made offline fails, and the next pull loads the same page again rather than skipping
     * it, so the list reaches 12 rows.
     */
    @Test
    public void recommendedMerchantsLoadThePageThatFailedOnTheNextPull() {
        session("13800000060");
        PushShoplistActivity shops = Robolectric.buildActivity(PushShoplistActivity.class).setup().get();
        RecyclerView merchants = shops.findViewById(R.id.home_recyclerView);
        until(() -> merchants.getAdapter().getItemCount() == 10);
        // TestSupport.offline runs the pull while requests cannot reach the server.
        TestSupport.offline(() -> pullUp(shops, merchants));
        pullUp(shops, merchants);
        until(() -> merchants.getAdapter().getItemCount() == 12);
        assertEquals("美味小厨", rowText(merchants, 11, R.id.txt1));
    }
}
