/*
 * Shows two tabs in a ViewPager2, one for all apps and one for locked apps. Each time the view is
 * created, the titles, fragments and tabs lists are cleared and rebuilt, so titles[i] always names
 * fragments[i]. TabLayoutMediator takes each tab's text from titles and records every tab it
 * configures.
 */
package app.applock.ui

import actionlog.UiUtils
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.callback.ActionCallback2
import app.callback.BackClickAction
import app.three.AnimationFragment
import com.clit.mana.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class LockPagerFragment : AnimationFragment(R.layout.fragment_al_list) {

    val titles = ArrayList<String>()
    val tabs = ArrayList<TabLayout.Tab>()
    val fragments = ArrayList<Fragment>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titles.clear()
        fragments.clear()
        titles.add(UiUtils.getFormattedString(R.string.al_tab_all))
        titles.add(UiUtils.getFormattedString(R.string.al_tab_lock))

        // Each child gets a callback bound to this fragment with its own number: 9 for the list
        // and 11 for the locked apps.
        val listFragment = AppLockListFragment().apply {
            onDone = BackClickAction(this@LockPagerFragment, 9)
        }
        fragments.add(listFragment)

        val lockedAppsFragment = LockedAppsFragment().apply {
            resultListener = ActionCallback2(this@LockPagerFragment, 11)
        }
        fragments.add(lockedAppsFragment)

        val vp = view.findViewById<ViewPager2>(R.id.vp)
        vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            // The instances built above are returned rather than new ones, so the callbacks set on
            // them stay attached.
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // The mediator adds one tab per page through the lambda below, and clearing first stops
        // tabs from collecting duplicates when the view is recreated.
        tabs.clear()

        val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)

        TabLayoutMediator(tabLayout, vp) { tab, position ->
            tab.text = titles[position]
            tabs.add(tab)
        }.attach()
    }
}
