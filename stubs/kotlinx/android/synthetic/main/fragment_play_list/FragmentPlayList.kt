// Stand-in for the view property the Kotlin Android Extensions plugin generated for
// layout fragment_play_list (no Kotlin 2 compiler has that plugin). As the plugin's did, it
// gives a NullPointerException when the fragment has no view.
package kotlinx.android.synthetic.main.fragment_play_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R

val Fragment.rv_grid: RecyclerView
    get() = view!!.findViewById(R.id.rv_grid)
