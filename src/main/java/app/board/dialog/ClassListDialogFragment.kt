/*
 * Shows a searchable dialog of classes for one board, loaded through ProfileViewModel. bindView
 * registers ClassListObserver on eventLiveData and then calls getClassByBoard. When a non-empty
 * response arrives, the observer stores it in `classes` and pushes it into the adapter. Typing in
 * the search field filters `classes` into a new list without changing it. Tapping a row hands the
 * entry to `listener` and dismisses the dialog. onResume sizes the window to a fixed fraction of
 * the screen.
 */
package app.board.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.ProfilePreferences
import app.registration.ClassResponse
import app.ui.base.BaseDialogFragment
import app.util.hide
import app.util.show
import app.util.showToast
import com.valnelor.nioseducation.R

class ClassListDialogFragment : BaseDialogFragment<ProfileViewModel>() {

    companion object {}

    private lateinit var mainView: View
    /**
     * Read lazily from ProfilePreferences and passed unchanged as the second argument of
     * getClassByBoard.
     */
    private val columnCount by lazy { ProfilePreferences.getInstitutionId(requireContext()) }
    /**
     * Defaults to 0 when the "id" key is absent; requireArguments throws if there is no bundle at
     * all.
     */
    private val boardId by lazy { requireArguments().getInt("id", 0) }
    /**
     * Full, unfiltered result; search always filters against this list, and the observer replaces
     * it.
     */
    private var classes = arrayListOf<ClassResponse.ClassEntry>()
    private val classesObserver = ClassListObserver(this)
    /**
     * Assigned by the caller; when null, a tap only dismisses the dialog.
     */
    var listener: SelectionCallback? = null

    override fun getLayoutResId(): Int = R.layout.dialog_common_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        setViewModel(viewModel)

    }

    override fun bindView(mView: View) {
        mainView = mView
        mainView.findViewById<ImageButton>(R.id.closeBrand).hide()
        // The observer is registered before the request is made, tied to the fragment's lifecycle.
        viewModel.eventLiveData.observe(this, classesObserver)
        viewModel.getClassByBoard(boardId, columnCount)
        mainView.findViewById<TextView>(R.id.commonTitle).text = "Select Class"
        mainView.findViewById<RecyclerView>(R.id.common_list).run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            val classListAdapter =
                ClassListDialogAdapter(classes) {
                    listener?.onResult(it)
                    dialog?.dismiss()
                }
            adapter = classListAdapter
        }

        mainView.findViewById<CardView>(R.id.ll_search).show()

        mainView.findViewById<EditText>(R.id.etItemSearch).run {

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Non-empty text keeps entries whose className contains it, ignoring case; for
                    // example "ten" matches "Tenth". Clearing the field restores the full list.
                    if (s!= null && s.isNotEmpty()) {

                        val list   = arrayListOf<ClassResponse.ClassEntry>()

                        for (classEntry in classes) {
                            if (classEntry.className.contains(s.toString() , true)) list.add(classEntry)
                        }
                        mainView.findViewById<RecyclerView>(R.id.common_list).run {
                            (adapter as ClassListDialogAdapter).setItems(list)
                        }
                    } else {
                        mainView.findViewById<RecyclerView>(R.id.common_list).run {
                            (adapter as ClassListDialogAdapter).setItems(classes)
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

    }

    override fun onLoadingChanged(busy: Boolean) {
        // Busy state from the base dialog toggles the progress bar inside the dialog layout.
        if (busy) mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).show()
        else mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).hide()
    }

    override fun onMessageChanged(message: Int) {

    }

    override fun onViewDestroyed() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ClassListObserver(
        private val owner: ClassListDialogFragment
    ) : Observer<ClassResponse> {
        override fun onChanged(data: ClassResponse?) {
            val responseList = data?.responseList
            // A null response or an empty list shows a toast and leaves the current rows as they
            // are.
            if (responseList == null || responseList.isEmpty()) {
                showToast(owner, "Classes not found")
            } else {
                // The adapter receives the same list object as `classes`, not a copy.
                owner.classes = responseList as ArrayList<ClassResponse.ClassEntry>
                owner.mainView.findViewById<RecyclerView>(R.id.common_list).run {
                    (adapter as ClassListDialogAdapter).setItems(owner.classes)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: a 1080 by 2000 pixel display gives a 972 by 1640 window. The transparent
        // background lets the layout's own shape show.
        val width = (getContext()?.getResources()?.getDisplayMetrics()?.widthPixels!! * 0.9).toInt()
        val height = (getContext()?.getResources()?.getDisplayMetrics()?.heightPixels!! * 0.82).toInt()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    /**
     * `data` is reassigned by setItems, so every read goes through the current list.
     */
    class ClassListDialogAdapter(
        private var data: ArrayList<ClassResponse.ClassEntry>,
        private val itemClick: (ClassResponse.ClassEntry) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        class ClassListViewHolder(v: View) : RecyclerView.ViewHolder(v)

        /** The rows shown now and the click handler, for listeners that look a row up by position. */
        val items: ArrayList<ClassResponse.ClassEntry> get() = data
        val itemClickListener: (ClassResponse.ClassEntry) -> Unit get() = itemClick

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val classElement = data[position]
            holder.itemView.apply {
                findViewById<TextView>(R.id.headingText).text = "${classElement.className}"
                findViewById<TextView>(R.id.secondaryText).text = "Board: ${classElement.boardName}"
                setOnClickListener {
                    // The entry is looked up again at click time using the position captured when
                    // the row was bound.
                    itemClick.invoke(data[position])
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_text_only, parent, false)
            return ClassListViewHolder(v)
        }

        fun setItems(mData: ArrayList<ClassResponse.ClassEntry>) {
            // Swaps the reference without copying, then redraws every row, because the old and new
            // lists are not compared.
            data = mData
            notifyDataSetChanged()
        }

        override fun getItemCount() = data.size
    }



}
