/*
 * Shows a bottom sheet where the user picks a day, a month or a year for a report, then starts
 * DemoReportAnalysisActivity with "type", "groupId", "date", "month" and "year" extras.
 * showReportDialog passes "Id" and "type" as arguments, and onViewCreated reads them to decide
 * which of the daily, monthly and yearly options to show. The daily option opens a
 * DatePickerDialog that calls back into this fragment's onDateSet. The monthly and yearly options
 * use MonthPickerDialog through nested listener classes that keep a reference to the fragment plus
 * the group id and type. Every picked value first dismisses the sheet, and the date, month or year
 * fields a choice does not use are sent as "0".
 */
package app.report.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.report_analysis.DemoReportAnalysisActivity;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import app.util.ViewUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Implementing DatePickerDialog.OnDateSetListener lets the fragment itself be passed to the daily
 * DatePickerDialog, so the chosen day arrives in onDateSet below.
 */
@SuppressWarnings("ConstantConditions")
public final class ReportDialogFragment extends BottomSheetDialogFragment implements DatePickerDialog.OnDateSetListener{
    /**
     * Maps view ids, autoboxed as Integer keys, to views found in the inflated layout. It is
     * created on first use in findViewCached and emptied in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Starts selectedYear at the current calendar year, which becomes the initial year of the
     * yearly picker.
     */
    public ReportDialogFragment()
    {
        // get calender instance
        Calendar calendar = Calendar.getInstance();
        selectedYear = ViewUtils.year(calendar);

        calendar = Calendar.getInstance();
        ViewUtils.year(calendar);
    }

    /**
     * The same style id is handed to the BottomSheetDialog in onCreateDialog, so the fragment and
     * its dialog share one theme.
     */
    @Override
    public int getTheme()
    {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // requireContext throws if the fragment is not attached, so the dialog can only be built
        // while attached.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the dialog fragment adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.bottom_dialog_batch, container, false);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Both values stay null when no arguments were set. Intrinsics.areEqual accepts null, so a
        // null type hides the daily option and leaves monthly and yearly visible.
        String type = null;
        String groupId = null;

        Bundle extras = this.getArguments();
        if (extras != null)
        {
            type = extras.getString("type");
        }

        extras = this.getArguments();
        if (extras != null)
        {
            groupId = extras.getString("Id");
        }

        // The daily option is shown only for "Attendance", "Assignment" and "ClassTest". For
        // example, "Batch Academic" hides it and leaves only the month and year choices.
        if (!Intrinsics.areEqual(type, "Attendance") && !Intrinsics.areEqual(type, "Assignment") && !Intrinsics.areEqual(type, "ClassTest"))
            ViewUtils.hide((TextView)this.findViewCached(R.id.viewDaily));
        else
            ViewUtils.show((TextView)this.findViewCached(R.id.viewDaily));

        // "ClassTest" additionally hides the monthly and yearly options, leaving daily as its only
        // choice.
        if (Intrinsics.areEqual(type, "ClassTest"))
        {
            ViewUtils.hide((TextView)this.findViewCached(R.id.viewMonthly));
            ViewUtils.hide((TextView)this.findViewCached(R.id.viewYearly));
        }

        // click event listeners
        ((TextView)this.findViewCached(R.id.viewDaily)).setOnClickListener(new View.OnClickListener()
        {
            @Override
         public final void onClick(View view)
            {
                // The picker opens on today's date, and because the fragment is the listener, the
                // chosen date is handled by onDateSet.
                Calendar calendar = Calendar.getInstance();
                Context context = getContext();
                // Throws if the fragment has been detached by the time the row is tapped.
                Intrinsics.checkNotNull(context);
                DatePickerDialog mDatePickerDialog =
                        new DatePickerDialog(context, R.style.DatePickerTheme, ReportDialogFragment.this
                                , ViewUtils.year(calendar)
                                , ViewUtils.month(calendar)
                                , ViewUtils.dayOfMonth(calendar)
                        );

                // show() must come before getButton, because an AlertDialog creates its buttons
                // only when it is shown; before that, getButton returns null.
                mDatePickerDialog.show();
                mDatePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(ViewUtils.getColor(ReportDialogFragment.this, R.color.colorPrimary));
                // A color value of 0 is fully transparent, which removes the button background.
                mDatePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(0);
                mDatePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(ViewUtils.getColor(ReportDialogFragment.this, R.color.colorPrimary));
                mDatePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(0);
            }
        });

        ((TextView)this.findViewCached(R.id.viewMonthly)).setOnClickListener(new ReportDialogFragment.MonthClickListener(this, groupId, type));
        ((TextView)this.findViewCached(R.id.viewYearly)).setOnClickListener(new ReportDialogFragment.YearClickListener(this, type, groupId));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The cached views belong to the view hierarchy that was just destroyed. Clearing the map
        // stops findViewCached from returning them after the view is recreated.
        if (this.viewCache != null)
            this.viewCache.clear();
    }

