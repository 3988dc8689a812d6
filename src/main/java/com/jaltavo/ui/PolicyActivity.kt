/*
 * Gates entry to MainActivity behind a privacy policy that the user accepts once. Acceptance is
 * stored under the "acceptterms" key of MySharedPreference. When the flag is already set, onCreate
 * opens MainActivity and finishes at once. Otherwise the policy page is shown in a WebView, and
 * the accept button saves the flag only when the checkbox is ticked.
 */
package com.jaltavo.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jaltavo.R
import com.jaltavo.commonclasses.MySharedPreference

class PolicyActivity : AppCompatActivity() {
    var mySharedPreference: MySharedPreference? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)
        (findViewById(R.id.iv_back) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        mySharedPreference = MySharedPreference(this)
        // finish() does not end onCreate, so the lines below still run for an activity that is
        // closing.
        if (mySharedPreference != null) if (mySharedPreference!!.getboolean("acceptterms")) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        (findViewById(R.id.webview) as WebView).settings.javaScriptEnabled = true
        (findViewById(R.id.webview) as WebView).webViewClient = WebViewClient()
        (findViewById(R.id.webview) as WebView).loadUrl("https://www.example-publisher.example/privacy-policy/")
        if (mySharedPreference!!.getboolean("acceptterms")) {
            (findViewById(R.id.checkbox_term_a_condition) as CheckBox).isChecked = true
        }
        (findViewById(R.id.bt_accept) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without the tick, nothing is stored, and the user stays on this screen with a
                // reminder toast.
                if ((findViewById(R.id.checkbox_term_a_condition) as CheckBox).isChecked) {
                    if (mySharedPreference != null) {
                        mySharedPreference!!.putboolean("acceptterms", true)
                    }
                    startActivity(Intent(this@PolicyActivity, MainActivity::class.java))
                    finish()
                } else {
                    Toast.makeText(
                        this@PolicyActivity,
                        "Please accept terms and Conditions",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        })
    }

    /**
     * Back closes the screen only after acceptance; before it, the press is ignored, though the
     * iv_back button still calls finish().
     */
    override fun onBackPressed() {
        if (mySharedPreference!!.getboolean("acceptterms")) {
            finish()
        }
    }
}
