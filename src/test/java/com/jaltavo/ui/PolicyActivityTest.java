/*
 * Checks the app's terms gate end to end under Robolectric. The launcher activity is built through
 * the package's launch intent, so each launch goes through the same entry as a real start. Until
 * the terms checkbox is ticked, Accept only shows a toast and Back does not close the screen. Once
 * accepted, the "acceptterms" preference is stored and MainActivity is started. A later launch in
 * the same test reads that preference and goes straight to MainActivity.
 */
package com.jaltavo.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jaltavo.R;
import com.jaltavo.commonclasses.MySharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    /**
     * Resolves whatever activity the package declares as its launcher and builds it with setup(),
     * which runs create, start and resume before returning it.
     */
    private static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jaltavo");
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call returns
        // a different intent. It throws if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void termsGateHoldsUntilAcceptedAndLaterLaunchesGoStraightOn() throws Exception {
        Activity policy = launch();
        assertTrue(policy instanceof PolicyActivity);
        policy.findViewById(R.id.bt_accept).performClick();
        assertEquals("Please accept terms and Conditions", ShadowToast.getTextOfLatestToast());
        // Back must be swallowed while the terms are unaccepted: the screen keeps running and
        // starts nothing.
        policy.onBackPressed();
        assertFalse(policy.isFinishing());
        assertNull(shadowOf(policy).getNextStartedActivity());

        // Ticks the box; only after this does Accept save the preference and move on.
        policy.findViewById(R.id.checkbox_term_a_condition).performClick();
        policy.findViewById(R.id.bt_accept).performClick();
        assertTrue(new MySharedPreference(policy).getboolean("acceptterms"));
        assertEquals(MainActivity.class.getName(), next(policy));
        assertTrue(policy.isFinishing());

        // The preference written above survives into this second launch, so the gate forwards and
        // finishes at once.
        Activity later = launch();
        assertEquals(MainActivity.class.getName(), next(later));
        assertTrue(later.isFinishing());
    }
}
