package com.jaltavo.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jaltavo.R

/**
 * Shows GalleryActivity.listGalley[GalleryActivity.selectedPosition] full screen; the caller sets
 * selectedPosition before starting this activity.
 */
class ViewImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        // Glide sizes the decode to the view, so a large gallery image is not loaded at full size.
        Glide.with(this)
            .load(GalleryActivity.listGalley[GalleryActivity.selectedPosition].image)
            .into(findViewById<ImageView>(R.id.iv_full_image))
        findViewById<ImageView>(R.id.iv_back_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }
}
