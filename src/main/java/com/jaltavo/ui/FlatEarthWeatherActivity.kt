/*
 * Loads a weather map page in a WebView and, after each page load, runs a script that hides the
 * page's surrounding parts and writes this app's localized labels into it. init reads the three
 * label strings before loading the page, so removeView has them when onPageFinished calls it. The
 * lifecycle overrides pass pause and resume on to the WebView, and back steps through the
 * WebView's history before leaving the activity.
 */
package com.jaltavo.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.jaltavo.R

class FlatEarthWeatherActivity : AppCompatActivity() {
    /**
     * Label texts for temperature, wind and precipitation, filled in init from string resources
     * and written into the page by removeView.
     */
    var temp = ""
    var Wind = ""
    var preci = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flat_earth_weather)
        init()
        (findViewById<View>(R.id.im_back) as ImageView).setOnClickListener {
            finish()
        }
    }

    val DESKTOP_USER_AGENT =
        "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        temp = resources.getString(R.string.fc_temp)
        Wind = resources.getString(R.string.fc_Wind)
        preci = resources.getString(R.string.fc_preci)

        (findViewById(R.id.mWebView) as WebView).getSettings().setJavaScriptEnabled(true)
        (findViewById(R.id.mWebView) as WebView).getSettings().setSupportZoom(true)
        (findViewById(R.id.mWebView) as WebView).getSettings().setBuiltInZoomControls(false)
        (findViewById(R.id.mWebView) as WebView).getSettings().setLoadWithOverviewMode(true)
        (findViewById(R.id.mWebView) as WebView).getSettings().setUseWideViewPort(true)
        // Once the map page has loaded, its parts are hidden and the labels written into it.
        (findViewById(R.id.mWebView) as WebView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                removeView()
            }
        }
        (findViewById(R.id.mWebView) as WebView).loadUrl("https://weather-map.example/")

    }

    override fun onResume() {
        super.onResume()
        (findViewById(R.id.mWebView) as WebView).onResume();
    }

    /**
     * The WebView is paused before the activity's own pause, so the page's work is suspended while
     * the screen is hidden.
     */
    override fun onPause() {
        (findViewById(R.id.mWebView) as WebView).onPause();
        super.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

    }

    override fun onBackPressed() {
        // Pages opened inside the WebView are walked back first; the activity is left only when
        // there is no history.
        if ((findViewById(R.id.mWebView) as WebView).canGoBack()) {
            (findViewById(R.id.mWebView) as WebView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs a javascript: URL in the loaded page. It hides the first nav element, every h1, every
     * element of class point, and the intro and footer elements. It then sets the HTML of the
     * first temp, wind and precip elements to the stored labels.
     */
    fun removeView() {
        (findViewById(R.id.mWebView) as WebView).loadUrl("""javascript:(function() { document.getElementsByTagName('nav')[0].style.display="none"; var h = document.getElementsByTagName('h1');
for (var i =0; i<h.length; i++) {
     document.getElementsByTagName('h1').item(i).style.display = 'none';
    }; document.getElementById('intro').style.display = "none";var point = document.getElementsByClassName('point');
for (var i =0; i<point.length; i++) {
     document.getElementsByClassName('point').item(i).style.display = 'none';
    }; document.getElementById('footer').style.display = "none";document.getElementsByClassName('temp')[0].innerHTML = "$temp";document.getElementsByClassName('wind')[0].innerHTML = "$Wind";document.getElementsByClassName('precip')[0].innerHTML = "$preci";})()""")
    }
}
