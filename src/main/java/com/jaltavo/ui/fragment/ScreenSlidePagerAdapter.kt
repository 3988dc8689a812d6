package com.jaltavo.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages are the caller's fragments in list order; FragmentPagerAdapter keeps each instance in the
 * manager once added, so the same list instances are reused when a page comes back.
 */
class ScreenSlidePagerAdapter(fm: FragmentManager, var list: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getCount(): Int {
        return list.size
    }
}
