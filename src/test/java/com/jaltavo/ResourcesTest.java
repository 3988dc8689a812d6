package com.jaltavo;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void analogClockStyleableHasTheIndicesTheClocksRead() {
        assertArrayEquals(new int[]{0, 1, 3, 4, 5, 6, 7, 8, 9}, new int[]{
                R.styleable.AnalogClock_dial, R.styleable.AnalogClock_hour_hand,
                R.styleable.AnalogClock_minute_hand, R.styleable.AnalogClock_moon,
                R.styleable.AnalogClock_second_hand, R.styleable.AnalogClock_shadow,
                R.styleable.AnalogClock_show_seconds, R.styleable.AnalogClock_sun,
                R.styleable.AnalogClock_zodiac});
    }
}
