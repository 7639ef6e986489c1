/*
 * Lists large files from a view model, narrows them with three drop-down filters (file type,
 * minimum size, age) and shows the total size of the files picked for deletion. onViewCreated
 * binds the views and wires the click handlers. When the view model's unusedItems is non-empty, it
 * also attaches a list adapter over model.items and calls applyFilters. applyFilters rebuilds
 * model.items from unusedItems using the first selected option in each of fileTypeOptions,
 * sizeOptions and timeOptions, so the selected flags in those lists hold the filter state.
 * showFilterPanel opens or toggles one shared option list for a filter, keyed 0 for type, 1 for
 * size and 2 for date, and resetFilterViews closes it.
 */
package app.largefile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import app.ads.AdManager
import app.callback.ActionCallback
import app.largefile.ActionCallback as FileSelectCallback
import app.callback.ActionHandler
import app.callback.BackClickAction
import app.callback.ResultCallback2
import app.network2.EventNames
import app.three.AnimationFragment
import callback.Callback
import app.filter.FilterOption
import com.clit.mana.R

class LargeFileFragment : AnimationFragment(R.layout.fragment_large_file) {
  var itemAdapter: Callback<Unit>? = null
  /**
   * Number of selected items at the last updateDeleteButton call that found at least one selected
   * item; it is left unchanged when nothing is selected.
   */
  var selectedCount = 0
  /**
   * Obtained from the activity's ViewModelProvider, so the instance is shared with anything else
   * using that activity's provider. If activity is null in onViewCreated, it stays unset and the
   * first access throws.
   */
  lateinit var model: LargeFileVm
  lateinit var noDataView: LinearLayout
  lateinit var noDataText: TextView
  lateinit var fileList: RecyclerView
  lateinit var nativeAdFrame: FrameLayout
  lateinit var deleteText: TextView
  lateinit var fileTypeFilterLayout: LinearLayout
  lateinit var fileTypeFilterText: TextView
  lateinit var fileTypeFilterIcon: ImageView
  lateinit var dateFilterLayout: LinearLayout
  lateinit var dateFilterText: TextView
  lateinit var dateFilterIcon: ImageView
  lateinit var sizeFilterLayout: LinearLayout
  lateinit var sizeFilterText: TextView
  lateinit var sizeFilterIcon: ImageView
  lateinit var filterListView: RecyclerView
  lateinit var extraDesc: TextView
  lateinit var darkBackground: View
  /**
   * Which filter the open panel belongs to: 0 for type, 1 for size, 2 for date. showFilterPanel
   * compares it with its argument to decide between closing and switching.
   */
  var openFilterType = 0
  /**
   * Backing list for the filter panel's adapter, refilled from the chosen option list each time a
   * panel is opened.
   */
  val visibleFilterOptions = ArrayList<FilterOption>()

  companion object {
    // Position of the "all" entry in fileTypeOptions and timeOptions; sizeOptions has no such
    // entry.
    const val FILTER_ALL_INDEX = 0
  }

