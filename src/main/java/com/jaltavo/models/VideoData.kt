/*
 * Response wrapper whose alldata stays null until it is filled with a PlayListModel.
 */
package com.jaltavo.models

import com.jaltavo.ui.fragment.PlayListModel

class VideoData {
    var alldata: PlayListModel? = null
}
