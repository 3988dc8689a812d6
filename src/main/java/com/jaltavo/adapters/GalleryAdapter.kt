/*
 * Lists PlayListModel entries in one of two layouts chosen by nuOfColumn. With 3, each row is a
 * Picasso-loaded thumbnail, and a tap goes to zoomImageInterface only after a connectivity check.
 * With any other value, each row is a Glide-loaded image plus name, and a tap either opens the
 * link through an ACTION_VIEW intent when isYouTube is set or starts ViewImageActivity. The layout
 * choice in onCreateViewHolder and the branch in bindItems test the same value, so they must stay
 * in step or findViewById will not find the row's views.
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
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jaltavo.R
import com.jaltavo.common.UsefullData
import com.jaltavo.interfaces.ZoomImageInterface
import com.jaltavo.ui.GalleryActivity
import com.jaltavo.ui.ViewImageActivity
import com.jaltavo.ui.fragment.PlayListModel
import com.squareup.picasso.Picasso
import java.util.ArrayList

class GalleryAdapter(var activity: Activity, var listGalley: ArrayList<PlayListModel>, var nuOfColumn: Int, var isYouTube: Boolean, val zoomImageInterface: ZoomImageInterface) : RecyclerView.Adapter<GalleryAdapter.MyViewHolder>() {
    /**
     * Created again on each grid tap and null until the first one.
     */
    var usefullData: UsefullData? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Any value other than 3, for example 1 or 2, gets the item_faq row layout.
        val layout = if (nuOfColumn == 3) R.layout.item_gallery else R.layout.item_faq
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
            // Both branches scale images to a px by px square, which is the _60sdp dimension
            // truncated to whole pixels.
            val px = activity.resources.getDimensionPixelOffset(R.dimen._60sdp)
            if (nuOfColumn == 3) {
                Picasso.get().load(playListModel.image).resize(px, px).into(itemView.findViewById<AppCompatImageView>(R.id.ivImage))
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        usefullData = UsefullData(activity)
                        if (usefullData!!.isNetworkConnected()) {
                            // adapterPosition is read when the tap happens, so it gives the row's
                            // current place and can be RecyclerView.NO_POSITION (-1) while the row
                            // is being removed.
                            zoomImageInterface.showImage(playListModel.image, true, isYouTube, playListModel.link, adapterPosition)
                        } else {
                            Toast.makeText(activity, "Check your internet connectivity", Toast.LENGTH_LONG).show()
                        }
                    }
                })
            } else {
                Glide.with(itemView.context)
                        .load(playListModel.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(px, px)
                        .into(itemView.findViewById<ImageView>(R.id.faq_image))
                itemView.findViewById<TextView>(R.id.txt_title).text = playListModel.name
                itemView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        if (isYouTube) {
                            val url: String = playListModel.link
                            val i = Intent(Intent.ACTION_VIEW)
                            i.data = Uri.parse(url)
                            activity.startActivity(i)
                        } else {

                            // ViewImageActivity gets the position only through this static field,
                            // so the field must be set before startActivity.
                            GalleryActivity.selectedPosition = adapterPosition
                            activity.startActivity(Intent(activity, ViewImageActivity::class.java))

                        }
                    }
                })
            }
        }
    }
}
