/*
 * Attendance menu screen with two cards, one for taking attendance and one for viewing it. The
 * host activity must implement AttendanceSelectionListener, which onAttach enforces, and taps on
 * either card are routed through onClick to the matching listener method. A small cache from id to
 * view speeds repeated lookups and is cleared when the view is destroyed.
 */
package app.attendance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valnelor.nioseducation.R;

import java.util.HashMap;

import app.ui.base3.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created lazily and keyed by view id. A null lookup result is stored too, but a null entry
     * counts as a miss and is searched again on the next call.
     */
    public HashMap _$_findViewCache;
    public CardView attendanceCard;
    public CardView takeAttendanceCard;
    /**
     * The host activity, set in onAttach and cleared in onDetach; while it is null, card taps do
     * nothing.
     */
    public AttendanceSelectionListener listener;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A cache hit returns at once. On a miss, the id is searched in the fragment's root view and
     * the result is stored. Before any view exists, the method returns null and caches nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_attendance;
    }

    public interface AttendanceSelectionListener {
        void onTakeAttendanceClicked();

        void onViewAttendanceClicked();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A host that does not implement the listener fails here with a RuntimeException, instead
        // of at its first tap.
        if (context instanceof AttendanceSelectionListener) {
            this.listener = (AttendanceSelectionListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnAttendanceSelectedListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views here keeps a later view from reusing views of the destroyed
        // layout.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle("Attendance");
        View view2 = getView();
        Intrinsics.checkNotNull(view2);
        this.attendanceCard = (CardView) view2.findViewById(R.id.cardViewAttendance);
        View view3 = getView();
        Intrinsics.checkNotNull(view3);
        this.takeAttendanceCard = (CardView) view3.findViewById(R.id.cardTakeAttendance);
        TextView textView = (TextView) _$_findCachedViewById(R.id.lblCommActivityDetail);
        Intrinsics.checkNotNullExpressionValue(textView, "lblCommActivityDetail");
        textView.setText("Register the attendance of a student's for specific dates.");
        TextView groupActivityDetail = (TextView) _$_findCachedViewById(R.id.lblGroupActivityDetail);
        Intrinsics.checkNotNullExpressionValue(groupActivityDetail, "lblGroupActivityDetail");
        groupActivityDetail.setText("View the attendance of a student's for specific dates.");
        CardView cardView = this.takeAttendanceCard;
        Intrinsics.checkNotNull(cardView);
        // Both cards share this fragment as their click listener, and onClick tells them apart by
        // view id.
        cardView.setOnClickListener(this);
        CardView cardView2 = this.attendanceCard;
        Intrinsics.checkNotNull(cardView2);
        cardView2.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        // Ids other than the two cards fall through both checks and are ignored.
        if (id != R.id.cardTakeAttendance) {
            if (id == R.id.cardViewAttendance) {
                AttendanceSelectionListener attendanceSelectionListener2 = this.listener;
                if (attendanceSelectionListener2 != null) {
                    attendanceSelectionListener2.onViewAttendanceClicked();
                }
            }
        } else {
            AttendanceSelectionListener attendanceSelectionListener = this.listener;
            if (attendanceSelectionListener != null) {
                attendanceSelectionListener.onTakeAttendanceClicked();
            }
        }
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    @Override
    public void onViewCleared() {
    }
}
