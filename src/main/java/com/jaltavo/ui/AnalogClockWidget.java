/*
 * Draws a custom analog clock view with several layers: a dial picked from the UTC offset, a
 * shadow image for the month, an optional zodiac ring, hour and minute hands, a moon image chosen
 * by phase, and a sun that moves along its radius with the day of the year. onTimeChanged sets the
 * shared static Calendar mTime and then invalidates, so onDraw re-reads mTime. The time comes
 * either from the system clock or from a simulated clock that onTimeChanged advances according to
 * MainActivity.checkbox_status. While the view is attached, system time broadcasts and, with
 * seconds enabled, a self-reposting Runnable drive onTimeChanged. Many display choices come from
 * MySharedPreference keys read on every draw, and add1Day and add3Month push the simulated clock
 * forward.
 */
package com.jaltavo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jaltavo.R;
import com.jaltavo.commonclasses.MySharedPreference;
import com.jaltavo.interfaces.AnalogInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class AnalogClockWidget extends View {

    public Drawable mDial;
    public Drawable mZodiac;
    public ImageView moonImage;
    private Drawable mHourHand;
    private Drawable mMinuteHand;
    private Drawable mShadow;
    /**
     * Static, so every instance of the widget shares one Calendar. Constructors, attaches and zone
     * broadcasts replace it, and onDraw reads its hour, minute, day and month fields in whatever
     * zone setTimeZone last gave it.
     */
    public static Calendar mTime;
    private String mDescFormat;
    private Context mContext;
    final TypedArray attributes;
    AnalogInterface analogInterface;
    Resources r;

    private Drawable mSun;
    private Drawable mMoon;
    MySharedPreference mySharedPreference;

    int dialResourse = 0;


    private boolean mEnableSeconds = true;
    /**
     * Static date-to-phase table filled by moonPhaseList. Keys are month/day/year without zero
     * padding, and the values in the embedded string are phases from 1 to 28.
     */
    public static HashMap<String, Integer> moonDataHashMap = new HashMap<>();

    /*time  travelling **/
    public static double moonTime;
    private TimeZone mTimeZone;
    /**
     * Simulated instant, in ms since the epoch, that the clock displays. onTimeChanged advances or
     * resets it and truncates it to long for mTime.
     */
    private double curren_time_in_millies = 0;
    /**
     * Wall-clock ms of the last simulated advance, used to measure the gap until the next one.
     */
    private double old_time_in_millies = 0;
    /**
     * Month index (0 to 11) of the shadow image currently loaded. setShadow compares against it so
     * the image is not reloaded on every frame.
     */
    private int currentMonth = 0;
    /**
     * Degrees the moon is turned back per phase step. Twenty-eight steps of it add up to 360
     * degrees, so phase 8 turns it 7 × 12.857 = 90 degrees.
     */
    double moonPhaseChangeDiff = 12.8571428571;
    int resourse = R.drawable.moon_phase_15;
    /**
     * onDraw multiplies each time term by this and divides the degree factor by it, so its value
     * cancels out. The products are int, so a value of 25 or more would exceed 2^31 − 1 late in
     * the day (86,399,999 × 25 ≈ 2.16e9).
     */
    int smoothness = 1;

    boolean isTestTime = false;
    long testTime = 592500000L;
    int moon_Phase = 1;
    String oldDate = "";


    /**
     * Handles the time tick, time set and zone change broadcasts registered in onAttachedToWindow.
     * ACTION_TIME_TICK arrives once a minute, so the wake-up check below runs about once a minute
     * plus on clock or zone changes.
     */
    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // setClockFace picks the zone again: the saved place's with show_location, else the
            // new device zone.
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                String tz = intent.getStringExtra("time-zone");
                mTime = Calendar.getInstance(TimeZone.getTimeZone(tz));
                setClockFace();
            }
            // Builds an unpadded H:M string in the device zone, so 07:05 becomes 7:5. The stored
            // wake_up_time must use the same form to match.
            Calendar c = Calendar.getInstance();
            String time = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);

            String alarmTime = mySharedPreference.getString("wake_up_time");
            if (time.equalsIgnoreCase(alarmTime)) {
                try {
                    // 255 is the top of the system brightness range. Any exception from the write,
                    // for example when the app may not change system settings, is swallowed so the
                    // clock still updates below.
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
                } catch (Exception e) {
                }
            }

            onTimeChanged();
        }
    };

    public AnalogClockWidget(Context context) {
        this(context, null);
        mContext = context;
    }

    public AnalogClockWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Order matters here. Preferences and resources must exist before setClockFace, which reads
     * preferences and calls setTimeZone and so onTimeChanged. The styled attributes must stay open
     * until every drawable has been read, which is why recycle comes last.
     */
    public AnalogClockWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mySharedPreference = new MySharedPreference(mContext);
        r = context.getResources();
        attributes = context.obtainStyledAttributes(attrs, R.styleable.AnalogClock);

        mTime = Calendar.getInstance();

        mDescFormat = "hh:mm:ss aaa";

        mEnableSeconds = attributes.getBoolean(R.styleable.AnalogClock_show_seconds, true);

        mDial = attributes.getDrawable(R.styleable.AnalogClock_dial);
        // setClockFace assigns mDial a face chosen from the UTC offset in both of its branches, so
        // a dial given in the layout is replaced here and only its bounds carry over.
        setClockFace();

        mHourHand = attributes.getDrawable(R.styleable.AnalogClock_hour_hand);
        // When the layout gives no drawable for this slot, a built-in image is loaded.
        // Context.getDrawable(int) exists from API 21, and older releases go through Resources;
        // the same fallback repeats for each drawable below.
        if (mHourHand == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mHourHand = context.getDrawable(R.drawable.houthin);
            } else {
                mHourHand = r.getDrawable(R.drawable.houthin);
            }
        }

        mZodiac = attributes.getDrawable(R.styleable.AnalogClock_zodiac);
        if (mZodiac == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mZodiac = context.getDrawable(R.drawable.img_zodiac);
            } else {
                mZodiac = r.getDrawable(R.drawable.img_zodiac);
            }
        }

        mSun = attributes.getDrawable(R.styleable.AnalogClock_sun);
        if (mSun == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSun = context.getDrawable(R.drawable.sun);
            } else {
                mSun = r.getDrawable(R.drawable.sun);
            }
        }

        mMoon = attributes.getDrawable(R.styleable.AnalogClock_moon);
        if (mMoon == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMoon = context.getDrawable(R.drawable.moon_phase_15);
            } else {
                mMoon = r.getDrawable(R.drawable.moon_phase_15);
            }
        }

        // Calendar.MONTH is zero-based (0 to 11), matching the twelve entries of shadowImg.
        currentMonth = mTime.get(Calendar.MONTH);

        mShadow = attributes.getDrawable(R.styleable.AnalogClock_shadow);
        if (mShadow == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // shadowImg is declared further down, but like every field initializer it is set
                // before this constructor body runs, so it is ready here.
                mShadow = context.getDrawable(shadowImg[currentMonth]);
            } else {
                mShadow = r.getDrawable(shadowImg[currentMonth]);
            }
        }

        mMinuteHand = attributes.getDrawable(R.styleable.AnalogClock_minute_hand);
        if (mMinuteHand == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMinuteHand = context.getDrawable(R.drawable.minutthin);
            } else {
                mMinuteHand = r.getDrawable(R.drawable.minutthin);
            }
        }


        // These origin-centred bounds are only a starting point. onDraw sets fresh bounds around
        // the view centre on every frame for each drawable it draws.
        initDrawable(context, mDial, false);
        initDrawable(context, mZodiac, false);
        initDrawable(context, mHourHand, true);
        initDrawable(context, mShadow, false);
        initDrawable(context, mMinuteHand, true);
        initDrawable(context, mSun, true);
        initDrawable(context, mMoon, true);

        // Fills the static moonDataHashMap; every new instance parses the string again and
        // overwrites the same keys.
        moonPhaseList();
        // Returns the TypedArray for reuse, so no attribute may be read from it after this call.
        attributes.recycle();
    }


    private void testPhase() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                moon_Phase++;
                if (moon_Phase >= 28) {
                    moon_Phase = 1;
                }
                testPhase();
            }
        }, 2000);
    }

    /**
     * Registers for time broadcasts, rebuilds mTime in the chosen or default zone and refreshes it
     * at once, so the first frame does not wait for the next minute tick.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        // Registered here and unregistered in onDetachedFromWindow, so the receiver lives only
        // while the view is attached.
        getContext().registerReceiver(mIntentReceiver, filter);

        // Make sure we update to the current time
        mTime = Calendar.getInstance((mTimeZone == null) ? TimeZone.getDefault() : mTimeZone);
        onTimeChanged();

        // Starts the repeating tick; mClockTick keeps reposting itself until onDetachedFromWindow
        // removes it.
        if (mEnableSeconds) {
            mClockTick.run();
        }
    }

    /**
     * Undoes the attach work. Without removeCallbacks the 5 ms tick would keep posting itself for
     * a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(mIntentReceiver);
        removeCallbacks(mClockTick);
    }

    /**
     * Asks for the dial's intrinsic size, raised to the suggested minimum, and getDefaultSize then
     * uses the parent's size for AT_MOST and EXACTLY specs. For example, an 800×800 dial in an
     * exact 600×600 spec measures 600×600, and onDraw scales the drawing down to fit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = mDial.getIntrinsicWidth();
        int w = Math.max(widthSize, getSuggestedMinimumWidth());
        final int heightSize = mDial.getIntrinsicHeight();
        int h = Math.max(heightSize, getSuggestedMinimumHeight());

        setMeasuredDimension(getDefaultSize(w, widthMeasureSpec),
                getDefaultSize(h, heightMeasureSpec));
    }

    /**
     * Tick loop for smooth motion: it updates the time and, while seconds are enabled, reposts
     * itself 5 ms later. That gives up to about 200 time updates and redraws per second.
     */
    private final Runnable mClockTick = new Runnable() {

        @Override
        public void run() {

            onTimeChanged();

            if (mEnableSeconds) {
                long now = System.currentTimeMillis() % 1000L;

                // Posting on the view's own queue lets removeCallbacks in onDetachedFromWindow
                // cancel the pending tick.
                AnalogClockWidget.this.postDelayed(mClockTick, 5L);
            }
        }
    };

    /**
     * Returns true for the dial, zodiac, hands, sun and shadow, so invalidation requests from
     * those drawables reach this view. Any other drawable falls through to View's own check.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        return ((mDial == who) || (mZodiac == who) || (mHourHand == who) || (mMinuteHand == who) || (mSun == who) || (mShadow == who) || super.verifyDrawable(who));
    }

    /**
     * Centres the drawable on the origin. With halfSize set, a 200 px wide drawable spans -50..50
     * (half its size); otherwise it spans -100..100 (full size).
     */
    private void initDrawable(Context context, Drawable drawable, boolean halfSize) {
        // Integer division drops remainders: a 101 px wide drawable gets ±25 in half mode and ±50
        // in full mode.
        if (halfSize) {
            int w = drawable.getIntrinsicWidth() / 4;
            int h = (drawable.getIntrinsicHeight() / 4);

            drawable.setBounds(-w, -h, w, h);

        } else {
            int w = drawable.getIntrinsicWidth() / 2;
            int h = (drawable.getIntrinsicHeight() / 2);

            drawable.setBounds(-w, -h, w, h);

        }
    }

    /**
     * Chooses how the displayed instant moves from the mode string in
     * MainActivity.checkbox_status. Default and any unknown value follow the system clock. The lab
     * modes and add3Month build on the previous curren_time_in_millies, so they continue from
     * wherever the last default tick, add1Day or add3Month left it. The instant is then copied
     * into mTime and moonTime, the accessibility text is updated and a redraw is requested.
     */
    private void onTimeChanged() {

        if (MainActivity.checkbox_status.equals("hourtimelab")) {
            // Both values come from currentTimeMillis and are whole numbers, so the check below
            // passes for any gap of one millisecond or more. It fails only when two calls land in
            // the same millisecond.
            double minusTime = Math.abs(old_time_in_millies - System.currentTimeMillis());
            if (minusTime >= 6.922222e-05) {
                old_time_in_millies = System.currentTimeMillis();
                // Adds a fixed 5 minutes (300,000 ms) of simulated time per passing tick, whatever
                // real time elapsed, so the simulated speed follows the tick rate.
                curren_time_in_millies += (double) 5 * 60 * 1000;
            }

        } else if (MainActivity.checkbox_status.equals("default")) {
            // Real time: both values are pinned to now, which also sets the starting point for a
            // later switch into a lab mode.
            curren_time_in_millies = System.currentTimeMillis();
            old_time_in_millies = System.currentTimeMillis();

        } else if (MainActivity.checkbox_status.equals("add3Month")) {
            double minusTime = Math.abs(old_time_in_millies - System.currentTimeMillis());
            if (minusTime >= 6.922222e-05) {
                old_time_in_millies = System.currentTimeMillis();
                // Adds the real elapsed gap, so simulated time runs at normal speed from the point
                // that add3Month or add1Day moved it to.
                curren_time_in_millies += minusTime;
            }

        } else if (MainActivity.checkbox_status.equals("dailytimelab")) {
            double minusTime = Math.abs(old_time_in_millies - System.currentTimeMillis());
            if (minusTime >= 6.922222e-05) {
                old_time_in_millies = System.currentTimeMillis();
                // Adds 1,440,000 ms (24 minutes) of simulated time per passing tick.
                curren_time_in_millies += (double) 1000 * 60 * 24;
            }

        } else {
            curren_time_in_millies = System.currentTimeMillis();
            old_time_in_millies = System.currentTimeMillis();

        }

        // Truncates the double to whole ms. mTime keeps its zone, so its fields then show this
        // instant in that zone.
        mTime.setTimeInMillis((long) curren_time_in_millies);
        moonTime = curren_time_in_millies;

        // The pattern hh:mm:ss aaa gives 12-hour text such as 07:05:09 PM for accessibility
        // services.
        setContentDescription(DateFormat.format(mDescFormat, mTime));
        invalidate();
    }

    /**
     * Changing the Calendar's zone shifts the hour and day fields that onDraw reads without moving
     * the instant. TimeZone.getTimeZone returns GMT for an id it does not recognise.
     */
    public void setTimeZone(String id) {
        mTimeZone = TimeZone.getTimeZone(id);
        mTime.setTimeZone(mTimeZone);
        onTimeChanged();
    }

    private int[] shadowImg = {R.drawable.dn_jan, R.drawable.dn_feb, R.drawable.dn_march,
            R.drawable.dn_april, R.drawable.dn_may, R.drawable.dn_june,
            R.drawable.dn_july, R.drawable.dn_august, R.drawable.dn_september, R.drawable.dn_october,
            R.drawable.dn_november, R.drawable.dn_december};

    /**
     * Swaps the shadow image to the given zero-based month and keeps the bounds of the old image.
     * onDraw calls this every frame with mTime's month, so simulated time crossing a month
     * boundary changes the image.
     */
    public void setShadow(int month, Canvas canvas) {

        // The month already matches the loaded image, so there is nothing to reload and per-frame
        // calls stay cheap.
        if (currentMonth == month) {
            return;
        }

        if (mShadow != null) {
            Rect bounds = mShadow.getBounds();
            Resources resources = mContext.getResources();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mShadow = mContext.getDrawable(shadowImg[month]);
            } else {
                mShadow = resources.getDrawable(shadowImg[month]);
            }

            // Carrying over the bounds keeps the new image in place until onDraw sets bounds
            // again.
            mShadow.setBounds(bounds);
        }

        currentMonth = month;
    }

    /**
     * Phase images in file order. setMoonPhaseTest maps phase 1 to index 0, and phases 2 to 28 to
     * indexes 27 down to 1.
     */
    private int[] moonPhase = {R.drawable.moon_phase_01, R.drawable.moon_phase_02, R.drawable.moon_phase_03, R.drawable.moon_phase_04, R.drawable.moon_phase_05,
            R.drawable.moon_phase_06, R.drawable.moon_phase_07, R.drawable.moon_phase_08, R.drawable.moon_phase_09, R.drawable.moon_phase_10,
            R.drawable.moon_phase_11, R.drawable.moon_phase_12, R.drawable.moon_phase_13, R.drawable.moon_phase_14, R.drawable.moon_phase_15
            , R.drawable.moon_phase_16, R.drawable.moon_phase_17, R.drawable.moon_phase_18, R.drawable.moon_phase_19, R.drawable.moon_phase_20,
            R.drawable.moon_phase_21, R.drawable.moon_phase_22, R.drawable.moon_phase_23, R.drawable.moon_phase_24, R.drawable.moon_phase_25,
            R.drawable.moon_phase_26, R.drawable.moon_phase_27, R.drawable.moon_phase_28,};

    /**
     * Receives the hour-hand angle, which onDraw passes on every frame while show_inner_clock is
     * on. It may stay null; onDraw checks for that before calling it.
     */
    public void setInterface(AnalogInterface anInterface) {

        this.analogInterface = anInterface;
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }

    /**
     * Picks the dial image from the zone's UTC offset and the 12/24-hour preference, and sets the
     * zone on mTime through setTimeZone, which also refreshes the time. The offset is reduced to a
     * sign-and-hours string such as +05 or -03, mapped to an index and then to a drawable.
     */
    public void setClockFace() {

        int index = -1;
        boolean mUseLocation = mySharedPreference.getboolean("show_location");

        String offsetValue;


        if (mUseLocation) {

            // With a saved place, the offset string and the zone id both come from preferences and
            // are applied separately: the dial follows the stored offset and the hands follow the
            // stored zone id. Empty values fall back to 00 and a fixed zone id.
            offsetValue = mySharedPreference.getString("save_location_value");
            String locationName = mySharedPreference.getString("save_location_name");

            if (offsetValue.equals("")) {
                offsetValue = "00";
            }

            if (locationName.equals("")) {
                locationName = "Africa/Abidjan";
            }

            // setTimeZone also runs onTimeChanged, so mTime is refreshed in the new zone before
            // the dial is picked.
            setTimeZone(locationName);
        } else {

            TimeZone timeZone = Calendar.getInstance().getTimeZone();
            // Formats mTime's instant with pattern Z in the formatter's default zone, giving for
            // example +0530, and keeps the first three characters, +05. A half-hour offset
            // therefore selects the whole-hour face.
            offsetValue = new SimpleDateFormat("Z").format(mTime.getTime()).substring(0, 3);
            setTimeZone(timeZone.getID());
        }

        // Any time_format other than exactly 24, including an empty value, means a 12-hour face.
        boolean is12Hour = !mySharedPreference.getString("time_format").equals("24");
        // Drops the minutes from stored values written as hours:minutes, so +05:30 becomes +05. A
        // value without a colon passes through unchanged.
        offsetValue = offsetValue.split(":")[0];

        // Maps offsets to indexes 0 to 28: +00, 00 and -00 go to 0 to 2, +01 to +14 go to 3 to 16,
        // and -01 to -12 go to 17 to 28. A string with no case, such as an unpadded +5, leaves
        // index at -1.
        switch (offsetValue) {

            case "00":
                index = 1;
                break;

            case "+00":
                index = 0;
                break;

            case "+01":
                index = 3;
                break;

            case "+02":
                index = 4;
                break;

            case "+03":
                index = 5;
                break;

            case "+04":
                index = 6;
                break;

            case "+05":
                index = 7;
                break;

            case "+06":
                index = 8;
                break;

            case "+07":
                index = 9;
                break;

            case "+08":
                index = 10;
                break;

            case "+09":
                index = 11;
                break;

            case "+10":
                index = 12;
                break;

            case "+11":
                index = 13;
                break;

            case "+12":
                index = 14;
                break;

            case "+13":
                index = 15;
                break;
            case "+14":
                index = 16;
                break;

            case "-01":
                index = 17;
                break;

            case "-02":
                index = 18;
                break;

            case "-03":
                index = 19;
                break;

            case "-04":
                index = 20;
                break;

            case "-05":
                index = 21;
                break;

            case "-06":
                index = 22;
                break;

            case "-07":
                index = 23;
                break;

            case "-08":
                index = 24;
                break;

            case "-09":
                index = 25;
                break;

            case "-10":
                index = 26;
                break;

            case "-11":
                index = 27;
                break;

            case "-12":
                index = 28;
                break;

            case "-00":
                index = 2;
                break;
        }

        int clockFace;

        // Each index picks a 12-hour or 24-hour face. The three zero offsets share the zero face,
        // and +12, +13, +14 and -12 share one face. For example, +05 gives index 7 and then
        // utc_p_5 or utc_p_24_5.
        switch (index) {
            case 0:
                clockFace = (is12Hour) ? R.drawable.utc_m_0 : R.drawable.utc_m_24_0;
                break;
            case 1:
                clockFace = (is12Hour) ? R.drawable.utc_m_0 : R.drawable.utc_m_24_0;
                break;
            case 2:
                clockFace = (is12Hour) ? R.drawable.utc_m_0 : R.drawable.utc_m_24_0;
                break;
            case 3:
                clockFace = (is12Hour) ? R.drawable.utc_p_1 : R.drawable.utc_p_24_1;
                break;
            case 4:
                clockFace = (is12Hour) ? R.drawable.utc_p_2 : R.drawable.utc_p_24_2;
                break;
            case 5:
                clockFace = (is12Hour) ? R.drawable.utc_p_3 : R.drawable.utc_p_24_3;
                break;
            case 6:
                clockFace = (is12Hour) ? R.drawable.utc_p_4 : R.drawable.utc_p_24_4;
                break;
            case 7:
                clockFace = (is12Hour) ? R.drawable.utc_p_5 : R.drawable.utc_p_24_5;
                break;
            case 8:
                clockFace = (is12Hour) ? R.drawable.utc_p_6 : R.drawable.utc_p_24_6;
                break;
            case 9:
                clockFace = (is12Hour) ? R.drawable.utc_p_7 : R.drawable.utc_p_24_7;
                break;
            case 10:
                clockFace = (is12Hour) ? R.drawable.utc_p_8 : R.drawable.utc_p_24_8;
                break;
            case 11:
                clockFace = (is12Hour) ? R.drawable.utc_p_9 : R.drawable.utc_p_24_9;
                break;
            case 12:
                clockFace = (is12Hour) ? R.drawable.utc_p_10 : R.drawable.utc_p_24_10;
                break;
            case 13:
                clockFace = (is12Hour) ? R.drawable.utc_p_11 : R.drawable.utc_p_24_11;
                break;
            case 14:
                clockFace = (is12Hour) ? R.drawable.utc_p_m_12 : R.drawable.utc_p_m_24_12;
                break;
            case 15:
                clockFace = (is12Hour) ? R.drawable.utc_p_m_12 : R.drawable.utc_p_m_24_12;
                break;
            case 16:
                clockFace = (is12Hour) ? R.drawable.utc_p_m_12 : R.drawable.utc_p_m_24_12;
                break;
            case 17:
                clockFace = (is12Hour) ? R.drawable.utc_m_1 : R.drawable.utc_m_24_1;
                break;
            case 18:
                clockFace = (is12Hour) ? R.drawable.utc_m_2 : R.drawable.utc_m_24_2;
                break;
            case 19:
                clockFace = (is12Hour) ? R.drawable.utc_m_3 : R.drawable.utc_m_24_3;
                break;
            case 20:
                clockFace = (is12Hour) ? R.drawable.utc_m_4 : R.drawable.utc_m_24_4;
                break;
            case 21:
                clockFace = (is12Hour) ? R.drawable.utc_m_5 : R.drawable.utc_m_24_5;
                break;
            case 22:
                clockFace = (is12Hour) ? R.drawable.utc_m_6 : R.drawable.utc_m_24_6;
                break;
            case 23:
                clockFace = (is12Hour) ? R.drawable.utc_m_7 : R.drawable.utc_m_24_7;
                break;
            case 24:
                clockFace = (is12Hour) ? R.drawable.utc_m_8 : R.drawable.utc_m_24_8;
                break;
            case 25:
                clockFace = (is12Hour) ? R.drawable.utc_m_9 : R.drawable.utc_m_24_9;
                break;
            case 26:
                clockFace = (is12Hour) ? R.drawable.utc_m_10 : R.drawable.utc_m_24_10;
                break;
            case 27:
                clockFace = (is12Hour) ? R.drawable.utc_m_11 : R.drawable.utc_m_24_11;
                break;
            case 28:
                clockFace = (is12Hour) ? R.drawable.utc_p_m_12 : R.drawable.utc_p_m_24_12;
                break;
            // Reached only for index -1. It gives the 12-hour zero-offset face even when the
            // 24-hour format is chosen.
            default:
                clockFace = R.drawable.utc_m_0;
                break;
        }


        // Replacing an existing dial keeps its bounds, so the face does not jump before onDraw
        // sets bounds again.
        if (mDial == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDial = mContext.getDrawable(clockFace);
            } else {
                mDial = r.getDrawable(clockFace);
            }

        } else {
            Rect bounds = mDial.getBounds();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDial = mContext.getDrawable(clockFace);
            } else {
                mDial = r.getDrawable(clockFace);
            }

            mDial.setBounds(bounds);
        }
    }

    /**
     * Converts pixels to dp with the context's density; for example, 300 px at density 2 gives 150
     * dp.
     */
    public float dpFromPx(final float px) {
        return px / mContext.getResources().getDisplayMetrics().density;
    }

    /**
     * Draws every layer around the view centre in this order: dial, shadow, zodiac, hour and
     * minute hands, moon and sun. Each layer sits inside its own save/restore, so one layer's
     * rotation and translation do not carry into the next. The shadow, zodiac, moon and sun share
     * one day rotation taken from mTime, which show_day_light_saving can shift an hour back.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int availableWidth = getWidth();
        final int availableHeight = getHeight();

        final int x = availableWidth / 2;
        final int y = availableHeight / 2;
        final Drawable dial = mDial;
        int w = dial.getIntrinsicWidth();
        int h = dial.getIntrinsicHeight();

        boolean scaled = false;

        // When the view is smaller than the dial, the whole drawing is scaled around the centre by
        // the tighter ratio. A 400×600 view with an 800×800 dial gives min(0.5, 0.75) = 0.5.
        // Intrinsic sizes below stay unscaled because the canvas does the shrinking.
        if (availableWidth < w || availableHeight < h) {
            scaled = true;
            float scale = Math.min((float) availableWidth / (float) w,
                    (float) availableHeight / (float) h);
            canvas.save();
            canvas.scale(scale, scale, x, y);
        }

        dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        dial.draw(canvas);

        /*
         * draw the hands as necessary
         */

        /*
         * These aren't necessary, but we save the current clip and matrix state
         * so that we can rotate the canvas, and restore it later to avoid the
         * complexity of performing the inverse rotation on all subsequent
         * drawing actions. This may not even be necessary as we might end our
         * drawing just after this method call.
         */

        /**
         * Shadow Drawing Area
         ***/

        canvas.save();

        // Called before the shadow is sized, so a month change loads the new image first.
        setShadow(mTime.get(Calendar.MONTH), canvas);

        // Milliseconds since local midnight from mTime's fields; the terms are int, so
        // 23:59:59.999 gives 86,399,999.
        double milisec = (mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness
                + (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                + (mTime.get(Calendar.MILLISECOND)) * smoothness;

        // At 4.16666e-6 degrees per ms the rotation turns 360 degrees in a day: 18:00 is
        // 64,800,000 ms, or about 270 degrees.
        double sun_degree = 4.16666E-6f / smoothness * (milisec);

        // With show_day_light_saving, one hour (3,600,000 ms, 15 degrees) is taken off, so 00:30
        // gives −7.5 degrees.
        if (mySharedPreference.getboolean("show_day_light_saving")) {
            milisec = (mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness
                    + (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                    + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                    + (mTime.get(Calendar.MILLISECOND)) * smoothness - 3600000 * smoothness;


            sun_degree = 4.16666E-6f / smoothness * milisec;
        }

        final float shadowAngle = (float) sun_degree;

        // Rotates about the view centre, and the shadow is then drawn at full intrinsic size
        // around that point.
        canvas.rotate(shadowAngle, x, y);

        w = mShadow.getIntrinsicWidth();
        h = mShadow.getIntrinsicHeight();

        mShadow.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        mShadow.draw(canvas);


        canvas.restore();


        /*Zodiac**/
        canvas.save();

        milisec = (mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness
                + (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                + (mTime.get(Calendar.MILLISECOND)) * smoothness;

        sun_degree = 4.16666E-6f / smoothness * (milisec);

        if (mySharedPreference.getboolean("show_day_light_saving")) {
            milisec = (mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness
                    + (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                    + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                    + (mTime.get(Calendar.MILLISECOND)) * smoothness - 3600000 * smoothness;

            sun_degree = 4.16666E-6f / smoothness * milisec;
        }

        // Adds a yearly turn to the day rotation of (day of year − 10) / 1.0145833 degrees. Day 10
        // adds 0, day 101 adds about 89.7, and 365.25 days would add 360.
        final float zodiacAngle = (float) (sun_degree + (mTime.get(Calendar.DAY_OF_YEAR) - 10) / 1.0145833f);

        canvas.rotate(zodiacAngle, x, y);

        w = mZodiac.getIntrinsicWidth();
        h = mZodiac.getIntrinsicHeight();

        mZodiac.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));

        if (mySharedPreference.getboolean("show_zodiac"))
            mZodiac.draw(canvas);

        canvas.restore();

        /*hour hand*/
        canvas.save();
        milisec = (mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness
                + (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                + (mTime.get(Calendar.MILLISECOND)) * smoothness;

        // Turns once per day, not twice: 06:00 gives 90 − 180 = −90 degrees and midnight gives
        // −180. The hand is drawn at half its intrinsic size.
        final float hourAngle = (float) (4.16666E-6f / smoothness * ((milisec))) - 180;

        canvas.rotate(hourAngle, x, y);

        final Drawable hourHand = mHourHand;
        w = hourHand.getIntrinsicWidth();
        h = hourHand.getIntrinsicHeight();

        hourHand.setBounds(x - (w / 4), y - (h / 4), x + (w / 4), y + (h / 4));
        // MainActivity.SHOW_CLOCK_HAND hides the hands without skipping the angle work, so the
        // inner-clock callback below still receives the angle.
        if (MainActivity.SHOW_CLOCK_HAND)
            hourHand.draw(canvas);

        canvas.restore();
        canvas.save();
        if ((mySharedPreference.getboolean("show_inner_clock"))) {

            if (analogInterface != null) {
                analogInterface.onRotateView(Float.parseFloat(String.valueOf(hourAngle)));

            }
        }

        /*minute hand*/

        milisec = (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                + (mTime.get(Calendar.MILLISECOND)) * smoothness;

        // At 0.0001 degrees per ms the hand turns 360 degrees per hour: 15 minutes is 900,000 ms,
        // or 90 degrees, and minus 180 gives −90.
        float minuteAngle = (float) ((0.0001f / smoothness) * (milisec)) - 180;

        canvas.rotate(minuteAngle, x, y);

        final Drawable minuteHand = mMinuteHand;
        w = minuteHand.getIntrinsicWidth();
        h = minuteHand.getIntrinsicHeight();

        minuteHand.setBounds(x - (w / 4), y - (h / 4), x + (w / 4), y + (h / 4));
        if (MainActivity.SHOW_CLOCK_HAND)
            minuteHand.draw(canvas);


        canvas.restore();

        canvas.save();

        /**second

         **/
        milisec = ((mTime.get(Calendar.SECOND) * 1000 * smoothness))
                + ((mTime.get(Calendar.MILLISECOND) * smoothness));

        float secondAngle = (float) ((0.006f / smoothness) * (milisec)) - 180;

        canvas.rotate(secondAngle, x, y);


        if (MainActivity.SHOW_CLOCK_HAND) {

            if (!MainActivity.checkbox_status.equals("default") && !MainActivity.checkbox_status.equals("add3Month")) {
            }

        }

        canvas.restore();


        canvas.save();
        /**
         * Moon Drawing
         ***/
        milisec = (mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness
                + (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                + (mTime.get(Calendar.MILLISECOND)) * smoothness;

        sun_degree = 4.16666E-6f / smoothness * (milisec);

        if (mySharedPreference.getboolean("show_day_light_saving")) {
            milisec = (mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness
                    + (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                    + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                    + (mTime.get(Calendar.MILLISECOND)) * smoothness - 3600000 * smoothness;
            sun_degree = 4.16666E-6f / smoothness * milisec ;
        }
        final double moonRotation = sun_degree;

        w = mMoon.getIntrinsicWidth();
        h = mMoon.getIntrinsicHeight();

        // Bounds are set before the phase swap because setMoonPhaseTest copies the current bounds
        // onto the new image.
        mMoon.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));

        // Turns the canvas by the day rotation minus the phase offset and loads the phase image.
        // The translation below then moves along that turned axis.
        setMoonPhaseTest(canvas,x, y, moonRotation);
        // Pushes the moon 205 dp from the centre along the rotated y axis, so it circles the dial
        // as the rotation changes.
        canvas.translate(0, dpToPx(205));

        mMoon.draw(canvas);
        canvas.restore();

        /*Sun Degree */
        canvas.save();
        // Folds the day of year into a value that rises and then falls: day 1 gives 11, day 173
        // gives the peak of 183, and day 200 gives 366 − 210 = 156.
        int totalDay = mTime.get(Calendar.DAY_OF_YEAR) + 10;
        if (totalDay > 183) {
            totalDay = 366 - totalDay;

        }

        // Dividing by 1.8 and negating turns 183 into about −101.7 dp and 11 into about −6.1 dp.
        // The sun is therefore farthest out along the rotated negative y axis near the peak day.
        double trarget = totalDay / 1.8;
        final double sunOffsetDp = -1 * trarget;

        milisec = (mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness
                + (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                + (mTime.get(Calendar.MILLISECOND)) * smoothness;
        sun_degree = 4.16666E-6f / smoothness * (milisec);

        if (mySharedPreference.getboolean("show_day_light_saving")) {
            milisec = (mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness
                    + (mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness
                    + (mTime.get(Calendar.SECOND) * 1000) * smoothness
                    + (mTime.get(Calendar.MILLISECOND)) * smoothness - 3600000 * smoothness;
            sun_degree = 4.16666E-6f / smoothness * milisec;
        }

        // Uses the same day rotation as the moon and shadow, offset by 180 degrees.
        final float sunDegree = (float) (sun_degree - 180);

        canvas.rotate(sunDegree, x, y);

        w = mSun.getIntrinsicWidth();
        h = mSun.getIntrinsicHeight();

        mSun.setBounds(x - (w / 4), y - (h / 4), x + (w / 4), y + (h / 4));

        // dpToPx converts the negative dp offset to pixels with the system density before the
        // translate.
        canvas.translate(0, dpToPx(sunOffsetDp));
        mSun.draw(canvas);

        canvas.translate(0, dpToPx(sunOffsetDp) * -1);


        canvas.restore();

        canvas.save();

        if (scaled) {
            canvas.restore();
        }
    }


    /**
     * Takes the phase from the moonPhase preference rather than from mTime, then rotates the
     * canvas and swaps mMoon to that phase's image.
     */
    private void setMoonPhaseTest(Canvas canvas, int x, int y, double moonRotation) {
        moon_Phase = mySharedPreference.getInt("moonPhase");
        // Each phase step turns 12.857 degrees back from the day rotation: phase 1 adds nothing
        // and phase 15 turns 14 × 12.857 = 180 degrees back.
        final float moonDegree = (float) (moonRotation - (moonPhaseChangeDiff * (moon_Phase - 1)));

        canvas.rotate(moonDegree, x, y);

        // A value outside 1 to 28 matches no case and leaves the previous moon image in place,
        // while the rotation above still uses that value.
        switch (moon_Phase) {
            case 1:
                setMoonPhaseTest(moonPhase[0]);
                break;
            case 2:
                setMoonPhaseTest(moonPhase[27]);
                break;
            case 3:
                setMoonPhaseTest(moonPhase[26]);
                break;
            case 4:
                setMoonPhaseTest(moonPhase[25]);
                break;
            case 5:
                setMoonPhaseTest(moonPhase[24]);
                break;
            case 6:
                setMoonPhaseTest(moonPhase[23]);
                break;
            case 7:
                setMoonPhaseTest(moonPhase[22]);
                break;
            case 8:
                setMoonPhaseTest(moonPhase[21]);
                break;
            case 9:
                setMoonPhaseTest(moonPhase[20]);
                break;
            case 10:
                setMoonPhaseTest(moonPhase[19]);
                break;
            case 11:
                setMoonPhaseTest(moonPhase[18]);
                break;

            case 12:
                setMoonPhaseTest(moonPhase[17]);
                break;

            case 13:
                setMoonPhaseTest(moonPhase[16]);
                break;

            case 14:
                setMoonPhaseTest(moonPhase[15]);
                break;

            case 15:
                setMoonPhaseTest(moonPhase[14]);
                break;

            case 16:
                setMoonPhaseTest(moonPhase[13]);
                break;

            case 17:
                setMoonPhaseTest(moonPhase[12]);
                break;

            case 18:
                setMoonPhaseTest(moonPhase[11]);
                break;

            case 19:
                setMoonPhaseTest(moonPhase[10]);
                break;

            case 20:
                setMoonPhaseTest(moonPhase[9]);
                break;

            case 21:
                setMoonPhaseTest(moonPhase[8]);
                break;

            case 22:
                setMoonPhaseTest(moonPhase[7]);
                break;

            case 23:
                setMoonPhaseTest(moonPhase[6]);
                break;

            case 24:
                setMoonPhaseTest(moonPhase[5]);
                break;

            case 25:
                setMoonPhaseTest(moonPhase[4]);
                break;

            case 26:
                setMoonPhaseTest(moonPhase[3]);
                break;

            case 27:
                setMoonPhaseTest(moonPhase[2]);
                break;

            case 28:
                setMoonPhaseTest(moonPhase[1]);
                break;
        }

    }

    /**
     * Looks up the phase for mTime's date in mTime's zone. A missing key gives 1 and a null table
     * gives 15.
     */
    private int getMoonPhase() {
        int curYear = mTime.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1. The numbers are left unpadded to match the
        // keys that moonPhaseList stores.
        String key = (mTime.get(Calendar.MONTH) + 1) + "/" + mTime.get(Calendar.DAY_OF_MONTH) + "/" + curYear;
        int phase = 1;
        if (moonDataHashMap != null) {
            if (moonDataHashMap.get(key) != null) {
                phase = moonDataHashMap.get(key);
            }
        } else {

            return 15;
        }
        return phase;
    }


    /**
     * Loads the image with the given resource id and carries over the old moon's bounds, so a swap
     * made after onDraw set the bounds draws in the same place.
     */
    public void setMoonPhaseTest(int img) {
        if (mMoon == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMoon = mContext.getDrawable(img);
            } else {
                mMoon = r.getDrawable(img);
            }

        } else {
            Rect rect = mMoon.getBounds();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMoon = mContext.getDrawable(img);
            } else {
                mMoon = r.getDrawable(img);
            }
            mMoon.setBounds(rect);

        }
    }


    /**
     * Uses the system Resources' density, so it needs no Context and can be static; for example,
     * 205 dp at density 2 gives 410 px.
     */
    public static float dpToPx(double dp) {

        return (float) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Parses the embedded list of quoted date keys and phase values into moonDataHashMap; a
     * repeated key keeps its last value.
     */
    public void moonPhaseList() {

        String data = "\"11/2/2018\":26,\"11/3/2018\":27,\"11/4/2018\":28,\"11/5/2018\":28,\"11/6/2018\":1,\"11/7/2018\":1,\"11/8/2018\":2,\"11/9/2018\":3,\"11/10/2018\":4,\"11/11/2018\":5,\"11/12/2018\":6,\"11/13/2018\":7,\"11/14/2018\":8,\"11/15/2018\":9,\"11/16/2018\":10,\"11/17/2018\":11,\"11/18/2018\":12,\"11/19/2018\":13,\"11/20/2018\":14,\"11/21/2018\":15,\"11/22/2018\":16,\"11/23/2018\":17,\"11/24/2018\":18,\"11/25/2018\":19,\"11/26/2018\":20,\"11/27/2018\":21,\"11/28/2018\":22,\"11/29/2018\":23,\"11/30/2018\":24,\"12/1/2018\":25,\"12/2/2018\":26,\"12/3/2018\":27,\"12/4/2018\":28,\"12/5/2018\":1,\"12/6/2018\":1,\"12/7/2018\":2,\"12/8/2018\":3,\"12/9/2018\":4,\"12/10/2018\":5,\"12/11/2018\":6,\"12/12/2018\":7,\"12/13/2018\":8,\"12/14/2018\":9,\"12/15/2018\":10,\"12/16/2018\":11,\"12/17/2018\":12,\"12/18/2018\":13,\"12/19/2018\":14,\"12/20/2018\":15,\"12/21/2018\":16,\"12/22/2018\":17,\"12/23/2018\":18,\"12/24/2018\":19,\"12/25/2018\":20,\"12/26/2018\":21,\"12/27/2018\":22,\"12/28/2018\":23,\"12/29/2018\":24,\"12/30/2018\":25,\"12/31/2018\":26,\"1/1/2019\":27,\"1/2/2019\":28,\"1/3/2019\":28,\"1/4/2019\":1,\"1/5/2019\":1,\"1/6/2019\":2,\"1/7/2019\":3,\"1/8/2019\":4,\"1/9/2019\":5,\"1/10/2019\":6,\"1/11/2019\":7,\"1/12/2019\":8,\"1/13/2019\":9,\"1/14/2019\":10,\"1/15/2019\":11,\"1/16/2019\":12,\"1/17/2019\":13,\"1/18/2019\":14,\"1/19/2019\":15,\"1/20/2019\":16,\"1/21/2019\":17,\"1/22/2019\":18,\"1/23/2019\":19,\"1/24/2019\":20,\"1/25/2019\":21,\"1/26/2019\":22,\"1/27/2019\":23,\"1/28/2019\":24,\"1/29/2019\":25,\"1/30/2019\":26,\"1/31/2019\":27,\"2/1/2019\":28,\"2/2/2019\":28,\"2/3/2019\":1,\"2/4/2019\":1,\"2/5/2019\":2,\"2/6/2019\":3,\"2/7/2019\":4,\"2/8/2019\":5,\"2/9/2019\":6,\"2/10/2019\":7,\"2/11/2019\":8,\"2/12/2019\":9,\"2/13/2019\":10,\"2/14/2019\":11,\"2/15/2019\":12,\"2/16/2019\":13,\"2/17/2019\":14,\"2/18/2019\":15,\"2/19/2019\":16,\"2/20/2019\":17,\"2/21/2019\":18,\"2/22/2019\":19,\"2/23/2019\":20,\"2/24/2019\":21,\"2/25/2019\":22,\"2/26/2019\":23,\"2/27/2019\":24,\"2/28/2019\":25,\"3/1/2019\":26,\"3/2/2019\":27,\"3/3/2019\":28,\"3/4/2019\":28,\"3/5/2019\":1,\"3/6/2019\":1,\"3/7/2019\":2,\"3/8/2019\":3,\"3/9/2019\":4,\"3/10/2019\":5,\"3/11/2019\":6,\"3/12/2019\":7,\"3/13/2019\":8,\"3/14/2019\":9,\"3/15/2019\":10,\"3/16/2019\":11,\"3/17/2019\":12,\"3/18/2019\":13,\"3/19/2019\":14,\"3/20/2019\":15,\"3/21/2019\":17,\"3/22/2019\":17,\"3/23/2019\":18,\"3/24/2019\":19,\"3/25/2019\":20,\"3/26/2019\":21,\"3/27/2019\":22,\"3/28/2019\":23,\"3/29/2019\":24,\"3/30/2019\":25,\"3/31/2019\":26,\"4/1/2019\":27,\"4/2/2019\":28,\"4/3/2019\":28,\"4/4/2019\":1,\"4/5/2019\":1,\"4/6/2019\":2,\"4/7/2019\":3,\"4/8/2019\":4,\"4/9/2019\":5,\"4/10/2019\":6,\"4/11/2019\":7,\"4/12/2019\":8,\"4/13/2019\":9,\"4/14/2019\":10,\"4/15/2019\":11,\"4/16/2019\":12,\"4/17/2019\":13,\"4/18/2019\":14,\"4/19/2019\":15,\"4/20/2019\":16,\"4/21/2019\":17,\"4/22/2019\":18,\"4/23/2019\":19,\"4/24/2019\":20,\"4/25/2019\":21,\"4/26/2019\":22,\"4/27/2019\":23,\"4/28/2019\":24,\"4/29/2019\":25,\"4/30/2019\":26,\"5/1/2019\":27,\"5/2/2019\":28,\"5/3/2019\":1,\"5/4/2019\":1,\"5/5/2019\":2,\"5/6/2019\":3,\"5/7/2019\":4,\"5/8/2019\":5,\"5/9/2019\":6,\"5/10/2019\":7,\"5/11/2019\":8,\"5/12/2019\":9,\"5/13/2019\":10,\"5/14/2019\":11,\"5/15/2019\":12,\"5/16/2019\":13,\"5/17/2019\":14,\"5/18/2019\":15,\"5/19/2019\":16,\"5/20/2019\":17,\"5/21/2019\":18,\"5/22/2019\":19,\"5/23/2019\":20,\"5/24/2019\":21,\"5/25/2019\":22,\"5/26/2019\":23,\"5/27/2019\":24,\"5/28/2019\":25,\"5/29/2019\":26,\"5/30/2019\":27,\"5/31/2019\":28,\"6/1/2019\":28,\"6/2/2019\":1,\"6/3/2019\":1,\"6/4/2019\":2,\"6/5/2019\":3,\"6/6/2019\":4,\"6/7/2019\":5,\"6/8/2019\":6,\"6/9/2019\":7,\"6/10/2019\":8,\"6/11/2019\":9,\"6/12/2019\":10,\"6/13/2019\":11,\"6/14/2019\":12,\"6/15/2019\":13,\"6/16/2019\":14,\"6/17/2019\":15,\"6/18/2019\":16,\"6/19/2019\":17,\"6/20/2019\":18,\"6/21/2019\":19,\"6/22/2019\":20,\"6/23/2019\":21,\"6/24/2019\":22,\"6/25/2019\":23,\"6/26/2019\":24,\"6/27/2019\":25,\"6/28/2019\":26,\"6/29/2019\":27,\"6/30/2019\":28,\"7/1/2019\":1,\"7/2/2019\":1,\"7/3/2019\":2,\"7/4/2019\":3,\"7/5/2019\":4,\"7/6/2019\":5,\"7/7/2019\":6,\"7/8/2019\":7,\"7/9/2019\":8,\"7/10/2019\":9,\"7/11/2019\":10,\"7/12/2019\":11,\"7/13/2019\":12,\"7/14/2019\":13,\"7/15/2019\":14,\"7/16/2019\":15,\"7/17/2019\":16,\"7/18/2019\":17,\"7/19/2019\":18,\"7/20/2019\":19,\"7/21/2019\":20,\"7/22/2019\":21,\"7/23/2019\":22,\"7/24/2019\":23,\"7/25/2019\":24,\"7/26/2019\":25,\"7/27/2019\":26,\"7/28/2019\":27,\"7/29/2019\":28,\"7/30/2019\":1,\"7/31/2019\":1,\"8/1/2019\":2,\"8/2/2019\":3,\"8/3/2019\":4,\"8/4/2019\":5,\"8/5/2019\":6,\"8/6/2019\":7,\"8/7/2019\":8,\"8/8/2019\":9,\"8/9/2019\":10,\"8/10/2019\":11,\"8/11/2019\":12,\"8/12/2019\":13,\"8/13/2019\":14,\"8/14/2019\":15,\"8/15/2019\":16,\"8/16/2019\":17,\"8/17/2019\":18,\"8/18/2019\":19,\"8/19/2019\":20,\"8/20/2019\":21,\"8/21/2019\":22,\"8/22/2019\":23,\"8/23/2019\":24,\"8/24/2019\":25,\"8/25/2019\":26,\"8/26/2019\":27,\"8/27/2019\":28,\"8/28/2019\":28,\"8/29/2019\":1,\"8/30/2019\":1,\"8/31/2019\":2,\"9/1/2019\":3,\"9/2/2019\":4,\"9/3/2019\":5,\"9/4/2019\":6,\"9/5/2019\":7,\"9/6/2019\":8,\"9/7/2019\":9,\"9/8/2019\":10,\"9/9/2019\":11,\"9/10/2019\":12,\"9/11/2019\":13,\"9/12/2019\":14,\"9/13/2019\":15,\"9/14/2019\":16,\"9/15/2019\":17,\"9/16/2019\":18,\"9/17/2019\":19,\"9/18/2019\":20,\"9/19/2019\":21,\"9/20/2019\":22,\"9/21/2019\":23,\"9/22/2019\":24,\"9/23/2019\":25,\"9/24/2019\":26,\"9/25/2019\":27,\"9/26/2019\":28,\"9/27/2019\":1,\"9/28/2019\":1,\"9/29/2019\":2,\"9/30/2019\":3,\"10/1/2019\":4,\"10/2/2019\":5,\"10/3/2019\":6,\"10/4/2019\":7,\"10/5/2019\":8,\"10/6/2019\":9,\"10/7/2019\":10,\"10/8/2019\":11,\"10/9/2019\":12,\"10/10/2019\":13,\"10/11/2019\":14,\"10/12/2019\":15,\"10/13/2019\":16,\"10/14/2019\":17,\"10/15/2019\":18,\"10/16/2019\":19,\"10/17/2019\":20,\"10/18/2019\":21,\"10/19/2019\":22,\"10/20/2019\":23,\"10/21/2019\":24,\"10/22/2019\":25,\"10/23/2019\":26,\"10/24/2019\":27,\"10/25/2019\":28,\"10/26/2019\":1,\"10/27/2019\":1,\"10/28/2019\":2,\"10/29/2019\":3,\"10/30/2019\":4,\"10/31/2019\":5,\"11/1/2019\":6,\"11/2/2019\":7,\"11/3/2019\":8,\"11/4/2019\":9,\"11/5/2019\":10,\"11/6/2019\":11,\"11/7/2019\":12,\"11/8/2019\":13,\"11/9/2019\":14,\"11/10/2019\":15,\"11/11/2019\":16,\"11/12/2019\":17,\"11/13/2019\":18,\"11/14/2019\":19,\"11/15/2019\":20,\"11/16/2019\":21,\"11/17/2019\":22,\"11/18/2019\":23,\"11/19/2019\":24,\"11/20/2019\":25,\"11/21/2019\":26,\"11/22/2019\":27,\"11/23/2019\":28,\"11/24/2019\":28,\"11/25/2019\":1,\"11/26/2019\":1,\"11/27/2019\":2,\"11/28/2019\":3,\"11/29/2019\":4,\"11/30/2019\":5,\"12/1/2019\":6,\"12/2/2019\":7,\"12/3/2019\":8,\"12/4/2019\":9,\"12/5/2019\":10,\"12/6/2019\":11,\"12/7/2019\":12,\"12/8/2019\":13,\"12/9/2019\":14,\"12/10/2019\":15,\"12/11/2019\":16,\"12/12/2019\":17,\"12/13/2019\":18,\"12/14/2019\":19,\"12/15/2019\":20,\"12/16/2019\":21,\"12/17/2019\":22,\"12/18/2019\":23,\"12/19/2019\":24,\"12/20/2019\":25,\"12/21/2019\":26,\"12/22/2019\":27,\"12/23/2019\":28,\"12/24/2019\":1,\"12/25/2019\":1,\"12/26/2019\":2,\"12/27/2019\":3,\"12/28/2019\":4,\"12/29/2019\":5,\"12/30/2019\":6,\"12/31/2019\":7";
        // Splitting on commas and then on colons works because the keys hold only digits and
        // slashes. An entry without a colon, or with a non-numeric value, would throw and stop the
        // parse.
        String[] entries = data.split(",");
        for (int i = 0; i < entries.length; i++) {
            String date = entries[i].split(":")[0].replace("\"", "");
            Integer value = Integer.valueOf(entries[i].split(":")[1].replace("\"", ""));
            moonDataHashMap.put(date, value);
        }
    }

    /**
     * Moves the simulated clock one calendar month ahead. With onlyAdd false it also switches to
     * the add3Month mode, so the clock keeps running from the new point. With onlyAdd true the
     * mode is left unchanged, and in default mode the next tick resets the clock to now.
     */
    public void add3Month(boolean onlyAdd) {

        if (!onlyAdd) {
            MainActivity.checkbox_status = "add3Month";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) curren_time_in_millies);
        // Calendar.add clamps the day, so day 31 moved into a 30-day month lands on day 30.
        calendar.add(Calendar.MONTH, 1);
        curren_time_in_millies = calendar.getTimeInMillis();

    }


    /**
     * Moves the simulated clock one calendar day ahead in the device zone without changing the
     * mode. Across a daylight saving change this adds 23 or 25 hours' worth of ms.
     */
    public void add1Day() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) curren_time_in_millies);
        calendar.add(Calendar.DATE, 1);
        curren_time_in_millies = calendar.getTimeInMillis();

    }


}
