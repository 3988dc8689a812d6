/*
 * Response model with a list of book records. Its properties use snake_case, so the names match
 * the JSON keys without annotations.
 */
package com.jaltavo.models

data class ModelBook(
    val alldata: List<Alldata>,
    val status: Int,
    val success: String

) {
    data class Alldata(
        val created_at: String,
        val id: Int,
        val image: String,
        val title: String,
        val updated_at: String,
        val web_link: String
    )
}
