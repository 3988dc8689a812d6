package com.jaltavo.ui.fragment

/**
 * One grid item as the server sends it. No-arg constructible for Gson and Firebase.
 */
class PlayListModel {
    var image: String? = null
    var link: String = ""
    var name: String = ""
}
