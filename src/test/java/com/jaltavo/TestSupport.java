package com.jaltavo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltavo.interfaces.ApiInterface;
import com.jaltavo.network.ApiProvider;
import com.jaltavo.stubserver.StubServer;
import com.squareup.picasso.PicassoProvider;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the start share: the stand-in server on 127.0.0.1 (a free port), with the
 * app's server setting pointed at it before the app reads it, and the click sound's media info.
 */
public final class TestSupport {
    public static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("jaltavo.server", SERVER.baseUrl());
    }

    /** A path on the stand-in that answers 404, so Retrofit hands on a response with no body. */
    public static final String ERROR_STATUS = SERVER.baseUrl().replace("/api/", "/missing/");
    /** A port that nothing listens on, so each call fails. */
    public static final String UNREACHABLE = "http://127.0.0.1:" + closedPort() + "/api/";

    private TestSupport() {
    }

    private static int closedPort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs body with the app's Retrofit client pointed at base, waits until its calls have ended
     * and their callbacks have run on the main looper, then puts the app's client back.
     */
    public static void answeringFrom(String base, Runnable body) {
        ApiInterface app = ApiProvider.apiClient;
        OkHttpClient http = new OkHttpClient();
        ApiProvider.apiClient = new Retrofit.Builder().baseUrl(base).client(http)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(ApiInterface.class);
        try {
            body.run();
            idleUntil(() -> http.dispatcher().runningCallsCount() == 0);
        } finally {
            ApiProvider.apiClient = app;
        }
    }

    /**
     * Call before the app starts: the click sound is a MediaPlayer that needs media info here, and
     * Picasso's provider, which Android creates from the manifest, is created by hand.
     */
    public static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the condition holds (network answers arrive there), or fails. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews (buttons included) under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
