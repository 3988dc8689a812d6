/*
 * Shows a grid of flags loaded from the server. onViewCreated first runs init, which creates the
 * progress dialog and the preference helper. It then starts an asynchronous request in
 * getFlagData, so init has to come first because the request turns the dialog on. The callback
 * replaces the contents of playListLIST and builds a five-column grid adapter over that list.
 * Loading is switched off on success, on a caught null, on network failure and in onDestroy.
 */
package com.jaltavo.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.jaltavo.R
import com.jaltavo.commonclasses.MySharedPreference
import com.jaltavo.dialog.ProgressDialog
import com.jaltavo.network.ApiProvider
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_play_list.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayListFragment : Fragment() {
    var adapter: PlayListAdapter? = null
    /**
     * Holds the flags shown in the grid, and each adapter made by setAdapter reads this same list
     * object.
     */
    var playListLIST: ArrayList<PlayListModel> = ArrayList()

    private var progressDialog: ProgressDialog? = null
    private var mySharedPreference: MySharedPreference? = null


   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.fragment_play_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        getFlagData()
    }

    private fun init() {
        progressDialog = ProgressDialog(requireActivity())
        mySharedPreference = MySharedPreference(activity)
    }

    private fun setAdapter() {
        // This runs on every successful response, so each load makes a new layout manager and a
        // new adapter over playListLIST, with five columns per row.
        rv_grid.layoutManager = GridLayoutManager(requireActivity(), 5)
        adapter = PlayListAdapter(requireActivity(), playListLIST)
        rv_grid.adapter = adapter
    }

    private fun getFlagData() {
        progressDialog?.setLoading(true)
        // If the client is null, the safe calls skip the request and no callback runs.
        val call = ApiProvider.getApiClient()?.getFlagData()
        call?.enqueue(object : Callback<PlayListAlllData> {
            override fun onResponse(call: Call<PlayListAlllData>, response: Response<PlayListAlllData>) {
                try {
                    Log.e("flag data is",Gson().toJson(response.body()))
                    // A null body, or a fragment without a view, throws and skips the steps below;
                    // the catch still ends the loading.
                    val flags = response.body()!!.alldata ?: emptyList()
                    // A repeat load replaces the flags instead of appending to them.
                    playListLIST.clear()
                    playListLIST.addAll(flags)
                    // On the first load adapter is still null, so this does nothing; on later
                    // loads it refreshes the adapter that setAdapter is about to replace.
                    adapter?.notifyDataSetChanged()
                    setAdapter()
                    progressDialog?.setLoading(false)
                } catch (e: NullPointerException) {
                    progressDialog?.setLoading(false)
                }
            }

            override fun onFailure(call: Call<PlayListAlllData>, t: Throwable) {
                progressDialog?.setLoading(false)
            }
        })
    }

    override fun onDestroy() {
        // The dialog's window belongs to the activity, so it closes with this fragment.
        progressDialog?.setLoading(false)
        super.onDestroy()
    }
}
