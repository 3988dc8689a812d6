// Stand-in for the view properties the Kotlin Android Extensions plugin generated for
// layout activity_gallary (no Kotlin 2 compiler has that plugin).
package kotlinx.android.synthetic.main.activity_gallary

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R

val Activity.ivBack: ImageView
    get() = findViewById(R.id.ivBack)

val Activity.ivShare: ImageView
    get() = findViewById(R.id.ivShare)

val Activity.rvGallery: RecyclerView
    get() = findViewById(R.id.rvGallery)
