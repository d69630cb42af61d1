/*
 * Shows the signed-in user's library contents as a vertical list and tells the hosting activity
 * when an item is tapped. onCreate reads the stored student id and role and posts them as a pair
 * to the view model's libraryRequests. The view model's libraryItems is then observed, and each
 * successful result replaces every row in the adapter. Teachers also get a floating button that
 * runs a content-creation check. The options menu holds a search view whose hint and checked
 * subject/topic item follow searchType, and the host activity must implement
 * OnContentSelectedListener or attaching throws.
 */
package app.library.content

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.MimeTypeKt.iconForMimeType
import app.coupon.ProfilePreferences
import app.login.api.Institute
import app.mylibrary.data.LibraryContent
import app.mylibrary.data.LibraryViewModel
import app.resource.Resource
import app.ui.base3.BaseFragment
import app.util.imageView
import app.util.inflate
import app.util.searchManager
import com.valnelor.nioseducation.R
import kotlinx.android.synthetic.main.common_list_horizontal_progress.*
import kotlinx.android.synthetic.main.item_library_content.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.properties.Delegates

class LibraryContentFragment : BaseFragment() {

    private val viewModel : LibraryViewModel by viewModel()
    /**
     * Set in onCreate and read in onViewCreated and the row click callback, so it relies on
     * onCreate running before the view is built.
     */
    private lateinit var userRole : Institute.InstituteRole
    private var selectedContent: LibraryContent? = null
    private lateinit var searchView : SearchView
    // 1001 searches by subject, 2002 by topic
    private var searchType: Int by Delegates.observable(1001) { property, oldValue, newValue ->
        when (newValue) {
            // The hint is rewritten only for the two known codes; any other value leaves it
            // unchanged.
            1001 -> searchView.queryHint = getString(R.string.hint_search_by_subjects)
            2002 -> searchView.queryHint = getString(R.string.hint_search_by_topics)
        }
    }

    internal var listener: OnContentSelectedListener? = null
    /**
     * Casts the list's adapter on every access, so it only works after onViewCreated has installed
     * a ContentAdapter.
     */
    private val contentAdapter: ContentAdapter
        get() = commonHorizontalList.adapter as ContentAdapter
    private val contentObserver = object : Observer<Resource<List<LibraryContent>>> {
        override fun onChanged(resource: Resource<List<LibraryContent>>) {
            // Loading and error states are ignored, so the list keeps its previous rows until the
            // next success.
            if(resource is Resource.Success){
                this@LibraryContentFragment.contentAdapter.updateContents(resource.data)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even though
        // the fragment itself may live on.
        viewModel.libraryItems.observe(viewLifecycleOwner,contentObserver)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        // The initial hint is the plain subject string; the searchType observer replaces it only
        // once searchType is assigned.
        searchView.queryHint = getString(R.string.subject)
        val manager = context!!.searchManager()
        // Searchable configuration is looked up for the hosting activity's component.
        val searchableInfo = manager.getSearchableInfo(activity?.componentName)
        searchView.setSearchableInfo(searchableInfo)
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                lifecycleScope.launch {
                    delay(300L)
                }
                return true
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = ProfilePreferences.getStudentId(context!!).toString()
        // Any stored role id other than the student id, including a missing one, maps to TEACHER.
        userRole = if (ProfilePreferences.getRole(context!!) == Institute.InstituteRole.STUDENT.id) {
            Institute.InstituteRole.STUDENT
        } else {
            Institute.InstituteRole.TEACHER
        }
        // The id is posted as a string paired with the role; for example, a student with id 42
        // gives ("42", STUDENT).
        viewModel.libraryRequests.value = userId to userRole

    }

    override fun getLayoutResId(): Int {
        return R.layout.common_list_horizontal_progress
    }

    override fun getMenuResId(): Int = R.menu.menu_student_lib_content

    override fun onViewCleared() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Assigning searchType also refreshes the search hint through the observable delegate.
            R.id.action_search_subject -> searchType = 1001
            R.id.action_search_topic -> searchType = 2002
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
           // Any value other than 2002 counts as subject search, so with the default 1001 the
           // subject item is checked and every other item, the search item included, is unchecked.
           val checkMenu =  if (searchType != 2002) R.id.action_search_subject else R.id.action_search_topic
            menuItem.isChecked = menuItem.itemId == checkMenu
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that does not implement the listener throws, so the fragment
        // cannot run without a host that handles selections.
        if(context is OnContentSelectedListener){
            listener = context
        }else{
            throw RuntimeException("$context must implement OnContentSelectedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, row clicks still run but the safe call skips the callback.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle("Contents")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // Only teachers get the floating button and its click handler; for students it is not
            // shown by this code.
            if (userRole == Institute.InstituteRole.TEACHER) {
                commonHorizontalFab.show(
                )
                commonHorizontalFab.setOnClickListener {
                    launchContentCreation(context!!)
                }
            }
            commonHorizontalList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@LibraryContentFragment.context)
                // Each tap stores the tapped item in selectedContent and forwards it with the
                // user's role to the host.
                adapter = ContentAdapter(){ content : LibraryContent ->
                    selectedContent = content
                    listener?.onContentSelected(content,userRole)
                }
            }
    }

    private fun launchContentCreation(context: Context) {
        lifecycleScope.launch {
            // Runs in the fragment's lifecycle scope, so the check is cancelled if the fragment is
            // destroyed first.
            CreateContentStatusCheck.isCreateContentRunning(this@LibraryContentFragment, context)
        }
    }

    /**
     * Owns a mutable list that updateContents replaces wholesale; the click callback is shared by
     * every holder.
     */
    class ContentAdapter(
        private val contents : ArrayList<LibraryContent> = ArrayList(),
        private val itemClick: (LibraryContent) -> Unit
    ): RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
            return ContentViewHolder(
                parent.inflate(R.layout.item_library_content),
                itemClick
            )
        }

        override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
            val content = contents[position]
            holder.itemView.studentLibContentName.text = content.title
            holder.itemView.studentLibContentSubject.text = "${content.subject} | ${content.topic}"
            // A null mime type is passed to the icon lookup as an empty string.
            holder.itemView.imgStudentLibContentType.imageView(iconForMimeType(content.mimeType ?: ""))
            // The click listener is reset on every bind, so a recycled row always reports the item
            // it currently shows.
            holder.itemView.setOnClickListener { holder.itemClick(content) }
        }

        override fun getItemCount(): Int = contents.size

        fun updateContents(newContents: List<LibraryContent>) {
            contents.clear()
            contents.addAll(newContents)
            // Redraws all rows regardless of how much changed.
            notifyDataSetChanged()
        }

        /**
         * Holds only the click callback; row views are reached through itemView in
         * onBindViewHolder.
         */
        class ContentViewHolder(
            v: View,
            val itemClick: (LibraryContent) -> Unit
        ) : RecyclerView.ViewHolder(v)
    }

    interface OnContentSelectedListener {
        fun onContentSelected(content: LibraryContent,role: Institute.InstituteRole)
        fun onRefresh()
    }

    companion object

}