    /**
     * Looks the id up in the cache first. On a miss it searches the fragment's root view and
     * stores the result. It returns null without caching when getView() is null, which happens
     * before onCreateView or after onDestroyView. A stored null counts as a miss, so that id is
     * searched again on the next call.
     */
    public View findViewCached(int id)
    {
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View viewParam = (View)this.viewCache.get(id);
        if (viewParam == null)
        {
            View view = this.getView();
            if (view == null)
                return null;

            viewParam = view.findViewById(id);
            this.viewCache.put(id, viewParam);
        }

        return viewParam;
    }


    // month click listener
    public static final class MonthClickListener implements View.OnClickListener {

        /**
         * Captures the fragment, group id and type when the listener is wired, so
         * MonthSelectedListener can route the chosen month without reading the fragment's
         * arguments again.
         */
        public MonthClickListener(ReportDialogFragment fragment, String groupId, String type)
        {
            this.fragment = fragment;
            this.groupId = groupId;
            this.type = type;

        }

        /**
         * Opens the picker on the current month and year, allows years from 1990 to ten years past
         * the current one, and allows all twelve months, which MonthPickerDialog numbers 0 to 11.
         */
        @Override
        public final void onClick(View it)
        {
            // set picker dialog
            MonthPickerDialog.Builder monthDialog = new MonthPickerDialog.Builder(this.fragment.getActivity(), new MonthSelectedListener(this), ViewUtils.year(Calendar.getInstance()), ViewUtils.month(Calendar.getInstance()));
            monthDialog.setActivatedMonth(ViewUtils.month(Calendar.getInstance()));
            monthDialog.setMinYear(1990);
            monthDialog.setActivatedYear(ViewUtils.year(Calendar.getInstance()));
            monthDialog.setMaxYear(ViewUtils.year(Calendar.getInstance()) + 10);
            monthDialog.setMonthRange(0, 11);
            // No-op handlers are registered for intermediate month and year changes; only the
            // final selection in MonthSelectedListener acts.
            monthDialog.setOnMonthChangedListener(ReportDialogFragment.MonthClickListener.EmptyMonthListener.INSTANCE);
            monthDialog.setOnYearChangedListener(ReportDialogFragment.MonthClickListener.EmptyYearListener.INSTANCE);
            monthDialog.build().show();
        }

        /**
         * Does nothing on a month change; a single shared INSTANCE is created in the static
         * initializer.
         */
        public static final class EmptyMonthListener implements MonthPickerDialog.OnMonthChangedListener {
            public static final ReportDialogFragment.MonthClickListener.EmptyMonthListener INSTANCE;

            @Override
            public final void onMonthChanged(int it)
            {
            }

            static
            {
                INSTANCE = new ReportDialogFragment.MonthClickListener.EmptyMonthListener();
            }
        }

        /**
         * Does nothing on a year change; a single shared INSTANCE is created in the static
         * initializer.
         */
        public static final class EmptyYearListener implements MonthPickerDialog.OnYearChangedListener {
            public static final ReportDialogFragment.MonthClickListener.EmptyYearListener INSTANCE;

