/*
 * Holds the item list from an API response; alldata may be null.
 */
package com.jaltavo.ui.fragment

class PlayListAlllData {
    var alldata: ArrayList<PlayListModel>? = null
}
