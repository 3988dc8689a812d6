package com.jaltavo.ui.fragment

import android.app.Activity
import com.jaltavo.models.ModelBook

/**
 * The cards of BookFragment's book dialog: the same items as the book list; a tap hands the tapped
 * position to the listener.
 */
class AdapterBookCard(activity: Activity, listBook: ArrayList<ModelBook.Alldata>, listener: ListenerClick) : AdapterBook(activity, listBook, listener) {

    interface ListenerClick : AdapterBook.ListenerClick
}
