/*
 * Opens FlatEarthWeatherActivity from MainActivity's weather option and checks its WebView: the
 * first URL loaded, then a javascript: URL, loaded once the page finishes, that sets labels from
 * the app's strings. Back first steps through the WebView history and finishes the activity only
 * when no history is left.
 */
package com.jaltavo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.jaltavo.R;
import com.jaltavo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FlatEarthWeatherActivityTest {
    @Test
    public void weatherOptionLoadsMapTrimsItOnceLoadedAndBackWalksHistory() {
        TestSupport.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionClick(MainActivity.OPT_WEATHER);
        FlatEarthWeatherActivity weather = Robolectric.buildActivity(FlatEarthWeatherActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = weather.findViewById(R.id.mWebView);
        ShadowWebView shadow = shadowOf(web);
        String map = shadow.getLastLoadedUrl();
        assertEquals("https://weather-map.example/", map);

        // The renderer's part: the page enters the history and finishes loading.
        shadow.pushEntryToHistory(map);
        // The page is not rendered here, so onPageFinished is called by hand on the client the
        // activity set.
        shadow.getWebViewClient().onPageFinished(web, map);
        String script = shadow.getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:"));
        for (int label : new int[]{R.string.fc_temp, R.string.fc_Wind, R.string.fc_preci}) {
            // Each label string must appear in an innerHTML assignment in the script.
            assertTrue(script.contains("innerHTML = \"" + weather.getString(label) + "\""));
        }

        web.loadUrl("https://weather-map.example/next");
        shadow.pushEntryToHistory("https://weather-map.example/next");
        // With two history entries, the first back goes back in the WebView and leaves the screen
        // open; the second finds no history and finishes it.
        weather.onBackPressed();
        assertEquals(map, web.getUrl());
        assertFalse(weather.isFinishing());
        weather.onBackPressed();
        assertTrue(weather.isFinishing());
    }
}
