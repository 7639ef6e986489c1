/*
 * Applies one filter choice. It clears the filter views and marks only the option at selectedIndex
 * as selected. Then it redraws the option list and copies that option's title into the size label
 * (filterType 1), the date label (2) or the file-type label (anything else), and reruns the
 * filters.
 */
package app.largefile

import callback.Callback

class FilterSelectCallback(
    private val fragment: LargeFileFragment,
    private val selectedIndex: Int,
    private val filterType: Int
) : Callback<Unit> {

    override fun apply(data: Unit) {
        fragment.apply {
            resetFilterViews()
            visibleFilterOptions.forEach { it.selected = false }
            // selectedIndex must lie within visibleFilterOptions, or this throws.
            visibleFilterOptions[selectedIndex].selected = true
            filterListView.adapter?.notifyDataSetChanged()

            when (filterType) {
                1 -> sizeFilterText.text = visibleFilterOptions[selectedIndex].title
                2 -> dateFilterText.text = visibleFilterOptions[selectedIndex].title
                else -> fileTypeFilterText.text = visibleFilterOptions[selectedIndex].title
            }

            applyFilters()
        }
    }
}
