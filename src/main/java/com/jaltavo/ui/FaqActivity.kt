/*
 * Shows five help pages in a swipeable pager, with back and next arrows as a second way to move
 * between them. The start page comes from the "postion" intent extra. currentPostion is the one
 * index that the arrows, the pager listener and setArrow all read and write. Arrow taps change the
 * index and call setArrow(true) to move the pager; swipes report back through onPageSelected,
 * which stores the index and calls setArrow(false) so only the arrows are refreshed.
 */
package com.jaltavo.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jaltavo.R
import com.jaltavo.ui.fragment.BookFragment
import com.jaltavo.ui.fragment.FAQFragment
import com.jaltavo.ui.fragment.PlayList2Fragment
import com.jaltavo.ui.fragment.PlayListFragment
import com.jaltavo.ui.fragment.ScreenSlidePagerAdapter

class FaqActivity : AppCompatActivity() {
    /**
     * Index of the shown page, matching the order in which fragments are added to dataList.
     */
    var currentPostion = 0
    private val dataList = ArrayList<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)
        try {
            currentPostion = intent.getIntExtra("postion",0);
        } catch (e: Exception) {

        }
        // The order here fixes each page's index, which setArrow's five branches and the intent
        // extra rely on.
        dataList.add(FAQFragment())
        dataList.add(PlayList2Fragment(false))
        dataList.add(BookFragment())
        dataList.add(PlayList2Fragment(true))
        dataList.add(PlayListFragment())
        (findViewById<View>(R.id.img_close) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (MainActivity.playBTSound) {
                    MainActivity.bt_click_sound.start()
                }
                onBackPressed()
            }
        })
        (findViewById<View>(R.id.img_next) as ImageView).setOnClickListener {
            // setArrow hides the next arrow on page 4 and the back arrow on page 0, so these taps
            // move the index only within 0 to 4.
            currentPostion++;
            setArrow(true);
        }
        (findViewById<View>(R.id.img_back) as ImageView).setOnClickListener {
            currentPostion--;
            setArrow(true);
        }
        // The pager has no adapter yet, so ViewPager ignores this jump and the call only sets the
        // arrows; the non-animated setCurrentItem below opens the start page.
        setArrow(true);
        (findViewById<View>(R.id.view_pager) as ViewPager).setAdapter(ScreenSlidePagerAdapter(getSupportFragmentManager(), dataList))
        (findViewById<View>(R.id.view_pager) as ViewPager).setCurrentItem(currentPostion, false)
        (findViewById<View>(R.id.view_pager) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Passing false keeps setArrow from issuing another setCurrentItem while the pager
                // settles on this page; an arrow tap also ends here, with the index it already
                // set.
                currentPostion = position
                setArrow(false);
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Hides back on page 0 and next on page 4 and shows both in between. When goToPage is true, it
     * also scrolls the pager with animation to currentPostion. An index outside 0 to 4 matches no
     * branch and changes nothing.
     */
    private fun setArrow(goToPage: Boolean) {
        if (currentPostion == 0) {
            (findViewById<View>(R.id.img_back) as ImageView).visibility = View.GONE;
            (findViewById<View>(R.id.img_next) as ImageView).visibility = View.VISIBLE;
            if (goToPage)
                (findViewById<View>(R.id.view_pager) as ViewPager).setCurrentItem(0, true);
        } else if (currentPostion == 1) {
            (findViewById<View>(R.id.img_back) as ImageView).visibility = View.VISIBLE;
            (findViewById<View>(R.id.img_next) as ImageView).visibility = View.VISIBLE;
            if (goToPage)
                (findViewById<View>(R.id.view_pager) as ViewPager).setCurrentItem(1, true);
        } else if (currentPostion == 2) {
            (findViewById<View>(R.id.img_back) as ImageView).visibility = View.VISIBLE;
            (findViewById<View>(R.id.img_next) as ImageView).visibility = View.VISIBLE;
            if (goToPage)
                (findViewById<View>(R.id.view_pager) as ViewPager).setCurrentItem(2, true);
        } else if (currentPostion == 3) {
            (findViewById<View>(R.id.img_back) as ImageView).visibility = View.VISIBLE;
            (findViewById<View>(R.id.img_next) as ImageView).visibility = View.VISIBLE;
            if (goToPage)
                (findViewById<View>(R.id.view_pager) as ViewPager).setCurrentItem(3, true);
        } else if (currentPostion == 4) {
            (findViewById<View>(R.id.img_back) as ImageView).visibility = View.VISIBLE;
            (findViewById<View>(R.id.img_next) as ImageView).visibility = View.GONE;
            if (goToPage)
                (findViewById<View>(R.id.view_pager) as ViewPager).setCurrentItem(4, true);
        }
    }
}