  /**
   * Extensions are matched by exact string equality against each item's extension in applyFilters,
   * so the lowercase spellings here must match how extensions are stored. The empty list of "all"
   * means no type restriction, and "other" is a marker value rather than a real extension.
   */
  val fileTypeOptions: List<FilterOption> =
    listOf(
      FilterOption(UiUtils.getFormattedString(R.string.filter_type_all), emptyList(), true),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_type_image),
        listOf("jpg", "png", "jpeg", "webp"),
        false
      ),
      FilterOption(UiUtils.getFormattedString(R.string.filter_type_video), listOf("mp4"), false),
      FilterOption(UiUtils.getFormattedString(R.string.filter_type_audio), listOf("mp3"), false),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_type_document),
        listOf("doc", "txt", "pdf", "ppt", "xls", "xlsx"),
        false
      ),
      FilterOption(UiUtils.getFormattedString(R.string.filter_type_archives), listOf("exe"), false),
      FilterOption(UiUtils.getFormattedString(R.string.filter_type_apk), listOf("apk"), false),
      FilterOption(UiUtils.getFormattedString(R.string.filter_type_other_types), listOf("other"), false)
    )

  /**
   * Each value is a byte threshold kept as a string and parsed back with toLong in applyFilters.
   * For example, 10 * 1024 * 1024 gives "10485760", and the 1G entry gives "1073741824", which
   * still fits in Int before toLong. Because the first entry starts selected and there is no "all"
   * entry, a size limit always applies.
   */
  val sizeOptions: List<FilterOption> =
    listOf(
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_size_10),
        listOf((10 * 1024 * 1024).toLong().toString()),
        true
      ),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_size_50),
        listOf((50 * 1024 * 1024).toLong().toString()),
        false
      ),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_size_100),
        listOf((100 * 1024 * 1024).toLong().toString()),
        false
      ),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_size_500),
        listOf((500 * 1024 * 1024).toLong().toString()),
        false
      ),
      FilterOption(UiUtils.getFormattedString(R.string.filter_size_1G), listOf((1024 * 1024 * 1024).toLong().toString()), false)
    )
  /**
   * Each value is an age window in milliseconds, for example 7 * 24 * 60 * 60 * 1000L = 604800000
   * for one week. The 1000L makes the last multiplication Long, so the 360-day value of
   * 31104000000 does not overflow. The empty list of "all" disables the age check.
   */
  val timeOptions: List<FilterOption> =
    listOf(
      FilterOption(UiUtils.getFormattedString(R.string.filter_time_all), emptyList(), true),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_time_1_week),
        listOf(((7 * 24 * 60) * 60 * 1000L).toString()),
        false
      ),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_time_1_month),
        listOf(((30 * 24 * 60) * 60 * 1000L).toString()),
        false
      ),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_time_3_month),
        listOf(((90 * 24 * 60) * 60 * 1000L).toString()),
        false
      ),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_time_6_month),
        listOf(((180 * 24 * 60) * 60 * 1000L).toString()),
        false
      ),
      FilterOption(
        UiUtils.getFormattedString(R.string.filter_time_1_year),
        listOf(((360 * 24 * 60) * 60 * 1000L).toString()),
        false
      )
    )

  /**
   * Plain holders: both adapters look up child views with findViewById on every bind instead of
   * caching them here.
   */
  class FileItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
  class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view)

  fun updateDeleteButton() {
    // find returns the first selected item, so it only serves here as an "any selected" test; the
    // sum below covers all selected items.
    val selected = model.items.find { it.selected }
    if (selected == null) {
      UiUtils.setButtonEnabled(deleteText, false)
      // With nothing selected, the label shows a formatted size of 0 bytes.
      deleteText.text =
        UiUtils.getFormattedString(R.string.del_big_file, NavigationUtils.formatSizeText(2, 0L))
    } else {
      UiUtils.setButtonEnabled(deleteText, true)
      val selectedItems = model.items.filter { it.selected }
      selectedCount = selectedItems.size
      // Sums the sizes of every selected item; for example, selections of 20 MiB and 30 MiB give
      // 52428800 bytes before formatting.
      val totalSize = selectedItems.sumOf { it.size }
      deleteText.text =
        UiUtils.getFormattedString(R.string.del_big_file, NavigationUtils.formatSizeText(2, totalSize))
    }
  }

  /**
   * Closes the panel and restores all three headers, but leaves openFilterType as it was, so the
   * next showFilterPanel call relies on filterListView's visibility to decide what to do.
   */
  fun resetFilterViews() {
    UiUtils.setImageRes(dateFilterIcon, R.drawable.arrow_down)
    UiUtils.setImageRes(sizeFilterIcon, R.drawable.arrow_down)
    UiUtils.setImageRes(fileTypeFilterIcon, R.drawable.arrow_down)
    extraDesc.visibility = View.GONE
    darkBackground.visibility = View.GONE
    NavigationUtils.animateOutView(filterListView)
    fileTypeFilterText.setTextColor(resources.getColor(R.color.title_0))
    sizeFilterText.setTextColor(resources.getColor(R.color.title_0))
    dateFilterText.setTextColor(resources.getColor(R.color.title_0))
  }

  fun showFilterPanel(filterType: Int, options: List<FilterOption>) {
    // Clicking the header of the panel that is already open closes it and restores only that
    // header; clicking any other header switches to it.
    if (filterListView.visibility == View.VISIBLE && openFilterType == filterType) {
      NavigationUtils.animateOutView(filterListView)
      extraDesc.visibility = View.GONE
      darkBackground.visibility = View.GONE
      when (filterType) {
        0 -> {
          fileTypeFilterText.setTextColor(resources.getColor(R.color.title_0))
          UiUtils.setImageRes(fileTypeFilterIcon, R.drawable.arrow_down)
        }

        1 -> {
          sizeFilterText.setTextColor(resources.getColor(R.color.title_0))
          UiUtils.setImageRes(sizeFilterIcon, R.drawable.arrow_down)
        }

        2 -> {
          dateFilterText.setTextColor(resources.getColor(R.color.title_0))
          UiUtils.setImageRes(dateFilterIcon, R.drawable.arrow_down)
        }
      }
    } else {
      // All headers are reset first, so only the newly chosen one ends up highlighted.
      fileTypeFilterText.setTextColor(resources.getColor(R.color.title_0))
      sizeFilterText.setTextColor(resources.getColor(R.color.title_0))
      dateFilterText.setTextColor(resources.getColor(R.color.title_0))
      UiUtils.setImageRes(dateFilterIcon, R.drawable.arrow_down)
      UiUtils.setImageRes(sizeFilterIcon, R.drawable.arrow_down)
      UiUtils.setImageRes(fileTypeFilterIcon, R.drawable.arrow_down)
      when (filterType) {
        0 -> {
          fileTypeFilterText.setTextColor(resources.getColor(R.color.btn_0))
          UiUtils.setImageRes(fileTypeFilterIcon, R.drawable.arrow_up)
          extraDesc.visibility = View.GONE
        }

        // The size and date panels show an explanatory line above the options; the type panel
        // hides it.
        1 -> {
          sizeFilterText.setTextColor(resources.getColor(R.color.btn_0))
          UiUtils.setImageRes(sizeFilterIcon, R.drawable.arrow_up)
          extraDesc.text = UiUtils.getFormattedString(R.string.filter_size_desc)
          extraDesc.visibility = View.VISIBLE
        }

        2 -> {
          dateFilterText.setTextColor(resources.getColor(R.color.btn_0))
          UiUtils.setImageRes(dateFilterIcon, R.drawable.arrow_up)
          extraDesc.text = UiUtils.getFormattedString(R.string.filter_time_desc)
          extraDesc.visibility = View.VISIBLE
        }
      }
      darkBackground.visibility = View.VISIBLE
      openFilterType = filterType
      // Copies the options rather than keeping a reference, but the FilterOption objects are the
      // same ones applyFilters reads, so selection changes made through them reach the filter.
      visibleFilterOptions.clear()
      visibleFilterOptions.addAll(options)
      filterListView.invalidate()
      filterListView.visibility = View.VISIBLE
      filterListView.layoutManager = LinearLayoutManager(context)
      // A new adapter is created on every open. It captures filterType, so each row's click
      // callback knows which option list the row belongs to.
      filterListView.adapter =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
          override fun getItemCount() = visibleFilterOptions.size

          override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
            val v =
              LayoutInflater.from(context)
                .inflate(
                  R.layout.filter_option_item,
                  p0,
                  false
                )
            return FilterViewHolder(v)
          }

          @SuppressLint("NotifyDataSetChanged")
          override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
            val title = p0.itemView.findViewById<TextView>(R.id.filter)
            title.text = visibleFilterOptions[p1].title
            val album = p0.itemView
            // Each row gets a callback built from the fragment, the row position and the filter
            // type.
            NavigationUtils.setClickActionWithId(
              599,
              album,
              FilterSelectCallback(this@LargeFileFragment, p1, filterType)
            )
            // A selected option is tinted btn_0 with its check mark shown; any other option is
            // tinted title_1 with the mark hidden.
            if (visibleFilterOptions[p1].selected) {
              p0.itemView.findViewById<TextView>(R.id.filter)
                .setTextColor(
                  resources.getColor(
                    R.color.btn_0
                  )
                )
              p0.itemView.findViewById<ImageView>(R.id.album_sel).visibility =
                View.VISIBLE
            } else {
              p0.itemView.findViewById<TextView>(R.id.filter)
                .setTextColor(
                  resources.getColor(
                    R.color.title_1
                  )
                )
              p0.itemView.findViewById<ImageView>(R.id.album_sel).visibility =
                View.GONE
            }
          }
        }
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  fun applyFilters() {
    val selectedTypes = fileTypeOptions.filter { it.selected }
    // The first selected type option is used; if none is selected, the [0] index throws.
    val fileTypes = selectedTypes[0].values.toMutableList()
    // For "other", every extension listed in any type option is added, so the filter below keeps
    // only files whose extension is in none of the lists. For example, "zip" is kept and "mp4" is
    // dropped.
    if (fileTypes.contains("other")) {
      val otherTypes = fileTypeOptions.flatMap { it.values }
      fileTypes.addAll(otherTypes)
    }
    // Like the type lookup, this relies on at least one option being selected in each of
    // sizeOptions and timeOptions.
    val locationRegion = sizeOptions.filter { it.selected }[0].values
    val timeRegion = timeOptions.filter { it.selected }[0].values
    val fileItems = model.items
    // model.items is the displayed list and is rebuilt from scratch each time, while unusedItems
    // keeps the full set.
    fileItems.clear()
    // An empty list (the "all" option) lets every item through the type check.
    val onFileType = model.unusedItems.filter { fileTypes.isEmpty() ||
      if (fileTypes.contains("other"))
        !fileTypes.contains(it.extension)
      else
        fileTypes.contains(it.extension)
    }
    // The comparison is strict: with the 10 MiB option, a file of exactly 10485760 bytes is
    // excluded.
    val onCurrentStorage = onFileType.filter { locationRegion.isEmpty() || it.size > locationRegion[0].toLong() }
    // Keeps only files last modified longer ago than the window. With the one-week option, a file
    // changed three days ago fails because lastModified + 604800000 is still after now.
    val onTimeRegion = onCurrentStorage.filter { timeRegion.isEmpty() || timeRegion[0].toLong() + it.lastModified < System.currentTimeMillis() }
    fileItems.addAll(onTimeRegion)
    // The null-safe call means there is no refresh if the list adapter has not been attached yet.
    fileList.adapter?.notifyDataSetChanged()
    if (model.items.isEmpty()) {
      noDataView.visibility = View.VISIBLE
    } else {
      noDataView.visibility = View.GONE
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    activity?.let { activityNonNull ->
      model = ViewModelProvider(activityNonNull)[LargeFileVm::class.java] as LargeFileVm
    }
    fileList = view.findViewById(R.id.list)
    noDataView = view.findViewById(R.id.no_data)
    noDataText = view.findViewById(R.id.tv_no_data)
    view.findViewById<RelativeLayout>(R.id.ll_filter)
    filterListView = view.findViewById(R.id.filter_list)
    deleteText = view.findViewById(R.id.del)
    extraDesc = view.findViewById(R.id.extraDesc)
    darkBackground = view.findViewById(R.id.shape_dark_bg)
    fileTypeFilterLayout = view.findViewById(R.id.llFileTypeFilter)
    fileTypeFilterText = view.findViewById(R.id.tvFileTypeFilter)
    fileTypeFilterIcon = view.findViewById(R.id.ibFileTypeFilter)
    dateFilterLayout = view.findViewById(R.id.llDateFilter)
    dateFilterText = view.findViewById(R.id.tvDateFilter)
    dateFilterIcon = view.findViewById(R.id.ibDateFilter)
    sizeFilterLayout = view.findViewById(R.id.llSizeFilter)
    sizeFilterText = view.findViewById(R.id.tvSizeFilter)
    sizeFilterIcon = view.findViewById(R.id.ibSizeFilter)
    nativeAdFrame = view.findViewById(R.id.native_ad)
    // Runs before any adapter or filter pass, so the initial label reflects whatever model.items
    // already holds.
    NavigationUtils.setClickActionWithId(599, deleteText, ActionHandler(this, 8))
    updateDeleteButton()
    // A tap on the dark backdrop closes the filter panel.
    darkBackground.setOnClickListener { resetFilterViews() }
    fileTypeFilterText.setTextColor(resources.getColor(R.color.title_0))
    dateFilterText.setTextColor(resources.getColor(R.color.title_0))
    sizeFilterText.setTextColor(resources.getColor(R.color.title_0))
    fileTypeFilterText.text = UiUtils.getFormattedString(R.string.filter_type_all)
    dateFilterText.text = UiUtils.getFormattedString(R.string.filter_time_all)
    noDataText.text = UiUtils.getFormattedString(R.string.no_data)
    UiUtils.setImageRes(fileTypeFilterIcon, R.drawable.arrow_down)
    UiUtils.setImageRes(dateFilterIcon, R.drawable.arrow_down)
    UiUtils.setImageRes(sizeFilterIcon, R.drawable.arrow_down)
    // Each of the three filter headers is wired with a different callback class and argument.
    NavigationUtils.setClickActionWithId(
      200,
      fileTypeFilterLayout,
      ResultCallback2(
        this,
        7
      )
    )
    NavigationUtils.setClickActionWithId(
      200,
      sizeFilterLayout,
      BackClickAction(
        this,
        7
      )
    )
    NavigationUtils.setClickActionWithId(
      200,
      dateFilterLayout,
      ActionCallback(
        this,
        9
      )
    )

    // Loads a native ad into the frame reserved for it in this layout.
    AdManager.showNativeAd(
      "66",
      activity,
      nativeAdFrame
    )

    ActionLog.logAction(EventNames.largeFileView)

    // With no source items, the no-data view is shown and neither the list adapter nor
    // applyFilters is set up.
    if (model.unusedItems.isEmpty()) {
      noDataView.visibility = View.VISIBLE
    } else {
      fileList.layoutManager = LinearLayoutManager(context)
      fileList.adapter =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
          // Rows read model.items, the filtered list, not unusedItems, so positions refer to the
          // current filter result.
          override fun getItemCount() = model.items.size

          override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
            val v =
              LayoutInflater.from(context)
                .inflate(
                  R.layout.list_big_file,
                  p0,
                  false
                )
            return FileItemViewHolder(v)
          }

          override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
            val name = p0.itemView.findViewById<TextView>(R.id.fileName)
            name.text = model.items[p1].name
            val size = p0.itemView.findViewById<TextView>(R.id.fileSize)
            size.text = NavigationUtils.formatSizeText(2, model.items[p1].size)
            val select = p0.itemView.findViewById<ImageView>(R.id.fileSelect)
            // The callback is built from the fragment, the bound position and 0, and is attached
            // to the selection icon only, not the whole row.
            NavigationUtils.setClickActionWithId(
              599,
              select,
              FileSelectCallback(
                this@LargeFileFragment,
                p1,
                0
              )
            )
            // Shows the gou drawable for selected items and album_un_sel otherwise.
            if (model.items[p1].selected) {
              UiUtils.setImageRes(
                p0.itemView.findViewById<ImageView>(R.id.fileSelect),
                R.drawable.gou
              )
            } else {
              UiUtils.setImageRes(
                p0.itemView.findViewById<ImageView>(R.id.fileSelect),
                R.drawable.album_un_sel
              )
            }
          }
        }
      // Called after the adapter is attached so that its notifyDataSetChanged reaches the list;
      // this is also the first pass that fills model.items from unusedItems.
      applyFilters()
    }
  }
}
