/*
 * Shows a grid of playlist items and an overlay that previews a tapped image. isGallery picks the
 * source: a gallery helper when true, the resource API when false. onViewCreated calls init first,
 * which builds the grid and an adapter around playListLIST, then starts the load, which fills that
 * same list in place. The adapter calls showImage through ZoomImageInterface. A tap on the preview
 * then opens the item's link or ViewImageActivity. onResume and the close button both hide the
 * overlay.
 */
package com.jaltavo.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R
import com.jaltavo.adapters.GalleryAdapterForPlayList
import com.jaltavo.commonclasses.MySharedPreference
import com.jaltavo.interfaces.ZoomImageInterface
import com.jaltavo.network.ApiProvider
import com.jaltavo.ui.GalleryActivity
import com.jaltavo.ui.ViewImageActivity
import com.jaltavo.utils.getGalleryDataForPlayList
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayList2Fragment() : Fragment(),  ZoomImageInterface {

    // Kept in the arguments, which the system hands back to a fragment that it recreates.
    var isGallery: Boolean
        get() = requireArguments().getBoolean("isGallery")
        set(value) {
            // Replaces the whole arguments Bundle, so any other argument keys set earlier are
            // dropped. Reading isGallery with no arguments set throws, because the getter goes
            // through requireArguments.
            arguments = Bundle().apply { putBoolean("isGallery", value) }
        }

    /**
     * Assigning through the property setter puts the flag into the arguments, so a fragment the
     * system recreates with the empty constructor still reads the same value.
     */
    constructor(isGallery: Boolean) : this() {
        this.isGallery = isGallery
    }

    /**
     * Shared with the adapter built in init, and refilled in place by each loader so the adapter
     * keeps seeing it.
     */
    var playListLIST = ArrayList<PlayListModel>()
    var adapter: GalleryAdapterForPlayList? = null

    var mySharedPreference: MySharedPreference? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_play_list2, container, false)
    }


    override fun onResume() {
        super.onResume()
        // Hides the preview every time the fragment comes back to the front, for example after the
        // browser or ViewImageActivity opened from the overlay is closed.
        requireView().findViewById<RelativeLayout>(R.id.imageLayout).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        if (isGallery) {
            // The helper receives the list and adapter made in init, so init must run before this
            // call.
            getGalleryDataForPlayList(
                playListLIST,
                adapter, requireContext()
            )
        } else {
            getResourceData()
        }

        // Only the overlay layout is hidden; the preview image keeps its VISIBLE state, and the
        // next showImage shows the layout again.
        requireView().findViewById<ImageView>(R.id.close)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    requireView().findViewById<RelativeLayout>(R.id.imageLayout).visibility =
                        View.GONE
                }

            })
    }


    private fun init() {
        // For example, the gallery gets 3 columns and resources get 5. The same count is also
        // passed to the adapter.
        val spanCount: Int = if (isGallery) 3 else 5
        mySharedPreference = MySharedPreference(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rv_grid).layoutManager =
            GridLayoutManager(requireActivity(), spanCount)
        // The trailing this registers the fragment as the ZoomImageInterface, so the adapter's
        // taps reach showImage.
        adapter = GalleryAdapterForPlayList(requireActivity(), playListLIST, spanCount, true, this)
        requireView().findViewById<RecyclerView>(R.id.rv_grid).adapter = adapter
    }

    private fun requestPlayList() {
        val firebaseDatabase = FirebaseDatabase.getInstance()
        val myRef = firebaseDatabase.getReference("MoreResources")
        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(postSnapshot: DataSnapshot) {
                playListLIST.clear()
                for (snapshot in postSnapshot.children) {
                    val value = snapshot.getValue(PlayListModel::class.java)
                    if (value != null) {
                        playListLIST.add(value)
                    }
                }
                adapter!!.notifyDataSetChanged()
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    private fun getResourceData() {
        ApiProvider.apiClient?.getResourceData()?.enqueue(object : Callback<PlayListAlllData> {
            override fun onResponse(
                call: Call<PlayListAlllData>,
                response: Response<PlayListAlllData>
            ) {
                try {
                    Log.e("flag data is", Gson().toJson(response.body()))
                    // A null alldata is treated as an empty list; a null body throws and leaves
                    // the list as it was.
                    val resources = response.body()!!.alldata?: emptyList()
                    playListLIST.clear()
                    playListLIST.addAll(resources)
                    // The safe call skips the refresh if the adapter was never set, but the list
                    // is still updated.
                    adapter?.notifyDataSetChanged()

                } catch (e: NullPointerException) {

                }
            }

            override fun onFailure(call: Call<PlayListAlllData>, t: Throwable) {
                context?.let { Toast.makeText(it, "Failed", Toast.LENGTH_SHORT).show() }
            }
        })
    }


    /**
     * If isShowAll is true, the overlay shows the image; a tap opens playListModelLink for YouTube
     * items and otherwise opens ViewImageActivity. If isShowAll is false, the overlay is hidden.
     */
    override fun showImage(image: String?, isShowAll: Boolean, isYouTube: Boolean, playListModelLink: String,adapterPosition: Int) {
        if (isShowAll) {
            requireView().findViewById<ImageView>(R.id.IvshowImage).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.imageLayout).visibility = View.VISIBLE
            // Picasso loads into the preview asynchronously, so the overlay may appear before the
            // picture does.
            Picasso.get().load(image)
                .into(requireView().findViewById<ImageView>(R.id.IvshowImage))
            // Each call replaces the listener, so a tap always acts on the item previewed last.
            requireView().findViewById<ImageView>(R.id.IvshowImage).setOnClickListener {

                if (isYouTube) {
                    val openURL = Intent(Intent.ACTION_VIEW)
                    openURL.data = Uri.parse(playListModelLink)
                    requireActivity().startActivity(openURL)
                } else {
                    // The position reaches ViewImageActivity through this shared field rather than
                    // through the Intent, so it must be set before the activity starts.
                    GalleryActivity.selectedPosition = adapterPosition
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(), ViewImageActivity::class.java
                        )
                    )
                }
            }
        } else {
            // Reached when isShowAll is false. The image and its old click listener are left as
            // they were, only hidden.
            requireView().findViewById<RelativeLayout>(R.id.imageLayout).visibility = View.GONE
        }
    }


}
