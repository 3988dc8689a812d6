/*
 * Shows gallery images fetched from the server in a seven-column grid. onCreate binds the adapter
 * to the shared listGalley first and only then starts the request. When the response arrives, the
 * list is refilled in place and the adapter is told to redraw, so the grid fills without a new
 * adapter. A network failure only shows a short "Failed" toast.
 */
package com.jaltavo.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R
import com.jaltavo.adapters.GalleryAdapter
import com.jaltavo.interfaces.ZoomImageInterface
import com.jaltavo.network.ApiProvider
import com.jaltavo.ui.fragment.PlayListAlllData
import com.jaltavo.ui.fragment.PlayListModel
import kotlinx.android.synthetic.main.activity_gallary.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryActivity : AppCompatActivity(), View.OnClickListener, ZoomImageInterface {
    private var adapter: GalleryAdapter? = null

    /**
     * Kept in the companion object, these are shared by every instance of this activity and
     * outlive it. A reopened gallery therefore starts with the previous images until a new
     * response replaces them.
     */
    companion object {
        var selectedPosition = 0
        var listGalley = ArrayList<PlayListModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallary)
        init()
        listeners()

        setGalleryAdapter()
        getGalleryData()
    }

    private fun listeners() {
        ivBack.setOnClickListener(this)
        ivShare.setOnClickListener(this)
    }

    private fun setGalleryAdapter() {
        // The grid uses seven columns, and the adapter is given the same 7.
        rvGallery.layoutManager = GridLayoutManager(this, 7)
        adapter = GalleryAdapter(this, listGalley, 7, false, this)
        rvGallery.adapter = adapter
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> finish()
            R.id.ivShare -> {
            }
        }
    }

    private fun getGalleryData() {
        // When getApiClient() returns null, the safe calls skip the request and the grid stays as
        // it is.
        ApiProvider.getApiClient()?.getGalleryImage()?.enqueue(object : Callback<PlayListAlllData> {
            override fun onResponse(
                call: Call<PlayListAlllData>,
                response: Response<PlayListAlllData>
            ) {
                try {
                    // Retrofit delivers HTTP error responses here with a null body, which throws
                    // at !! and is swallowed, leaving the grid as it was. A null alldata gives an
                    // empty grid.
                    val images = response.body()!!.alldata ?: emptyList()
                    // The list is changed in place rather than replaced, because the adapter was
                    // built with this object.
                    listGalley.clear()
                    listGalley.addAll(images)
                    adapter?.notifyDataSetChanged()
                } catch (e: NullPointerException) {

                }
            }

            override fun onFailure(call: Call<PlayListAlllData>, t: Throwable) {
                Toast.makeText(this@GalleryActivity, "Failed", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun init() {

    }

    override fun showImage(
        image: String?,
        isShowAll: Boolean,
        isYouTube: Boolean,
        playListModelLink: String,
        adapterPosition: Int
    ) {

    }
}
