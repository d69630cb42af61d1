package app.notification

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import app.ui.base3.LegacyViewModelFragment
import app.coupon.ProfilePreferences
import com.valnelor.nioseducation.ui.mycourse.newcourse.CourseDetailsV2Activity
import com.valnelor.nioseducation.ui.mycourse.newcourse.UnSubscribedCourseDetailActivity
import app.util.formatDate
import app.util.hide
import app.util.inflate
import app.util.setDrawable
import app.util.show
import app.util.showMessage
import org.jetbrains.anko.startActivity
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationFragment : LegacyViewModelFragment<NotificationViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Resolved on first access, which must come after the fragment is attached, and kept for the
     * fragment's lifetime, so later preference changes are not picked up.
     */
    private val courseIdLazy = lazy { ProfilePreferences.getStudentId(requireContext()) }

    private fun showNotifications(response: NotificationResponse?) {
        val notificationList = response?.responseList
        // A null response and an empty list both lead to the empty-state message.
        if (notificationList.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.commonList).hide()
            requireView().findViewById<TextView>(R.id.commonMessage).show()
            requireView().findViewById<TextView>(R.id.commonMessage).text = "No notification yet"
            requireView().findViewById<TextView>(R.id.commonMessage).setDrawable(R.drawable.ic_notifications_white_24dp)
        } else {
            requireView().findViewById<RecyclerView>(R.id.commonList).show()
            requireView().findViewById<TextView>(R.id.commonMessage).hide()
            (requireView().findViewById<RecyclerView>(R.id.commonList).adapter as NotificationAdapter).update(notificationList)
            // Marking as seen happens only when a non-empty list is shown.
            viewModel.markAllAsSeen(courseId)
        }
    }

    private fun showNotificationResult(notificationResult: Pair<String?, Int?>) {
        // The literal comes first so a null type falls through. Any value other than "subscribed",
        // null included, opens the unsubscribed course page.
        if ("subscribed" == notificationResult.first) {
            requireContext().startActivity<CourseDetailsV2Activity>("id" to notificationResult.second)
        } else {
            requireContext().startActivity<UnSubscribedCourseDetailActivity>("id" to notificationResult.second)
        }
    }

    override fun getLayoutResId() = R.layout.common_list

    override fun getMenuResId() = R.menu.activity_menu_notification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the view model and its loaded data outlive a recreated
        // fragment view.
        activity?.run {
            viewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)
        }
        // Loading starts before the view exists. The observers added in onViewCreated still get
        // the latest LiveData value when they attach.
        onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwipeRefreshLayout>(R.id.commonSwipeRefresh).setOnRefreshListener(this)
        // Tied to the view lifecycle, so observers are dropped in onDestroyView and not stacked
        // when the view is recreated.
        viewModel.notificationResponse.observe(viewLifecycleOwner, Observer { showNotifications(it) })
        viewModel.readResult.observe(viewLifecycleOwner, Observer { showNotificationResult(it) })

        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.commonList).layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.anim_layout_fade_in)
        requireView().findViewById<RecyclerView>(R.id.commonList).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.commonList).adapter = NotificationAdapter(requireContext(), itemClick = { type, pageId ->
            if (type == "course") {
                viewModel.hasSubscribed(courseId, pageId)
            }

        })
    }

    /**
     * Uses the current menu filter, so a swipe refresh keeps the chosen view.
     */
    override fun onRefresh() = viewModel.loadNotifications(courseId, readFilter)

    /**
     * null loads all notifications, "Y" only read ones and "N" only unread ones.
     */
    private var readFilter: String? = null

    private val courseId by courseIdLazy

    override fun showLoading(show: Boolean) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.commonSwipeRefresh).isRefreshing = show
    }

    override fun showMessage(@StringRes message: Int) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.commonSwipeRefresh).showMessage(message)
    }

    override fun onViewCleared() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_all_notification -> readFilter = null
            R.id.action_read_notification -> readFilter = "Y"
            R.id.action_unread_notification -> readFilter = "N"
        }
        // Any menu item, even one not matched above, reloads with the current filter.
        viewModel.loadNotifications(courseId, readFilter)
        return super.onOptionsItemSelected(menuItem)
    }

    class NotificationAdapter(
            context: Context,
            val notifications: ArrayList<NotificationResponse.ResponseItem> = arrayListOf(),
            val itemClick: (String, Int) -> kotlin.Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class NotificationViewHolder(v: View, val itemClick: (String, Int) -> kotlin.Unit) : RecyclerView.ViewHolder(v)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationViewHolder(parent.inflate(R.layout.item_notification), itemClick)

        override fun getItemCount() = notifications.size

        /**
         * Rows are recycled, so each branch sets the visibility of both large views itself.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as NotificationViewHolder
            val notification = notifications[position]
            holder.itemView.findViewById<TextView>(R.id.notificationTitle).text = notification.title
            holder.itemView.findViewById<TextView>(R.id.notificationMessage).text = notification.body
            // Locale.US keeps parsing independent of the device locale. A timestamp not in this
            // pattern makes parse throw. A time of 14:05:00 is shown as "02:05 PM" followed by the
            // date.
            val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(notification.lastUpdateTs)
            holder.itemView.findViewById<TextView>(R.id.notificationTime).text = time.formatDate("hh:mm a dd MMM yyyy")
            // An empty URL hides the icon instead of leaving a recycled row's image in place.
            if (notification.imageUrl.isEmpty()) {
                holder.itemView.findViewById<ImageView>(R.id.notificationIcon).hide()
            } else {
                holder.itemView.findViewById<ImageView>(R.id.notificationIcon).show()
                Glide.with(holder.itemView).load(notification.imageUrl).into(holder.itemView.findViewById<ImageView>(R.id.notificationIcon))
            }

            // Only "N" gets the highlight colour; every other flag value is drawn white.
            val color = when (notification.readReceiptFlag) {
                "N" -> "#CDDC39"
                else -> "#ffffff"
            }
            holder.itemView.findViewById<CardView>(R.id.card1).setCardBackgroundColor(Color.parseColor(color))
            when (notification.page) {
                "course" -> {
                    holder.itemView.findViewById<ImageView>(R.id.imgBigNotification).hide()
                    holder.itemView.findViewById<TextView>(R.id.notificationBigMessage).hide()
                    holder.itemView.setOnClickListener {
                        holder.itemClick("course", notification.pageId.toInt())
                    }
                }
                "subject" -> {
                    holder.itemView.findViewById<ImageView>(R.id.imgBigNotification).hide()
                    holder.itemView.findViewById<TextView>(R.id.notificationBigMessage).hide()
                    holder.itemView.apply {
                        setOnClickListener {
                        }
                    }

                }
                "image" -> {
                    // For image rows pageId is the address Glide loads; for text rows it is the
                    // text shown.
                    Glide.with(holder.itemView).load(notification.pageId).into(holder.itemView.findViewById<ImageView>(R.id.imgBigNotification))
                    holder.itemView.findViewById<ImageView>(R.id.imgBigNotification).show()
                    holder.itemView.findViewById<TextView>(R.id.notificationBigMessage).hide()
                    holder.itemView.apply {
                        setOnClickListener {
                        }
                    }
                }
                "text" -> {
                    holder.itemView.findViewById<ImageView>(R.id.imgBigNotification).hide()
                    holder.itemView.findViewById<TextView>(R.id.notificationBigMessage).show()
                    holder.itemView.findViewById<TextView>(R.id.notificationBigMessage).text = notification.pageId
                }
                "video" -> {
                    holder.itemView.findViewById<ImageView>(R.id.imgBigNotification).hide()
                    holder.itemView.findViewById<TextView>(R.id.notificationBigMessage).hide()
                    holder.itemView.apply {
                        setOnClickListener {
                        }
                    }
                }
                "assignment" -> {
                    holder.itemView.findViewById<ImageView>(R.id.imgBigNotification).hide()
                    holder.itemView.findViewById<TextView>(R.id.notificationBigMessage).hide()
                    holder.itemView.apply {
                        setOnClickListener {
                        }
                    }
                }
                else -> {
                    holder.itemView.findViewById<ImageView>(R.id.imgBigNotification).hide()
                    holder.itemView.findViewById<TextView>(R.id.notificationBigMessage).hide()
                    // Unknown page types clear the listener, so a recycled course row no longer
                    // triggers navigation.
                    holder.itemView.setOnClickListener(null)
                }
            }
        }

        fun update(notifications: List<NotificationResponse.ResponseItem>) {
            // The adapter keeps its own list: contents are replaced, not the reference, and every
            // row is then rebound.
            this.notifications.clear()
            this.notifications.addAll(notifications)
            notifyDataSetChanged()
        }
    }
}
