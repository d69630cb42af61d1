/*
 * Shows the board name passed in the arguments, lists that board's classes in a single-selection
 * list, and collects a school name. The chosen class is held twice: the fragment keeps its name in
 * selectedClass, and the adapter keeps its row index in selectedPosition. The click lambda updates
 * both. The host activity must implement ClassCallbacks, and it receives board, school and class
 * only when the complete-setup button finds all three present. The arguments must carry
 * "bundle_key_board" before the view is created.
 */
package app.board.dialog

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.text.scale
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import app.ui.base3.BaseFragment
import app.util.inflate
import app.util.showMessage
import app.util.textOf
import app.util.validateNotEmpty
import com.google.android.material.textfield.TextInputEditText
import com.valnelor.nioseducation.R

open class ClassFragment : BaseFragment() {

    /**
     * Implemented by the host context; called once per successful press of the complete-setup
     * button, with the text currently in the school-name field.
     */
    interface ClassCallbacks {
        fun onClassSelected(boardName: String, schoolName: String, className: String)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_select_class
    override fun getMenuResId(): Int = 0

    /**
     * Set in onAttach and cleared in onDetach, so the safe call in the completion handler does
     * nothing while the fragment is detached.
     */
    private var callbacks: ClassCallbacks? = null

    /**
     * Assigned from the arguments in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBoard: String
    /**
     * Stays null until a row is tapped; completion refuses to proceed while it is null or empty.
     */
    private var selectedClass: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that lacks the interface fails immediately instead of silently
        // dropping the result later.
        if (context is ClassCallbacks) callbacks = context
        else throw RuntimeException("$context must implement ClassCallbacks")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ChangeBounds animates the views whose transition names are set in onViewCreated, the
        // board title and icon.
        sharedElementEnterTransition = ChangeBounds()
        sharedElementReturnTransition = ChangeBounds()
        enterTransition = Fade()
        exitTransition = Fade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Below API 23 the school-name icon is set and tinted in code; on newer versions this
        // branch is skipped and the field keeps the drawable it already has.
        if (Build.VERSION.SDK_INT < 23) {
            requireView().findViewById<TextInputEditText>(R.id.txtSchoolName)
                .setCompoundDrawablesWithIntrinsicBounds(
                    context?.let {
                        ContextCompat.getDrawable(it, R.drawable.ic_school_white_24dp)?.let { icon ->
                            DrawableCompat.wrap(icon).apply {
                                DrawableCompat.setTint(this, ContextCompat.getColor(it, R.color.colorAccent))
                                // SRC_ATOP paints the accent color over the icon's opaque pixels
                                // while keeping its transparency.
                                DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC_ATOP)
                            }
                        }
                    },
                    null,
                    null,
                    null
                )
        }

        ViewCompat.setTransitionName(
            requireView().findViewById<TextView>(R.id.lblSelectedBoardName),
            getString(R.string.transition_board_title)
        )
        ViewCompat.setTransitionName(
            requireView().findViewById<ImageView>(R.id.imgBoardIcon),
            getString(R.string.transition_board_img)
        )

        requireView().findViewById<ImageButton>(R.id.imgBackFromSelectClass).setOnClickListener {
            goBack()
        }

        val classes: ArrayList<String> = arrayListOf()

        // A missing arguments bundle throws RuntimeException, and a missing board key throws
        // through the !!. mBoard is assigned inside run before being returned, so the class
        // lookup, the label and the callback all see the same board.
        classes.addAll(RegistrationView.Companion.getClassesForBoard((arguments ?: throw RuntimeException("Board not provided")).run {
            mBoard = getString("bundle_key_board")!!
            mBoard
        }))
        requireView().findViewById<TextView>(R.id.lblSelectedBoardName).run {
            text = mBoard
        }

        requireView().findViewById<RecyclerView>(R.id.classList).run {
            setHasFixedSize(true)
        }
        requireView().findViewById<RecyclerView>(R.id.classList).run {
            // Re-renders the old row to drop its highlight, then the new row to add it. Example:
            // the selection is at 2 and row 5 is tapped, so row 2 is redrawn, selectedPosition
            // becomes 5, and row 5 is redrawn. On the first tap NO_POSITION skips the first
            // redraw.
            adapter = ClassAdapter(whichClasses = classes) { whichClass: String, i: Int ->
                selectedClass = whichClass
                requireView().findViewById<RecyclerView>(R.id.classList).run {
                    (adapter as ClassAdapter).run {
                        if (selectedPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(selectedPosition)
                        }
                        selectedPosition = i
                        notifyItemChanged(i)
                    }
                }
            }
        }



        requireView().findViewById<ImageButton>(R.id.imgBtnCompleteSetup).setOnClickListener {
            val board = mBoard
            val className = selectedClass
            val txtSchoolName = requireView().findViewById<TextInputEditText>(R.id.txtSchoolName)
            // The school name is checked before the class. When validateNotEmpty returns true only
            // focus moves; otherwise a missing class shows a message; only when both pass does the
            // host get the result.
            if (validateNotEmpty(txtSchoolName, R.string.err_no_school_name)) txtSchoolName.requestFocus()
            else if (className.isNullOrEmpty()) txtSchoolName.showMessage(R.string.dialog_title_select_class)
            else callbacks?.onClassSelected(board, txtSchoolName.textOf(), className)
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCleared() {

    }

    /**
     * Draws one TextView per class name. selectedPosition is public because the fragment's click
     * lambda, not the adapter, moves the highlight.
     */
    class ClassAdapter(
        private val whichClasses: List<String>,
        private val itemClick: (String, Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var selectedPosition = RecyclerView.NO_POSITION

        inner class ClassViewHolder(
            v: View,
            val itemClick: (String, Int) -> Unit
        ) : RecyclerView.ViewHolder(v)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ClassViewHolder
            val className = whichClasses[position]
            /**
             * The selected row is drawn in accent color, bold and 1.2 times larger; every other
             * row gets plain text, which resets recycled views.
             */
            if (selectedPosition == viewHolder.adapterPosition) {
                (viewHolder.itemView as TextView).run {
                    setText(
                        buildSpannedString {
                            val color = ContextCompat.getColor(context, R.color.colorAccent)
                            inSpans(ForegroundColorSpan(color)) {
                                scale(1.2f) {
                                    bold {
                                        append(className)
                                    }
                                }
                            }
                        }
                    )
                }
            } else (viewHolder.itemView as TextView).run {
                text = className
            }
            viewHolder.itemView.setOnClickListener {
                // adapterPosition is read at click time, so the index reflects the row's current
                // place rather than its place at bind time.
                viewHolder.itemClick(className, viewHolder.adapterPosition)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The item_class root must be a TextView, because onBindViewHolder casts itemView to
            // one.
            return ClassViewHolder(
                parent.inflate(R.layout.item_class),
                itemClick
            )
        }

        override fun getItemCount(): Int {
            return whichClasses.size
        }
    }
}
