/*
 * Starts MainActivity the way the launcher does, through PolicyActivity with the terms already
 * accepted, with Asia/Tokyo as the default zone. The tests check the zone's dial drawable, the
 * time and date texts, the moon image, a zone change broadcast, the time-lapse and jump options,
 * and SettingActivity results for the 24-hour dial, a countdown event, a chosen zone and chosen or
 * picked backgrounds. Settings results go back by hand through receiveResult. tearDown restores
 * the default zone and the static checkbox status that the tests change.
 */
package com.jaltavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavo.R;
import com.jaltavo.TestSupport;
import com.jaltavo.commonclasses.MySharedPreference;
import com.jaltavo.utils.GeneralFunctionsKt;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Captured when the test object is made, before setUp changes the zone, so tearDown can
     * restore it.
     */
    private final TimeZone saved = TimeZone.getDefault();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.prepare();
        // Set before start so the clock takes this zone; UTC+9 selects the utc_p_9 dial.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        start();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
        // checkbox_status is static, so it is reset to keep one test's setting out of the next.
        MainActivity.checkbox_status = "default";
    }

    // MainActivity fills SettingActivity's static background lists only while they are empty.
    private void start() {
        // The lists are static and would keep the previous start's items, so they are cleared to
        // let each start fill them again.
        SettingActivity.listImages.clear();
        SettingActivity.listBackGroundImages.clear();
        SettingActivity.listImagesFilePath.clear();
        // As the launcher does: the terms gate, once accepted, opens the main screen.
        new MySharedPreference(RuntimeEnvironment.getApplication()).putboolean("acceptterms", true);
        Activity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // The main screen is built from the intent PolicyActivity started, so it gets the same
        // extras as on the launcher path.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(policy).getNextStartedActivity()).setup();
        main = controller.get();
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String clockText(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Formats in the clock's zone, not the JVM default, to match what the screen shows.
        format.setTimeZone(AnalogClock.mTime.getTimeZone());
        return format.format(millis);
    }

    private int resId(Drawable drawable) {
        // The id of the resource the drawable was made from; a drawable made from a file gives -1.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private int dial() {
        return resId(((AnalogClock) main.findViewById(R.id.analog_clock)).mDial);
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling first binds the row, so findViewHolderForAdapterPosition can find it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // Settings opens from its option; its result comes back as SettingActivity sets it.
    private SettingActivity openSettings() {
        item(main.findViewById(R.id.rv_options), 0).performClick();
        // Settings is started for a result and receives the current date and time labels as
        // extras.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(text(R.id.txt_date), intent.getStringExtra("date_lable"));
        assertEquals(text(R.id.txt_time), intent.getStringExtra("time_lable"));
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private void close(SettingActivity settings) {
        // Hands the settings' result code and intent back to main, then drains the main looper so
        // main applies them.
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        idle(0);
    }

    @Test
    public void drawsTheDeviceZoneDialLabelsAndMoon() {
        // Tokyo is UTC+9, so the dial is utc_p_9, and the background starts as new_bg_1.
        assertEquals(R.drawable.utc_p_9, dial());
        long now = AnalogClock.mTime.getTimeInMillis();
        assertEquals(clockText("hh:mm:ss a", now), text(R.id.txt_time));
        assertEquals(clockText("EEE, dd MMM yyyy", now), text(R.id.txt_date));
        assertEquals("Asia/Tokyo", AnalogClock.mTime.getTimeZone().getID());
        assertEquals(R.drawable.new_bg_1, resId(((ImageView) main.findViewById(R.id.img_background)).getDrawable()));

        View clock = main.findViewById(R.id.analog_clock);
        // Drawing the clock into a bitmap runs its draw path, after which the moon image is
        // checked.
        clock.draw(new Canvas(Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar t = AnalogClock.mTime;
        int phase = GeneralFunctionsKt.getMoonPhaseCalculation(t.get(Calendar.MONTH) + 1, t.get(Calendar.YEAR), t.get(Calendar.DAY_OF_MONTH));
        // Phase 0 or 1 gives image 1 and any other phase p gives 30 - p; phase 10, for example,
        // expects moon_phase_20.
        int image = phase <= 1 ? 1 : 30 - phase;
        assertEquals(main.getResources().getIdentifier(String.format("moon_phase_%02d", image), "drawable", main.getPackageName()),
                resId(((ImageView) main.findViewById(R.id.img_moon)).getDrawable()));
    }

    /** when the device zone changes while the clock shows, the dial and time follow it. */
    @Test
    public void aDeviceZoneChangeMovesTheDial() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"));
        // Both the JVM default and the broadcast change, as on a device; Bogota is UTC-5, so the
        // dial becomes utc_m_5.
        main.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "America/Bogota"));
        idle(0);
        assertEquals(R.drawable.utc_m_5, dial());
        assertEquals("America/Bogota", AnalogClock.mTime.getTimeZone().getID());
    }

    private static long ahead() {
        // How many milliseconds the clock runs ahead of real time.
        return AnalogClock.mTime.getTimeInMillis() - System.currentTimeMillis();
    }

    // The lapse steps count only after a real millisecond, so each 5 ms tick runs after a pause.
    private long lapse(int option, long target) {
        main.onOptionClick(option);
        // Each pass advances the looper 5 ms, and idleUntil sleeps 20 ms between passes, until the
        // clock is more than target ahead; fails after 10 seconds.
        TestSupport.idleUntil(() -> {
            idle(5);
            return ahead() > target;
        });
        return ahead();
    }

    @Test
    public void timeLabMovesTheClock() {
        long hour = 3_600_000;
        long ahead = lapse(MainActivity.OPT_HOUR_LAPSE, hour);
        // The hour lapse stops within ten minutes past one hour.
        assertTrue("hour lapse " + ahead, ahead < hour + 600_000);
        assertEquals(clockText("hh:mm:ss a", AnalogClock.mTime.getTimeInMillis()), text(R.id.txt_time));

        main.onOptionClick(MainActivity.OPT_NOW);
        idle(10);
        // OPT_NOW puts the clock back to real time, within one second.
        assertEquals(0, ahead(), 1000);
        ahead = lapse(MainActivity.OPT_DAY_LAPSE, 24 * hour);
        // The day lapse is already more than ten minutes past a day when the check sees it.
        assertTrue("day lapse " + ahead, ahead > 24 * hour + 600_000);

        main.onOptionClick(MainActivity.OPT_NOW);
        idle(10);
        // OPT_JUMP3 sets the clock three calendar months ahead of now, and OPT_ADD_DAY adds one
        // day on top of that.
        main.onOptionClick(MainActivity.OPT_JUMP3);
        idle(100);
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.MONTH, 3);
        assertEquals(expected.getTimeInMillis(), AnalogClock.mTime.getTimeInMillis(), 1000);
        assertEquals(clockText("EEE, dd MMM yyyy", expected.getTimeInMillis()), text(R.id.txt_date));
        main.onOptionClick(MainActivity.OPT_ADD_DAY);
        idle(100);
        expected = Calendar.getInstance();
        expected.add(Calendar.MONTH, 3);
        expected.add(Calendar.DATE, 1);
        assertEquals(expected.getTimeInMillis(), AnalogClock.mTime.getTimeInMillis(), 1000);

        main.onOptionClick(MainActivity.OPT_NOW);
        idle(10);
        assertEquals(0, ahead(), 1000);
    }

    @Test
    public void settingsResultsChangeDialAndCountdown() {
        SettingActivity settings = openSettings();
        // The 24-hour option switches to the utc_p_24_9 dial and a HH:mm:ss time text.
        settings.findViewById(R.id.ll_24hourclock).performClick();
        close(settings);
        assertEquals(R.drawable.utc_p_24_9, dial());
        assertEquals(clockText("HH:mm:ss", AnalogClock.mTime.getTimeInMillis()), text(R.id.txt_time));

        settings = openSettings();
        ((EditText) settings.findViewById(R.id.ed_eventname)).setText("Eclipse");
        Calendar in3Days = Calendar.getInstance();
        in3Days.add(Calendar.DATE, 3);
        ((DatePicker) ((ViewGroup) settings.findViewById(R.id.tp_singledateandtimepicker)).getChildAt(0))
                .updateDate(in3Days.get(Calendar.YEAR), in3Days.get(Calendar.MONTH), in3Days.get(Calendar.DAY_OF_MONTH));
        settings.findViewById(R.id.btn_Set).performClick();
        close(settings);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_countdown).getVisibility());
        // The countdown may read 2d 23h with 50 to 59 minutes, or exactly 3d 0h 0m 0s.
        assertTrue(text(R.id.txt_countdown), text(R.id.txt_countdown).matches("Eclipse: (2d 23h 5\\dm \\d+s|3d 0h 0m 0s)"));

        settings = openSettings();
        // Clear removes the event, so the countdown view is gone.
        settings.findViewById(R.id.btn_clear).performClick();
        close(settings);
        assertEquals(View.GONE, main.findViewById(R.id.txt_countdown).getVisibility());
    }

    @Test
    public void chosenZoneWithShowLocationSetsTheDial() {
        SettingActivity settings = openSettings();
        // Show location is turned on before choosing the zone, and the test expects the chosen
        // zone to set the dial.
        settings.findViewById(R.id.sb_sh_location).performClick();
        settings.findViewById(R.id.select_timezone).performClick();
        int row = 0;
        // Finds the first row whose offset value is -03:00.
        while (!settings.timeZonePojoArrayList.get(row).value.equals("-03:00")) {
            row++;
        }
        item(settings.findViewById(R.id.rc_timezone), row).performClick();
        settings.onBackPressed();
        close(settings);
        // A -03:00 zone gives the utc_m_3 dial, and the clock takes that row's text as its zone
        // ID.
        assertEquals(R.drawable.utc_m_3, dial());
        assertEquals(settings.timeZonePojoArrayList.get(row).text, AnalogClock.mTime.getTimeZone().getID());
    }

    @Test
    public void chosenAndPickedBackgroundsShow() throws Exception {
        SettingActivity settings = openSettings();
        // Row 2 gives the new_bg_2 background, and its thumbnail is new_thumb_2.
        item(settings.findViewById(R.id.rc_backgroundimages), 2).performClick();
        close(settings);
        ImageView background = main.findViewById(R.id.img_background);
        assertEquals(R.drawable.new_bg_2, resId(background.getDrawable()));
        assertEquals(R.drawable.new_thumb_2, resId(SettingActivity.listImages.get(2)));

        File png = new File(tmp.getRoot(), "picked.png");
        Files.copy(new File("src/main/res/drawable-nodpi/bgview1.png").toPath(), png.toPath());
        // The upload tile opens the album picker on the device's pictures; a tap picks one.
        MediaStoreProvider.picture = png;
        // Registered under the authority "media", so the picker's MediaStore queries reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Storage permissions are granted so the picker can read pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity uploading = openSettings();
        // Row 0 is the upload tile, which starts the album picker.
        item(uploading.findViewById(R.id.rc_backgroundimages), 0).performClick();
        AlbumActivity picker = Robolectric.buildActivity(AlbumActivity.class, shadowOf(uploading).getNextStartedActivity()).setup().get();
        RecyclerView pictures = picker.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // The picker fills its list asynchronously, so the pump waits for the one picture.
        TestSupport.idleUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1);
        item(pictures, 0).performClick();
        // Picking the picture finishes the settings screen with its result.
        TestSupport.idleUntil(uploading::isFinishing);
        close(uploading);
        assertEquals(png.getPath(), SettingActivity.listImagesFilePath.get(0));
        // The picked file's path is also saved in the listImageBackground preference.
        assertTrue(new MySharedPreference(main).getString("listImageBackground").contains("picked.png"));
        // -1: made from no resource, so the picked file rather than a built-in one.
        assertEquals(-1, resId(background.getDrawable()));

        // The next launch reads the picked file back from the prefs and still shows it.
        controller.pause().stop().destroy();
        // start clears the static lists, so the path and the extra entry seen next can only come
        // from the saved preference.
        start();
        assertEquals(png.getPath(), SettingActivity.listImagesFilePath.get(0));
        // The myImageList.length built-in images plus the one picked file.
        assertEquals(SettingActivity.myImageList.length + 1, SettingActivity.listImages.size());
        assertEquals(-1, resId(((ImageView) main.findViewById(R.id.img_background)).getDrawable()));
    }

    /** The device's media store as the album picker reads it: one picture, the file `picture`. */
    public static class MediaStoreProvider extends ContentProvider {
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the caller's projection columns, and a value added for any other
            // column name is dropped.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the external images URI gets a row; any other query returns an empty cursor.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // date_added is in seconds, so lastModified's milliseconds are divided by 1000.
                cursor.newRow().add("_data", picture.getPath()).add("bucket_display_name", "Pictures")
                        .add("mime_type", "image/png").add("date_added", picture.lastModified() / 1000)
                        .add("latitude", 0f).add("longitude", 0f).add("size", picture.length());
            }
            return cursor;
        }

        /**
         * The remaining methods give no type, insert nothing and report zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
