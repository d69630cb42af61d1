/*
 * Shows a pull-to-refresh list of promo messages for the stored student id and today's date.
 * onRefresh sends the repository request through the view model's schedulers and maps the result
 * with PromoFunction. It then passes the outcome to success and error consumers built around the
 * view model. The fragment observes viewModel.promos and copies each emitted list into
 * PromoAdapter, or shows a fixed placeholder when the list is empty. The fetch starts in onCreate,
 * before any view exists, so results reach the screen only through the observer attached in
 * onActivityCreated.
 */
package app.promo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coupon.ProfilePreferences
import app.ui.base3.LegacyViewModelFragment
import app.util.addTo
import app.util.applySchedulers
import app.util.hide
import app.util.inflate
import app.util.setDrawable
import app.util.show
import app.util.showMessage
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import kotlinx.android.synthetic.main.common_list.view.*
import kotlinx.android.synthetic.main.item_promo.view.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PromoFragment: LegacyViewModelFragment<PromoViewModel>(), SwipeRefreshLayout.OnRefreshListener {

    override fun getMenuResId(): Int = 0

    override fun getLayoutResId(): Int = R.layout.common_list

    override fun showLoading(loading: Boolean) {
        // The swipe spinner doubles as the loading indicator; requireView throws if this runs
        // while no view exists.
        requireView().commonSwipeRefresh.isRefreshing = loading
    }

    override fun showMessage(messageRes: Int) {
        requireView().commonSwipeRefresh.showMessage(messageRes)
    }

    /**
     * Kept as a field so the same instance can be removed before being registered again in
     * onActivityCreated.
     */
    private val promoObserver: Observer<List<Promo>> = Observer<List<Promo>> {
        newPromos: List<Promo> ->
        showPromos(newPromos)
    }

    private fun showPromos(newPromos: List<Promo>) {
        if (newPromos.isNotEmpty()) {
            requireView().commonMessage.hide()
            requireView().commonList.show()
            // Relies on onViewCreated having installed a PromoAdapter; any other adapter type
            // makes this cast throw.
            val adapter = requireView().commonList.adapter as PromoAdapter
            // Clearing and refilling the adapter's own list replaces every row at once, which is
            // why a full notifyDataSetChanged follows.
            adapter.promos.clear()
            adapter.promos.addAll(newPromos)
            adapter.notifyDataSetChanged()
        } else {
            requireView().commonList.hide()
            requireView().commonMessage.show()
            requireView().commonMessage.text = "We are working on making\n your app experience better.\n Please come back later."
            requireView().commonMessage.setDrawable(R.drawable.ic_new_releases_white_24dp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares one PromoViewModel with anything else
        // that requests it from that activity.
        viewModel = ViewModelProviders.of(activity ?: throw RuntimeException("Invalid activity")).get(PromoViewModel::class.java)
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().commonSwipeRefresh.setOnRefreshListener(this)
        requireView().commonList.layoutManager = LinearLayoutManager(requireView().commonList.context)
        requireView().commonList.adapter = PromoAdapter(requireView().commonList.context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removing first keeps a repeated onActivityCreated from registering the observer twice.
        viewModel.promos.removeObserver(promoObserver)
        viewModel.promos.observe(this, promoObserver)
    }

    override fun onRefresh() {
        // context!! throws if the fragment is detached; the numeric id is sent to the request as a
        // string.
        val id = ProfilePreferences.getStudentId(context!!)
        // Year, month and day are joined by hyphens; the US locale keeps the digits in plain
        // ASCII.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        viewModel.setLoading(true)
        // The subscription is stored in the view model's disposables, so its lifetime follows the
        // view model rather than this fragment.
        viewModel.repository.getPromoMessages(id.toString(), date).applySchedulers(viewModel.schedulerProvider)
                .map(PromoFunction(PromoTransformer(viewModel)))
                .subscribe(PromoSuccessConsumer(viewModel), PromoErrorConsumer(viewModel))
                .addTo(viewModel.disposables)
    }

    /**
     * promos is a public mutable list that the fragment empties and refills; the adapter reads
     * rows straight from it.
     */
    class PromoAdapter(context: Context, val promos: ArrayList<Promo> = ArrayList()): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Used with itemWidth as the Glide target size: full screen width by the _170sdp dimension
         * in pixels.
         */
        val screenWidth = context.resources.displayMetrics.widthPixels
        val itemWidth = context.resources.getDimensionPixelSize(R.dimen._170sdp)

        inner class PromoViewHolder(view: View): RecyclerView.ViewHolder(view)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only creates PromoViewHolder, so this cast holds for every
            // position.
            val view = holder as PromoViewHolder
            val promo = promos[position]

            with(view.itemView) {
                promoTitle.text = promo.message
                // Both branches set visibility, because rows are recycled and would otherwise keep
                // the previous promo's image state.
                if (promo.imageURL.isNullOrEmpty()) {
                    imgWhatsNew.hide()
                } else {
                    imgWhatsNew.show()
                    Glide.with(this)
                            .load(promo.imageURL)
                            .override(screenWidth, itemWidth)
                            .into(imgWhatsNew)
                }
                val builder = StringBuilder()
                // For example, daysAgo 3 yields "3d" on one line and "ago" on the next.
                builder.append(promo.daysAgo).append("d\nago")
                promoTimeTrack.text = builder.toString()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                PromoViewHolder(parent.inflate(R.layout.item_promo))

        override fun getItemCount() = promos.size
    }
}
