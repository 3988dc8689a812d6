/*
 * Holds four helpers that share no state. authSignature builds an OAuth 1.0 HMAC-SHA1 signature
 * for a GET request that carries lat, lon and format=json. getMoonPhaseCalculation maps a month,
 * year and day to a phase index from 0 to 27. The two gallery loaders call the same image endpoint
 * and, on success, overwrite the list passed in and notify the adapter passed in, so the caller
 * must pass the list that adapter already shows.
 */
package com.jaltavo.utils

import android.content.Context
import android.os.Build
import android.widget.Toast
import com.jaltavo.adapters.GalleryAdapter
import com.jaltavo.adapters.GalleryAdapterForPlayList
import com.jaltavo.network.ApiProvider
import com.jaltavo.ui.fragment.PlayListAlllData
import com.jaltavo.ui.fragment.PlayListModel
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//Builds the Base64 HMAC-SHA1 OAuth signature for a GET request with lat, lon and format=json
fun authSignature(
    lat: Double,
    lon: Double,
    CONSUMER_KEY: String,
    url: String,
    CONSUMER_SECRET: String,
    timeStamp: String
): String {

    val array = ArrayList<String>()
    array.add("oauth_consumer_key=$CONSUMER_KEY")
    array.add("oauth_nonce=32XTxvRWo0f")
    array.add("oauth_signature_method=HMAC-SHA1")
    array.add("oauth_timestamp=$timeStamp")
    array.add("oauth_version=1.0")
    try {
        array.add("lat=" + URLEncoder.encode(lat.toString(), "UTF-8"))
        array.add("lon=" + URLEncoder.encode(lon.toString(), "UTF-8"))
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }

    array.add("format=json")
    // OAuth signs parameters in sorted order. Sorting the whole "name=value" strings puts format,
    // lat and lon first, then the five oauth_ entries, so the joined string reads
    // format=json&lat=...&lon=...&oauth_consumer_key=...&oauth_version=1.0.
    array.sort()

    val sb = StringBuffer()
    for (i in array.indices) {
        sb.append((if (i > 0) "&" else "") + array[i])
    }

    var signature: String? = null
    try {

        // The base string is the method, the encoded URL and the encoded parameter string joined
        // by &, so any & or = inside the parameter string appears as %26 or %3D.
        signature =
            "GET&" + URLEncoder.encode(url, "UTF-8") + "&" + URLEncoder.encode(
                sb.toString(),
                "UTF-8"
            )
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }


    try {
        val keySpec = SecretKeySpec(("$CONSUMER_SECRET&").toByteArray(), "HmacSHA1")
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(keySpec)
        val result = mac.doFinal(signature?.toByteArray())

        // java.util.Base64 exists only from Android O (API 26).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return java.util.Base64.getEncoder().encodeToString(result)
        } else {
            TODO("VERSION.SDK_INT < O")
        }
    } catch (e: Exception) {
        System.err.println("Unable to append signature")
        System.exit(0)
    }
    throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
}

fun getMoonPhaseCalculation(monthD: Int, yearD: Int, dayD: Int): Int {
    var yearD = yearD
    var monthD = monthD
    // January and February count as months 13 and 14 of the previous year; the increment below
    // then makes them 14 and 15, and makes March 4.
    if (monthD < 3) {
        yearD--
        monthD += 12
    }
    ++monthD
    val c = 365.25 * yearD
    val e = 30.6 * monthD
    var jd = c + e + dayD - 694039.09
    jd /= 29.53
    val jdText = jd.toString()
    //digits after the last "." of jd, read as a fraction
    val fraction = ("0." + jdText.substring(jdText.lastIndexOf(".") + 1)).toDouble()
    var phase = (fraction * 28).toInt()

    // Keeps the result within 0..27 should the fraction reach 1.
    if (phase >= 28) {
        phase = 0
    }
    print(phase)
    return phase
}

//Loads the gallery images into playListLIST and refreshes the GalleryAdapter
fun getGalleryData(
    playListLIST: ArrayList<PlayListModel>,
    adapterGallery: GalleryAdapter?,
    context: Context
) {
    val call = ApiProvider.getApiClient()?.getGalleryImageSlider()
    call?.enqueue(object : Callback<PlayListAlllData> {
        override fun onResponse(call: Call<PlayListAlllData>, response: Response<PlayListAlllData>) {

            try {
                // A null body throws here and leaves the list as it was. Clearing first means a
                // repeat call replaces the shared list instead of appending to it.
                val images = response.body()!!.alldata ?: emptyList()
                playListLIST.clear()
                playListLIST.addAll(images)
                // The list is changed in place, so this only shows the new images if the adapter
                // was built over this same list.
                adapterGallery?.notifyDataSetChanged()
            } catch (e: NullPointerException) {

            }
        }

        override fun onFailure(call: Call<PlayListAlllData>, t: Throwable) {
            // Only a network failure shows this; a null body is caught above without any notice.
            Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show()
        }
    })
}

//Loads the gallery images into playListLIST and refreshes the GalleryAdapterForPlayList
fun getGalleryDataForPlayList(
    playListLIST: ArrayList<PlayListModel>,
    adapterGallery: GalleryAdapterForPlayList?,
    context: Context
) {
    val call = ApiProvider.getApiClient()?.getGalleryImageSlider()
    call?.enqueue(object : Callback<PlayListAlllData> {
        override fun onResponse(call: Call<PlayListAlllData>, response: Response<PlayListAlllData>) {

            try {
                // Same steps as getGalleryData, differing only in the adapter type that is
                // refreshed.
                val images = response.body()!!.alldata ?: emptyList()
                playListLIST.clear()
                playListLIST.addAll(images)
                adapterGallery?.notifyDataSetChanged()
            } catch (e: NullPointerException) {

            }
        }

        override fun onFailure(call: Call<PlayListAlllData>, t: Throwable) {
            Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show()
        }
    })
}
