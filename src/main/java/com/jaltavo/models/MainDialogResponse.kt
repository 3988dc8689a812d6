/*
 * Gson model for a response that carries one image record plus a status code and success text. The
 * SerializedName keys map snake_case JSON fields such as created_at onto camelCase properties.
 */
package com.jaltavo.models

import com.google.gson.annotations.SerializedName

data class MainDialogResponse(
    @SerializedName("alldata")
    val alldata: Alldata,
    @SerializedName("status")
    val status: Int,
    @SerializedName("success")
    val success: String
){
    data class Alldata(
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("image")
        val image: String,
        @SerializedName("link")
        val link: String,
        @SerializedName("updated_at")
        val updatedAt: String
    )
}
