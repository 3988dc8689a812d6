/*
 * Checks three helpers: the OAuth request signature, the moon-phase number and the progress
 * dialog. The signature is rebuilt independently with javax.crypto from a hand-written OAuth 1.0
 * base string and compared with authSignature. The moon-phase cases use known new and full moons
 * of early 2000 and cover both sides of the month-below-3 branch. The dialog case checks that
 * setLoading shows and hides a real Dialog.
 */
package com.jaltavo.utils;

import static com.jaltavo.utils.GeneralFunctionsKt.authSignature;
import static com.jaltavo.utils.GeneralFunctionsKt.getMoonPhaseCalculation;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import com.jaltavo.dialog.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class GeneralFunctionsTest {
    @Test
    public void authSignatureIsTheOAuthHmacSha1OfTheSortedEncodedParameters() throws Exception {
        // OAuth 1.0 base string: method & encoded URL & the encoded, name-sorted "name=value" list.
        String base = "GET&https%3A%2F%2Fapi.example.com%2Fforecast&format%3Djson%26lat%3D51.5"
                + "%26lon%3D-0.12%26oauth_consumer_key%3Dck%26oauth_nonce%3D32XTxvRWo0f"
                + "%26oauth_signature_method%3DHMAC-SHA1%26oauth_timestamp%3D1700000000"
                + "%26oauth_version%3D1.0";
        // HMAC-SHA1 keyed with "cs" followed by "&", then standard Base64, gives the expected
        // signature.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("cs&".getBytes("UTF-8"), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes("UTF-8")));
        // The arguments are latitude, longitude, consumer key, URL, consumer secret and timestamp.
        // The nonce written in the base string is fixed, so authSignature must use that same nonce
        // for the values to match.
        assertEquals(expected, authSignature(51.5, -0.12, "ck",
                "https://api.example.com/forecast", "cs", "1700000000"));
    }

    @Test
    public void moonPhaseMatchesKnownPhasesAcrossTheJanuaryFebruaryShift() {
        // Arguments are month, year and day.
        assertEquals(1, getMoonPhaseCalculation(1, 2000, 6));   // the comment's example; new moon
        assertEquals(14, getMoonPhaseCalculation(2, 2000, 19)); // full moon, month < 3 branch
        assertEquals(14, getMoonPhaseCalculation(3, 2000, 20)); // next full moon, later month
    }

    @Test
    public void progressDialogShowsWhileLoading() {
        // ProgressDialog owns a Dialog that setLoading shows on true and dismisses on false.
        ProgressDialog progress = new ProgressDialog(Robolectric.buildActivity(Activity.class).setup().get());
        progress.setLoading(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        progress.setLoading(false);
        assertFalse(dialog.isShowing());
    }
}