            @Override
            public final void onYearChanged(int it)
            {
            }

            static
            {
                INSTANCE = new ReportDialogFragment.MonthClickListener.EmptyYearListener();
            }
        }

        /**
         * Receives the final month and year and forwards them, together with the captured group id
         * and type, to openReportActivity.
         */
        public static final class MonthSelectedListener implements MonthPickerDialog.OnDateSetListener {
            public final ReportDialogFragment.MonthClickListener monthListener;

            @Override
            public final void onDateSet(int month, int year)
            {
                // Dismisses the sheet before the report activity starts.
                this.monthListener.fragment.dismiss();

                // Adds 1 to turn the picker's 0-based month into a 1-based one. For example,
                // picking March arrives as 2 and is sent as "3".
                openReportActivity(this.monthListener.fragment, this.monthListener.groupId, this.monthListener.type, month + 1, year);
            }

            public MonthSelectedListener(ReportDialogFragment.MonthClickListener monthListener)
            {
                this.monthListener = monthListener;
            }
        }

        public final ReportDialogFragment fragment;
        public final String groupId;
        public final String type;
    }

    // year click listener
    public static final class YearClickListener implements View.OnClickListener {

        /**
         * The argument order is (fragment, type, groupId), the reverse of MonthClickListener's
         * (fragment, groupId, type).
         */
        public YearClickListener(ReportDialogFragment fragment, String type, String groupId)
        {
            this.fragment = fragment;
            this.type = type;
            this.groupId = groupId;
        }

        @Override
        public final void onClick(View it)
        {
            // set picker dialog
            MonthPickerDialog.Builder monthDialog = new MonthPickerDialog.Builder(this.fragment.getActivity(), new YearSelectedListener(this), this.fragment.selectedYear, 0);
            // switch the picker to year-only mode
            monthDialog.showYearOnly();
            // The year range is fixed at 1990 to 2030, unlike the monthly picker, whose upper
            // limit moves with the current year.
            monthDialog.setMinYear(1990);
            monthDialog.setMaxYear(2030);
            monthDialog.build().show();
        }

        public static final class YearSelectedListener implements MonthPickerDialog.OnDateSetListener {

