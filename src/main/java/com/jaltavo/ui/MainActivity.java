/*
 * Runs the main clock screen: a background image, a horizontal row of option buttons, and date,
 * time, countdown and moon views that AnalogClock keeps current through the static setCurrentTime
 * and setMoonPhase. onCreate builds the shared background lists once, reads the settings and
 * starts BackgroundServiceUsed. An option tap opens another screen, flips a static flag or a
 * preference, or moves the clock. SettingActivity returns its choices as extras, and
 * onActivityResult writes them to MySharedPreference. readSettings then applies everything again,
 * so the screen is always rebuilt from the preferences.
 */
package com.jaltavo.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavo.R;
import com.jaltavo.adapters.AdapterOptions;
import com.jaltavo.common.BackgroundServiceUsed;
import com.jaltavo.commonclasses.MySharedPreference;
import com.jaltavo.interfaces.OptionListener;
import com.jaltavo.models.Option;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The main clock screen. The static views are set in onResume and cleared in onDestroy, so the
 * static setCurrentTime and setMoonPhase, which AnalogClock calls, do nothing while there is no
 * screen.
 */
public class MainActivity extends AppCompatActivity implements OptionListener {

    /**
     * Set by the option buttons to "default", "hourtimelab" or "dailytimelab".
     */
    public static String checkbox_status = "default";
    /**
     * Flipped by the hands option and never saved, so it starts out true in every new process.
     */
    public static boolean SHOW_CLOCK_HAND = true;
    public static boolean playBTSound;
    /**
     * Created in onCreate and started on each option tap while playBTSound is true.
     */
    public static MediaPlayer bt_click_sound;

    static final int REQUEST_SETTINGS = 100;
    /**
     * Ids given to each Option through setId and handed back to onOptionClick; the switch there
     * only needs them to be distinct.
     */
    static final int OPT_SETTINGS = 1, OPT_FAQ = 2, OPT_BOOKS = 3, OPT_GALLERY = 4, OPT_WEATHER = 5, OPT_ZODIAC = 6,
            OPT_HANDS = 7, OPT_HOUR_LAPSE = 8, OPT_DAY_LAPSE = 9, OPT_ADD_DAY = 10, OPT_JUMP3 = 11, OPT_NOW = 12;
    /**
     * Twenty-eight frames, so setMoonPhase takes phase 0 to 27; a larger value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] moonPhases = {R.drawable.moon_phase_01, R.drawable.moon_phase_02, R.drawable.moon_phase_03, R.drawable.moon_phase_04, R.drawable.moon_phase_05, R.drawable.moon_phase_06, R.drawable.moon_phase_07, R.drawable.moon_phase_08, R.drawable.moon_phase_09, R.drawable.moon_phase_10, R.drawable.moon_phase_11, R.drawable.moon_phase_12, R.drawable.moon_phase_13, R.drawable.moon_phase_14, R.drawable.moon_phase_15, R.drawable.moon_phase_16, R.drawable.moon_phase_17, R.drawable.moon_phase_18, R.drawable.moon_phase_19, R.drawable.moon_phase_20, R.drawable.moon_phase_21, R.drawable.moon_phase_22, R.drawable.moon_phase_23, R.drawable.moon_phase_24, R.drawable.moon_phase_25, R.drawable.moon_phase_26, R.drawable.moon_phase_27, R.drawable.moon_phase_28};

    static TextView txt_date, txt_time, txt_countdown;
    static ImageView img_moon;
    // The settings the static setCurrentTime needs, read again on every return from Settings.
    static boolean is24Hour, showCountdown;
    static String eventName = "";
    // 0 while no countdown is set.
    static long countdownTime;
    /**
     * -1 matches no phase, so the next setMoonPhase call always sets the image.
     */
    static int shownMoonPhase = -1;

