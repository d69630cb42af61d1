/*
 * Shows the content list for one live class whose id comes in through the fragment arguments.
 * onStart writes that id to viewModel.classId when the network is up. When garriLorContents then
 * reports success, the list is stored in contents, filtered by the AssessmentType of the selected
 * tab through FilteredContentFlow, and shown in the RecyclerView, or a "No content" message is
 * shown if nothing matches. Choosing a tab filters the stored list again. Koin modules are loaded
 * in onCreate and unloaded in onDestroy, so the view model is resolved between those two calls.
 */
package app.garrilor.content

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.MimeTypeKt
import app.coupon.ProfilePreferences
import app.di.DiModules
import app.garrilor.data.GarriLorViewModel
import app.garrilor.data.LiveRoomContent
import app.mylibrary.data.AssessmentType
import app.resource.Resource
import app.ui.base3.BaseFragment
import app.util.hide
import app.util.inflate
import app.util.invisible
import app.util.isNetworkAvailable
import app.util.setImageResource
import app.util.show
import app.util.toast
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.tabs.TabLayout
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class ContentListFragment : BaseFragment() {

    companion object {
        /**
         * Bundle key under which newInstance stores the class id and onCreate reads it back.
         */
        private const val LIVE_CLASS_ID = "live_class_id"

        fun newInstance(garriLorId: String): ContentListFragment {
            val fragment = ContentListFragment()
            fragment.arguments = bundleOf(LIVE_CLASS_ID to garriLorId)
            return fragment
        }
    }

    private lateinit var garriLorId: String
    /**
     * Holds the full, unfiltered list from the last successful load; tab changes filter a copy of
     * it instead of reloading.
     */
    val contents = ArrayList<LiveRoomContent>()
    /**
     * Set only when context is non-null in onCreate; the adapter built in onViewCreated reads it,
     * and it would throw if it had not been set.
     */
    private lateinit var userRole: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.garriLorContents.observe(viewLifecycleOwner, contentsObserver)
        viewModel.contents.observe(
            viewLifecycleOwner,
            classRoomIdObserver
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These modules must be loaded before the Koin-backed viewModel is first used; onDestroy
        // unloads the same three modules.
        loadKoinModules(listOf(DiModules.serviceModule, DiModules.repositoryModule, DiModules.apiModule))
        super.onCreate(savedInstanceState)
        context?.let { context ->
            // value is read but not used
            ProfilePreferences.getStudentId(context).toString()
            userRole = ProfilePreferences.getRole(context)
        }
        // Throws RuntimeException when there are no arguments, and the !! throws when the key is
        // missing, so newInstance is the expected way to create this fragment.
        garriLorId =
            (arguments ?: throw RuntimeException("Invalid arguments")).getString(LIVE_CLASS_ID)!!
    }

    override fun onDestroy() {
        unloadKoinModules(listOf(DiModules.serviceModule, DiModules.repositoryModule, DiModules.apiModule))
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCleared() {
    }

    override fun getLayoutResId() = R.layout.fragment_live_content_list

    override fun getMenuResId() = 0

    override fun onStart() {
        super.onStart()
        setActionBarTitle(getString(R.string.title_content))
        // Without a network, classId is left unset and only a toast is shown, so no load is
        // triggered from here.
        context?.let { context ->
            if (context.isNetworkAvailable()) {
                viewModel.classId.value = garriLorId
            } else {
                toast(R.string.err_no_internet)
            }
        }
    }

    /**
     * Resolved through Koin on first access. NONE skips locking, which relies on this being read
     * only from the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<GarriLorViewModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fabMenu = view.findViewById<FloatingActionMenu>(R.id.liveContentFabMenu)
        fabMenu.hide()
        view.findViewById<RecyclerView>(R.id.commonHorizontalList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The click lambda opens PDFs in PdfViewerActivity with path and name passed
            // separately. Other types go to AttachmentViewerActivity with path and name joined,
            // for example "files/" + "a.png" gives "files/a.png".
            adapter =
                ContentAdapter(
                    userRole,
                    viewModel,
                    garriLorId
                ) { content ->
                    with(content) {
                        // Substring match: "application/pdf" takes this branch and "image/png"
                        // does not. A null contentFileType throws here.
                        if (contentFileType!!.contains("pdf")) {
                            activity?.run {
                                startActivity(
                                    (PdfViewerActivity.Companion).createIntent(
                                        activity!!,
                                        contentFilePath!!,
                                        contentFileName!!
                                    )
                                )
                            }
                        } else {
                            activity?.run {
                                startActivity(
                                    AttachmentViewerActivity.createIntent(
                                        activity!!,
                                        contentFilePath + contentFileName,
                                        contentFileType!!,
                                        ""
                                    )
                                )
                            }
                        }
                    }
                }
        }

        view.findViewById<TabLayout>(R.id.liveContentTypeTab)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Runs on lifecycleScope, so the work is cancelled if the fragment is
                    // destroyed before it finishes.
                    lifecycleScope.launch {
                        val contentType = selectedContentType()
                        val filteredContents = FilteredContentFlow(
                            contents.toList().let { snapshot -> flow { for (content in snapshot) emit(content) } }.flowOn(Dispatchers.Default),
                            contentType
                        ).toList(arrayListOf())
                        if (filteredContents.isNotEmpty()) {
                            renderContents(filteredContents)
                        } else {
                            showEmptyMessage()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }
            })
    }

    /**
     * Reacts only to Resource.Success; any other state leaves the current list and views
     * unchanged.
     */
    private val contentsObserver = object : Observer<Resource<List<LiveRoomContent>>> {
        override fun onChanged(t: Resource<List<LiveRoomContent>>?) {
            when (t) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        ContentListUpdateCoroutine(t).invoke()
                    }
                }
            }
        }
    }

    /**
     * A function object run at once by contentsObserver. It replaces contents with the new data,
     * then launches the same filter-and-render step that onTabSelected uses.
     */
    inner class ContentListUpdateCoroutine(private val t: Resource.Success<List<LiveRoomContent>>) : () -> Unit {
        override fun invoke() {
            val data = t.data
            // Clearing before addAll makes each successful load replace the list, so items are not
            // appended twice.
            contents.clear()
            contents.addAll(
                data
            )
            // load initial content
            lifecycleScope.launch {
                val contentType = selectedContentType()
                val filteredContents = FilteredContentFlow(
                    contents.toList().let { snapshot -> flow { for (content in snapshot) emit(content) } }.flowOn(Dispatchers.Default),
                    contentType
                ).toList(arrayListOf())
                if (filteredContents.isNotEmpty()) {
                    renderContents(filteredContents)
                } else {
                    showEmptyMessage()
                }
            }
            // end initial content
        }
    }

    /**
     * On a successful response from viewModel.contents, the class id is written to classId again.
     */
    private val classRoomIdObserver = object : Observer<Resource<ResponseBody>> {
        override fun onChanged(t: Resource<ResponseBody>?) {
            when (t) {
                is Resource.Success -> {
                    viewModel.classId.value = garriLorId
                }
            }
        }
    }

    /**
     * Only tab position 0 is mapped, to PRE_LIVE_CONTENT. Any other selected position throws
     * RuntimeException, so adding a tab requires a new mapping here.
     */
    private fun selectedContentType(): AssessmentType {
        return if (view!!.findViewById<TabLayout>(R.id.liveContentTypeTab).selectedTabPosition == 0)
            AssessmentType.PRE_LIVE_CONTENT
        else
            throw RuntimeException("Invalid tab position: ${view!!.findViewById<TabLayout>(R.id.liveContentTypeTab).selectedTabPosition}")
    }

    /**
     * The parameter shadows the fragment's contents field. The adapter's own list is replaced with
     * the filtered items and the whole list is redrawn.
     */
    fun renderContents(contents: List<LiveRoomContent>) {
        view!!.findViewById<View>(R.id.commonHorizontalList).show()
        view!!.findViewById<View>(R.id.commonHorizontalMessage).hide()
        val contentAdapter =
            view!!.findViewById<RecyclerView>(R.id.commonHorizontalList).adapter as ContentAdapter
        contentAdapter.apply {
            this.contents.clear()
            this.contents.addAll(contents)
            notifyDataSetChanged()
        }
    }

    fun showEmptyMessage() {
        // Fixed text, not a string resource.
        view!!.findViewById<TextView>(R.id.commonHorizontalMessage).text = "No content"
        view!!.findViewById<View>(R.id.commonHorizontalMessage).show()
        view!!.findViewById<View>(R.id.commonHorizontalList).hide()
    }

    class ContentViewHolder(view: View, val itemClick: (LiveRoomContent) -> Unit) :
        RecyclerView.ViewHolder(view)

    /**
     * Binds each LiveRoomContent row. Row clicks and delete clicks go to listener objects that
     * receive the role, the view model and the class id.
     */
    class ContentAdapter(
        val userRole: String,
        val viewModel: GarriLorViewModel,
        val garriLorId: String,
        val contents: ArrayList<LiveRoomContent> = arrayListOf(),
        val itemClick: (LiveRoomContent) -> Unit
    ) : RecyclerView.Adapter<ContentViewHolder>() {

        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            val content = contents[position]
            // Role "S1" hides both the checkbox and the delete icon. Other roles only have the
            // delete icon shown, and the checkbox visibility is left as the layout sets it.
            if (userRole == "S1") {
                holder.itemView.findViewById<View>(R.id.chkboxLibContent).hide()
                holder.itemView.findViewById<View>(R.id.deleteLiveContentMapping).hide()
            }else{
                holder.itemView.findViewById<View>(R.id.deleteLiveContentMapping).show()
            }
            holder.itemView.findViewById<TextView>(R.id.studentLibContentName).text =
                content.contentName
            // invisible() rather than hide(), so the row layout keeps this view's space.
            holder.itemView.findViewById<TextView>(R.id.studentLibContentSubject).invisible()
            setImageResource(
                holder.itemView.findViewById(R.id.imgStudentLibContentType),
                MimeTypeKt.iconForMimeType(content.contentFileType.orEmpty())
            )
            // A new listener is attached on every bind, so a recycled row always acts on the item
            // currently bound to it.
            holder.itemView.setOnClickListener(
                ContentActionClickListener(
                    content,
                    holder,
                    userRole,
                    content,
                    viewModel,
                    garriLorId
                )
            )
            holder.itemView.findViewById<ImageView>(R.id.deleteLiveContentMapping).setOnClickListener(
                DeleteContentClickListener(holder, userRole, content, viewModel, garriLorId))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            return ContentViewHolder(
                view = parent.inflate(R.layout.item_library_content),
                itemClick = itemClick
            )
        }

        override fun getItemCount(): Int {
            return contents.size
        }
    }

}
