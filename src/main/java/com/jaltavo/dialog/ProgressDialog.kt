/*
 * Wraps a non-cancelable dialog that shows the progress layout. Callers drive it only through
 * setLoading, which shows or hides it, and repeated calls with the same value do nothing.
 */
package com.jaltavo.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.jaltavo.R

class ProgressDialog {
    private lateinit var dialog: Dialog

    constructor()

    constructor(context: Activity) {
        val contentView = View.inflate(context, R.layout.dialog_progress, null)
        dialog = Dialog(context, R.style.CustomDialog)
        dialog.setContentView(contentView)
        // Back presses and outside taps cannot close it, so only setLoading(false) hides it.
        dialog.setCancelable(false)
    }

    private fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            show()
        } else {
            dismiss()
        }
    }

}