            @Override
            public final void onDateSet(int month, int year)
            {
                this.yearListener.fragment.dismiss();
                // Storing the year in selectedYear means the "Attendance" and fallback branches,
                // which read selectedYear, send the same value as the branches that use year
                // directly.
                this.yearListener.fragment.selectedYear = year;
                // Maps the incoming type to the report type: "Batch Academic" to "Student's
                // Academic", "Batch Attendance" to "Student's Attendance", "Assignment" and
                // "Attendance" unchanged, and any other value, including null, to "Student's
                // Assignment". "ClassTest" never reaches this branch because its yearly option is
                // hidden.
                if (Intrinsics.areEqual(this.yearListener.type, "Batch Academic"))
                {
                    // getActivity returns null once the fragment is detached; the launch is then
                    // skipped without any message.
                    FragmentActivity activity = this.yearListener.fragment.getActivity();
                    if (activity != null)
                    {
                        FragmentActivity it = activity;
                        Pair[] pairs = new Pair[]{TuplesKt.to("type", "Student's Academic")
                                , TuplesKt.to("groupId", this.yearListener.groupId)
                                , TuplesKt.to("date", "0")
                                , TuplesKt.to("month", "0")
                                , TuplesKt.to("year", String.valueOf(year))};

                        // Anko builds an Intent for the activity, puts each pair in as a string
                        // extra and starts it. For example, year 1990 is sent as "1990", while
                        // date and month are "0".
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
                    }
                }
                else if (Intrinsics.areEqual(this.yearListener.type, "Batch Attendance"))
                {
                    FragmentActivity activity = this.yearListener.fragment.getActivity();
                    if (activity != null)
                    {
                        FragmentActivity it = activity;
                        Pair[] pairs = new Pair[]{TuplesKt.to("type", "Student's Attendance")
                                , TuplesKt.to("groupId", this.yearListener.groupId)
                                , TuplesKt.to("date", "0")
                                , TuplesKt.to("month", "0")
                                , TuplesKt.to("year", String.valueOf(year))};

                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
                    }
                }
                else if (Intrinsics.areEqual(this.yearListener.type, "Assignment"))
                {
                    FragmentActivity activity = this.yearListener.fragment.getActivity();
                    if (activity != null)
                    {
                        FragmentActivity it = activity;
                        Pair[] pairs = new Pair[]{TuplesKt.to("type", "Assignment")
                                , TuplesKt.to("groupId", this.yearListener.groupId)
                                , TuplesKt.to("date", "0")
                                , TuplesKt.to("month", "0")
                                , TuplesKt.to("year", String.valueOf(year))};

                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
                    }
                }
                else if (Intrinsics.areEqual(this.yearListener.type, "Attendance"))
                {
                    FragmentActivity activity = this.yearListener.fragment.getActivity();
                    if (activity != null)
                    {
                        FragmentActivity it = activity;
                        Pair[] pairs = new Pair[]{TuplesKt.to("type", "Attendance")
                                , TuplesKt.to("groupId", this.yearListener.groupId)
                                , TuplesKt.to("date", "0")
                                , TuplesKt.to("month", "0")
                                , TuplesKt.to("year", String.valueOf(this.yearListener.fragment.selectedYear))};
                        
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
                    }
                }
                else
                {
                    FragmentActivity activity = this.yearListener.fragment.getActivity();
                    if (activity != null)
                    {
                        FragmentActivity it = activity;
                        Pair[] pairs = new Pair[]{TuplesKt.to("type", "Student's Assignment")
                                , TuplesKt.to("groupId", this.yearListener.groupId)
                                , TuplesKt.to("date", "0")
                                , TuplesKt.to("month", "0")
                                , TuplesKt.to("year", String.valueOf(this.yearListener.fragment.selectedYear))};
                        org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
                    }
                }
            }

            public YearSelectedListener(ReportDialogFragment.YearClickListener yearListener) {
                this.yearListener = yearListener;
            }

            public final ReportDialogFragment.YearClickListener yearListener;

        }

        public final ReportDialogFragment fragment;
        public final String type;
        public final String groupId;

    }


