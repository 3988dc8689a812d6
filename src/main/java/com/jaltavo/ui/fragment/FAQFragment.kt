/*
 * Shows a seven-column grid of items fetched from the API. onViewCreated first builds the grid and
 * its adapter around faqModelArrayList, then starts the request, and the response refills that
 * same list in place before notifying the adapter. A failed request shows a short toast, but only
 * while the fragment still has a context.
 */
package com.jaltavo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R
import com.jaltavo.dialog.MyRecyclerViewAdapter
import com.jaltavo.network.ApiProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FAQFragment : Fragment() {
    private var adapter: MyRecyclerViewAdapter? = null
    /**
     * The adapter keeps a reference to this list object, so loads must clear and refill it rather
     * than assign a new list, or the grid would stop seeing updates.
     */
    var faqModelArrayList= ArrayList<PlayListModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_faq, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        getFaqData()

    }
    private fun init() {
        val spanCount = 7

        requireView().findViewById<RecyclerView>(R.id.rv_grid).layoutManager =
            GridLayoutManager(requireActivity(), spanCount)
        // init runs before getFaqData, so the adapter exists by the time a response arrives; if it
        // were still null, the adapter?. call in the callback would skip the refresh silently.
        adapter = MyRecyclerViewAdapter(requireActivity(), faqModelArrayList)
        requireView().findViewById<RecyclerView>(R.id.rv_grid).adapter = adapter
    }

    private fun getFaqData() {
        ApiProvider.apiClient?.getFaqImage()?.enqueue(object : Callback<PlayListAlllData> {
            override fun onResponse(
                call: Call<PlayListAlllData>,
                response: Response<PlayListAlllData>
            ) {
                try {
                    // A null alldata shows an empty grid; a null body throws and is caught below,
                    // leaving the items as they were.
                    val images = response.body()!!.alldata?: emptyList()
                    faqModelArrayList.clear()
                    faqModelArrayList.addAll(images)
                    // Refreshes the whole grid, since the list may have changed in length and
                    // content at once.
                    adapter?.notifyDataSetChanged()

                } catch (e: NullPointerException) {

                }
            }

            override fun onFailure(call: Call<PlayListAlllData>, t: Throwable) {
                // context is null once the fragment is detached, so no toast is shown then.
                context?.let { Toast.makeText(it, "Failed", Toast.LENGTH_SHORT).show() }
            }
        })
    }
}
