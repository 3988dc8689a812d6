package com.jaltavo.ui;

// One time zone row: its id text, its "+hh:mm" value and the offset in minutes used for sorting.
public class TimeZonePojo {
    public String text;
    public String value;
    public long offset;
}
