/*
 * Callback contract to show an image, with flags, URL and position.
 */
package com.jaltavo.interfaces

interface ZoomImageInterface {
     fun showImage(image:String?,isShowAll:Boolean,isYoutube:Boolean,url:String,position:Int)


}
