/*
 * Holds a mutable list of drawables, which stays empty until callers fill it.
 */
package com.jaltavo.models

import android.graphics.drawable.Drawable

class Background {
    var listBackground = ArrayList<Drawable>()
}
