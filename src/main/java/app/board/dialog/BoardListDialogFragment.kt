/*
 * Shows a dialog listing boards that the view model loads for an id taken from the fragment
 * arguments, with a search box that filters them by name. Tapping a board passes it to the
 * listener and dismisses the dialog. onCreate obtains the view model, which bindView then uses to
 * observe formLiveData and request the boards. BoardsObserver stores each non-empty result in the
 * shared boards list and hands it to the adapter. The text watcher filters from that same list,
 * and onResume sizes the window to a share of the screen.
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
import app.registration.BoardResponse
import app.ui.base.BaseDialogFragment
import app.util.hide
import app.util.show
import app.util.showToast
import com.valnelor.nioseducation.R

class BoardListDialogFragment : BaseDialogFragment<ProfileViewModel>() {

    override fun getLayoutResId(): Int = R.layout.dialog_common_list

    /**
     * Receives the tapped entry; when null, a tap only dismisses the dialog.
     */
    var listener: SelectionListener? = null

    /**
     * Assigned in bindView; onLoadingChanged and BoardsObserver both read it, so they must not run
     * before bindView.
     */
    lateinit var mainView: View

    /**
     * Read lazily under the CLASS_ID key; requireArguments throws if the fragment was created
     * without arguments.
     */
    private val boardId by lazy { requireArguments().getInt(CLASS_ID) }

    /**
     * Full, unfiltered list; search results are always built from it, and the observer replaces it
     * when data arrives.
     */
    private var boards: ArrayList<BoardResponse.BoardEntry> = arrayListOf()
    private val boardObserver = BoardsObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before bindView, which reads viewModel for observing and loading.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {
    }

    override fun bindView(mView: View) {

        mainView = mView

        mainView.findViewById<ImageButton>(R.id.closeBrand).hide()

        // The fragment itself is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.formLiveData.observe(this, boardObserver)

        viewModel.getBoardBy(boardId)

        mView.findViewById<TextView>(R.id.commonTitle).apply {
            text = "Select Board"
        }

        mView.findViewById<RecyclerView>(R.id.common_list).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            // Starts with the boards list, which stays empty until the observer delivers data.
            adapter = BoardListDialogAdapter(boards) {
                listener?.onResult(it)
                dialog?.dismiss()
            }
        }

        mView.findViewById<CardView>(R.id.ll_search).show()
        mView.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // An empty query restores the full list rather than filtering.
                if (s.isNullOrEmpty()) {
                    (mView.findViewById<RecyclerView>(R.id.common_list).adapter as BoardListDialogAdapter).setData(
                        boards
                    )
                } else {
                    val tempBoards = arrayListOf<BoardResponse.BoardEntry>()
                    boards.forEach {
                        // Case-insensitive substring match, so the query "cb" keeps an entry named
                        // "CBSE".
                        if (it.boardName.contains(s.toString(), true)) {
                            tempBoards.add(it)
                        }
                    }
                    (mView.findViewById<RecyclerView>(R.id.common_list).adapter as BoardListDialogAdapter).setData(
                        tempBoards
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).show()
        } else {
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).hide()
        }
    }

    override fun onMessageChanged(message: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Width is 90% of the screen, so 1080 px gives 972; height is 82% of the screen height.
        val width = (context?.resources?.displayMetrics?.widthPixels!!.times(.9)).toInt()
        val height = (context?.resources?.displayMetrics?.heightPixels!!.times(.82)).toInt()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    private class BoardListDialogAdapter(
        private var data: ArrayList<BoardResponse.BoardEntry>,
        private val itemClick: (BoardResponse.BoardEntry) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Swaps the list reference and redraws every row; it does not copy the list.
         */
        fun setData(mData: ArrayList<BoardResponse.BoardEntry>) {
            this.data = mData
            notifyDataSetChanged()
        }

        class BoardViewHolder(v: View) : RecyclerView.ViewHolder(v)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_text_only, parent, false)
            return BoardViewHolder(view)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as BoardViewHolder).apply {
                val item = data[position]
                itemView.findViewById<TextView>(R.id.headingText).apply {
                    text = item.boardName
                }
                itemView.setOnClickListener {
                    // Looks up data[position] at click time with the position captured at bind, so
                    // it reads whatever list is current then.
                    itemClick(data[position])
                }
            }
        }
    }

    private inner class BoardsObserver(private val boardListDialog: BoardListDialogFragment) :
        Observer<BoardResponse> {

        override fun onChanged(it: BoardResponse?) {
            // A null response and an empty list are handled alike: a toast is shown and the
            // current list is kept.
            if (it?.responseList.isNullOrEmpty()) {
                showToast(boardListDialog, "Boards not found")
            } else {
                // Storing into the fragment's boards makes later searches filter the new result.
                boardListDialog.boards = it?.responseList!! as ArrayList<BoardResponse.BoardEntry>
                boardListDialog.mainView.findViewById<RecyclerView>(R.id.common_list)
                    .apply {
                        (adapter as BoardListDialogAdapter).setData(boardListDialog.boards)
                    }

            }
        }
    }

    companion object {
        /**
         * Argument key under which the id is read.
         */
        private const val CLASS_ID = "id"
    }
}
