/*
 * Lists PlayListModel entries in a grid or a row layout, chosen by whether nuOfColumn is 3. In the
 * grid, item_gallery_updated shows a Picasso thumbnail, and a tap goes straight to
 * zoomImageInterface. Otherwise item_faq shows a Picasso image and the name, and a tap opens the
 * link with an ACTION_VIEW intent when isYouTube is set, or stores the position in
 * GalleryActivity.selectedPosition and starts ViewImageActivity. The column test in
 * onCreateViewHolder and the one in bindItems must agree so the view ids looked up exist in the
 * inflated layout.
 */
package com.jaltavo.adapters

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R
import com.jaltavo.interfaces.ZoomImageInterface
import com.jaltavo.ui.GalleryActivity
import com.jaltavo.ui.ViewImageActivity
import com.jaltavo.ui.fragment.PlayListModel
import com.squareup.picasso.Picasso
import java.util.ArrayList

class GalleryAdapterForPlayList(var activity: Activity, var listGalley: ArrayList<PlayListModel>, var nuOfColumn: Int, var isYouTube: Boolean, val zoomImageInterface: ZoomImageInterface) : RecyclerView.Adapter<GalleryAdapterForPlayList.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = if (nuOfColumn == 3) R.layout.item_gallery_updated else R.layout.item_faq
        return MyViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindItems(listGalley[position])
    }

    override fun getItemCount(): Int {
        return listGalley.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(playListModel: PlayListModel) {
            // Picasso resizes every image to this square before it is put in the view, using 60sdp
            // truncated to whole pixels.
            val px = activity.resources.getDimensionPixelOffset(R.dimen._60sdp)
            if (nuOfColumn == 3) {
                Picasso.get().load(playListModel.image).resize(px, px).into(itemView.findViewById<AppCompatImageView>(R.id.ivImage))
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // No connectivity check is made here, and adapterPosition is read at the
                        // moment of the tap.
                        zoomImageInterface.showImage(playListModel.image, true, isYouTube, playListModel.link, adapterPosition)

                    }
                })
            } else {
                Picasso.get().load(playListModel.image).resize(px, px).into(itemView.findViewById<ImageView>(R.id.faq_image))
                itemView.findViewById<TextView>(R.id.txt_title).text = playListModel.name
                itemView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        if (isYouTube) {
                            // If no installed app handles the parsed link, startActivity throws
                            // ActivityNotFoundException.
                            val url: String = playListModel.link
                            val i = Intent(Intent.ACTION_VIEW)
                            i.data = Uri.parse(url)
                            activity.startActivity(i)
                        } else {

                            GalleryActivity.selectedPosition = adapterPosition
                            activity.startActivity(Intent(activity, ViewImageActivity::class.java))

                        }
                    }
                })
            }
        }
    }
}
