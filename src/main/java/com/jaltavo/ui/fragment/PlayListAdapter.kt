/*
 * Shows PlayListModel items in a RecyclerView, each row inflated from item_faq with a Picasso
 * image and the item's name as title. onBindViewHolder passes the item at the bound position to
 * the inner MyViewHolder, which also makes a tap start an ACTION_VIEW intent for that item's link
 * from the held activity.
 */
package com.jaltavo.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R
import com.squareup.picasso.Picasso

/**
 * Holds the caller's list by reference, so the caller must notify this adapter after changing it.
 */
class PlayListAdapter(var activity: Activity, var listPlayList: ArrayList<PlayListModel>) : RecyclerView.Adapter<PlayListAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // the layout's params still apply.
        return MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_faq, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindItems(listPlayList[position])
    }

    override fun getItemCount(): Int {
        return listPlayList.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(playListModel: PlayListModel) {
            // One pixel size serves as both width and height, so every image is resized to a
            // square.
            val px = activity.resources.getDimensionPixelOffset(R.dimen._60sdp)
            Picasso.get().load(playListModel.image).resize(px, px).into(itemView.findViewById<ImageView>(R.id.faq_image))
            itemView.findViewById<TextView>(R.id.txt_title).text = playListModel.name
            // The listener is replaced on every bind, so a recycled row opens the link of the item
            // bound to it last.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Opens the flag's link in whatever app handles ACTION_VIEW for that URI.
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(playListModel.link)
                    activity.startActivity(i)
                }
            })
        }
    }
}
