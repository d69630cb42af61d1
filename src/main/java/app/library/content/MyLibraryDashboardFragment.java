/*
 * Shows a dashboard of three cards (contents, mock tests, assessments) whose text depends on the
 * user's stored role, and forwards card taps to the hosting activity. onAttach takes the host as
 * the OnDashboardItemSelectedListener and onDetach drops it, so taps while detached are ignored.
 * onViewCreated colours, labels and wires the cards. Every view lookup goes through
 * findViewCached, whose id-to-view map is emptied on view teardown, so lookups after the view is
 * recreated go to the new hierarchy.
 */
package app.library.content;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;

import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.widget.ActivityCardView;

import app.ui.base3.BaseFragment;
import app.login.api.Institute.InstituteRole;
import app.coupon.ProfilePreferences;
import app.common.android.ui.color.ActivityColorGenerator;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MyLibraryDashboardFragment extends BaseFragment {
    /**
     * Maps a view id, boxed to Integer, to the found View; created lazily by findViewCached and
     * emptied, not nulled, on teardown.
     */
    public HashMap viewCache;
    /**
     * Set only in onAttach and cleared in onDetach; every click handler checks it for null.
     */
    public OnDashboardItemSelectedListener listener;

    /**
     * Must be implemented by the host Context, or onAttach throws.
     */
    public interface OnDashboardItemSelectedListener {
        void onAssignmentsSelected();

        void onContentSelected();

        void onMockTestsSelected();
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_mylibrary_dashboard;
    }

    @Override public int getMenuResId() {
        return 0;
    }

    /**
     * Fails fast: a host that does not implement the listener gets a RuntimeException naming the
     * context and the required interface, instead of taps being silently ignored later.
     */
    @Override public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof OnDashboardItemSelectedListener) {
            this.listener = (OnDashboardItemSelectedListener) context;
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(context);
        stringBuilder.append(" must implement ");
        stringBuilder.append("StudentLibraryDashboardFragment.OnDashboardItemSelectedListener");
        throw new RuntimeException(stringBuilder.toString());
    }

    @Override public void onDetach() {
        super.onDetach();
        // Dropping the reference means late clicks find null and do nothing instead of reaching a
        // detached host.
        this.listener = null;
    }

    @Override public void onStart() {
        super.onStart();
        // Set in onStart, so the title is applied again each time the fragment is started, not
        // only when it is first created.
        setActionBarTitle("myLibrary");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SpannedString spannedString;
        ActivityCardView activityCardView;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The shared generator hands out colours in sequence, so the call order below fixes which
        // card gets which colour; reordering the three lines swaps them.
        ActivityColorGenerator colorGenerator = ActivityColorGenerator.INSTANCE;
        ((ActivityCardView) findViewCached(R.id.cardMyContents)).setActivityColor(colorGenerator.nextColor());
        ((ActivityCardView) findViewCached(R.id.cardmyMockTests)).setActivityColor(colorGenerator.nextColor());
        ((ActivityCardView) findViewCached(R.id.cardMyAssessments)).setActivityColor(colorGenerator.nextColor());
        // getContext returns null only while detached; checkNotNull turns that into an immediate
        // exception instead of a role lookup with null.
        Context context2 = getContext();
        Intrinsics.checkNotNull(context2);
        Intrinsics.checkNotNullExpressionValue(context2, "context!!");
        // footers are bold (style 1) and spanned inclusive-exclusive (17)
        if (Intrinsics.areEqual((Object) ProfilePreferences.getRole(context2), (Object) InstituteRole.STUDENT.getId())) {
            // Student role: the mock-tests card is hidden, yet its text is still filled in below,
            // and the other cards describe content assigned to the user.
            ActivityCardView cardmyMockTests = (ActivityCardView) findViewCached(R.id.cardmyMockTests);
            Intrinsics.checkNotNullExpressionValue(cardmyMockTests, "cardmyMockTests");
            ViewUtils.hide(cardmyMockTests);
            ActivityCardView contentsCard = (ActivityCardView) findViewCached(R.id.cardMyContents);
            SpannableStringBuilder contentsDescription = new SpannableStringBuilder("List of all the content assigned to you.");
            contentsCard.setDescription(new SpannedString(contentsDescription));
            ActivityCardView contentsFooterCard = (ActivityCardView) findViewCached(R.id.cardMyContents);
            SpannableStringBuilder contentsFooter = new SpannableStringBuilder();
            StyleSpan contentsSpan = new StyleSpan(1);
            // The builder is empty, so the start is 0 and the span covers the whole appended text,
            // for example 0 to 18 for "Total contents: 97".
            int contentsStart = contentsFooter.length();
            contentsFooter.append("Total contents: 97");
            contentsFooter.setSpan(contentsSpan, contentsStart, contentsFooter.length(), 17);
            contentsFooterCard.setFooter(new SpannedString(contentsFooter));
            ActivityCardView mockTestsCard = (ActivityCardView) findViewCached(R.id.cardmyMockTests);
            SpannableStringBuilder mockTestsDescription = new SpannableStringBuilder("Choose and solve mock question sets which are assigned to you.");
            mockTestsCard.setDescription(new SpannedString(mockTestsDescription));
            ActivityCardView mockTestsFooterCard = (ActivityCardView) findViewCached(R.id.cardmyMockTests);
            SpannableStringBuilder mockTestsFooter = new SpannableStringBuilder();
            StyleSpan mockTestsSpan = new StyleSpan(1);
            int mockTestsStart = mockTestsFooter.length();
            mockTestsFooter.append("Total MockTests: 70");
            mockTestsFooter.setSpan(mockTestsSpan, mockTestsStart, mockTestsFooter.length(), 17);
            mockTestsFooterCard.setFooter(new SpannedString(mockTestsFooter));
            ActivityCardView assessmentsCard = (ActivityCardView) findViewCached(R.id.cardMyAssessments);
            SpannableStringBuilder assessmentsDescription = new SpannableStringBuilder("Check your assessment remark or solve random sets.");
            assessmentsCard.setDescription(new SpannedString(assessmentsDescription));
            // The card and the spanned text are kept in locals so the shared setFooter call after
            // the if applies them; each branch must assign both.
            activityCardView = (ActivityCardView) findViewCached(R.id.cardMyAssessments);
            SpannableStringBuilder assessmentsFooter = new SpannableStringBuilder();
            StyleSpan assessmentsSpan = new StyleSpan(1);
            int assessmentsStart = assessmentsFooter.length();
            // The count is part of the literal string, so the span here runs from 0 to 23.
            assessmentsFooter.append("Total assessments: 1045");
            assessmentsFooter.setSpan(assessmentsSpan, assessmentsStart, assessmentsFooter.length(), 17);
            spannedString = new SpannedString(assessmentsFooter);
        } else {
            ((ActivityCardView) findViewCached(R.id.cardMyContents)).setHeader("Create");
            // Any role not equal to the student id lands here: the headers become Create and
            // Remarks, and the text speaks of creating and assessing.
            ActivityCardView contentsCard = (ActivityCardView) findViewCached(R.id.cardMyContents);
            SpannableStringBuilder contentsDescription = new SpannableStringBuilder("Create new content or assign existing to your students.");
            contentsCard.setDescription(new SpannedString(contentsDescription));
            ActivityCardView contentsFooterCard = (ActivityCardView) findViewCached(R.id.cardMyContents);
            SpannableStringBuilder contentsFooter = new SpannableStringBuilder();
            StyleSpan contentsSpan = new StyleSpan(1);
            int contentsStart = contentsFooter.length();
            contentsFooter.append("Total contents: 97");
            contentsFooter.setSpan(contentsSpan, contentsStart, contentsFooter.length(), 17);
            contentsFooterCard.setFooter(new SpannedString(contentsFooter));
            ActivityCardView cardmyMockTests = (ActivityCardView) findViewCached(R.id.cardmyMockTests);
            Intrinsics.checkNotNullExpressionValue(cardmyMockTests, "cardmyMockTests");
            // Hidden in this branch too, so after onViewCreated the mock-tests card is hidden for
            // every role.
            ViewUtils.hide(cardmyMockTests);
            ((ActivityCardView) findViewCached(R.id.cardMyAssessments)).setHeader("Remarks");
            ActivityCardView assessmentsCard = (ActivityCardView) findViewCached(R.id.cardMyAssessments);
            SpannableStringBuilder assessmentsDescription = new SpannableStringBuilder("Assess or create new set of assessments.");
            assessmentsCard.setDescription(new SpannedString(assessmentsDescription));
            activityCardView = (ActivityCardView) findViewCached(R.id.cardMyAssessments);
            SpannableStringBuilder assessmentsFooter = new SpannableStringBuilder();
            StyleSpan assessmentsSpan = new StyleSpan(1);
            int assessmentsStart = assessmentsFooter.length();
            assessmentsFooter.append("Total assessments: 1045");
            assessmentsFooter.setSpan(assessmentsSpan, assessmentsStart, assessmentsFooter.length(), 17);
            spannedString = new SpannedString(assessmentsFooter);
        }
        // Applies the assessments footer chosen by whichever branch ran.
        activityCardView.setFooter(spannedString);
        ((ActivityCardView) findViewCached(R.id.cardMyAssessments)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is read at click time rather than captured at setup, so a detach
                // that clears it takes effect at once.
                OnDashboardItemSelectedListener listener = MyLibraryDashboardFragment.this.listener;
                if (listener != null) {
                    // The assessments card reports onAssignmentsSelected; the interface has no
                    // separate assessments callback.
                    listener.onAssignmentsSelected();
                }
            }
        });
        ((ActivityCardView) findViewCached(R.id.cardMyContents)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnDashboardItemSelectedListener listener = MyLibraryDashboardFragment.this.listener;
                if (listener != null) {
                    listener.onContentSelected();
                }
            }
        });
        ((ActivityCardView) findViewCached(R.id.cardmyMockTests)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnDashboardItemSelectedListener listener = MyLibraryDashboardFragment.this.listener;
                if (listener != null) {
                    listener.onMockTestsSelected();
                }
            }
        });
    }

    /**
     * Empties the view map without discarding it; a null map means no lookup has run yet.
     */
    @Override
    public void onViewCleared() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for the id, or else finds it in the current root and caches the
     * result; with no root view it returns null and caches nothing.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(i);
        // A cached null looks the same as a miss, so an id absent from the layout is searched
        // again on every call.
        if (view != null) return view;
        View view2 = getView();
        if (view2 == null) {
            // Because nothing is cached here, a later call made once the view exists still finds
            // the real view.
            return null;
        }
        View findViewById = view2.findViewById(i);
        hashMap.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        // Clearing after super keeps no reference to the destroyed hierarchy for the next
        // onViewCreated.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
