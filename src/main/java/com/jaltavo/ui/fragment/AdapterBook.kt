/*
 * Binds each ModelBook.Alldata to an item_faq row, with its title and an image that Picasso loads
 * at a fixed square size, and reports taps by adapter position through ListenerClick. The class is
 * open so that AdapterBookCard can reuse the same binding with its own listener type.
 */
package com.jaltavo.ui.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R
import com.jaltavo.models.ModelBook
import com.squareup.picasso.Picasso

/**
 * The book list of BookFragment; a tap hands the tapped position to the listener.
 */
open class AdapterBook(var activity: Activity, var listBook: ArrayList<ModelBook.Alldata>, var listener: ListenerClick) : RecyclerView.Adapter<AdapterBook.MyViewHolder>() {

    interface ListenerClick {
        fun click(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_faq, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindItems(listBook[position])
    }

    override fun getItemCount(): Int {
        return listBook.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItems(book: ModelBook.Alldata) {
            // resize takes pixels, so the _60sdp dimension is turned into a pixel size, and
            // Picasso scales the image to that square instead of keeping its full size for a small
            // thumbnail.
            val px = activity.resources.getDimensionPixelOffset(R.dimen._60sdp)
            Picasso.get().load(book.image).resize(px, px).into(itemView.findViewById<ImageView>(R.id.faq_image))
            itemView.findViewById<TextView>(R.id.txt_title).text = book.title
            // A new listener is set on each bind and replaces the one from the holder's previous
            // item.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // adapterPosition is read at click time, so it indexes the list the caller
                    // shares with this adapter.
                    listener.click(adapterPosition)
                }
            })
        }
    }
}
