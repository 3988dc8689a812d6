/*
 * Mutable option holder with a visibility flag, drawable and id, all null until set.
 */
package com.jaltavo.models

import android.graphics.drawable.Drawable

class Option {
     var isShow: Boolean?=null
     var image: Drawable?=null
     var id:Int?=null
}
