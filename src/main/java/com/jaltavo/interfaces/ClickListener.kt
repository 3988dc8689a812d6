/*
 * Callback contract that reports which list position was clicked.
 */
package com.jaltavo.interfaces

interface ClickListener {
    fun onCLickItem(position: Int)
}
