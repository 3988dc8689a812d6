/*
 * Callback contract that reports the category id of a chosen option.
 */
package com.jaltavo.interfaces

interface OptionListener {
    fun onOptionClick(categoryId: Int)

}