    MySharedPreference mySharedPreference;
    AnalogClock clock;
    ImageView img_background;
    RecyclerView rv_options;
    ArrayList<Option> listOption = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mySharedPreference = new MySharedPreference(this);
        clock = findViewById(R.id.analog_clock);
        img_background = findViewById(R.id.img_background);
        rv_options = findViewById(R.id.rv_options);
        bt_click_sound = MediaPlayer.create(getApplicationContext(), R.raw.click_sound);
        rv_options.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_options.setAdapter(new AdapterOptions(this, listOption, this));
        // fillBackgroundLists has to run before readSettings, because readSettings indexes
        // listBackGroundImages with bgPostion.
        fillBackgroundLists();
        readSettings();
        // The service fills BackgroundServiceUsed's static place fields and returns
        // START_NOT_STICKY, so it runs once for each start.
        startService(new Intent(this, BackgroundServiceUsed.class));
    }

    /**
     * The static views are this screen's while it shows (another main screen may have had them).
     */
    @Override
    protected void onResume() {
        super.onResume();
        txt_date = findViewById(R.id.txt_date);
        txt_time = findViewById(R.id.txt_time);
        txt_countdown = findViewById(R.id.txt_countdown);
        img_moon = findViewById(R.id.img_moon);
        // Reset so that the moon image is set on this screen's view even if the phase has not
        // changed since another screen drew it.
        shownMoonPhase = -1;
        // Fills the labels at once instead of waiting for AnalogClock's next call.
        setCurrentTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        txt_date = null;
        txt_time = null;
        txt_countdown = null;
        img_moon = null;
    }

    /**
     * Index i of listImages and listBackGroundImages is one background: the upload tile first,
     * then the picked files of pref "listImageBackground", then the built-in ones.
     */
    private void fillBackgroundLists() {
        // The lists are static on SettingActivity and outlive this activity. Filling them only
        // while listImages is empty keeps a recreated screen from adding every image a second
        // time.
        if (!SettingActivity.listImages.isEmpty()) {
            return;
        }
        int[] backgrounds = SettingActivity.myImagebackgroundList;
        // The last built-in id goes first, into the upload tile's slot at index 0, and ids 0 to
        // n-2 follow. For example, with built-ins A, B and C and no files the list is C, A, B, and
        // bgPostion 1 shows A.
        SettingActivity.listBackGroundImages.add(ContextCompat.getDrawable(this, backgrounds[backgrounds.length - 1]));
        for (int i = 0; i < backgrounds.length - 1; i++) {
            SettingActivity.listBackGroundImages.add(ContextCompat.getDrawable(this, backgrounds[i]));
        }
        for (int id : SettingActivity.myImageList) {
            SettingActivity.listImages.add(ContextCompat.getDrawable(this, id));
        }
        String json = mySharedPreference.getString("listImageBackground");
        if (!json.equals("")) {
            List<String> paths = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            for (String path : paths) {
                // Passing the current size appends each path in saved order: the first file gets
                // file index 0 (drawable index 1), the second gets 1 (drawable index 2).
                addPickedImage(SettingActivity.listImagesFilePath.size(), path);
            }
        }
    }

    /**
     * File index i sits at index i + 1 of the drawable lists, right after the upload tile.
     */
    private void addPickedImage(int index, String path) {
        // Drawable.createFromPath returns null when the file can't be decoded. The null still
        // takes its slot, so indexes in the three lists stay aligned.
        Drawable drawable = Drawable.createFromPath(path);
        SettingActivity.listImagesFilePath.add(index, path);
        SettingActivity.listImages.add(index + 1, drawable);
        SettingActivity.listBackGroundImages.add(index + 1, drawable);
    }

    /**
     * Reads the settings again: clock face, options, click sound, countdown and background.
     */
    private void readSettings() {
        clock.setClockFace();
        // Several flags are stored inverted because an unset key reads false: clickSound,
        // show_countdown and the show_* option keys mean on until they are saved as true.
        playBTSound = !mySharedPreference.getboolean("clickSound");
        is24Hour = mySharedPreference.getString("time_format").equals("24");
        showCountdown = !mySharedPreference.getboolean("show_countdown");
        eventName = mySharedPreference.getString("event_name");
        try {
            // An empty or unparseable countdown_date throws ParseException, which sets
            // countdownTime to 0, and setCurrentTime treats that as no countdown.
            countdownTime = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(mySharedPreference.getString("countdown_date")).getTime();
        } catch (ParseException e) {
            countdownTime = 0;
        }

        // The row is rebuilt from scratch on each read, so hidden options drop out, and the
        // adapter is told that the whole list changed.
        listOption.clear();
        addOption(OPT_SETTINGS, true, R.drawable.ic_opt_settings);
        addOption(OPT_FAQ, !mySharedPreference.getboolean("show_faq_bt"), R.drawable.ic_opt_faq);
        addOption(OPT_BOOKS, !mySharedPreference.getboolean("books_opt"), R.drawable.ic_opt_books);
        addOption(OPT_GALLERY, !mySharedPreference.getboolean("show_gallery"), R.drawable.ic_opt_gallery);
        addOption(OPT_WEATHER, !mySharedPreference.getboolean("show_fc_weather"), R.drawable.ic_opt_weather);
        addOption(OPT_ZODIAC, !mySharedPreference.getboolean("show_zodiac_bt"), R.drawable.ic_opt_zodiac);
        addOption(OPT_HANDS, !mySharedPreference.getboolean("show_clock_bt"), R.drawable.ic_opt_hands);
        // One key shows or hides all three time lapse options together.
        boolean showTimeLapse = !mySharedPreference.getboolean("show_time_laps");
        addOption(OPT_HOUR_LAPSE, showTimeLapse, R.drawable.ic_opt_hour_lapse);
        addOption(OPT_DAY_LAPSE, showTimeLapse, R.drawable.ic_opt_day_lapse);
        addOption(OPT_ADD_DAY, showTimeLapse, R.drawable.ic_opt_add_day);
        addOption(OPT_JUMP3, !mySharedPreference.getboolean("show_jump_3"), R.drawable.ic_opt_jump3);
        addOption(OPT_NOW, true, R.drawable.ic_opt_now);
        rv_options.getAdapter().notifyDataSetChanged();

        // An unset bgPostion (0) is the upload tile, so the first background shows instead.
        int position = mySharedPreference.getInt("bgPostion");
        if (position == 0) {
            position = 1;
        }
        img_background.setImageDrawable(SettingActivity.listBackGroundImages.get(position));
    }

    private void addOption(int id, boolean isShow, int image) {
        Option option = new Option();
        option.setId(id);
        option.setShow(isShow);
        option.setImage(ContextCompat.getDrawable(this, image));
        if (isShow) {
            listOption.add(option);
        }
    }

    @Override
    public void onOptionClick(int categoryId) {
        if (playBTSound) {
            bt_click_sound.start();
        }
        switch (categoryId) {
            case OPT_SETTINGS:
                // The current label texts go along as extras, and the result comes back to
                // onActivityResult under REQUEST_SETTINGS. txt_date is set here because a tap only
                // happens while the screen is resumed.
                startActivityForResult(new Intent(this, SettingActivity.class)
                        .putExtra("date_lable", txt_date.getText().toString())
                        .putExtra("time_lable", txt_time.getText().toString()), REQUEST_SETTINGS);
                break;
            case OPT_FAQ:
                startActivity(new Intent(this, FaqActivity.class));
                break;
            case OPT_BOOKS:
                startActivity(new Intent(this, FaqActivity.class).putExtra("postion", 2));
                break;
            case OPT_GALLERY:
                startActivity(new Intent(this, GalleryActivity.class));
                break;
            case OPT_WEATHER:
                startActivity(new Intent(this, FlatEarthWeatherActivity.class));
                break;
            case OPT_ZODIAC:
                // This only flips the saved preference, so the choice survives a restart.
                mySharedPreference.putboolean("show_zodiac", !mySharedPreference.getboolean("show_zodiac"));
                break;
            case OPT_HANDS:
                SHOW_CLOCK_HAND = !SHOW_CLOCK_HAND;
                break;
            case OPT_HOUR_LAPSE:
                checkbox_status = "hourtimelab";
                break;
            case OPT_DAY_LAPSE:
                checkbox_status = "dailytimelab";
                break;
            case OPT_ADD_DAY:
                clock.add1Day();
                break;
            case OPT_JUMP3:
                clock.add3Month(false);
                clock.add3Month(true);
                clock.add3Month(true);
                break;
            case OPT_NOW:
                checkbox_status = "default";
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes return before readSettings, so only a return from
        // Settings reloads the settings.
        if (requestCode != REQUEST_SETTINGS) {
            return;
        }
        // A result without an intent skips every write, but readSettings still runs below.
        if (data != null) {
            if (data.getBooleanExtra("isTimeFormat", false)) {
                mySharedPreference.putString("time_format", data.getStringExtra("time_for"));
            }
            if (data.getBooleanExtra("isCoundown", false)) {
                mySharedPreference.putString("event_name", data.getStringExtra("event_name"));
                mySharedPreference.putString("countdown_date", data.getStringExtra("coundown_timer"));
            }
            // isClear is checked after isCoundown, so when both are set the countdown ends up
            // cleared.
            if (data.getBooleanExtra("isClear", false)) {
                mySharedPreference.putString("event_name", "");
                mySharedPreference.putString("countdown_date", "");
            }
            if (data.getBooleanExtra("isCompass", false)) {
                mySharedPreference.putString("compass", data.getStringExtra("compass"));
            }
            if (data.getBooleanExtra("isBackground", false)) {
                int position = data.getIntExtra("position", 0);
                // -1 marks a newly picked file. It is inserted at file index 0, which is drawable
                // index 1, the whole path list is saved again, and bgPostion becomes 1 so the new
                // file is selected. Files already uploaded each move one place to the right.
                if (position == -1) {
                    addPickedImage(0, data.getStringExtra("image_position"));
                    mySharedPreference.putString("listImageBackground", new Gson().toJson(SettingActivity.listImagesFilePath));
                    position = 1;
                }
                mySharedPreference.putInt("bgPostion", position);
            }
        }
        // Runs even on a cancelled result, so the screen always matches the preferences.
        readSettings();
    }

    /**
     * Writes AnalogClock.mTime into the date and time labels and refreshes the countdown, which
     * counts down from the real time.
     */
    public static void setCurrentTime() {
        // txt_date stands for all four static views, because onResume sets them together and
        // onDestroy clears them together.
        if (txt_date == null) {
            return;
        }
        txt_date.setText(format("EEE, dd MMM yyyy"));
        txt_time.setText(format(is24Hour ? "HH:mm:ss" : "hh:mm:ss a"));
        if (countdownTime != 0 && showCountdown) {
            // Clamped at 0, so a countdown in the past shows all zeros. For example, 90061 s left
            // shows "1d 1h 1m 1s".
            long left = Math.max(0, countdownTime - System.currentTimeMillis()) / 1000;
            txt_countdown.setText(eventName + ": " + left / 86400 + "d " + left % 86400 / 3600 + "h " + left % 3600 / 60 + "m " + left % 60 + "s");
            txt_countdown.setVisibility(View.VISIBLE);
        } else {
            txt_countdown.setVisibility(View.GONE);
        }
    }

    private static String format(String pattern) {
        // The formatter uses the default locale, so day and month names and the am/pm marker
        // follow the device language.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // The labels show whatever time AnalogClock.mTime holds, in its own zone, and not the
        // system clock.
        formatter.setTimeZone(AnalogClock.mTime.getTimeZone());
        return formatter.format(AnalogClock.mTime.getTime());
    }

    /**
     * Shows moon phase image phase (0..27). AnalogClock calls this on every frame, so the image is
     * set only when the phase changes.
     */
    public static void setMoonPhase(int phase) {
        if (img_moon == null || phase == shownMoonPhase) {
            return;
        }
        shownMoonPhase = phase;
        img_moon.setImageResource(moonPhases[phase]);
    }
}
