package com.jaltavo.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jaltavo.R
import com.jaltavo.models.ModelBook
import com.jaltavo.network.ApiProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * List taps arrive through the callback object below and open the card dialog; card taps arrive
 * here and open the book's web link.
 */
class BookFragment : Fragment(), AdapterBook.ListenerClick, AdapterBookCard.ListenerClick {
    lateinit var rootView: View
    lateinit var adapterbook: AdapterBook
    lateinit var dialog: Dialog
    var listBook: ArrayList<ModelBook.Alldata> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_book, container, false)
        getBookData()
        return rootView


    }

    private fun getBookData() {
        // The callback object is also the AdapterBook listener, so list taps reach show() and not
        // this fragment's click().
        ApiProvider.apiClient?.getbookdata()?.enqueue(object : Callback<ModelBook?>, AdapterBook.ListenerClick {
            override fun onResponse(call: Call<ModelBook?>, response: Response<ModelBook?>) {
                try {
                    // A null body throws here and is caught below, so the list and the adapter
                    // stay unchanged; otherwise a repeat load replaces the books instead of
                    // appending to them. A fragment that has left its screen throws at activity!!
                    // or view!! and is caught the same way.
                    val books = response.body()!!.alldata
                    listBook.clear()
                    listBook.addAll(books)
                    adapterbook = AdapterBook(activity!!, listBook, this)
                    view!!.findViewById<RecyclerView>(R.id.rv_book).adapter = adapterbook
                    Log.i("listBook", listBook.size.toString())

                } catch (e: NullPointerException) {

                }
            }

            override fun onFailure(call: Call<ModelBook?>, t: Throwable) {
                context?.let { Toast.makeText(it, "Failed", Toast.LENGTH_SHORT).show() }
            }

            // Clicking a book in the list opens the card dialog
            override fun click(position: Int) {
                show(position)
            }
        })
    }


    override fun click(position: Int) {

        // position indexes listBook, the same list the card adapter was given, so it names the
        // tapped card's book.
        var link=listBook[position].web_link
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }


    fun show(position: Int) {
        dialog = Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back closes the dialog, but a touch outside the content does not.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_book)
        dialog.findViewById<ImageView>(R.id.img_close_dialog)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    dialog.dismiss()
                }

            })
        var rv_book_dialog = dialog.findViewById<View>(R.id.rv_book_dialog) as RecyclerView
        val adapterbookcard = AdapterBookCard(requireActivity(), listBook, this@BookFragment)
        // position is the index tapped in the list; both adapters share listBook, so it points at
        // the same book.
        rv_book_dialog.scrollToPosition(position)
        rv_book_dialog.adapter = adapterbookcard
        dialog.show()
    }

    override fun onDestroy() {
        // The card dialog's window belongs to the activity, so it closes with this fragment.
        if (::dialog.isInitialized) dialog.dismiss()
        super.onDestroy()
    }


}
