/*
 * Draws a clock face as a custom View, layering a time-zone-specific dial, a monthly shadow, a
 * zodiac ring, hour, minute and second hands, a moon showing its phase, and a sun whose distance
 * from the centre changes over the year. onTimeChanged works out the instant to show from
 * MainActivity.checkbox_status, either following the wall clock or advancing a simulated time,
 * writes it into the static mTime and invalidates the view. onDraw then reads mTime's fields to
 * rotate every layer. Updates come from a self-reposting 5 ms Runnable and from system time
 * broadcasts, both started on attach and stopped on detach. setClockFace picks the dial from the
 * UTC offset and the 12/24-hour preference, and other shared preferences switch the
 * daylight-saving offset, zodiac, location-based zone and inner-clock callback.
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
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.jaltavo.R;
import com.jaltavo.commonclasses.MySharedPreference;
import com.jaltavo.interfaces.AnalogInterface;
import com.jaltavo.utils.GeneralFunctionsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class AnalogClock extends View {
    /**
     * Styled attributes are read only inside the constructor and recycled at its end; a TypedArray
     * must not be read after recycle.
     */
    final TypedArray attributes;
    private Context mContext;
    Resources resources;
    MySharedPreference mySharedPreference;
    /**
     * Replaced rather than mutated by setClockFace, so any reference held elsewhere keeps showing
     * the previous face.
     */
    public Drawable mDial;
    private Drawable mHourHand;
    private Drawable mMinuteHand;
    private Drawable mSecondHand, mSun, mMoon, mShadow;
    /**
     * Static, so every instance writes the same calendar; with two clocks, the one that updated
     * last decides what both draw and what other readers of AnalogClock.mTime see.
     */
    public static Calendar mTime;
    private String mDescFormat;
    private boolean mEnableSeconds = true;
    /**
     * The instant shown on the face, in epoch milliseconds. It follows the wall clock in default
     * mode, advances step by step in the simulated modes, and is shifted by add3Month and add1Day.
     * It is kept as a double and cast to long when applied to mTime.
     */
    private double curren_time_in_millies = 0;
    /**
     * Wall-clock time of the last step; the simulated modes compare against it to detect that real
     * time has moved.
     */
    private double old_time_in_millies = 0;
    /**
     * Twelve shadow images indexed by Calendar.MONTH, which runs from 0 for January to 11.
     */
    private int[] shadowImg = {R.drawable.dn_jan, R.drawable.dn_feb, R.drawable.dn_march, R.drawable.dn_april, R.drawable.dn_may, R.drawable.dn_june, R.drawable.dn_july, R.drawable.dn_august, R.drawable.dn_september, R.drawable.dn_october, R.drawable.dn_november, R.drawable.dn_december};
    public Drawable mZodiac;
    /**
     * Month whose shadow image is loaded now; setShadow reloads only when the month being drawn
     * differs.
     */
    private int currentMonth = 0;
    /**
     * Degrees between neighbouring phases: 28 × 12.8571428571 ≈ 360, so the phase offset spans one
     * full turn over the 28 images.
     */
    double moonPhaseChangeDiff = 12.8571428571;
    int dialResourse = 0;
    int resourse = R.drawable.moon_phase_15;
    private TimeZone mTimeZone;
    /**
     * Multiplier applied to every millisecond sum in onDraw and divided back out of every degree
     * rate, so at 1 it changes nothing. The sums use int arithmetic, so smoothness × 86,400,000
     * must stay below Integer.MAX_VALUE, which limits it to 24.
     */
    int smoothness = 1;
    /**
     * Optional listener; when it is set and show_inner_clock is on, onDraw passes it the sun angle
     * on every frame.
     */
    AnalogInterface analogInterface;
    /**
     * The 28 phase images; setMoonPhaseTest maps a phase number onto them in reverse order.
     */
    private int[] moonPhase = {R.drawable.moon_phase_01, R.drawable.moon_phase_02, R.drawable.moon_phase_03, R.drawable.moon_phase_04, R.drawable.moon_phase_05, R.drawable.moon_phase_06, R.drawable.moon_phase_07, R.drawable.moon_phase_08, R.drawable.moon_phase_09, R.drawable.moon_phase_10, R.drawable.moon_phase_11, R.drawable.moon_phase_12, R.drawable.moon_phase_13, R.drawable.moon_phase_14, R.drawable.moon_phase_15, R.drawable.moon_phase_16, R.drawable.moon_phase_17, R.drawable.moon_phase_18, R.drawable.moon_phase_19, R.drawable.moon_phase_20, R.drawable.moon_phase_21, R.drawable.moon_phase_22, R.drawable.moon_phase_23, R.drawable.moon_phase_24, R.drawable.moon_phase_25, R.drawable.moon_phase_26, R.drawable.moon_phase_27, R.drawable.moon_phase_28};
    boolean isTestTime = false;
    long testTime = 592500000;
    /**
     * Static copy of the displayed instant, refreshed on every onTimeChanged.
     */
    public static double moonTime;
    /**
     * Static map from date keys to phase numbers, filled by moonPhaseList; shared by all instances
     * and refilled with the same keys on each construction.
     */
    public static HashMap<String, Integer> moonDataHashMap = new HashMap<>();

    /**
     * Chains to the three-argument constructor, which does all setup; the assignment that follows
     * repeats the one made there.
     */
    public AnalogClock(Context context) {
        this(context, null);
        mContext = context;
    }

    public AnalogClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Setup order matters here. Preferences, resources and mTime must exist before setClockFace
     * runs, because it reads all three and, through setTimeZone, runs onTimeChanged once. Each
     * drawable is taken from XML when given and otherwise from a built-in resource, using
     * Context.getDrawable on API 21 and above and Resources.getDrawable below it.
     */
    public AnalogClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mySharedPreference = new MySharedPreference(mContext);
        resources = context.getResources();
        attributes = context.obtainStyledAttributes(attrs, R.styleable.AnalogClock);
        mTime = Calendar.getInstance();
        // Pattern for the accessibility description: hours on a 12-hour clock, minutes, seconds
        // and an AM/PM marker.
        mDescFormat = "hh:mm:ss aaa";
        // Seconds hand can be turned off via XML
        mEnableSeconds = attributes.getBoolean(R.styleable.AnalogClock_show_seconds, true);
        // A dial supplied in XML is replaced straight away by setClockFace; only its bounds carry
        // over to the chosen face.
        mDial = attributes.getDrawable(R.styleable.AnalogClock_dial);
        setClockFace();
        mHourHand = attributes.getDrawable(R.styleable.AnalogClock_hour_hand);
        if (mHourHand == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mHourHand = context.getDrawable(R.drawable.houthin);
            } else {
                mHourHand = resources.getDrawable(R.drawable.houthin);
            }
        }
        // The zodiac, sun and moon follow the same pattern: the XML attribute first, then a
        // built-in default.
        mZodiac = attributes.getDrawable(R.styleable.AnalogClock_zodiac);
        if (mZodiac == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mZodiac = context.getDrawable(R.drawable.img_zodiac);
            } else {
                mZodiac = resources.getDrawable(R.drawable.img_zodiac);
            }
        }
        mSun = attributes.getDrawable(R.styleable.AnalogClock_sun);
        if (mSun == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSun = context.getDrawable(R.drawable.sun);
            } else {
                mSun = resources.getDrawable(R.drawable.sun);
            }
        }

        // Starts on a fixed phase image; the first onDraw swaps in the image for the computed
        // phase.
        mMoon = attributes.getDrawable(R.styleable.AnalogClock_moon);
        if (mMoon == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMoon = context.getDrawable(R.drawable.moon_phase_15);
            } else {
                mMoon = resources.getDrawable(R.drawable.moon_phase_15);
            }
        }
        // The month at construction picks the first shadow image and seeds currentMonth, so
        // setShadow does nothing until the month being drawn changes.
        currentMonth = mTime.get(Calendar.MONTH);
        mShadow = attributes.getDrawable(R.styleable.AnalogClock_shadow);
        if (mShadow == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mShadow = context.getDrawable(shadowImg[currentMonth]);
            } else {
                mShadow = resources.getDrawable(shadowImg[currentMonth]);
            }
        }
        mMinuteHand = attributes.getDrawable(R.styleable.AnalogClock_minute_hand);
        if (mMinuteHand == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMinuteHand = context.getDrawable(R.drawable.minutthin);
            } else {
                mMinuteHand = resources.getDrawable(R.drawable.minutthin);
            }
        }
        mSecondHand = attributes.getDrawable(R.styleable.AnalogClock_second_hand);
        if (mSecondHand == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mSecondHand = context.getDrawable(R.drawable.secondhand);
            } else {
                mSecondHand = resources.getDrawable(R.drawable.secondhand);
            }
        }


        // Every drawable is loaded by this point; each one, including the dial chosen by
        // setClockFace, must be non-null, because initDrawable reads its intrinsic size.
        initDrawable(context, mDial, false);
        initDrawable(context, mZodiac, false);
        initDrawable(context, mHourHand, true);
        initDrawable(context, mShadow, false);
        initDrawable(context, mMinuteHand, true);
        initDrawable(context, mSecondHand, true);
        initDrawable(context, mSun, true);
        initDrawable(context, mMoon, true);
        // Fills the static date-to-phase map before the view is first drawn.
        moonPhaseList();
        // Recycled last because every attribute read above needs the array to be live.
        attributes.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        // Pairs with onDetachedFromWindow: the receiver registered here and the tick loop started
        // here are both stopped there.
        super.onAttachedToWindow();

        IntentFilter filter = new IntentFilter();
        // TIME_TICK arrives once a minute; the other two actions report manual changes to the
        // clock and the time zone.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        getContext().registerReceiver(mIntentReceiver, filter);

        // Refresh the calendar for the current time zone
        mTime = Calendar.getInstance(mTimeZone != null ? mTimeZone : TimeZone.getDefault());

        // Make sure we update to the current time
        onTimeChanged();

        // Start the tick loop if we are showing the seconds hand
        if (mEnableSeconds) {
            // Runs the first tick synchronously; after that the Runnable keeps reposting itself.
            mClockTick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that was never registered throws, so this relies on each detach
        // following an attach.
        getContext().unregisterReceiver(mIntentReceiver);
        removeCallbacks(mClockTick);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable dial = mDial;
        int w = dial.getIntrinsicWidth();
        int h = dial.getIntrinsicHeight();

        w = Math.max(w, getSuggestedMinimumWidth());
        h = Math.max(h, getSuggestedMinimumHeight());

        setMeasuredDimension(getDefaultSize(w, widthMeasureSpec), getDefaultSize(h, heightMeasureSpec));
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Reports which drawables belong to this view so their invalidation callbacks are
        // honoured; anything else falls through to View's own check.
        return mDial == who ||
                mZodiac == who ||
                mHourHand == who ||
                mMinuteHand == who ||
                mSecondHand == who ||
                mSun == who ||
                mShadow == who ||
                super.verifyDrawable(who);
    }

    /**
     * Centres a drawable on the origin. Static layers get half their intrinsic size in each
     * direction and rotating ones a quarter, so a 200 px rotating image gets bounds from -50 to
     * 50. onDraw later resets every bound around the view centre, so these values matter only
     * before the first draw.
     */
    private void initDrawable(Context context, Drawable mDrawable, boolean isRotateimage) {
        int dw = mDrawable.getIntrinsicWidth() / (isRotateimage ? 4 : 2);
        int dh = mDrawable.getIntrinsicHeight() / (isRotateimage ? 4 : 2);
        mDrawable.setBounds(-dw, -dh, dw, dh);
    }

    /**
     * Seconds display timer
     */
    private final Runnable mClockTick = new Runnable() {
        // Refreshes the time and, while the seconds hand is enabled, reposts itself 5 ms later on
        // the view's message queue; removeCallbacks in onDetachedFromWindow ends the loop. In the
        // simulated modes, each tick that sees the wall clock move is one simulation step.
        public void run() {
            onTimeChanged();

            if (mEnableSeconds) {
                long now = System.currentTimeMillis() % 1000;
                postDelayed(this, 5);
            }
        }
    };

    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        // On a zone change, rebuilds mTime in the zone named by the broadcast and chooses the dial
        // again. On every broadcast it then checks the wake-up time and redraws.
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                String tz = intent.getStringExtra("time-zone");
                mTime = Calendar.getInstance(TimeZone.getTimeZone(tz));
                // setClockFace also calls setTimeZone, using either the saved location zone or the
                // default zone, so the zone taken from the broadcast can be replaced here.
                setClockFace();
            }
            Calendar c = Calendar.getInstance();
            // Built without zero padding, so 7:05 becomes "7:5", and compared case-insensitively
            // with the stored wake_up_time. The check runs only when a broadcast arrives, which is
            // mostly once a minute.
            String currentTime = c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
            if (currentTime.equalsIgnoreCase(mySharedPreference.getString("wake_up_time"))) {
                try {
                    // Sets the system screen brightness to its maximum of 255. Writing system
                    // settings needs a permission, and any exception is swallowed so the redraw
                    // below still happens.
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
                } catch (Exception e) {
                }
            }
            onTimeChanged();
        }
    };

    /**
     * Computes the instant to display from MainActivity.checkbox_status, pushes it into mTime and
     * moonTime, notifies MainActivity and schedules a redraw. The simulated modes continue from
     * whatever curren_time_in_millies already holds.
     */
    private void onTimeChanged() {

        if (MainActivity.checkbox_status.equals("hourtimelab")) {

            // The threshold is below one millisecond, so any call that sees the wall clock
            // advanced by at least 1 ms counts as a step. Each step adds 5 × 60 × 1000 = 300,000
            // ms, or 5 minutes.
            if (Math.abs(old_time_in_millies - System.currentTimeMillis()) >= 6.922222e-05) {
                old_time_in_millies = System.currentTimeMillis();
                curren_time_in_millies = curren_time_in_millies + 5 * 60 * 1000;
            }
        } else if (MainActivity.checkbox_status.equals("default")) {
            // Default mode follows the wall clock and keeps old_time_in_millies current, so a
            // later switch to a simulated mode starts from the present moment.
            curren_time_in_millies = System.currentTimeMillis();
            old_time_in_millies = System.currentTimeMillis();
        } else if (MainActivity.checkbox_status.equals("add3Month")) {
            // Adds the real elapsed time, so once add3Month has moved the instant forward, the
            // face keeps running at normal speed from there.
            double difference = (old_time_in_millies - System.currentTimeMillis());
            if (Math.abs(difference) >= 6.922222e-05) {
                old_time_in_millies = System.currentTimeMillis();
                curren_time_in_millies = curren_time_in_millies + Math.abs(difference);
            }
        } else if (MainActivity.checkbox_status.equals("dailytimelab")) {
            if (Math.abs(old_time_in_millies - System.currentTimeMillis()) >= 6.922222e-05) {
                old_time_in_millies = System.currentTimeMillis();
                // Each step adds 24 × 60 × 1000 = 1,440,000 ms, or 24 minutes.
                curren_time_in_millies = curren_time_in_millies + 24 * 60 * 1000;
            }
        } else {
            // Any status not listed above behaves like default.
            curren_time_in_millies = System.currentTimeMillis();
            old_time_in_millies = System.currentTimeMillis();
        }


        // The double is truncated to whole milliseconds.
        mTime.setTimeInMillis((long) curren_time_in_millies);

        moonTime = curren_time_in_millies;

        MainActivity.setCurrentTime();
        // Keeps the accessibility text in step with the face.
        setContentDescription(DateFormat.format(mDescFormat, mTime));

        // Only schedules onDraw; all geometry is computed there.
        invalidate();
    }

    /**
     * TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a bad stored name gives
     * a UTC zone rather than an error. The zone is also kept in mTimeZone, which
     * onAttachedToWindow uses to rebuild mTime. The view redraws immediately through
     * onTimeChanged.
     */
    public void setTimeZone(String id) {
        mTimeZone = TimeZone.getTimeZone(id);
        mTime.setTimeZone(mTimeZone);
        onTimeChanged();
    }


    /**
     * Swaps in the shadow image for month (0 to 11, from Calendar.MONTH) when it differs from the
     * loaded one, keeping the old bounds. onDraw calls this on every frame, so the early return
     * limits loading to one per month change. currentMonth is updated even when mShadow is null.
     */
    public void setShadow(int month, Canvas canvas) {
        if (currentMonth == month) {
            return;
        }
        if (mShadow != null) {
            Rect bounds = this.mShadow.getBounds();
            Resources res = mContext.getResources();
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mShadow = mContext.getDrawable(shadowImg[month]);
            } else {
                this.mShadow = res.getDrawable(shadowImg[month]);
            }
            this.mShadow.setBounds(bounds);
        }
        currentMonth = month;
    }

    /**
     * Stores the listener that receives the sun angle from onDraw; passing null stops the
     * callbacks.
     */
    public void setInterface(AnalogInterface analogInterface) {
        this.analogInterface = analogInterface;
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
    }

    /**
     * Moves the displayed instant forward one calendar month using Calendar.add, which clamps the
     * day, so a day 31 becomes the last day of a shorter month. Passing false also switches to
     * add3Month mode, where onTimeChanged keeps adding real elapsed time; passing true only shifts
     * the instant.
     */
    public void add3Month(boolean value) {
        if (!value) {
            MainActivity.checkbox_status = "add3Month";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis((long) curren_time_in_millies);
        c.add(Calendar.MONTH, 1);
        curren_time_in_millies = c.getTimeInMillis();
    }

    /**
     * Adds one calendar day in the default zone while keeping the time of day, so across a
     * daylight-saving change the jump is 23 or 25 hours. The mode is left as it is.
     */
    public void add1Day() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis((long) curren_time_in_millies);
        c.add(Calendar.DATE, 1);
        curren_time_in_millies = c.getTimeInMillis();
    }

    /**
     * Chooses the dial image from the hour part of the UTC offset and the time_format preference,
     * applies the matching zone through setTimeZone, and installs the new dial.
     */
    public void setClockFace() {
        String defaultTimeZone = "";
        String defaultTimeZoneName = "";
        String timeZone = "";
        // With show_location on, the offset and zone name come from saved preferences; empty
        // values fall back to "00" and Africa/Abidjan, and both of these lead to the UTC dial.
        if (mySharedPreference.getboolean("show_location")) {
            defaultTimeZone = mySharedPreference.getString("save_location_value");
            defaultTimeZoneName = mySharedPreference.getString("save_location_name");
            if (defaultTimeZone.equals("")) {
                defaultTimeZone = "00";
            }
            if (defaultTimeZoneName.equals("")) {
                defaultTimeZoneName = "Africa/Abidjan";
            }
        } else {
            TimeZone tz = Calendar.getInstance().getTimeZone();
            // The pattern "Z" gives a sign and four digits, such as "+0530", and the first three
            // characters, "+05", are the hour part used below. The formatter runs in the default
            // zone, not in mTime's zone.
            SimpleDateFormat formatter = new SimpleDateFormat("Z");

            String time = formatter.format(mTime.getTime());
            defaultTimeZone = time.substring(0, 3);
            defaultTimeZoneName = tz.getID();
        }
        // Runs before the dial is chosen, so the view redraws once with the old dial.
        setTimeZone(defaultTimeZoneName);
        boolean is12Hour = true;
        if (mySharedPreference.getString("time_format").equals("24")) {
            is12Hour = false;
        } else {
            is12Hour = true;
        }
        // Saved offsets may contain a colon, so "-03:30" becomes "-03"; a value without one is
        // kept whole.
        String[] timeZoneType = defaultTimeZone.split(":");

        int clockResourse = 0;

        // Offsets +12, +13, +14 and -12 share one face, and -00, +00 and 00 all map to UTC. Any
        // other value leaves timeZone empty, and the switches below send that to their default
        // branch.
        switch (timeZoneType[0]) {
            case "+01":
                timeZone = "p_1";
                break;
            case "+02":
                timeZone = "p_2";
                break;
            case "+03":
                timeZone = "p_3";
                break;
            case "+04":
                timeZone = "p_4";
                break;
            case "+05":
                timeZone = "p_5";
                break;
            case "+06":
                timeZone = "p_6";
                break;
            case "+07":
                timeZone = "p_7";
                break;
            case "+08":
                timeZone = "p_8";
                break;
            case "+09":
                timeZone = "p_9";
                break;
            case "+10":
                timeZone = "p_10";
                break;
            case "+11":
                timeZone = "p_11";
                break;
            case "+12":
                timeZone = "p_m_12";
                break;
            case "+13":
                timeZone = "p_m_12";
                break;
            case "+14":
                timeZone = "p_m_12";
                break;
            case "-00":
                timeZone = "m_0";
                break;
            case "-01":
                timeZone = "m_1";
                break;
            case "-02":
                timeZone = "m_2";
                break;
            case "-03":
                timeZone = "m_3";
                break;
            case "-04":
                timeZone = "m_4";
                break;
            case "-05":
                timeZone = "m_5";
                break;
            case "-06":
                timeZone = "m_6";
                break;
            case "-07":
                timeZone = "m_7";
                break;
            case "-08":
                timeZone = "m_8";
                break;
            case "-09":
                timeZone = "m_9";
                break;
            case "-10":
                timeZone = "m_10";
                break;
            case "-11":
                timeZone = "m_11";
                break;
            case "-12":
                timeZone = "p_m_12";
                break;
            case "+00":
                timeZone = "m_0";
                break;
            case "00":
                timeZone = "m_0";
                break;
        }
        if (is12Hour) {

            // Faces for the 12-hour format.
            switch (timeZone) {
                case "p_1":
                    clockResourse = R.drawable.utc_p_1;
                    break;
                case "p_2":
                    clockResourse = R.drawable.utc_p_2;
                    break;
                case "p_3":
                    clockResourse = R.drawable.utc_p_3;
                    break;
                case "p_4":
                    clockResourse = R.drawable.utc_p_4;
                    break;
                case "p_5":
                    clockResourse = R.drawable.utc_p_5;
                    break;
                case "p_6":
                    clockResourse = R.drawable.utc_p_6;
                    break;
                case "p_7":
                    clockResourse = R.drawable.utc_p_7;
                    break;
                case "p_8":
                    clockResourse = R.drawable.utc_p_8;
                    break;
                case "p_9":
                    clockResourse = R.drawable.utc_p_9;
                    break;
                case "p_10":
                    clockResourse = R.drawable.utc_p_10;
                    break;
                case "p_11":
                    clockResourse = R.drawable.utc_p_11;
                    break;
                case "p_m_12":
                    clockResourse = R.drawable.utc_p_m_12;
                    break;
                case "m_0":
                    clockResourse = R.drawable.utc_m_0;
                    break;
                case "m_1":
                    clockResourse = R.drawable.utc_m_1;
                    break;
                case "m_2":
                    clockResourse = R.drawable.utc_m_2;
                    break;
                case "m_3":
                    clockResourse = R.drawable.utc_m_3;
                    break;
                case "m_4":
                    clockResourse = R.drawable.utc_m_4;
                    break;
                case "m_5":
                    clockResourse = R.drawable.utc_m_5;
                    break;
                case "m_6":
                    clockResourse = R.drawable.utc_m_6;
                    break;
                case "m_7":
                    clockResourse = R.drawable.utc_m_7;
                    break;
                case "m_8":
                    clockResourse = R.drawable.utc_m_8;
                    break;
                case "m_9":
                    clockResourse = R.drawable.utc_m_9;
                    break;
                case "m_10":
                    clockResourse = R.drawable.utc_m_10;
                    break;
                case "m_11":
                    clockResourse = R.drawable.utc_m_11;
                    break;
                default:
                    clockResourse = R.drawable.utc_m_0;
                    break;
            }

        } else {
            // Faces for the 24-hour format; the default branch uses the same UTC resource as the
            // 12-hour table.
            switch (timeZone) {
                case "p_1":
                    clockResourse = R.drawable.utc_p_24_1;
                    break;
                case "p_2":
                    clockResourse = R.drawable.utc_p_24_2;
                    break;
                case "p_3":
                    clockResourse = R.drawable.utc_p_24_3;
                    break;
                case "p_4":
                    clockResourse = R.drawable.utc_p_24_4;
                    break;
                case "p_5":
                    clockResourse = R.drawable.utc_p_24_5;
                    break;
                case "p_6":
                    clockResourse = R.drawable.utc_p_24_6;
                    break;
                case "p_7":
                    clockResourse = R.drawable.utc_p_24_7;
                    break;
                case "p_8":
                    clockResourse = R.drawable.utc_p_24_8;
                    break;
                case "p_9":
                    clockResourse = R.drawable.utc_p_24_9;
                    break;
                case "p_10":
                    clockResourse = R.drawable.utc_p_24_10;
                    break;
                case "p_11":
                    clockResourse = R.drawable.utc_p_24_11;
                    break;
                case "p_m_12":
                    clockResourse = R.drawable.utc_p_m_24_12;
                    break;
                case "m_0":
                    clockResourse = R.drawable.utc_m_24_0;
                    break;
                case "m_1":
                    clockResourse = R.drawable.utc_m_24_1;
                    break;
                case "m_2":
                    clockResourse = R.drawable.utc_m_24_2;
                    break;
                case "m_3":
                    clockResourse = R.drawable.utc_m_24_3;
                    break;
                case "m_4":
                    clockResourse = R.drawable.utc_m_24_4;
                    break;
                case "m_5":
                    clockResourse = R.drawable.utc_m_24_5;
                    break;
                case "m_6":
                    clockResourse = R.drawable.utc_m_24_6;
                    break;
                case "m_7":
                    clockResourse = R.drawable.utc_m_24_7;
                    break;
                case "m_8":
                    clockResourse = R.drawable.utc_m_24_8;
                    break;
                case "m_9":
                    clockResourse = R.drawable.utc_m_24_9;
                    break;
                case "m_10":
                    clockResourse = R.drawable.utc_m_24_10;
                    break;
                case "m_11":
                    clockResourse = R.drawable.utc_m_24_11;
                    break;
                default:
                    clockResourse = R.drawable.utc_m_0;
                    break;
            }
        }

        // Both branches load the chosen face. When a dial already existed, its bounds are copied
        // so that drawing before the next onDraw keeps the same rectangle.
        if (mDial == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDial = mContext.getDrawable(clockResourse);
            } else {
                mDial = resources.getDrawable(clockResourse);
            }
        } else {
            Rect bounds = this.mDial.getBounds();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDial = mContext.getDrawable(clockResourse);
            } else {
                mDial = resources.getDrawable(clockResourse);
            }
            mDial.setBounds(bounds);
        }
    }

    /**
     * Divides by the context's display density, so 300 px at density 2.0 is 150 dp.
     */
    public float dpFromPx(final float px) {
        return px / mContext.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int availableWidth = getWidth();
        final int availableHeight = getHeight();

        final int x = availableWidth / 2;
        final int y = availableHeight / 2;

        final Drawable dial = mDial;
        final int w = dial.getIntrinsicWidth();
        final int h = dial.getIntrinsicHeight();

        boolean scaled = false;

        // Shrinks the whole face around the centre when the view is smaller than the dial; an 800
        // × 800 dial in a 400 × 600 view gives scale min(0.5, 0.75) = 0.5. The matching restore is
        // at the end of this method.
        if (availableWidth < w || availableHeight < h) {
            scaled = true;
            final float scale = Math.min((float) availableWidth / (float) w, (float) availableHeight / (float) h);
            canvas.save();
            canvas.scale(scale, scale, x, y);
        }

        // Centres the dial on the view; every later layer is centred the same way.
        dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        dial.draw(canvas);
        canvas.save();

        // Calendar.MONTH runs from 0 to 11, matching the indexes of shadowImg.
        setShadow(mTime.get(Calendar.MONTH), canvas);
        // Milliseconds since local midnight; 06:00:00.000 gives 21,600,000.
        double timeInMillis = ((mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness) + ((mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness) + ((mTime.get(Calendar.SECOND) * 1000) * smoothness) + ((mTime.get(Calendar.MILLISECOND)) * smoothness);
        double shadowRotationTime = 0;
        // With the daylight-saving preference on, the shadow lags by 3,600,000 ms, which at the
        // rate below is 15 degrees.
        if (mySharedPreference.getboolean("show_day_light_saving")) { //DayLight Saving
            shadowRotationTime = timeInMillis - ((3600000 * smoothness));
        } else { //Earthtime
            shadowRotationTime = timeInMillis;
        }
        // 4.16666e-06 degrees per millisecond × 86,400,000 ms ≈ 360, so the shadow turns once per
        // day; 21,600,000 ms gives about 90 degrees.
        final float rotation = (float) (shadowRotationTime * (4.16666e-06F / smoothness));
        canvas.rotate(rotation, x, y);

        final int bgWidth = mShadow.getIntrinsicWidth();
        final int bgHeight = mShadow.getIntrinsicHeight();
        mShadow.setBounds(x - (bgWidth / 2), y - (bgHeight / 2), x + (bgWidth / 2), y + (bgHeight / 2));
        mShadow.draw(canvas);
        // restore rotation
        canvas.restore();

        canvas.save();
        // The same day angle as the shadow's, computed again for the zodiac ring.
        double zodiacTimeInMillis = ((mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness) + ((mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness) + ((mTime.get(Calendar.SECOND) * 1000) * smoothness) + ((mTime.get(Calendar.MILLISECOND)) * smoothness);
        double zodiacShadowRotationTime = 0;
        if (mySharedPreference.getboolean("show_day_light_saving")) { //DayLight Saving
            zodiacShadowRotationTime = zodiacTimeInMillis - ((3600000 * smoothness));
        } else { //Earthtime
            zodiacShadowRotationTime = zodiacTimeInMillis;
        }
        final double zodiacDayAngle = zodiacShadowRotationTime * (4.16666e-06F / smoothness);
        final int zodiacYearDay = (mTime.get(Calendar.DAY_OF_YEAR) - 10);
        // 1.0145833 × 360 ≈ 365.25, so each day adds just under one degree and a year adds about
        // one turn. Subtracting 10 at the line above makes day 10 of the year the zero angle.
        // Added to zodiacDayAngle, the ring follows both the time of day and the date.
        final float zodiacYearAngle = (float) (zodiacYearDay / 1.0145833F);
        // The ring adds both angles; at 06:00 on day 100 that is about 90 + 90 / 1.0145833 ≈ 90 +
        // 88.7 = 178.7 degrees.
        canvas.rotate((float) (zodiacDayAngle + zodiacYearAngle), x, y);
        final int zodiacWidth = mZodiac.getIntrinsicWidth();
        final int zodiacHeight = mZodiac.getIntrinsicHeight();
        mZodiac.setBounds(x - (zodiacWidth / 2), y - (zodiacHeight / 2), x + (zodiacWidth / 2), y + (zodiacHeight / 2));
        // The ring is positioned on every frame but drawn only when show_zodiac is on.
        if (mySharedPreference.getboolean("show_zodiac")) {
            mZodiac.draw(canvas);
        }
        // restore rotation
        canvas.restore();

        canvas.save();

        int totalHours = mTime.get(Calendar.HOUR_OF_DAY);
        int totalMinutes = mTime.get(Calendar.MINUTE);
        int totalSeconds = mTime.get(Calendar.SECOND);
        int totalMilliSeconds = mTime.get(Calendar.MILLISECOND);
        // Milliseconds since midnight as an int; this fits while smoothness stays at 24 or below.
        int totalTimes = (totalHours * 60 * 60 * 1000 * smoothness) + (totalMinutes * 60 * 1000 * smoothness) + (totalSeconds * 1000 * smoothness) + totalMilliSeconds * smoothness;
        double rotHour = 0;
        // Same per-day rate as the shadow, so the hour hand makes one turn every 24 hours; the
        // -180 below turns it half a turn away from the drawable's own orientation.
        rotHour = totalTimes * (4.16666e-06F / smoothness);
        // Draw the hour hand, rotated accordingly
        canvas.rotate((float) rotHour - 180, x, y);
        final Drawable hourHand = mHourHand;
        final int hWidth = hourHand.getIntrinsicWidth();
        final int hHeight = hourHand.getIntrinsicHeight();
        // Quarter-size half-extents, as in initDrawable, so each hand is drawn at half its
        // intrinsic size.
        hourHand.setBounds(x - (hWidth / 4), y - (hHeight / 4), x + (hWidth / 4), y + (hHeight / 4));
        // MainActivity.SHOW_CLOCK_HAND hides all three hands together.
        if (MainActivity.SHOW_CLOCK_HAND) {
            hourHand.draw(canvas);
        }
        // restore rotation
        canvas.restore();

        canvas.save();
        totalMinutes = mTime.get(Calendar.MINUTE);
        totalSeconds = mTime.get(Calendar.SECOND);
        totalMilliSeconds = mTime.get(Calendar.MILLISECOND);
        totalTimes = (totalMinutes * 60 * 1000 * smoothness) + (totalSeconds * 1000 * smoothness) + totalMilliSeconds * smoothness;
        // 0.0001 degrees per ms × 3,600,000 ms = 360, so the minute hand turns once per hour; 15
        // minutes past the hour is 900,000 ms, or 90 degrees.
        rotHour = totalTimes * (.0001F / smoothness);

        // Draw the minute hand, rotated accordingly
        canvas.rotate((float) rotHour - 180, x, y);
        final Drawable minuteHand = mMinuteHand;
        final int mWidth = minuteHand.getIntrinsicWidth();
        final int mHeight = minuteHand.getIntrinsicHeight();
        minuteHand.setBounds(x - (mWidth / 4), y - (mHeight / 4), x + (mWidth / 4), y + (mHeight / 4));
        if (MainActivity.SHOW_CLOCK_HAND) {
            minuteHand.draw(canvas);
        }
        // restore rotation
        canvas.restore();

        canvas.save();
        totalSeconds = mTime.get(Calendar.SECOND);
        totalMilliSeconds = mTime.get(Calendar.MILLISECOND);
        int secondTime = (totalSeconds * 1000 * smoothness) + totalMilliSeconds * smoothness;
        // 0.006 degrees per ms × 60,000 ms = 360, so the second hand turns once per minute; 30.000
        // s gives 180 degrees, which the -180 offset brings back to 0.
        final float rotationSecond = (float) (((double) secondTime * (.006F / smoothness)) - 180);
        canvas.rotate(rotationSecond, x, y);

        final int sWidth = mSecondHand.getIntrinsicWidth();
        final int sHeight = mSecondHand.getIntrinsicHeight();
        mSecondHand.setBounds(x - (sWidth / 4), y - (sHeight / 4), x + (sWidth / 4), y + (sHeight / 4));
        // The seconds hand shows only in default and add3Month, the modes whose time runs at real
        // speed.
        if (MainActivity.SHOW_CLOCK_HAND && (MainActivity.checkbox_status.equals("default") || MainActivity.checkbox_status.equals("add3Month"))) {
            mSecondHand.draw(canvas);
        }
        // restore rotation
        canvas.restore();

        canvas.save();
        double MoontimeInMillis = ((mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness) + ((mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness) + ((mTime.get(Calendar.SECOND) * 1000) * smoothness) + ((mTime.get(Calendar.MILLISECOND)) * smoothness);
        double moonRotationTime = 0;
        if (mySharedPreference.getboolean("show_day_light_saving")) { //DayLight Saving
            moonRotationTime = MoontimeInMillis - ((3600000 * smoothness));
        } else { //Earthtime
            moonRotationTime = MoontimeInMillis;
        }
        // The moon follows the same daily rotation; setMoonPhaseTest subtracts a phase offset from
        // it before rotating.
        final double moonRotation = moonRotationTime * (4.16666e-06F / smoothness);
        final int bmWidth = mMoon.getIntrinsicWidth();
        final int bmHeight = mMoon.getIntrinsicHeight();
        // Bounds are set before the call below because setMoonPhaseTest copies them onto the newly
        // loaded phase image.
        mMoon.setBounds(x - (bmWidth / 2), y - (bmHeight / 2), x + (bmWidth / 2), y + (bmHeight / 2));
        setMoonPhaseTest(canvas, x, y, moonRotation);
        // Moves the moon 205 dp from the centre along the rotated vertical axis, which is 410 px
        // at density 2.0.
        canvas.translate(0, dpToPx(205));
        mMoon.draw(canvas);
        canvas.restore();

        canvas.save();
        // Folds the shifted day of the year into a value that rises to a peak and falls back. Day
        // 172 gives 182, and day 356 gives 366, which folds to 366 - 366 = 0.
        final int dayNum = mTime.get(Calendar.DAY_OF_YEAR) + 10;
        int day = dayNum > 183 ? 366 - dayNum : dayNum;
        Double yM = (double) day;
        // A negative dp offset of at most 183 / 1.8 ≈ 101.7 dp, so the sun moves toward negative y
        // in its rotated frame, whereas the moon moves toward positive y.
        yM = (-1) * (yM / 1.800);
        double timeInMillisSun = ((mTime.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000) * smoothness) + ((mTime.get(Calendar.MINUTE) * 60 * 1000) * smoothness) + ((mTime.get(Calendar.SECOND) * 1000) * smoothness) + ((mTime.get(Calendar.MILLISECOND)) * smoothness);
        double sunRotationTime = 0;
        if (mySharedPreference.getboolean("show_day_light_saving")) { //DayLight Saving
            sunRotationTime = timeInMillisSun - ((3600000 * smoothness));
        } else { //Earthtime
            sunRotationTime = timeInMillisSun;
        }
        final float sunRotation = (180);
        // Same daily rate with a fixed 180-degree offset; this is also the angle the listener
        // receives.
        double sunAngle = (sunRotationTime * (4.16666e-06F / smoothness)) - sunRotation;
        canvas.rotate((float) sunAngle, x, y);
        final int bmWidthSun = mSun.getIntrinsicWidth();
        final int bmHeightSun = mSun.getIntrinsicHeight();
        mSun.setBounds(x - (bmWidthSun / 4), y - (bmHeightSun / 4), x + (bmWidthSun / 4), y + (bmHeightSun / 4));
        canvas.translate(0, dpToPx(yM));
        mSun.draw(canvas);
        canvas.translate(0, (-1) * dpToPx(yM));
        canvas.restore();

        canvas.save();
        // The sun angle is passed on as a float, and only when show_inner_clock is on and a
        // listener is set.
        if (mySharedPreference.getboolean("show_inner_clock")) {
            if (analogInterface != null) {
                analogInterface.onRotateView(Float.parseFloat(String.valueOf(sunAngle)));
            }
        }

        // Balances the save made for scaling at the top of the method.
        if (scaled) {
            canvas.restore();
        }

    }

    /**
     * Gets the phase number for mTime's date, records it in moon_Phase and in the moonPhase
     * preference on every frame, rotates the canvas by the daily angle minus the phase offset, and
     * swaps in the phase image. Phase 8 gives an offset of 12.857 × 7 ≈ 90 degrees.
     */
    private void setMoonPhaseTest(Canvas canvas, int x, int y, double moonRotation) {
        int moonPhases = getMoonPhase();
        moon_Phase = moonPhases;
        mySharedPreference.putInt("moonPhase", moonPhases);
        double phaseAngle = moonPhaseChangeDiff * (moonPhases - 1);
        double moonAgle = (moonRotation - phaseAngle);
        canvas.rotate((float) moonAgle, x, y);
        // A phase n from 2 to 28 maps to image index 29 - n, so 2 gives 27 and 28 gives 1; 0 and 1
        // both map to index 0. The same index goes to MainActivity.setMoonPhase. Any other value
        // keeps the current image.
        switch (moonPhases) {
            case 0:
                setMoonPhaseTest(moonPhase[0]);
                MainActivity.setMoonPhase(0);
                break;
            case 1:
                setMoonPhaseTest(moonPhase[0]);
                MainActivity.setMoonPhase(0);
                break;
            case 2:
                setMoonPhaseTest(moonPhase[27]);
                MainActivity.setMoonPhase(27);
                break;
            case 3:
                setMoonPhaseTest(moonPhase[26]);
                MainActivity.setMoonPhase(26);
                break;
            case 4:
                setMoonPhaseTest(moonPhase[25]);
                MainActivity.setMoonPhase(25);
                break;
            case 5:
                setMoonPhaseTest(moonPhase[24]);
                MainActivity.setMoonPhase(24);
                break;
            case 6:
                setMoonPhaseTest(moonPhase[23]);
                MainActivity.setMoonPhase(23);
                break;
            case 7:
                setMoonPhaseTest(moonPhase[22]);
                MainActivity.setMoonPhase(22);
                break;
            case 8:
                setMoonPhaseTest(moonPhase[21]);
                MainActivity.setMoonPhase(21);
                break;
            case 9:
                setMoonPhaseTest(moonPhase[20]);
                MainActivity.setMoonPhase(20);
                break;
            case 10:
                setMoonPhaseTest(moonPhase[19]);
                MainActivity.setMoonPhase(19);
                break;
            case 11:
                setMoonPhaseTest(moonPhase[18]);
                MainActivity.setMoonPhase(18);
                break;
            case 12:
                setMoonPhaseTest(moonPhase[17]);
                MainActivity.setMoonPhase(17);
                break;
            case 13:
                setMoonPhaseTest(moonPhase[16]);
                MainActivity.setMoonPhase(16);
                break;
            case 14:
                setMoonPhaseTest(moonPhase[15]);
                MainActivity.setMoonPhase(15);
                break;
            case 15:
                setMoonPhaseTest(moonPhase[14]);
                MainActivity.setMoonPhase(14);
                break;
            case 16:
                setMoonPhaseTest(moonPhase[13]);
                MainActivity.setMoonPhase(13);
                break;
            case 17:
                setMoonPhaseTest(moonPhase[12]);
                MainActivity.setMoonPhase(12);
                break;
            case 18:
                setMoonPhaseTest(moonPhase[11]);
                MainActivity.setMoonPhase(11);
                break;
            case 19:
                setMoonPhaseTest(moonPhase[10]);
                MainActivity.setMoonPhase(10);
                break;
            case 20:
                setMoonPhaseTest(moonPhase[9]);
                MainActivity.setMoonPhase(9);
                break;
            case 21:
                setMoonPhaseTest(moonPhase[8]);
                MainActivity.setMoonPhase(8);
                break;
            case 22:
                setMoonPhaseTest(moonPhase[7]);
                MainActivity.setMoonPhase(7);
                break;
            case 23:
                setMoonPhaseTest(moonPhase[6]);
                MainActivity.setMoonPhase(6);
                break;
            case 24:
                setMoonPhaseTest(moonPhase[5]);
                MainActivity.setMoonPhase(5);
                break;
            case 25:
                setMoonPhaseTest(moonPhase[4]);
                MainActivity.setMoonPhase(4);
                break;
            case 26:
                setMoonPhaseTest(moonPhase[3]);
                MainActivity.setMoonPhase(3);
                break;
            case 27:
                setMoonPhaseTest(moonPhase[2]);
                MainActivity.setMoonPhase(2);
                break;
            case 28:
                setMoonPhaseTest(moonPhase[1]);
                MainActivity.setMoonPhase(1);
                break;
        }
    }

    int moon_Phase = 1;
    String oldDate = "";

    /**
     * Calendar.MONTH is zero-based, so 1 is added before month, year and day of month are passed,
     * in that order, to getMoonPhaseCalculation, whose result becomes the phase number.
     */
    private int getMoonPhase() {
        int year = mTime.get(Calendar.YEAR);
        int month = mTime.get(Calendar.MONTH) + 1;
        int day = mTime.get(Calendar.DAY_OF_MONTH);
        String currentDate = month + "/" + day + "/" + year;
        return GeneralFunctionsKt.getMoonPhaseCalculation(month, year, day);
    }

    /**
     * Loads the phase drawable and copies the previous image's bounds onto it, so the moon keeps
     * the position set in onDraw.
     */
    public void setMoonPhaseTest(int resourse) {
        if (mMoon == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMoon = mContext.getDrawable(resourse);
            } else {
                mMoon = resources.getDrawable(resourse);
            }
        } else {
            Rect bounds = this.mMoon.getBounds();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMoon = mContext.getDrawable(resourse);
            } else {
                mMoon = resources.getDrawable(resourse);
            }
            mMoon.setBounds(bounds);
        }
    }

    /**
     * Uses the system display density rather than the view's context; 205 dp at density 2.0 is 410
     * px.
     */
    public static float dpToPx(double dp) {
        return (float) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Parses the embedded text. Entries are split on commas, then each is split on its colon into
     * a quoted month/day/year key and a phase number, with quotes stripped before storing. put
     * overwrites, so repeated calls leave one entry per key. A value that is not an integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public void moonPhaseList() {
        String moonData = "\"11/2/2018\":26,\"11/3/2018\":27,\"11/4/2018\":28,\"11/5/2018\":28,\"11/6/2018\":1,\"11/7/2018\":1,\"11/8/2018\":2,\"11/9/2018\":3,\"11/10/2018\":4,\"11/11/2018\":5,\"11/12/2018\":6,\"11/13/2018\":7,\"11/14/2018\":8,\"11/15/2018\":9,\"11/16/2018\":10,\"11/17/2018\":11,\"11/18/2018\":12,\"11/19/2018\":13,\"11/20/2018\":14,\"11/21/2018\":15,\"11/22/2018\":16,\"11/23/2018\":17,\"11/24/2018\":18,\"11/25/2018\":19,\"11/26/2018\":20,\"11/27/2018\":21,\"11/28/2018\":22,\"11/29/2018\":23,\"11/30/2018\":24,\"12/1/2018\":25,\"12/2/2018\":26,\"12/3/2018\":27,\"12/4/2018\":28,\"12/5/2018\":1,\"12/6/2018\":1,\"12/7/2018\":2,\"12/8/2018\":3,\"12/9/2018\":4,\"12/10/2018\":5,\"12/11/2018\":6,\"12/12/2018\":7,\"12/13/2018\":8,\"12/14/2018\":9,\"12/15/2018\":10,\"12/16/2018\":11,\"12/17/2018\":12,\"12/18/2018\":13,\"12/19/2018\":14,\"12/20/2018\":15,\"12/21/2018\":16,\"12/22/2018\":17,\"12/23/2018\":18,\"12/24/2018\":19,\"12/25/2018\":20,\"12/26/2018\":21,\"12/27/2018\":22,\"12/28/2018\":23,\"12/29/2018\":24,\"12/30/2018\":25,\"12/31/2018\":26,\"1/1/2019\":27,\"1/2/2019\":28,\"1/3/2019\":28,\"1/4/2019\":1,\"1/5/2019\":1,\"1/6/2019\":2,\"1/7/2019\":3,\"1/8/2019\":4,\"1/9/2019\":5,\"1/10/2019\":6,\"1/11/2019\":7,\"1/12/2019\":8,\"1/13/2019\":9,\"1/14/2019\":10,\"1/15/2019\":11,\"1/16/2019\":12,\"1/17/2019\":13,\"1/18/2019\":14,\"1/19/2019\":15,\"1/20/2019\":16,\"1/21/2019\":17,\"1/22/2019\":18,\"1/23/2019\":19,\"1/24/2019\":20,\"1/25/2019\":21,\"1/26/2019\":22,\"1/27/2019\":23,\"1/28/2019\":24,\"1/29/2019\":25,\"1/30/2019\":26,\"1/31/2019\":27,\"2/1/2019\":28,\"2/2/2019\":28,\"2/3/2019\":1,\"2/4/2019\":1,\"2/5/2019\":2,\"2/6/2019\":3,\"2/7/2019\":4,\"2/8/2019\":5,\"2/9/2019\":6,\"2/10/2019\":7,\"2/11/2019\":8,\"2/12/2019\":9,\"2/13/2019\":10,\"2/14/2019\":11,\"2/15/2019\":12,\"2/16/2019\":13,\"2/17/2019\":14,\"2/18/2019\":15,\"2/19/2019\":16,\"2/20/2019\":17,\"2/21/2019\":18,\"2/22/2019\":19,\"2/23/2019\":20,\"2/24/2019\":21,\"2/25/2019\":22,\"2/26/2019\":23,\"2/27/2019\":24,\"2/28/2019\":25,\"3/1/2019\":26,\"3/2/2019\":27,\"3/3/2019\":28,\"3/4/2019\":28,\"3/5/2019\":1,\"3/6/2019\":1,\"3/7/2019\":2,\"3/8/2019\":3,\"3/9/2019\":4,\"3/10/2019\":5,\"3/11/2019\":6,\"3/12/2019\":7,\"3/13/2019\":8,\"3/14/2019\":9,\"3/15/2019\":10,\"3/16/2019\":11,\"3/17/2019\":12,\"3/18/2019\":13,\"3/19/2019\":14,\"3/20/2019\":15,\"3/21/2019\":17,\"3/22/2019\":17,\"3/23/2019\":18,\"3/24/2019\":19,\"3/25/2019\":20,\"3/26/2019\":21,\"3/27/2019\":22,\"3/28/2019\":23,\"3/29/2019\":24,\"3/30/2019\":25,\"3/31/2019\":26,\"4/1/2019\":27,\"4/2/2019\":28,\"4/3/2019\":28,\"4/4/2019\":1,\"4/5/2019\":1,\"4/6/2019\":2,\"4/7/2019\":3,\"4/8/2019\":4,\"4/9/2019\":5,\"4/10/2019\":6,\"4/11/2019\":7,\"4/12/2019\":8,\"4/13/2019\":9,\"4/14/2019\":10,\"4/15/2019\":11,\"4/16/2019\":12,\"4/17/2019\":13,\"4/18/2019\":14,\"4/19/2019\":15,\"4/20/2019\":16,\"4/21/2019\":17,\"4/22/2019\":18,\"4/23/2019\":19,\"4/24/2019\":20,\"4/25/2019\":21,\"4/26/2019\":22,\"4/27/2019\":23,\"4/28/2019\":24,\"4/29/2019\":25,\"4/30/2019\":26,\"5/1/2019\":27,\"5/2/2019\":28,\"5/3/2019\":1,\"5/4/2019\":1,\"5/5/2019\":2,\"5/6/2019\":3,\"5/7/2019\":4,\"5/8/2019\":5,\"5/9/2019\":6,\"5/10/2019\":7,\"5/11/2019\":8,\"5/12/2019\":9,\"5/13/2019\":10,\"5/14/2019\":11,\"5/15/2019\":12,\"5/16/2019\":13,\"5/17/2019\":14,\"5/18/2019\":15,\"5/19/2019\":16,\"5/20/2019\":17,\"5/21/2019\":18,\"5/22/2019\":19,\"5/23/2019\":20,\"5/24/2019\":21,\"5/25/2019\":22,\"5/26/2019\":23,\"5/27/2019\":24,\"5/28/2019\":25,\"5/29/2019\":26,\"5/30/2019\":27,\"5/31/2019\":28,\"6/1/2019\":28,\"6/2/2019\":1,\"6/3/2019\":1,\"6/4/2019\":2,\"6/5/2019\":3,\"6/6/2019\":4,\"6/7/2019\":5,\"6/8/2019\":6,\"6/9/2019\":7,\"6/10/2019\":8,\"6/11/2019\":9,\"6/12/2019\":10,\"6/13/2019\":11,\"6/14/2019\":12,\"6/15/2019\":13,\"6/16/2019\":14,\"6/17/2019\":15,\"6/18/2019\":16,\"6/19/2019\":17,\"6/20/2019\":18,\"6/21/2019\":19,\"6/22/2019\":20,\"6/23/2019\":21,\"6/24/2019\":22,\"6/25/2019\":23,\"6/26/2019\":24,\"6/27/2019\":25,\"6/28/2019\":26,\"6/29/2019\":27,\"6/30/2019\":28,\"7/1/2019\":1,\"7/2/2019\":1,\"7/3/2019\":2,\"7/4/2019\":3,\"7/5/2019\":4,\"7/6/2019\":5,\"7/7/2019\":6,\"7/8/2019\":7,\"7/9/2019\":8,\"7/10/2019\":9,\"7/11/2019\":10,\"7/12/2019\":11,\"7/13/2019\":12,\"7/14/2019\":13,\"7/15/2019\":14,\"7/16/2019\":15,\"7/17/2019\":16,\"7/18/2019\":17,\"7/19/2019\":18,\"7/20/2019\":19,\"7/21/2019\":20,\"7/22/2019\":21,\"7/23/2019\":22,\"7/24/2019\":23,\"7/25/2019\":24,\"7/26/2019\":25,\"7/27/2019\":26,\"7/28/2019\":27,\"7/29/2019\":28,\"7/30/2019\":1,\"7/31/2019\":1,\"8/1/2019\":2,\"8/2/2019\":3,\"8/3/2019\":4,\"8/4/2019\":5,\"8/5/2019\":6,\"8/6/2019\":7,\"8/7/2019\":8,\"8/8/2019\":9,\"8/9/2019\":10,\"8/10/2019\":11,\"8/11/2019\":12,\"8/12/2019\":13,\"8/13/2019\":14,\"8/14/2019\":15,\"8/15/2019\":16,\"8/16/2019\":17,\"8/17/2019\":18,\"8/18/2019\":19,\"8/19/2019\":20,\"8/20/2019\":21,\"8/21/2019\":22,\"8/22/2019\":23,\"8/23/2019\":24,\"8/24/2019\":25,\"8/25/2019\":26,\"8/26/2019\":27,\"8/27/2019\":28,\"8/28/2019\":28,\"8/29/2019\":1,\"8/30/2019\":1,\"8/31/2019\":2,\"9/1/2019\":3,\"9/2/2019\":4,\"9/3/2019\":5,\"9/4/2019\":6,\"9/5/2019\":7,\"9/6/2019\":8,\"9/7/2019\":9,\"9/8/2019\":10,\"9/9/2019\":11,\"9/10/2019\":12,\"9/11/2019\":13,\"9/12/2019\":14,\"9/13/2019\":15,\"9/14/2019\":16,\"9/15/2019\":17,\"9/16/2019\":18,\"9/17/2019\":19,\"9/18/2019\":20,\"9/19/2019\":21,\"9/20/2019\":22,\"9/21/2019\":23,\"9/22/2019\":24,\"9/23/2019\":25,\"9/24/2019\":26,\"9/25/2019\":27,\"9/26/2019\":28,\"9/27/2019\":1,\"9/28/2019\":1,\"9/29/2019\":2,\"9/30/2019\":3,\"10/1/2019\":4,\"10/2/2019\":5,\"10/3/2019\":6,\"10/4/2019\":7,\"10/5/2019\":8,\"10/6/2019\":9,\"10/7/2019\":10,\"10/8/2019\":11,\"10/9/2019\":12,\"10/10/2019\":13,\"10/11/2019\":14,\"10/12/2019\":15,\"10/13/2019\":16,\"10/14/2019\":17,\"10/15/2019\":18,\"10/16/2019\":19,\"10/17/2019\":20,\"10/18/2019\":21,\"10/19/2019\":22,\"10/20/2019\":23,\"10/21/2019\":24,\"10/22/2019\":25,\"10/23/2019\":26,\"10/24/2019\":27,\"10/25/2019\":28,\"10/26/2019\":1,\"10/27/2019\":1,\"10/28/2019\":2,\"10/29/2019\":3,\"10/30/2019\":4,\"10/31/2019\":5,\"11/1/2019\":6,\"11/2/2019\":7,\"11/3/2019\":8,\"11/4/2019\":9,\"11/5/2019\":10,\"11/6/2019\":11,\"11/7/2019\":12,\"11/8/2019\":13,\"11/9/2019\":14,\"11/10/2019\":15,\"11/11/2019\":16,\"11/12/2019\":17,\"11/13/2019\":18,\"11/14/2019\":19,\"11/15/2019\":20,\"11/16/2019\":21,\"11/17/2019\":22,\"11/18/2019\":23,\"11/19/2019\":24,\"11/20/2019\":25,\"11/21/2019\":26,\"11/22/2019\":27,\"11/23/2019\":28,\"11/24/2019\":28,\"11/25/2019\":1,\"11/26/2019\":1,\"11/27/2019\":2,\"11/28/2019\":3,\"11/29/2019\":4,\"11/30/2019\":5,\"12/1/2019\":6,\"12/2/2019\":7,\"12/3/2019\":8,\"12/4/2019\":9,\"12/5/2019\":10,\"12/6/2019\":11,\"12/7/2019\":12,\"12/8/2019\":13,\"12/9/2019\":14,\"12/10/2019\":15,\"12/11/2019\":16,\"12/12/2019\":17,\"12/13/2019\":18,\"12/14/2019\":19,\"12/15/2019\":20,\"12/16/2019\":21,\"12/17/2019\":22,\"12/18/2019\":23,\"12/19/2019\":24,\"12/20/2019\":25,\"12/21/2019\":26,\"12/22/2019\":27,\"12/23/2019\":28,\"12/24/2019\":1,\"12/25/2019\":1,\"12/26/2019\":2,\"12/27/2019\":3,\"12/28/2019\":4,\"12/29/2019\":5,\"12/30/2019\":6,\"12/31/2019\":7";
        String[] arr = moonData.split(",");
        for (int i = 0; i < arr.length; i++) {
            // Each entry is split on ':' twice, once for the key and once for the value; keys
            // contain no colon, so index 1 is always the number.
            String date = arr[i].split(":")[0].replace("\"", "");
            Integer value = Integer.valueOf(arr[i].split(":")[1].replace("\"", ""));
            moonDataHashMap.put(date, value);
        }
    }
}
