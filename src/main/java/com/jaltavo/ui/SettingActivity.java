/*
 * Settings screen of the clock: it restores a large set of on/off switches from
 * MySharedPreference, writes each change straight back, and lets the user pick a background, a UTC
 * offset, a countdown event, a clock format or a compass view. Choices the calling screen must
 * apply are returned through setResult with a flag extra (isCoundown, isClear, isTimeFormat,
 * isCompass, isBackground or isUpdate), and the activity then finishes. onCreate must run init
 * first, because every later step reads the views, the preference store and the time zone list
 * that init sets up. Coupon checks and map location sharing go to the server through Volley. The
 * moon phase image is looked up in AnalogClock.moonDataHashMap, and the background lists are
 * static fields shared by every instance of the class.
 */
package com.jaltavo.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.jaltavo.R;
import com.jaltavo.adapters.GalleryAdapter;
import com.jaltavo.common.BackgroundServiceUsed;
import com.jaltavo.common.SaveData;
import com.jaltavo.common.UsefullData;
import com.jaltavo.commonclasses.MySharedPreference;
import com.jaltavo.commonclasses.SwitchButtonGreen;
import com.jaltavo.interfaces.ClickListener;
import com.jaltavo.interfaces.ZoomImageInterface;
import com.jaltavo.network.ApiProvider;
import com.jaltavo.ui.fragment.PlayListModel;
import com.jaltavo.utils.GeneralFunctionsKt;
import com.jaltavo.utils.PrefsManager;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;
import com.yanzhenjie.album.api.widget.Widget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, ClickListener, ZoomImageInterface {

    /**
     * Thumbnails shown in the background strip. The field is static, so a removal made in
     * onCLickItem is seen by any later reader of the list.
     */
    public static ArrayList<Drawable> listImages = new ArrayList<>();
    /**
     * Full-size backgrounds kept index-aligned with listImages: onCLickItem removes the same
     * position from both lists, and the random wallpaper switch draws its index from this list's
     * size.
     */
    public static ArrayList<Drawable> listBackGroundImages = new ArrayList<>();
    public static ArrayList<Drawable> listBackGroundImagesDefult = new ArrayList<>();
    /**
     * Paths of user-uploaded images, stored one index lower than the matching entries in the two
     * drawable lists, which is why onCLickItem removes position - 1 here. Its JSON form is saved
     * under listImageBackground.
     */
    public static ArrayList<String> listImagesFilePath = new ArrayList<>();
    /**
     * Static so that the static setMoonPhase can reach it. It stays null until init binds it, so
     * setMoonPhase must not run before init.
     */
    static TextView txt_moon_data;
    public static ImageView img_moon_phase;
    /**
     * Thumbnail resources. Index 0 is the upload tile, followed by the new_thumb entries and then
     * the bgview entries.
     */
    public static int[] myImageList = new int[]{R.drawable.bgview_upload, R.drawable.new_thumb_1, R.drawable.new_thumb_2, R.drawable.new_thumb_3, R.drawable.new_thumb_4, R.drawable.new_thumb_5, R.drawable.new_thumb_6, R.drawable.new_thumb_7, R.drawable.new_thumb_8,
            R.drawable.new_thumb_9, R.drawable.new_thumb_10,
            R.drawable.bgview1, R.drawable.bgview2, R.drawable.bgview3, R.drawable.bgview4, R.drawable.bgview5, R.drawable.bgview6, R.drawable.bgview7, R.drawable.bgview8, R.drawable.bgview9, R.drawable.bgview10,
            R.drawable.bgview11, R.drawable.bgview12, R.drawable.bgview13, R.drawable.bgview14, R.drawable.bgview15, R.drawable.bgview16, R.drawable.bgview17, R.drawable.bgview18, R.drawable.bgview19, R.drawable.bgview20, R.drawable.bgview21, R.drawable.bgview22, R.drawable.bgview23, R.drawable.bgview24, R.drawable.bgview25, R.drawable.bgview26,
            R.drawable.bgview27, R.drawable.bgview29, R.drawable.bgview30, R.drawable.bgview31, R.drawable.bgview32, R.drawable.bgview33, R.drawable.bgview34, R.drawable.bgview38, R.drawable.bgview39, R.drawable.bgview40, R.drawable.bgview41,
            R.drawable.bgview43, R.drawable.bgview44, R.drawable.bgview45, R.drawable.bgview47, R.drawable.bgview49, R.drawable.bgview_black};
    /**
     * Full-size backgrounds in the same named order as myImageList, but the upload tile sits at
     * the end instead of the start. A named background therefore sits one index below its
     * thumbnail, so new_thumb_1 at 1 pairs with new_bg_1 at 0.
     */
    public static int[] myImagebackgroundList = new int[]{R.drawable.new_bg_1, R.drawable.new_bg_2, R.drawable.new_bg_3, R.drawable.new_bg_4, R.drawable.new_bg_5, R.drawable.new_bg_6, R.drawable.new_bg_7, R.drawable.new_bg_8, R.drawable.new_bg_9, R.drawable.new_bg_10,
            R.drawable.bg_original1, R.drawable.bg_original2, R.drawable.bg_original3, R.drawable.bg_original4, R.drawable.bg_original5,
            R.drawable.bg_original6, R.drawable.bg_original7, R.drawable.bg_original8, R.drawable.bg_original9, R.drawable.bg_original10, R.drawable.bg_original11, R.drawable.bg_original12, R.drawable.bg_original13, R.drawable.bg_original14,
            R.drawable.bg_original15, R.drawable.bg_original16, R.drawable.bg_original17, R.drawable.bg_original18, R.drawable.bg_original19, R.drawable.bg_original20, R.drawable.bg_original21, R.drawable.bg_original22, R.drawable.bg_original23,
            R.drawable.bg_original24, R.drawable.bg_original25, R.drawable.bg_original26, R.drawable.bg_original27, R.drawable.bg_original29, R.drawable.bg_original30, R.drawable.bg_original31, R.drawable.bg_original32, R.drawable.bg_original33,
            R.drawable.bg_original34, R.drawable.bg_original38, R.drawable.bg_original39, R.drawable.bg_original40, R.drawable.bg_original41, R.drawable.bg_original43, R.drawable.bg_original44, R.drawable.bg_original45, R.drawable.bg_original47, R.drawable.bg_original49, R.drawable.bg_original_black, R.drawable.bgview_upload};
    TextView btn_Set, btn_clear;
    EditText ed_eventname;
    ImageView iv_back, img_book, txt_fe_store, iv_clock24hour, iv_clock12hour;
    RecyclerView rc_backgroundimages, rc_timezone, rvGallery;
    TextView txt_currentdate, txt_currenttime, select_timezone;
    BackGroundImagesAdapter backGroundImagesAdapter;
    MySharedPreference mySharedPreference;
    /**
     * Each switch mirrors one preference key. For most keys the stored flag is the inverse of the
     * switch, so a checked switch stores false; setSwitchListeners shows the exceptions.
     */
    SwitchButtonGreen sb_zoom,sb_notification, sb_click_sound, sb_pop_time, sw_rendom_wallpaper, sb_sh_web, sb_sh_leng, sb_sh_weather, sb_Clock, sb_sh_cd, sb_digitalclock12_24, sb_sh_video, sb_sh_zodiac, sb_sh_location, sb_day_light, sb_moon_per, sb_jump_3,
            sb_time_lap, sb_time_date, sb_temp, sbMail, sbBubble, sb_faq, sb_compass, sb_fc_weather, sbBooks, sbGallery, sbCart, sbLocation;
    GalleryAdapter galleryAdapter;
    LinearLayout ll_12hourclock, ll_24hourclock, ll_world_view, ll_personal_view, ll_terms, ll_sub, ll_share,ll_share1;
    private RelativeLayout mShowFullImageRelativeLayout;
    private ImageView mShowFullImage;
    private ImageView mClose;
    /**
     * Starts empty and is filled through getGalleryData in setGalleryAdapter, which receives both
     * this list and the adapter.
     */
    ArrayList<PlayListModel> listPlayList = new ArrayList<>();
    TimeZoneAdapter timeZoneAdapter;
    /**
     * System screen brightness read once in init, or 0 when the setting is absent.
     */
    int Brightness;
    /**
     * Holds the last write-settings dialog, so checkPermistion can dismiss a dialog that is still
     * showing before it builds a new one.
     */
    AlertDialog alertDialog;
    public boolean isSubscribed = false;
    BillingClient mBillingClient;
    /**
     * One row per UTC offset, built by getTimeZoneList in init before setRecyclerview hands it to
     * TimeZoneAdapter.
     */
    ArrayList<TimeZonePojo> timeZonePojoArrayList = new ArrayList<>();
    SingleDateAndTimePicker tp_singledateandtimepicker;
    Button btnCoupons;
    PrefsManager prefsManager;
    /**
     * Holds the coupon expiry and the map username and radius written by the network callbacks.
     */
    SaveData saveData;

    /**
     * Order matters here: init binds the views and creates MySharedPreference and the time zone
     * list, and setSwitchListeners, setRecyclerview and getMoonPhase all read them. Click
     * listeners are attached only after the views they use exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        saveData = new SaveData(SettingActivity.this);
        init();
        // Date in text format :
        txt_currentdate.setText(getIntent().getStringExtra("date_lable"));
        // The caller passes both labels as the date_lable and time_lable extras. A missing extra
        // gives null, which the TextView shows as empty text.
        txt_currenttime.setText(getIntent().getStringExtra("time_lable"));
        setSwitchListeners();
        setRecyclerview();
        setGalleryAdapter();
        listners();
        getMoonPhase();
        // The close cross only hides the full-image overlay that showImage opens.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowFullImageRelativeLayout.setVisibility(View.GONE);
                mShowFullImageRelativeLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Every one of these views is routed to this activity's onClick, which switches on the view
     * id. ll_share and ll_share1 lead to the same action.
     */
    private void listners() {
        img_book.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        txt_fe_store.setOnClickListener(this);
        btn_Set.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        ll_12hourclock.setOnClickListener(this);
        ll_24hourclock.setOnClickListener(this);
        ll_world_view.setOnClickListener(this);
        ll_sub.setOnClickListener(this);
        ll_terms.setOnClickListener(this);
        ll_personal_view.setOnClickListener(this);
        select_timezone.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_share1.setOnClickListener(this);


    }


    // Returns the chosen countdown date and event name to the caller
    private void timePicker() {
        // Date.toString gives the default Java form, such as "EEE MMM dd HH:mm:ss zzz yyyy", so
        // the caller has to parse that form from coundown_timer.
        String date = ((SingleDateAndTimePicker) findViewById(R.id.tp_singledateandtimepicker)).getDate().toString();
        // Result extras: coundown_timer holds the date text, isCoundown is the flag the caller
        // tests, and event_name holds the name. onClick calls this method only when the name is
        // not empty.
        Intent intent = new Intent();
        intent.putExtra("coundown_timer", date);
        intent.putExtra("isCoundown", true);
        intent.putExtra("event_name", ed_eventname.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    // init of the widgets used in this view
    private void init() {

        // set up the image picker with a Glide based loader
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Album.initialize(AlbumConfig.newBuilder(SettingActivity.this)
                            .setAlbumLoader(new MediaLoader())
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Reads the system brightness value and falls back to 0 when the setting is missing.
        Brightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);

        // Must exist before setSwitchListeners and setRecyclerview run, since both read and write
        // preferences through it.
        mySharedPreference = new MySharedPreference(SettingActivity.this);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        ll_share1 = (LinearLayout) findViewById(R.id.ll_share1);
        btnCoupons = (Button) findViewById(R.id.btnCoupons);
        ll_24hourclock = (LinearLayout) findViewById(R.id.ll_24hourclock);
        select_timezone = (TextView) findViewById(R.id.select_timezone);
        txt_currentdate = (TextView) findViewById(R.id.txt_currentdate);
        txt_currenttime = (TextView) findViewById(R.id.txt_currenttime);
        ll_12hourclock = (LinearLayout) findViewById(R.id.ll_12hourclock);
        ll_sub = (LinearLayout) findViewById(R.id.ll_sub);
        ll_terms = (LinearLayout) findViewById(R.id.ll_terms);
        ll_world_view = (LinearLayout) findViewById(R.id.ll_world_view);
        ll_personal_view = (LinearLayout) findViewById(R.id.ll_personal_view);
        btn_Set = (TextView) findViewById(R.id.btn_Set);
        btn_clear = (TextView) findViewById(R.id.btn_clear);
        ed_eventname = (EditText) findViewById(R.id.ed_eventname);
        iv_clock24hour = (ImageView) findViewById(R.id.iv_clock24hour);
        iv_clock12hour = (ImageView) findViewById(R.id.iv_clock12hour);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        img_book = (ImageView) findViewById(R.id.img_book);
        txt_fe_store = (ImageView) findViewById(R.id.txt_fe_store);
        img_moon_phase = (ImageView) findViewById(R.id.img_moon_phase);
        txt_moon_data = (TextView) findViewById(R.id.txt_moon_data);
        rc_backgroundimages = (RecyclerView) findViewById(R.id.rc_backgroundimages);
        rc_timezone = (RecyclerView) findViewById(R.id.rc_timezone);
        rvGallery = (RecyclerView) findViewById(R.id.rvGallery);
        tp_singledateandtimepicker = (SingleDateAndTimePicker) findViewById(R.id.tp_singledateandtimepicker);

        // Overlay views used by showImage, plus the close cross that onCreate wires to hide the
        // overlay again.
        mShowFullImage = findViewById(R.id.ivShowImage);
        mShowFullImageRelativeLayout = findViewById(R.id.rlShowFullImage);
        mClose = findViewById(R.id.cross_img);


        //for date and time picker
        timeZonePojoArrayList = getTimeZoneList();
        int hour = 1, minute = 1;
        // wake_up_time is split on ":" into hour and minute. Parse errors are swallowed, so the
        // defaults of 1 stay, except for an hour already parsed: "7" alone gives hour 7 and minute
        // 1.
        if (!mySharedPreference.getString("wake_up_time").equalsIgnoreCase("")) {
            String[] Time = mySharedPreference.getString("wake_up_time").split(":");

            try {
                hour = Integer.parseInt(Time[0]);
                minute = Integer.parseInt(Time[1]);
            } catch (Exception e) {
            }
        }

        Calendar timeToSet = Calendar.getInstance();
        timeToSet.set(2019, 1, 1, hour, minute);
        Date wakeUpDate = new Date();
        wakeUpDate.setTime(timeToSet.getTimeInMillis());

        // The button only opens the dialog. The server check happens in checkIfCouponCorrect once
        // a code is entered.
        btnCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCouponDialog();
            }
        });
    }

    /**
     * Builds a coupon dialog that back presses and outside taps cannot close. It closes only
     * through the cross or through a status 1 reply handled in checkIfCouponCorrect.
     */
    private void showCouponDialog() {
        View deleteDialogView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.dialog_coupon, null);
        final androidx.appcompat.app.AlertDialog deleteDialog = new androidx.appcompat.app.AlertDialog.Builder(SettingActivity.this).create();
        deleteDialog.setView(deleteDialogView);
        deleteDialog.setCancelable(false);
        deleteDialog.setCanceledOnTouchOutside(false);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // init the widgets

        final EditText etCoupon = deleteDialogView.findViewById(R.id.etCoupon);
        ImageView ivCross = deleteDialogView.findViewById(R.id.ivCross);
        Button btnYes = deleteDialogView.findViewById(R.id.btnYes);

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty code is sent to the server. An empty field shows a toast and
                // leaves the dialog open.
                if (etCoupon.getText().length() > 0) {
                    checkIfCouponCorrect(etCoupon.getText().toString(), deleteDialog);

                } else {
                    Toast.makeText(SettingActivity.this, "Fill the coupon code", Toast.LENGTH_LONG).show();
                }
            }
        });

        deleteDialog.show();
    }


    /**
     * Parses dateStr as dd-MM-yyyy HH:mm:ss, adds the hours through Calendar so that day, month
     * and year roll over, and formats the result back in the same pattern. For example, "...
     * 22:00:00" plus 5 gives 03:00:00 on the next day. A negative count moves the time back, and
     * text that does not parse returns null.
     */
    public String addHour(String dateStr, int hours) {
        String curDateStr = null;

        try {
            // Both formatters use the device's default time zone and locale, so the stored value
            // is local wall-clock time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Date date = simpleDateFormat.parse(dateStr);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, hours);

            SimpleDateFormat sdft = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            curDateStr = sdft.format(calendar.getTime());

        } catch (ParseException e) {
            System.out.println(" Parsing Exception");
        }
        return curDateStr;
    }

    /**
     * Sends the coupon to checkIfCouponCorrect and acts on the status in the reply. Status 1
     * closes the dialog and stores an expiry, 0 and 2 show a toast and keep the dialog open, and
     * any other status or a malformed reply changes nothing visible. Network errors are only
     * logged.
     */
    private void checkIfCouponCorrect(final String coupon_name, final androidx.appcompat.app.AlertDialog deleteDialog) {

        // A new RequestQueue is created for each check.
        RequestQueue queue = Volley.newRequestQueue(SettingActivity.this);
        String URL = ApiProvider.BASE_URL + "checkIfCouponCorrect";
        Log.e("abc", " ========url=====Main Badge======= " + URL.replace(" ", "%20"));
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        Log.e("abc", "========response======" + response.trim());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing status key throws a JSONException, which lands in the
                            // catch below and is only printed.
                            if (jsonObject.getInt("status") == 1) {
                                deleteDialog.dismiss();
                                JSONObject jsonObjectDetails = jsonObject.getJSONObject("details");
                                // how_long arrives as a string of whole hours. A non-numeric value
                                // throws here after the dialog is already dismissed, and no expiry
                                // is saved.
                                int number = Integer.parseInt(jsonObjectDetails.getString("how_long"));

                                // Expiry is now plus how_long hours, in the pattern addHour
                                // expects. For example, how_long "24" stores this moment one day
                                // later under coupon_date. Both addHour calls use the same
                                // dateStr, so the logged value matches the saved one.
                                String dateStr = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                                saveData.save("coupon_date", addHour(dateStr, number));
                                Log.e("abc", "========addHour(date, number)======" + addHour(dateStr, number));
                                Log.e("abc", "========saveData======" + saveData.get("coupon_date"));

                            } else if (jsonObject.getInt("status") == 0) {
                                Toast.makeText(SettingActivity.this, "Wrong Code", Toast.LENGTH_LONG).show();
                            } else if (jsonObject.getInt("status") == 2) {
                                Toast.makeText(SettingActivity.this, "Coupon Code Already Used", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.e("ERROR", "error => " + error.toString());
            }
        }) {
            // The coupon name and the fixed status "Used" are supplied as request parameters.
            // Headers are left empty.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("coupon_name", coupon_name);
                params.put("status", "Used");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        // Reports a 50 000 ms timeout and a retry count of 10. The retry hook has an empty body.
        // The same policy is used by callShowWelcome and callUploadValues.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 10;
            }

            @Override
            public void retry(final VolleyError error) throws VolleyError {

            }
        });
        queue.add(stringRequest);

    }


    /**
     * Sets up a horizontal strip of background thumbnails and a vertical time zone list.
     * onCLickItem calls this again after a deletion, so the strip adapter is rebuilt with the new
     * count of uploaded paths.
     */
    private void setRecyclerview() {

        rc_backgroundimages.setLayoutManager(new LinearLayoutManager(SettingActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rc_backgroundimages.setItemAnimator(new DefaultItemAnimator());
        rc_backgroundimages.setNestedScrollingEnabled(true);
        // The adapter receives both static drawable lists, the number of uploaded paths and this
        // activity, which implements ClickListener and so receives onCLickItem.
        backGroundImagesAdapter = new BackGroundImagesAdapter(this, listImages, listBackGroundImages, listImagesFilePath.size(), mySharedPreference, this);
        rc_backgroundimages.setAdapter(backGroundImagesAdapter);


        rc_timezone.setLayoutManager(new LinearLayoutManager(SettingActivity.this, LinearLayoutManager.VERTICAL, false));
        rc_timezone.setItemAnimator(new DefaultItemAnimator());
        rc_timezone.setNestedScrollingEnabled(true);
        // Rows come from timeZonePojoArrayList, so init must have filled it before this runs.
        timeZoneAdapter = new TimeZoneAdapter(this, timeZonePojoArrayList);
        rc_timezone.setAdapter(timeZoneAdapter);
    }

    private void setGalleryAdapter() {
        // Three-column grid. getGalleryData receives the empty list and the adapter to fill.
        rvGallery.setLayoutManager(new GridLayoutManager(SettingActivity.this, 3));
        galleryAdapter = new GalleryAdapter(this, listPlayList, 3, true, this);
        rvGallery.setAdapter(galleryAdapter);
        GeneralFunctionsKt.getGalleryData(listPlayList, galleryAdapter, this);
    }


    /**
     * Dispatches on view id. Actions that change the main clock put a flag extra on a result
     * intent, call setResult(RESULT_OK) and finish. The other actions open another screen, a
     * dialog or the zone list without finishing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share:
                shareApp();
                break;
            case R.id.ll_share1:
                shareApp();
                break;
            // Set clock Button
            case R.id.btn_Set:
                //for Event Countdown Button 
                if (ed_eventname.getText().toString().equals("")) {

                    // Without an event name no result is returned and the screen stays open. The
                    // snackbar explains why.
                    showSnackBar("Enter the Event Name");
                } else {
                    timePicker();


                }

                break;
            case R.id.img_book:
                Intent int_faq = new Intent(this, FaqActivity.class);
                int_faq.putExtra("postion", 2);
                startActivity(int_faq);
                break;
            // Clear I'll Go Button
            case R.id.btn_clear:
                // Only the isClear flag is returned. No event data goes with it.
                Intent intent = new Intent();
                intent.putExtra("isClear", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Back Button
            case R.id.iv_back:
                onBackPressed();
                break;
            // 12 hour clock Button
            case R.id.ll_12hourclock:
                // time_for carries "12" or "24" as text, and isTimeFormat marks the kind of
                // result.
                Intent intent12 = new Intent();
                intent12.putExtra("time_for", "12");
                intent12.putExtra("isTimeFormat", true);
                setResult(RESULT_OK, intent12);
                finish();
                break;
            // 24 hour clock Button
            case R.id.ll_24hourclock:
                Intent intent24 = new Intent();
                intent24.putExtra("time_for", "24");
                intent24.putExtra("isTimeFormat", true);
                setResult(RESULT_OK, intent24);
                finish();
                break;
            // Compass world view Button
            case R.id.ll_world_view:
                // compass carries "world" or "personal", and isCompass marks the kind of result.
                Intent intentworld = new Intent();
                intentworld.putExtra("compass", "world");
                intentworld.putExtra("isCompass", true);
                setResult(RESULT_OK, intentworld);
                finish();
                break;
            // Compass personal view Button
            case R.id.ll_personal_view:
                Intent intentpersonal = new Intent();
                intentpersonal.putExtra("compass", "personal");
                intentpersonal.putExtra("isCompass", true);
                setResult(RESULT_OK, intentpersonal);
                finish();
                break;
            // Subscription Button
            case R.id.ll_sub:
                // Opens the offer dialog first. The plan choice comes only after its Subscribe
                // button is pressed.
                requestSubscriptionDialog();
                break;
            // Terms and condition
            case R.id.ll_terms:
                Intent intent_policy = new Intent(this, PolicyActivity.class);
                startActivity(intent_policy);
                break;
            // Timezone
            case R.id.select_timezone:
                // Shows the zone list. setTimeZoneData hides it again once a zone is stored.
                rc_timezone.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_fe_store:
                // Hands the store address to whatever app handles ACTION_VIEW. If no app can
                // handle it, startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.example/store")));
                break;
        }
    }

    /**
     * Shows a long snackbar on the content root, with white centred text on the error colour. The
     * text view is found by the snackbar_text id inside the snackbar's own layout.
     */
    public void showSnackBar(String message) {

        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);

        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.error));
        snackbar.show();
    }


    // Include the onClick listeners of all the Switch Buttons
    private void setSwitchListeners() {
        // init the Switch button
        sb_zoom = (SwitchButtonGreen) findViewById(R.id.sb_zoom);
        sb_notification = (SwitchButtonGreen) findViewById(R.id.sb_notification);
        sb_sh_weather = (SwitchButtonGreen) findViewById(R.id.sb_sh_weather);
        sb_Clock = (SwitchButtonGreen) findViewById(R.id.sb_Clock);
        sb_sh_cd = (SwitchButtonGreen) findViewById(R.id.sb_sh_cd);
        sb_sh_video = (SwitchButtonGreen) findViewById(R.id.sb_sh_video);
        sb_sh_zodiac = (SwitchButtonGreen) findViewById(R.id.sb_sh_zodiac);
        sb_sh_location = (SwitchButtonGreen) findViewById(R.id.sb_sh_location);
        sb_day_light = (SwitchButtonGreen) findViewById(R.id.sb_day_light);
        sb_moon_per = (SwitchButtonGreen) findViewById(R.id.sb_moon_per);
        sb_jump_3 = (SwitchButtonGreen) findViewById(R.id.sb_jump_3);
        sb_time_lap = (SwitchButtonGreen) findViewById(R.id.sb_time_lap);
        sbGallery = (SwitchButtonGreen) findViewById(R.id.sbGallery);
        sb_time_date = (SwitchButtonGreen) findViewById(R.id.sb_time_date);
        sb_temp = (SwitchButtonGreen) findViewById(R.id.sb_temp);
        sbBubble = (SwitchButtonGreen) findViewById(R.id.sbBubble);
        sbMail = (SwitchButtonGreen) findViewById(R.id.sbMail);
        sb_faq = (SwitchButtonGreen) findViewById(R.id.sb_faq);
        sb_compass = (SwitchButtonGreen) findViewById(R.id.sb_compass);
        sb_fc_weather = (SwitchButtonGreen) findViewById(R.id.sb_fc_weather);
        sbBooks = (SwitchButtonGreen) findViewById(R.id.sbBooks);
        sbCart = (SwitchButtonGreen) findViewById(R.id.sbCart);
        sbLocation = (SwitchButtonGreen) findViewById(R.id.sbLocation);
        sb_digitalclock12_24 = (SwitchButtonGreen) findViewById(R.id.sb_digitalclock12_24);
        sb_sh_leng = (SwitchButtonGreen) findViewById(R.id.sb_sh_leng);
        sb_sh_web = (SwitchButtonGreen) findViewById(R.id.sb_sh_web);
        sw_rendom_wallpaper = (SwitchButtonGreen) findViewById(R.id.sw_rendom_wallpaper);
        sb_pop_time = (SwitchButtonGreen) findViewById(R.id.sb_pop_time);
        sb_click_sound = (SwitchButtonGreen) findViewById(R.id.sb_click_sound);


        // Switch states are restored before any listener is attached, so these setChecked calls
        // cannot write back to preferences. For these keys the stored flag is inverted: a stored
        // false turns the switch on.
        if (!mySharedPreference.getboolean("books_opt")) {
            sbBooks.setChecked(true);
        }
        if (!mySharedPreference.getboolean("sb_notification")) {
            sb_notification.setChecked(true);
        }

        if (!mySharedPreference.getboolean("cart_opt")) {
            sbCart.setChecked(true);
        }
        if (!mySharedPreference.getboolean("location_opt")) {
            sbLocation.setChecked(true);
        }

        if (!mySharedPreference.getboolean("show_weather")) {
            sb_sh_weather.setChecked(true);
        }
        // rendom_wallpaper, popUpMsg, SHOW_DIGITAL_12_24 and show_day_light_saving are stored
        // directly, so here a stored true turns the switch on.
        if (mySharedPreference.getboolean("rendom_wallpaper")) {
            sw_rendom_wallpaper.setChecked(true);
        }
        if (mySharedPreference.getboolean("popUpMsg")) {
            sb_pop_time.setChecked(true);
        }

        if (!mySharedPreference.getboolean("show_clock_bt")) {
            sb_Clock.setChecked(true);
        }

        if (!mySharedPreference.getboolean("clickSound")) {
            sb_click_sound.setChecked(true);
        }


        if (!mySharedPreference.getboolean("show_leng")) {
            sb_sh_leng.setChecked(true);
        }
        if (!mySharedPreference.getboolean("show_web")) {
            sb_sh_web.setChecked(true);
        }

        if (!mySharedPreference.getboolean("show_moon_data")) {
            sb_moon_per.setChecked(true);
        }
        if (!mySharedPreference.getboolean("show_jump_3")) {
            sb_jump_3.setChecked(true);
        }

        if (!mySharedPreference.getboolean("show_time_laps")) {
            sb_time_lap.setChecked(true);
        }
        if (!mySharedPreference.getboolean("show_gallery")) {
            sbGallery.setChecked(true);
        }
        if (!mySharedPreference.getboolean("show_time_date")) {
            sb_time_date.setChecked(true);
        }
        if (!mySharedPreference.getboolean("temp_type")) {
            sb_temp.setChecked(true);
        }
        if (!mySharedPreference.getboolean("home_mail")) {
            sbMail.setChecked(true);
        }
        if (!mySharedPreference.getboolean("chat_bubble")) {
            sbBubble.setChecked(true);
        }
        Log.e("abc"," ======!mySharedPreference.getboolean(FRIEND_ZOOM)======   "+ mySharedPreference.getboolean("friend_zoom"));
        if (!mySharedPreference.getboolean("friend_zoom")) {
            sb_zoom.setChecked(true);
        }

        if (!mySharedPreference.getboolean("show_faq_bt")) {
            sb_faq.setChecked(true);
        }
        if (!mySharedPreference.getboolean("show_compass_bt")) {
            sb_compass.setChecked(true);
        }
        if (!mySharedPreference.getboolean("show_fc_weather")) {
            sb_fc_weather.setChecked(true);
        }


        if (!mySharedPreference.getboolean("show_countdown")) {
            sb_sh_cd.setChecked(true);
        }
        if (mySharedPreference.getboolean("SHOW_DIGITAL_12_24")) {
            sb_digitalclock12_24.setChecked(true);
        }
        if (!mySharedPreference.getboolean("show_video")) {
            sb_sh_video.setChecked(true);
        }
        if (!mySharedPreference.getboolean("show_zodiac_bt")) {
            sb_sh_zodiac.setChecked(true);
        }
        if (mySharedPreference.getboolean("show_day_light_saving")) {
            sb_day_light.setChecked(true);
        }
        // show_location also controls the zone label. false turns the switch on and hides the
        // label; otherwise the label shows save_location_name, which setTimeZoneData writes.
        if (!mySharedPreference.getboolean("show_location")) {
            sb_sh_location.setChecked(true);
            select_timezone.setVisibility(View.GONE);
        } else {
            select_timezone.setText(mySharedPreference.getString("save_location_name"));
        }

        // Inverse mapping, matching the restore step: checked stores cart_opt false, and unchecked
        // stores true.
        sbCart.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("cart_opt", false);
                else
                    mySharedPreference.putboolean("cart_opt", true);
            }
        });
        // Besides storing the inverse flag, the toggle reaches the server. Turning it on calls
        // callUploadValues with the coordinates, country and state held statically in
        // BackgroundServiceUsed and isfresh "0". Turning it off calls callShowWelcome to ask
        // deleteUserFromMap to drop this device.
        sbLocation.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("location_opt", false);
                else
                    mySharedPreference.putboolean("location_opt", true);

                if (!isChecked) {
                    callShowWelcome();
                    Log.e("abc", " ===== removed===");
                } else {
                    Log.e("abc", " ===== added===");
                    callUploadValues(BackgroundServiceUsed.loc_lat, BackgroundServiceUsed.loc_long, "0", BackgroundServiceUsed.countryName,
                            BackgroundServiceUsed.state);
                }
            }
        });
        sbBooks.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("books_opt", false);
                else
                    mySharedPreference.putboolean("books_opt", true);
            }
        });

        // Stored directly. Turning it on also saves a random background index under bgPostion;
        // turning it off leaves bgPostion as it was.
        sw_rendom_wallpaper.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                mySharedPreference.putboolean("rendom_wallpaper", isChecked);

                if (isChecked) {
                    // The index lies in 1..size-2, which skips the first and last backgrounds. For
                    // example, 53 backgrounds give nextInt(51) + 1, a value from 1 to 51. With
                    // fewer than 3 entries the bound is zero or negative and nextInt throws
                    // IllegalArgumentException.
                    int high = listBackGroundImages.size() - 2;
                    int low = 1;
                    int position = new Random().nextInt(high - low + 1) + low;
                    mySharedPreference.putInt("bgPostion", position);
                }

            }
        });

        // Stored directly. Both turning it on and turning it off also record the toggle time in
        // epoch milliseconds under popUpMsgTIME.
        sb_pop_time.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                mySharedPreference.putboolean("popUpMsg", isChecked);
                mySharedPreference.putLong("popUpMsgTIME", new Date().getTime());
            }
        });
        sb_click_sound.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                // Inverse flag: a checked switch stores clickSound false.
                if (isChecked)
                    mySharedPreference.putboolean("clickSound", false);
                else
                    mySharedPreference.putboolean("clickSound", true);
            }
        });
        sb_notification.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("sb_notification", false);
                else
                    mySharedPreference.putboolean("sb_notification", true);
            }
        });

        // Click listeners of all switch buttons
        sb_sh_weather.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_weather", false);
                else
                    mySharedPreference.putboolean("show_weather", true);
            }
        });

        sb_sh_weather.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_weather", false);
                else
                    mySharedPreference.putboolean("show_weather", true);
            }
        });
        sb_moon_per.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_moon_data", false);
                else
                    mySharedPreference.putboolean("show_moon_data", true);
            }
        });
        sb_jump_3.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_jump_3", false);
                else
                    mySharedPreference.putboolean("show_jump_3", true);
            }
        });
        sb_sh_leng.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_leng", false);
                else
                    mySharedPreference.putboolean("show_leng", true);
            }
        });
        sb_sh_web.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_web", false);
                else
                    mySharedPreference.putboolean("show_web", true);
            }
        });
        sb_time_lap.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_time_laps", false);
                else
                    mySharedPreference.putboolean("show_time_laps", true);
            }
        });

        sbGallery.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_gallery", false);
                else
                    mySharedPreference.putboolean("show_gallery", true);
            }
        });
        sb_time_date.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_time_date", false);
                else
                    mySharedPreference.putboolean("show_time_date", true);
            }
        });
        sb_temp.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("temp_type", false);
                else
                    mySharedPreference.putboolean("temp_type", true);
            }
        });
        sbMail.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("home_mail", false);
                else
                    mySharedPreference.putboolean("home_mail", true);
            }
        });
        sbBubble.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("chat_bubble", false);
                else
                    mySharedPreference.putboolean("chat_bubble", true);
            }
        });


        // Every toggle, on or off, shows the zoom alert and then stores friend_zoom as the inverse
        // of the switch. This matches the restore step, where a stored false turns the switch on.
        sb_zoom.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                Log.e("abc", " =====click1========= "+ !isChecked);
                showZoomAlert();
                mySharedPreference.putboolean("friend_zoom", !isChecked);

                Log.e("abc", " =====click 2========= "+mySharedPreference.getboolean("friend_zoom"));
            }
        });
        sb_faq.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_faq_bt", false);
                else
                    mySharedPreference.putboolean("show_faq_bt", true);
            }
        });
        sb_compass.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_compass_bt", false);
                else
                    mySharedPreference.putboolean("show_compass_bt", true);
            }
        });
        sb_Clock.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_clock_bt", false);
                else
                    mySharedPreference.putboolean("show_clock_bt", true);
            }
        });
        sb_fc_weather.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_fc_weather", false);
                else
                    mySharedPreference.putboolean("show_fc_weather", true);
            }
        });
        sb_sh_cd.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_countdown", false);
                else
                    mySharedPreference.putboolean("show_countdown", true);
            }
        });
        // Stored directly: checked means SHOW_DIGITAL_12_24 is true.
        sb_digitalclock12_24.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("SHOW_DIGITAL_12_24", true);
                else
                    mySharedPreference.putboolean("SHOW_DIGITAL_12_24", false);
            }
        });

        sb_sh_video.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_video", false);
                else
                    mySharedPreference.putboolean("show_video", true);
            }
        });
        sb_sh_zodiac.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked)
                    mySharedPreference.putboolean("show_zodiac_bt", false);
                else
                    mySharedPreference.putboolean("show_zodiac_bt", true);
            }
        });
        // Stored directly, unlike most of the neighbouring switches.
        sb_day_light.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                mySharedPreference.putboolean("show_day_light_saving", isChecked);

            }
        });
        // Inverse flag plus the live label: checked stores show_location false and hides
        // select_timezone, and unchecked stores true and shows it again.
        sb_sh_location.setOnCheckedChangeListener(new SwitchButtonGreen.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButtonGreen view, boolean isChecked) {
                if (isChecked) {
                    mySharedPreference.putboolean("show_location", false);
                    select_timezone.setVisibility(View.GONE);
                } else {
                    mySharedPreference.putboolean("show_location", true);
                    select_timezone.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Information-only dialog that reuses the confirm layout. The etReview view shows the
     * alertmessage string, the yes button becomes an OK button that closes the dialog, and the no
     * button is hidden. No cancel flags are set, so back and outside taps can also close it.
     */
    private void showZoomAlert() {
        View zoomDialogView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.dialog_confirm_visible, null);
        final androidx.appcompat.app.AlertDialog zoomDialog = new androidx.appcompat.app.AlertDialog.Builder(SettingActivity.this).create();
        zoomDialog.setView(zoomDialogView);
        zoomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // init the widgets
        TextView txt_message = zoomDialogView.findViewById(R.id.etReview);
        txt_message.setText(getString(R.string.alertmessage));
        Button yes = zoomDialogView.findViewById(R.id.btnYes);
        yes.setText("OK");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomDialog.dismiss();
            }
        });

        zoomDialogView.findViewById(R.id.btnNo).setVisibility(View.GONE);


        zoomDialog.show();


    }


    /**
     * Opens the Album picker for a single image from the gallery, with no camera, three columns
     * and the primary colour on the toolbar, selectors and buttons. A pick returns the file path
     * as image_position, with position -1 and isBackground true, and then finishes. A cancel
     * leaves the screen open.
     */
    public void PicImage() {
        Resources resource = getResources();
        String title = "Select Image";
        Album.image(this)
                .singleChoice()

                .widget(
                        Widget.newDarkBuilder(this)
                                .title(title)

                                .toolBarColor(resource.getColor(R.color.colorPrimary))
                                .navigationBarColor(resource.getColor(android.R.color.transparent))
                                .mediaItemCheckSelector(resource.getColor(R.color.colorPrimary), resource.getColor(R.color.colorPrimary))
                                .bucketItemCheckSelector(resource.getColor(R.color.colorPrimary), resource.getColor(R.color.colorPrimary))
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(this)
                                                .setButtonSelector(resource.getColor(R.color.colorPrimary), resource.getColor(R.color.colorPrimary))
                                                .build()
                                )
                                .build()
                )
                .camera(false)
                .columnCount(3)

                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        Intent intent = new Intent();
                        // In singleChoice mode the first entry of the result is the chosen file.
                        intent.putExtra("image_position", result.get(0).getPath());
                        intent.putExtra("position", -1);
                        intent.putExtra("isBackground", true);
                        setResult(RESULT_OK, intent);
                        finish();


                    }

                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(String result) {

                    }
                })
                .start();

    }

    /**
     * Hides the zone list and stores data_text under save_location_name and data_vallue under
     * save_location_value. It then shows data_text on the label, and setSwitchListeners reads
     * save_location_name back on the next start.
     */
    public void setTimeZoneData(String data_text, String data_vallue) {
        rc_timezone.setVisibility(View.GONE);
        mySharedPreference.putString("save_location_name", data_text);
        mySharedPreference.putString("save_location_value", data_vallue);
        select_timezone.setText(data_text);
    }

    /**
     * Deletes an uploaded background. It removes position from both drawable lists and position -
     * 1 from the path list, whose indexes run one lower, so tapping position 2 removes path 1 and
     * position must be at least 1. The remaining paths are saved as JSON, backImgUpdate is set to
     * "1", and setRecyclerview rebuilds both lists.
     */
    @Override
    public void onCLickItem(int position) {
        listImages.remove(position);
        listBackGroundImages.remove(position);
        listImagesFilePath.remove(position - 1);
        Gson gson = new Gson();
        String jsonText = gson.toJson(listImagesFilePath);
        mySharedPreference.putString("listImageBackground", jsonText);
        mySharedPreference.putString("backImgUpdate", "1");
        setRecyclerview();

    }

    /**
     * Gallery callback for full-screen viewing. When isShow is true, Picasso loads imageUrl into
     * the overlay, and a tap opens link in an ACTION_VIEW intent only when isyoutube is set. When
     * isShow is false, the overlay is hidden.
     */
    @Override
    public void showImage(String imageUrl, boolean isShow, boolean isyoutube, String link, int activityID) {

        if (isShow) {
            mShowFullImageRelativeLayout.setVisibility(View.VISIBLE);
            mShowFullImage.setVisibility(View.VISIBLE);
            Picasso.get().load(imageUrl).into(mShowFullImage);
            // A new tap listener replaces the old one on each call, so a tap always uses the
            // latest isyoutube and link values.
            mShowFullImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isyoutube) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW);
                        intent1.setData(Uri.parse(link));
                        startActivity(intent1);
                    }


                }
            });
        } else {
            mShowFullImageRelativeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Image loader for the Album picker. Both overloads end in Glide, which loads the file path or
     * URL using the ImageView's own context.
     */
    class MediaLoader implements AlbumLoader {
        @Override
        public void load(ImageView imageView, AlbumFile albumFile) {
            load(imageView, albumFile.getPath());
        }

        @Override
        public void load(ImageView imageView, String url) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }
    }

    // One entry per distinct UTC offset, positive and negative zones collected separately
    public ArrayList<TimeZonePojo> getTimeZoneList() {
        ArrayList<TimeZonePojo> positiveZonePojoArrayList = new ArrayList<>();
        ArrayList<TimeZonePojo> negativeZonePojoArrayList = new ArrayList<>();
        String[] ids = TimeZone.getAvailableIDs();
        for (String id : ids) {
            // Uses the raw offset, which leaves out daylight saving. Hours are truncated toward
            // zero and minutes are the absolute remainder. For example, +5:30 gives hours 5 and
            // minutes 330 - 300 = 30.
            long hours = TimeUnit.MILLISECONDS.toHours(TimeZone.getTimeZone(id).getRawOffset());
            long minutes = Math.abs(TimeUnit.MILLISECONDS.toMinutes(TimeZone.getTimeZone(id).getRawOffset())
                    - TimeUnit.HOURS.toMinutes(hours));


            TimeZonePojo timeZonePojo = new TimeZonePojo();

            if (hours >= 0) {

                String text = String.format("%s", TimeZone.getTimeZone(id).getID());
                // The offset in minutes is later used for sorting. +5:30 gives 330.
                long offset = hours * 60 + minutes;
                String value;
                // Pads the hours to two digits: hours 5 gives "+05:30", while hours 12 gives
                // "+12:00".
                if (Math.abs(hours) < 10)
                    value = String.format("+0%d:%02d", hours, minutes);
                else
                    value = String.format("+%d:%02d", hours, minutes);


                timeZonePojo.text = text;
                timeZonePojo.value = value;
                timeZonePojo.offset = offset;

                // Only the first zone ID seen for each value string is kept, so each offset
                // appears once, labelled with whichever ID TimeZone.getAvailableIDs listed first.
                boolean flag = false;
                for (int i = 0; i < positiveZonePojoArrayList.size(); i++) {
                    if (positiveZonePojoArrayList.get(i).value.equalsIgnoreCase(timeZonePojo.value)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag)
                    positiveZonePojoArrayList.add(timeZonePojo);

            } else {
                String text = String.format("%s", TimeZone.getTimeZone(id).getID());
                // For a negative zone, -3:30 gives hours -3 and minutes 30, so the value is
                // "-03:30" and the offset is -180 - 30 = -210.
                long offset = hours * 60 - minutes;
                String value;
                if (Math.abs(hours) < 10)
                    value = String.format("-0%d:%02d", Math.abs(hours), minutes);
                else
                    value = String.format("-%d:%02d", Math.abs(hours), minutes);

                timeZonePojo.text = text;
                timeZonePojo.value = value;
                timeZonePojo.offset = offset;
                boolean flag = false;
                for (int i = 0; i < negativeZonePojoArrayList.size(); i++) {
                    if (negativeZonePojoArrayList.get(i).value.equalsIgnoreCase(timeZonePojo.value)) {
                        flag = true;
                        break;
                    }
                }
                if (!flag)
                    negativeZonePojoArrayList.add(timeZonePojo);
            }

        }

        // Both comparators return -1 when lhs has the larger offset and 0 otherwise.
        Collections.sort(positiveZonePojoArrayList, new Comparator<TimeZonePojo>() {
            @Override
            public int compare(TimeZonePojo lhs, TimeZonePojo rhs) {
                return lhs.offset > rhs.offset ? -1 : 0;
            }
        });

        Collections.sort(negativeZonePojoArrayList, new Comparator<TimeZonePojo>() {
            @Override
            public int compare(TimeZonePojo lhs, TimeZonePojo rhs) {
                return lhs.offset > rhs.offset ? -1 : 0;
            }
        });

        // The negative zones are appended after the positive ones, the combined list is reversed,
        // and its first entry is removed before the list is returned.
        positiveZonePojoArrayList.addAll(negativeZonePojoArrayList);
        Collections.reverse(positiveZonePojoArrayList);
        positiveZonePojoArrayList.remove(0);
        return positiveZonePojoArrayList;
    }


    /**
     * Offers a plain-text install message with a subject through the system chooser titled "choose
     * one".
     */
    void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Just click the link below to install the App"
                + "\n"
                + "https://link.example/app");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Flat Earth Sun, Moon & Zodiac Clock");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "choose one"));


    }

    /**
     * From API 23 on, if the app may not write system settings, shows a dialog that only its
     * buttons can close. Grant opens the system write-settings screen for this package, and CANCEL
     * just closes the dialog. Below API 23, or when the permission is already held, nothing
     * happens.
     */
    void checkPermistion() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(SettingActivity.this)) {
                // Dismissing the earlier dialog first keeps at most one on screen, since
                // alertDialog is overwritten below.
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();

                final AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                builder.setTitle("Day Night Mode");
                builder.setMessage("Please allow Permisssion to modify system setting to use Day night Mode.")
                        .setCancelable(false)
                        .setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();

                    }
                });
                alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // isUpdate is the flag returned when leaving by the back key or by iv_back, which calls
        // this method.
        Intent intent = new Intent();
        intent.putExtra("isUpdate", true);
        setResult(RESULT_OK, intent);
        // After setResult: super finishes the activity, which hands the result on.
        super.onBackPressed();
        finish();
    }


    /**
     * Looks up today's phase number in AnalogClock.moonDataHashMap under an unpadded
     * month/day/year key: month 3 and day 7 give "3/7/" followed by the year. With no map the
     * number stays 15, and with a map that lacks the key it becomes 1.
     */
    private void getMoonPhase() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the + 1.
        String key = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + (Calendar.getInstance().get(Calendar.DATE)) + "/" + year;
        int phaseNumber = 15;

        if (AnalogClock.moonDataHashMap != null) {
            if (AnalogClock.moonDataHashMap.get(key) != null) {
                phaseNumber = AnalogClock.moonDataHashMap.get(key);
            } else {
                phaseNumber = 1;
            }
        }


        // Converts the phase number n into setMoonPhase's index. n from 2 to 28 maps to 29 - n, so
        // 2 gives 27, 15 gives 14 and 28 gives 1, while n = 1 gives 0. Any other number leaves the
        // image and text as they were. For example, the default 15 calls setMoonPhase(14), which
        // shows mp_16 with "100% - 92%".
        switch (phaseNumber) {
            case 15:
                setMoonPhase(14);
                break;
            case 14:
                setMoonPhase(15);
                break;
            case 13:
                setMoonPhase(16);
                break;
            case 12:
                setMoonPhase(17);
                break;
            case 11:
                setMoonPhase(18);
                break;
            case 10:
                setMoonPhase(19);
                break;
            case 9:
                setMoonPhase(20);
                break;
            case 8:
                setMoonPhase(21);
                break;
            case 7:
                setMoonPhase(22);
                break;
            case 6:
                setMoonPhase(23);
                break;
            case 5:
                setMoonPhase(24);
                break;
            case 4:
                setMoonPhase(25);
                break;
            case 3:
                setMoonPhase(26);
                break;
            case 2:
                setMoonPhase(27);
                break;
            case 1:
                setMoonPhase(0);
                break;
            case 16:
                setMoonPhase(13);
                break;
            case 17:
                setMoonPhase(12);
                break;
            case 18:
                setMoonPhase(11);
                break;
            case 19:
                setMoonPhase(10);
                break;
            case 20:
                setMoonPhase(9);
                break;
            case 21:
                setMoonPhase(8);
                break;
            case 22:
                setMoonPhase(7);
                break;
            case 23:
                setMoonPhase(6);
                break;
            case 24:
                setMoonPhase(5);
                break;
            case 25:
                setMoonPhase(4);
                break;
            case 26:
                setMoonPhase(3);
                break;
            case 27:
                setMoonPhase(2);
                break;
            case 28:
                setMoonPhase(1);
                break;
            default:
                break;

        }
    }


    /**
     * Static, so it can be called without an instance, and it writes to the static views bound in
     * init. phase is 0-based while the switch is 1-based: phase 0 shows mp_01 with "1% - 7%", and
     * phase 27 shows mp_01 again with "7% - 1%". Values outside 0..27 change nothing. From case 11
     * on, the drawable number runs one ahead of the case.
     */
    public static void setMoonPhase(int phase) {
        switch (phase + 1) {
            case 1:
                img_moon_phase.setImageResource(R.drawable.mp_01);
                txt_moon_data.setText("1% - 7%");
                break;
            case 2:
                img_moon_phase.setImageResource(R.drawable.mp_02);
                txt_moon_data.setText("7% - 14%");
                break;
            case 3:
                img_moon_phase.setImageResource(R.drawable.mp_03);
                txt_moon_data.setText("14% - 21%");
                break;
            case 4:
                img_moon_phase.setImageResource(R.drawable.mp_04);
                txt_moon_data.setText("21% - 28%");
                break;
            case 5:
                img_moon_phase.setImageResource(R.drawable.mp_05);
                txt_moon_data.setText("28% - 35%");
                break;
            case 6:
                img_moon_phase.setImageResource(R.drawable.mp_06);
                txt_moon_data.setText("35% - 42%");
                break;
            case 7:
                img_moon_phase.setImageResource(R.drawable.mp_07);
                txt_moon_data.setText("42% - 50%");
                break;
            case 8:
                img_moon_phase.setImageResource(R.drawable.mp_08);
                txt_moon_data.setText("50% - 57%");
                break;
            case 9:
                img_moon_phase.setImageResource(R.drawable.mp_09);
                txt_moon_data.setText("57% - 64%");
                break;
            case 10:
                img_moon_phase.setImageResource(R.drawable.mp_10);
                txt_moon_data.setText("64% - 71%");
                break;
            case 11:
                img_moon_phase.setImageResource(R.drawable.mp_12);
                txt_moon_data.setText("71% - 78%");
                break;
            case 12:
                img_moon_phase.setImageResource(R.drawable.mp_13);
                txt_moon_data.setText("78% - 85%");
                break;
            case 13:
                img_moon_phase.setImageResource(R.drawable.mp_14);
                txt_moon_data.setText("85% - 92%");
                break;
            case 14:
                img_moon_phase.setImageResource(R.drawable.mp_15);
                txt_moon_data.setText("92% - 100%");
                break;
            case 15:
                img_moon_phase.setImageResource(R.drawable.mp_16);
                txt_moon_data.setText("100% - 92%");
                break;
            case 16:
                img_moon_phase.setImageResource(R.drawable.mp_17);
                txt_moon_data.setText("92% - 85%");
                break;
            case 17:
                img_moon_phase.setImageResource(R.drawable.mp_18);
                txt_moon_data.setText("85% - 78%");
                break;
            case 18:
                img_moon_phase.setImageResource(R.drawable.mp_19);
                txt_moon_data.setText("78% - 71%");
                break;
            case 19:
                img_moon_phase.setImageResource(R.drawable.mp_20);
                txt_moon_data.setText("71% - 64%");
                break;
            case 20:
                img_moon_phase.setImageResource(R.drawable.mp_21);
                txt_moon_data.setText("64% - 57%");
                break;
            case 21:
                img_moon_phase.setImageResource(R.drawable.mp_22);
                txt_moon_data.setText("57% - 50%");
                break;
            case 22:
                img_moon_phase.setImageResource(R.drawable.mp_23);
                txt_moon_data.setText("50% - 42%");
                break;
            case 23:
                img_moon_phase.setImageResource(R.drawable.mp_24);
                txt_moon_data.setText("42% - 35%");
                break;
            case 24:
                img_moon_phase.setImageResource(R.drawable.mp_25);
                txt_moon_data.setText("35% - 28%");
                break;
            case 25:
                img_moon_phase.setImageResource(R.drawable.mp_26);
                txt_moon_data.setText("28% - 21%");
                break;
            case 26:
                img_moon_phase.setImageResource(R.drawable.mp_27);
                txt_moon_data.setText("21% - 14%");
                break;
            case 27:
                img_moon_phase.setImageResource(R.drawable.mp_28);
                txt_moon_data.setText("14% - 7%");
                break;
            case 28:
                img_moon_phase.setImageResource(R.drawable.mp_01);
                txt_moon_data.setText("7% - 1%");
                break;

        }

    }

    /**
     * Full-screen offer dialog showing the subscription_msg text, which back presses and outside
     * taps cannot close. Subscribe closes it and opens showSubscriptionPlan, and the close image
     * just closes it.
     */
    private void requestSubscriptionDialog() {
        final String msg = getResources().getString(R.string.subscription_msg);

        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.item_show_get_subscribing);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final TextView txt_msg = dialog.findViewById(R.id.txt_msg);
        Button bt_subscribe = dialog.findViewById(R.id.bt_subscribe);
        Button bt_restore = dialog.findViewById(R.id.bt_restore);
        RelativeLayout linearLayout = dialog.findViewById(R.id.rr_root);
        ImageView imageView = dialog.findViewById(R.id.close_btn);
        final TextView txt_close_timer = dialog.findViewById(R.id.txt_close_timer);

        txt_msg.setText(msg);

        // The empty click listener makes the root clickable, so taps on it are consumed and do
        // nothing.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        bt_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SettingActivity.this.showSubscriptionPlan();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        dialog.show();
    }

    /**
     * Plan picker with the same window setup as the offer dialog. The terms text opens
     * PolicyActivity, and the month, year and close buttons each only dismiss the dialog.
     */
    void showSubscriptionPlan() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.dialog_subscription_plan);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        final TextView txt_msg = dialog.findViewById(R.id.txt_msg);
        final TextView txt_term = dialog.findViewById(R.id.txt_term);
        RelativeLayout linearLayout = dialog.findViewById(R.id.rr_root);
        ImageView imageView = dialog.findViewById(R.id.close_btn);
        Button bt_subscribe_month = dialog.findViewById(R.id.bt_subscribe_month);
        Button bt_subscribe_year = dialog.findViewById(R.id.bt_subscribe_year);


        txt_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, PolicyActivity.class);
                startActivity(intent);
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        bt_subscribe_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        bt_subscribe_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Asks deleteUserFromMap to drop this device, sending UsefullData.getDeviceId as user_id. A
     * reply whose success is true removes username and radius from SaveData; errors and malformed
     * replies are only logged or printed.
     */
    private void callShowWelcome() {
        RequestQueue queue = Volley.newRequestQueue(SettingActivity.this);
        String URL = ApiProvider.BASE_URL + "deleteUserFromMap";

        final StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        Log.e("abc", "========response======" + response.trim());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                saveData.remove("username");
                                saveData.remove("radius");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.e("ERROR", "error => " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", UsefullData.getDeviceId(SettingActivity.this));

                return params;
            }

        };
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 10;
            }

            @Override
            public void retry(final VolleyError error) throws VolleyError {

            }
        });
        // Clearing the queue's cache keeps a stored response from answering this request.
        queue.getCache().clear();
        queue.add(stringRequest);
    }

    /**
     * Sends this device's id, coordinates, country, state and isfresh to addLocations. Only a
     * success value whose text is exactly "TRUE" saves the returned username into SaveData, the
     * same key that callShowWelcome removes.
     */
    private void callUploadValues(final String lattitude, final String longitude, final String isfresh, final String countryName,
                                  final String state) {

        RequestQueue queue = Volley.newRequestQueue(SettingActivity.this);
        String URL = ApiProvider.BASE_URL + "addLocations";
        final StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        Log.e("abc", "=======response==add=location=====" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("success").equals("TRUE")) {
                                saveData.save("username", jsonObject.getString("username"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                Log.e("ERROR", "error => " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", UsefullData.getDeviceId(SettingActivity.this));
                params.put("latitude", lattitude);
                params.put("longitude", longitude);
                params.put("isfresh", isfresh);
                params.put("country", countryName);
                params.put("state", state);
                return params;
            }

        };
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 10;
            }

            @Override
            public void retry(final VolleyError error) throws VolleyError {

            }
        });
        queue.getCache().clear();
        queue.add(stringRequest);
    }


}