    /**
     * DatePickerDialog reports a 0-based month. The method dismisses the sheet, reads type and
     * group id from the same argument keys that onViewCreated uses, and launches a report for one
     * day.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        this.dismiss();
        String type = null;
        String groupId = null;
        
        Bundle extras = this.getArguments();
        if (extras != null) {
            type = extras.getString("type");
        }
        
        extras = this.getArguments();
        if (extras != null) {
            groupId = extras.getString("Id");
        }

        // The date string is built without zero padding as year-month-day. For example, month
        // index 2 and day 7 give "<year>-3-7".
        String date = String.valueOf(year) + "-" + (month + 1) + "-" + dayOfMonth;
        // Only "Assignment", "Attendance" and "ClassTest" start an activity, which matches the
        // types for which the daily option is shown. "ClassTest" is sent as "Class Test", with a
        // space. Any other type only dismisses the sheet.
        if (Intrinsics.areEqual(type, "Assignment")) {
            FragmentActivity ctx;

            //   open assignment report activity
            if ((ctx = this.getActivity()) != null) {
                FragmentActivity it = ctx;
                Pair[] pairs = new Pair[] {
                        TuplesKt.to("type", "Assignment")
                        , TuplesKt.to("groupId", groupId)
                        , TuplesKt.to("date", date)
                        , TuplesKt.to("month", "0")
                        , TuplesKt.to("year", "0")
                };

                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
            }
        }
        else if (Intrinsics.areEqual(type, "Attendance")) {
            FragmentActivity ctx;

            //   open attendance report activity
            if ((ctx = this.getActivity()) != null) {
                FragmentActivity it = ctx;
                Pair[] pairs = new Pair[] {
                        TuplesKt.to("type", "Attendance")
                        , TuplesKt.to("groupId", groupId)
                        , TuplesKt.to("date", date)
                        , TuplesKt.to("month", "0")
                        , TuplesKt.to("year", "0")
                };

                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
            }
        }
        else if (Intrinsics.areEqual(type, "ClassTest")) {
            FragmentActivity ctx;

            //   open class test report activity
            if ((ctx = this.getActivity()) != null) {
                FragmentActivity it = ctx;
                Pair[] pairs = new Pair[] {
                        TuplesKt.to("type", "Class Test")
                        , TuplesKt.to("groupId", groupId)
                        , TuplesKt.to("date", date)
                        , TuplesKt.to("month", "0")
                        , TuplesKt.to("year", "0")
                };

                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
            }
        }
    }

    /**
     * Called from MonthSelectedListener with a month that is already 1-based. "Batch Academic"
     * maps to "Student's Academic", "Batch Attendance" maps to "Student's Attendance", and any
     * other type, including null, falls through to "Student's Assignment". The date is sent as
     * "0".
     */
    public static final void openReportActivity(ReportDialogFragment reportDialogFragment, String groupId, String type, int month, int year) {
           if (Intrinsics.areEqual(type, "Batch Academic")) {

            FragmentActivity ctx;
            if ((ctx = reportDialogFragment.getActivity()) != null) {
                FragmentActivity it = ctx;
                Pair[] pairs = new Pair[] {
                        TuplesKt.to("type", "Student's Academic")
                        , TuplesKt.to("groupId", groupId)
                        , TuplesKt.to("date", "0")
                        , TuplesKt.to("month", String.valueOf(month))
                        , TuplesKt.to("year", String.valueOf(year))
                };

                AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
            }
        }
        else if (Intrinsics.areEqual(type, "Batch Attendance")) {

            FragmentActivity ctx;
            if ((ctx = reportDialogFragment.getActivity()) != null) {
                FragmentActivity it = ctx;
                Pair[] pairs = new Pair[] {
                        TuplesKt.to("type", "Student's Attendance")
                        , TuplesKt.to("groupId", groupId)
                        , TuplesKt.to("date", "0")
                        , TuplesKt.to("month", String.valueOf(month))
                        , TuplesKt.to("year", String.valueOf(year))
                };

                AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
            }
        }
        else {

            FragmentActivity ctx;
            if ((ctx = reportDialogFragment.getActivity()) != null) {
                FragmentActivity it = ctx;
                Pair[] pairs = new Pair[] {
                        TuplesKt.to("type", "Student's Assignment")
                        , TuplesKt.to("groupId", groupId)
                        , TuplesKt.to("date", "0")
                        , TuplesKt.to("month", String.valueOf(month))
                        , TuplesKt.to("year", String.valueOf(year))
                };

                AnkoInternals.internalStartActivity(it, DemoReportAnalysisActivity.class, pairs);
            }

        }
    }

    /**
     * Shared between the constructor, which seeds it with the current year, YearClickListener,
     * which uses it as the initial year, and YearSelectedListener, which overwrites it with each
     * picked year.
     */
    public int selectedYear;


    // dialog builder...
    //
    public static final void showReportDialog(FragmentActivity ctx, String Id, String type)
    {
        // The argument keys "Id" and "type" must match the keys read in onViewCreated and
        // onDateSet, or both values come back null.
        ReportDialogFragment fr = new ReportDialogFragment();
        fr.setArguments(BundleKt.bundleOf(TuplesKt.to("Id", Id), TuplesKt.to("type", type)));
        String simpleName = fr.getClass().getSimpleName();

        String tag = simpleName;

        // The class's simple name is used as the fragment tag, so the shown sheet can be looked up
        // in the activity's support fragment manager by that name.
        fr.show(ctx.getSupportFragmentManager(), tag);
    }

}
