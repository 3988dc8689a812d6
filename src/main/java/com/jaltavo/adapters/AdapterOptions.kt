/*
 * Shows a list of Option items in a RecyclerView, with one item_options row per Option showing
 * that option's drawable, and reports taps to an OptionListener by option id. RecyclerView drives
 * the calls: onCreateViewHolder inflates a row, then onBindViewHolder hands the Option at that
 * position to the holder, which sets the image and replaces the row's click handler.
 */
package com.jaltavo.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R
import com.jaltavo.interfaces.OptionListener
import com.jaltavo.models.Option
import java.util.ArrayList

class AdapterOptions(var activity: Activity, var listOption: ArrayList<Option>, var listener: OptionListener) : RecyclerView.Adapter<AdapterOptions.MyViewHolder>() {

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
       return MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_options, parent, false))
   }

   override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
       holder.bindItems(listOption[position])
   }

   override fun getItemCount(): Int {
       return listOption.size
   }

   inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

       fun bindItems(option: Option) {
           itemView.findViewById<AppCompatImageView>(R.id.image).setImageDrawable(option.image)
           itemView.setOnClickListener(object : View.OnClickListener{
               override fun onClick(view: View?) {
                   // A null id is reported as 0, so the listener sees a missing id and a real id
                   // of 0 as the same value.
                   listener.onOptionClick(option.id ?: 0)
               }
           })
       }
   }
}
