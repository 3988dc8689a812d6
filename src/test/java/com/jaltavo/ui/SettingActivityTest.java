/*
 * Drives SettingActivity as MainActivity's Settings option opens it, then checks what each control
 * writes to MySharedPreference or SaveData, which dialogs it shows and which intents it starts.
 * Results that SettingActivity returns are passed back to the same MainActivity through
 * receiveResult with the intent recorded by open(), so open() must run before any such hand-back.
 * SettingActivity's static image lists persist between tests, so setUp empties them before
 * MainActivity is built, and MainActivity refills them. Server-backed actions are awaited by
 * polling SaveData or the latest toast with TestSupport.idleUntil.
 */
package com.jaltavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavo.R;
import com.jaltavo.TestSupport;
import com.jaltavo.common.BackgroundServiceUsed;
import com.jaltavo.common.SaveData;
import com.jaltavo.commonclasses.MySharedPreference;
import com.jaltavo.commonclasses.SwitchButtonGreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The host screen that opens settings and receives their results.
     */
    private MainActivity main;
    /**
     * The intent from the latest open(); receiveResult needs it to match the result to that
     * request.
     */
    private Intent started;
    private MySharedPreference prefs;
    /**
     * Second store, read where a server response writes its result (username, coupon_date).
     */
    private SaveData saveData;

    @Before
    public void setUp() {
        TestSupport.prepare();
        // The static lists outlive a test; the main screen fills them again when they are empty.
        SettingActivity.listImages.clear();
        SettingActivity.listBackGroundImages.clear();
        SettingActivity.listImagesFilePath.clear();
        // Built only after the lists are emptied, so it fills them from scratch.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = new MySharedPreference(main);
        saveData = new SaveData(main);
    }

    /** Settings as the main screen's Settings option starts it. */
    private SettingActivity open() {
        // Starting through the option means the intent carries whatever extras the main screen
        // adds.
        main.onOptionClick(MainActivity.OPT_SETTINGS);
        started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, started).setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        // Runs posted main-thread work so each click's effects are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out; for a row that is not laid out,
        // findViewHolderForAdapterPosition returns null and the itemView access throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void switchesSaveTheirPrefsShowThemOnReopenAndZoomAlerts() {
        SettingActivity settings = open();
        // Parallel arrays: entry i is a switch id, its preference key, and whether the reopened
        // switch should show checked. One tap stores true for each key, yet on reopening only the
        // daylight-saving switch shows checked.
        int[] ids = {R.id.sb_sh_zodiac, R.id.sb_click_sound, R.id.sb_day_light};
        String[] keys = {"show_zodiac_bt", "clickSound", "show_day_light_saving"};
        boolean[] shown = {false, false, true};
        for (int i = 0; i < ids.length; i++) {
            tap(settings.findViewById(ids[i]));
            assertTrue(keys[i], prefs.getboolean(keys[i]));
        }
        // A fresh SettingActivity reads the preferences stored by the first.
        SettingActivity reopened = open();
        for (int i = 0; i < ids.length; i++) {
            assertEquals(keys[i], shown[i], ((SwitchButtonGreen) reopened.findViewById(ids[i])).isChecked());
        }
        // The zoom switch shows an alert, with the text of R.string.alertmessage in etReview, and
        // stores friend_zoom as true.
        tap(reopened.findViewById(R.id.sb_zoom));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(reopened.getString(R.string.alertmessage), ((TextView) alert.findViewById(R.id.etReview)).getText().toString());
        assertTrue(prefs.getboolean("friend_zoom"));
    }

    @Test
    public void locationSwitchSendsThePlaceAndRemovesIt() {
        // Fixes the secure ANDROID_ID setting before the location switch runs.
        Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "device-settings-test");
        BackgroundServiceUsed.loc_lat = "51.5";
        BackgroundServiceUsed.loc_long = "-0.12";
        BackgroundServiceUsed.countryName = "United Kingdom";
        BackgroundServiceUsed.state = "England";
        // A true location_opt shows the switch unchecked; turning it on stores false, turning it
        // off stores true again.
        prefs.putboolean("location_opt", true); // the switch starts off
        SwitchButtonGreen location = open().findViewById(R.id.sbLocation);
        assertFalse(location.isChecked());
        tap(location);
        // Turning it on ends with a username stored, once the request completes; turning it off
        // empties it again.
        TestSupport.idleUntil(() -> !saveData.get("username").isEmpty());
        assertFalse(prefs.getboolean("location_opt"));
        tap(location);
        TestSupport.idleUntil(() -> saveData.get("username").isEmpty());
        assertTrue(prefs.getboolean("location_opt"));
    }

    @Test
    public void compassChoiceGoesBackToTheMainScreen() {
        // Each layout finishes settings with a result. The compass preference is checked only
        // after MainActivity has received that result.
        int[] views = {R.id.ll_world_view, R.id.ll_personal_view};
        String[] choices = {"world", "personal"};
        for (int i = 0; i < 2; i++) {
            SettingActivity settings = open();
            tap(settings.findViewById(views[i]));
            assertTrue(settings.isFinishing());
            shadowOf(main).receiveResult(started, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
            assertEquals(choices[i], prefs.getString("compass"));
        }
    }

    @Test
    public void timeZoneListHasOneSortedRowPerOffsetAndSavesTheTappedZone() {
        SettingActivity settings = open();
        RecyclerView list = settings.findViewById(R.id.rc_timezone);
        TextView select = settings.findViewById(R.id.select_timezone);
        tap(select);
        assertEquals(View.VISIBLE, list.getVisibility());
        TreeSet<Integer> offsets = new TreeSet<>();
        // Collects every distinct raw offset in minutes; a TreeSet keeps them ascending.
        for (String id : TimeZone.getAvailableIDs()) {
            offsets.add(TimeZone.getTimeZone(id).getRawOffset() / 60000);
        }
        List<Integer> rows = new ArrayList<>();
        for (TimeZonePojo zone : settings.timeZonePojoArrayList) {
            // Value has the form sign, two hour digits, separator, two minute digits: "-03:30"
            // gives 3*60+30 = 210, negated to -210.
            int minutes = Integer.parseInt(zone.value.substring(1, 3)) * 60 + Integer.parseInt(zone.value.substring(4));
            rows.add(zone.value.startsWith("-") ? -minutes : minutes);
            // Each row's text must itself be a zone id whose raw offset equals the row's value.
            assertEquals(zone.text, TimeZone.getTimeZone(zone.text).getRawOffset() / 60000, (int) rows.get(rows.size() - 1));
        }
        // Ascending; getTimeZoneList drops its first (lowest) entry.
        assertEquals(new ArrayList<>(offsets).subList(1, offsets.size()), rows);
        // The adapter shows exactly one row per list entry.
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        TimeZonePojo third = settings.timeZonePojoArrayList.get(2);
        View row = row(list, 2);
        // The row shows the zone's text, then its value.
        assertEquals(List.of(third.text, third.value), TestSupport.texts(row));
        // Tapping a row stores both name and value, hides the list and shows the name on the
        // selector.
        tap(row);
        assertEquals(third.text, prefs.getString("save_location_name"));
        assertEquals(third.value, prefs.getString("save_location_value"));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(third.text, select.getText().toString());
    }

    @Test
    public void backgroundRowMarksPicksAndRandomises() {
        // Preset so the marker must appear on row 3 and not on row 2.
        prefs.putInt("bgPostion", 3);
        SettingActivity settings = open();
        RecyclerView row = settings.findViewById(R.id.rc_backgroundimages);
        assertEquals(View.VISIBLE, row(row, 3).findViewById(R.id.view_selected).getVisibility());
        assertEquals(View.GONE, row(row, 2).findViewById(R.id.view_selected).getVisibility());
        prefs.putInt("bgPostion", 0); // so that an unwritten position fails below
        tap(settings.findViewById(R.id.sw_rendom_wallpaper));
        int random = prefs.getInt("bgPostion");
        // With 10 backgrounds the random pick must fall in 1..8, so the 0 stored just before
        // cannot pass.
        assertTrue(random >= 1 && random <= SettingActivity.listBackGroundImages.size() - 2);
        // Tapping a background finishes with RESULT_OK, the tapped position and isBackground set.
        tap(row(row, 2));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(2, shadowOf(settings).getResultIntent().getIntExtra("position", 0));
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isBackground", false));
    }

    @Test
    public void uploadTileOpensTheAlbumAndAnUploadedFileCanBeDeleted() {
        SettingActivity settings = open();
        // Row 0 is the upload tile; it starts the album library's picker activity.
        tap(row(settings.findViewById(R.id.rc_backgroundimages), 0));
        assertEquals("com.yanzhenjie.album.app.album.AlbumActivity", next(settings));
        // Sizes and the drawable at index 1 are recorded to prove that deleting restores them.
        int count = SettingActivity.listImages.size(), backgrounds = SettingActivity.listBackGroundImages.size();
        Drawable first = SettingActivity.listImages.get(1);
        // What the album picker's result hands back to the main screen.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("isBackground", true)
                .putExtra("position", -1).putExtra("image_position", main.getCacheDir() + "/picked.png"));
        assertEquals(1, SettingActivity.listImagesFilePath.size());
        RecyclerView row = open().findViewById(R.id.rc_backgroundimages);
        // Only the uploaded image at row 1 shows a delete icon; row 2 keeps it hidden.
        assertEquals(View.GONE, row(row, 2).findViewById(R.id.img_delete).getVisibility());
        // Deleting empties the path list and the stored list, and leaves both image lists at their
        // earlier sizes with the same drawable back at index 1.
        tap(row(row, 1).findViewById(R.id.img_delete));
        assertTrue(SettingActivity.listImagesFilePath.isEmpty());
        assertEquals(count, SettingActivity.listImages.size());
        assertEquals(backgrounds, SettingActivity.listBackGroundImages.size());
        assertSame(first, SettingActivity.listImages.get(1));
        assertEquals("[]", prefs.getString("listImageBackground"));
    }

    /**
     * Opens the coupon dialog, types the code and presses Yes, returning the dialog for later
     * checks.
     */
    private static Dialog coupon(SettingActivity settings, String code) {
        tap(settings.findViewById(R.id.btnCoupons));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCoupon)).setText(code);
        tap(dialog.findViewById(R.id.btnYes));
        return dialog;
    }

    @Test
    public void couponDialogChecksTheCodeWithTheServer() throws Exception {
        SettingActivity settings = open();
        // An empty code is refused at once with a toast.
        coupon(settings, "");
        assertEquals("Fill the coupon code", ShadowToast.getTextOfLatestToast());
        Dialog dialog = coupon(settings, "SUN24");
        TestSupport.idleUntil(() -> !saveData.get("coupon_date").isEmpty());
        long until = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(saveData.get("coupon_date")).getTime();
        // A valid code stores an expiry 24 hours ahead: 24*3600_000 = 86,400,000 ms, allowed to
        // differ by under a minute.
        assertTrue(Math.abs(until - System.currentTimeMillis() - 24 * 3600_000L) < 60_000);
        assertFalse(dialog.isShowing());
        // Redeeming the same code again is refused.
        coupon(settings, "SUN24");
        TestSupport.idleUntil(() -> "Coupon Code Already Used".equals(ShadowToast.getTextOfLatestToast()));
        coupon(settings, "NOSUCHCODE");
        TestSupport.idleUntil(() -> "Wrong Code".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void subscriptionOfferLeadsToPlanAndTermsButNothingIsPaid() {
        SettingActivity settings = open();
        // Both plan buttons take the same path: the offer dialog, then Subscribe, which swaps it
        // for the plan dialog, then the terms link, then the plan button, which closes it.
        for (int button : new int[]{R.id.bt_subscribe_month, R.id.bt_subscribe_year}) {
            tap(settings.findViewById(R.id.ll_sub));
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals(settings.getString(R.string.subscription_msg), ((TextView) offer.findViewById(R.id.txt_msg)).getText().toString());
            tap(offer.findViewById(R.id.bt_subscribe));
            Dialog plan = ShadowDialog.getLatestDialog();
            assertFalse(offer.isShowing());
            assertTrue(plan.isShowing());
            tap(plan.findViewById(R.id.txt_term));
            assertEquals(PolicyActivity.class.getName(), next(settings));
            tap(plan.findViewById(button));
            assertFalse(plan.isShowing());
        }
        // After both plans the activity's isSubscribed flag is still false.
        assertFalse(settings.isSubscribed);
    }

    @Test
    public void shareStoreBookTermsAndBack() {
        SettingActivity settings = open();
        tap(settings.findViewById(R.id.ll_share));
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain ACTION_SEND whose text contains the app link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://link.example/app"));
        tap(settings.findViewById(R.id.txt_fe_store));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://shop.example/store", store.getDataString());
        tap(settings.findViewById(R.id.img_book));
        Intent faq = shadowOf(settings).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        // The key is spelled "postion" as SettingActivity sends it.
        assertEquals(2, faq.getIntExtra("postion", 0));
        tap(settings.findViewById(R.id.ll_terms));
        assertEquals(PolicyActivity.class.getName(), next(settings));
        tap(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());
        // Back finishes with isUpdate set in the result intent.
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isUpdate", false));
    }

    @Test
    public void galleryGridShowsTheFullImageAndOpensItsLink() {
        SettingActivity settings = open();
        RecyclerView grid = settings.findViewById(R.id.rvGallery);
        // Gallery items load asynchronously; wait for all three before touching rows.
        TestSupport.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View overlay = settings.findViewById(R.id.rlShowFullImage);
        // Tapping a tile opens the full-image overlay; tapping the image opens that slide's link.
        tap(row(grid, 1));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        tap(settings.findViewById(R.id.ivShowImage));
        Intent link = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/slides/2", link.getDataString());
        tap(settings.findViewById(R.id.cross_img));
        assertEquals(View.GONE, overlay.getVisibility());
        // Reports a disconnected Wi-Fi network, so the next tile tap must not open the overlay.
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.DISCONNECTED));
        tap(row(grid, 0));
        assertEquals("Check your internet connectivity", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void todaysMoonPhaseIsTheFirstWhenTheDateIsNotInTheMoonData() {
        // The moon data holds 2018-2019 only, so today's key is missing: phase number 1.
        assertFalse(AnalogClock.moonDataHashMap.isEmpty());
        SettingActivity settings = open();
        ImageView image = settings.findViewById(R.id.img_moon_phase);
        // The image is built from mp_01 and the label reads "1% - 7%".
        assertEquals(R.drawable.mp_01, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals("1% - 7%", ((TextView) settings.findViewById(R.id.txt_moon_data)).getText().toString());
    }
}
