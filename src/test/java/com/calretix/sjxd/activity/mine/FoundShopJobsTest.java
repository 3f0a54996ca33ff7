/*
 * Exercises the screens behind the Mine tab's shop and post entries: the member's own posts, the
 * nearby shops with their follow toggles, and a shop's detail page. tapInMine starts the main
 * screen through a controller kept in a field, so tearDown can pause, stop and destroy it. It then
 * taps an entry inside the Mine fragment's view. No device location is used: tests call the
 * screens' onLocationChanged themselves, with an AMapLocation built by position or one carrying an
 * error code. Results are checked on the screens, in Robolectric's recorded toasts and dialogs,
 * and in the server's posts and follows arrays.
 */
package com.calretix.sjxd.activity.mine;

import static com.calretix.sjxd.ServerHelper.follow;
import static com.calretix.sjxd.ServerHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calretix.sjxd.MainActivity;
import com.calretix.sjxd.R;
import com.calretix.sjxd.ServerHelper;
import com.calretix.sjxd.fragment.MineFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 49–51: my own posts, the nearby shops and following them, a shop's detail page. */
@RunWith(RobolectricTestRunner.class)
public class FoundShopJobsTest {

    /**
     * Holds the main screen's lifecycle so tearDown can shut it down; it stays null until
     * tapInMine runs.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ServerHelper.reset();
        ServerHelper.loginDemo();
    }

    @After
    public void tearDown() {
        // The null check covers a test that fails before tapInMine has assigned the controller.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the main screen, switches to the Mine tab and taps one of its entries. */
    private MainActivity tapInMine(int id) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.rb_mine).performClick();
        // Advancing the looper clock 100 ms runs tasks posted with a delay in that window, so the
        // Mine fragment's view exists before it is searched.
        pause(100);
        // The fragment is found by type among all attached fragments, and the entry is tapped in
        // each MineFragment found.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) ((MineFragment) fragment).getView().findViewById(id).performClick();
        }
        return main;
    }

    /** The position the device hands to the screen's location listener. */
    private static AMapLocation position(String city, double longitude, double latitude) {
        // Only the city and the two coordinates are set on the fix handed to the screen.
        AMapLocation location = new AMapLocation("gps");
        location.setCity(city);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        return location;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Robolectric's shadow records the resource id a drawable came from, so the follow icon is
        // compared against R.mipmap ids instead of bitmaps.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_guanzhu)).getDrawable()).getCreatedFromResId();
    }

    private static void pause(long millis) {
        // Advances the main looper's fake clock and runs whatever falls due in that window; no
        // real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private NearbySeShopActivity nearbyShopsOfWuhan() {
        NearbySeShopActivity nearby = follow(tapInMine(R.id.tv_my_xipu), NearbySeShopActivity.class);
        // The screen only asks for shops once it gets a fix, so the test feeds one by hand.
        nearby.onLocationChanged(position("武汉市", 114.40, 30.52));
        ListView list = nearby.findViewById(R.id.listView);
        waitFor(() -> list.getChildCount() == 2);
        // The dialog shown while locating must be closed once the two shops arrive.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return nearby;
    }

    @Test
    public void myOwnPostsAreListedAndOneIsDeleted() throws Exception {
        MyOwnBusinessActivity mine = follow(tapInMine(R.id.tv_my_darenquan), MyOwnBusinessActivity.class);
        ListView list = mine.findViewById(R.id.lv);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("今天收到的富硒大米，煮出来的饭特别香。", text(list.getChildAt(0), R.id.tv_content));
        assertEquals("硒小迪", text(list.getChildAt(0), R.id.tv_name));

        // Deleting goes through a confirmation dialog, and the empty view appears once the only
        // post is gone.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该条商圈？", text(dialog.getWindow().getDecorView(), R.id.simple_dialog_message_tv));
        dialog.findViewById(R.id.simple_dialog_confirm_btn).performClick();
        waitFor(() -> mine.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.showedToast("删除成功"));
        // Checks the server's data as well as the list, so a post that was only hidden would fail
        // here.
        for (JsonElement post : ServerHelper.db().getAsJsonArray("posts")) {
            assertFalse(post.getAsJsonObject().get("businessId").getAsInt() == 2);
        }
    }

    @Test
    public void theNearbyShopsOfTheCityAreListedAndFollowedOrUnfollowed() throws Exception {
        NearbySeShopActivity nearby = nearbyShopsOfWuhan();
        ListView list = nearby.findViewById(R.id.listView);
        assertEquals("武汉市", ((TextView) nearby.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("硒小铺·光谷店", text(list.getChildAt(0), R.id.tv_shop_name));
        assertEquals("027-87000001", text(list.getChildAt(0), R.id.tv_phone));
        // The first shop starts with the unfollowed icon guanzhu1 and the second with the followed
        // icon guanzhu.
        assertEquals(R.mipmap.guanzhu1, icon(list.getChildAt(0)));
        assertEquals(R.mipmap.guanzhu, icon(list.getChildAt(1)));

        // status 1 (not followed) follows, status 2 unfollows
        list.getChildAt(0).findViewById(R.id.ll_guanzhu).performClick();
        // The icon changes only after the server answers, so the toast and the icon are awaited
        // together.
        waitFor(() -> ShadowToast.showedToast("关注成功") && icon(list.getChildAt(0)) == R.mipmap.guanzhu);
        list.getChildAt(1).findViewById(R.id.ll_guanzhu).performClick();
        waitFor(() -> ShadowToast.showedToast("已取消关注") && icon(list.getChildAt(1)) == R.mipmap.guanzhu1);
        // After both taps the server keeps exactly one follow: the first shop's, shopId 1, by
        // member 1. The second shop's follow has been removed.
        JsonArray follows = ServerHelper.db().getAsJsonArray("follows");
        assertEquals(1, follows.size());
        assertEquals(1, follows.get(0).getAsJsonObject().get("shopId").getAsInt());
        assertEquals(1, follows.get(0).getAsJsonObject().get("memberId").getAsInt());
    }

    @Test
    public void aFailedLocationSaysSoClosesTheDialogAndOffersTheGpsSettings() {
        NearbySeShopActivity nearby = follow(tapInMine(R.id.tv_my_xipu), NearbySeShopActivity.class);
        LocationManager locations = (LocationManager) nearby.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched off before the failed fix, the case in which this test
        // expects the settings offer.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Dialog locating = ShadowDialog.getLatestDialog();
        // A fix with an error code and no provider stands for a failed location.
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        nearby.onLocationChanged(failed);
        assertFalse(locating.isShowing());
        assertTrue(ShadowToast.showedToast("定位失败,请检查是否开启手机定位"));
        // The dialog offering the GPS settings is the newest dialog once the locating one has
        // closed.
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button's click before the started intent is read.
        pause(100);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(nearby).getNextStartedActivity().getAction());
    }

    @Test
    public void aShopShowsItsDetailAndDistanceIsFollowedAndHandsNavigationOn() throws Exception {
        NearbySeShopActivity nearby = nearbyShopsOfWuhan();
        ((ListView) nearby.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.tv_into).performClick();
        SeShopDetailActivity shop = follow(nearby, SeShopDetailActivity.class);
        TextView fans = shop.findViewById(R.id.tv_shop_fans);
        waitFor(() -> "硒小铺·光谷店".equals(text(shop.getWindow().getDecorView(), R.id.tv_shop_name)));
        assertEquals("推荐人小王", text(shop.getWindow().getDecorView(), R.id.tv_nickname));
        assertEquals("湖北省武汉市洪山区珞喻路100号", text(shop.getWindow().getDecorView(), R.id.tv_shop_address));
        // The fan count starts at 0 and goes up by one after following below.
        assertEquals("0", fans.getText().toString());

        shop.findViewById(R.id.ll_nav).performClick();
        // Before any fix arrives, navigation only shows a toast.
        assertTrue(ShadowToast.showedToast("您当前定位不成功！"));
        shop.onLocationChanged(position("武汉市", 114.40, 30.52));
        TextView distance = shop.findViewById(R.id.tv_shop_distance);
        // The distance from the fed position to the shop appears only after the fix arrives, so
        // the test waits for the text.
        waitFor(() -> "1.6km".equals(distance.getText().toString()));

        TextView followButton = shop.findViewById(R.id.tv_shop_follow);
        assertEquals("关注", followButton.getText().toString());
        followButton.performClick();
        waitFor(() -> "已关注".equals(followButton.getText().toString()));
        assertEquals("1", fans.getText().toString());
        JsonArray follows = ServerHelper.db().getAsJsonArray("follows");
        // The newest follow is the last entry in the array and names shop 1, the shop opened here.
        assertEquals(1, follows.get(follows.size() - 1).getAsJsonObject().get("shopId").getAsInt());

        shop.findViewById(R.id.iv_img_two).performClick();
        Intent preview = shadowOf(shop).getNextStartedActivity();
        // The second thumbnail opens the preview at position 1; the images are sent as full URLs
        // under the server root.
        assertEquals(1, preview.getIntExtra("image_pos", 0));
        assertEquals(ServerHelper.root() + "/images/found-shop-inside.png", preview.getStringArrayListExtra("images").get(1));

        // the AMap app is not installed here: its web page opens instead
        pause(1000);
        // With a position known, the second navigation tap starts an intent instead of showing the
        // toast.
        shop.findViewById(R.id.ll_nav).performClick();
        Intent web = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://mobile.amap.com/", web.getDataString());
    }
}
