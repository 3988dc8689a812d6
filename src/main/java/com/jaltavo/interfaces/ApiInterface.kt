/*
 * Retrofit endpoint declarations. Each method returns an unexecuted Call that the caller must
 * enqueue or execute, and the Retrofit converter turns each response into the given model type.
 * Several endpoints share the PlayListAlllData shape, and the two dialog image endpoints share
 * MainDialogResponse.
 */
package com.jaltavo.interfaces

import com.jaltavo.models.MainDialogResponse
import com.jaltavo.models.ModelBook
import com.jaltavo.models.VideoData
import com.jaltavo.ui.fragment.PlayListAlllData
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiInterface {
    @GET("getvideo")
    fun getVideo(): Call<VideoData>

    @GET("getbookdata")
    fun getbookdata(): Call<ModelBook>

    @GET("getresources")
    fun getResourceData(): Call<PlayListAlllData>

    @GET("getflagdata")
    fun getFlagData(): Call<PlayListAlllData>

    @GET("getimages")
    fun getFaqImage(): Call<PlayListAlllData>

    @GET("get/daily/images")
    fun getImageForMainDialog(): Call<MainDialogResponse>

    @GET("getFindFriendImage")
    fun getImageForFindFriend(): Call<MainDialogResponse>

    @GET("get/admin/images")
    fun getGalleryImage(): Call<PlayListAlllData>

    @GET("get/link/images")
    fun getGalleryImageSlider(): Call<PlayListAlllData>

    /**
     * Sends the map entries as form-encoded POST fields, and the reply is read as VideoData.
     */
    @FormUrlEncoded
    @POST("addtoken")
    fun addToken(@FieldMap hashMap: HashMap<String, String>): Call<VideoData>
}
