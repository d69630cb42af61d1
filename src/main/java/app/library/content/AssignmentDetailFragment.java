/*
 * Shows one library content item and lets the user act on it, depending on the role read from
 * profile preferences. onCreate takes the activity-scoped AssignmentViewModel and the
 * "teacher_content" argument. onActivityCreated subscribes observers that fill the groups and
 * students maps and react to submission results. onViewCreated builds the title, the two option
 * buttons and the first assessment, and asks the ViewModel for the institution's groups and
 * students. For non-"S1" users, "Give content" leads through showScheduleDialog and showPicker to
 * giveContent, which queues WorkManager requests. The host activity must implement Callback2, and
 * views are looked up through a cache that onDestroyView clears.
 */
package app.library.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valnelor.nioseducation.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import app.ui.base.RoleResolver;
import app.ui.base3.LegacyViewModelFragment;
import app.assignment.AssignmentViewModel;
import app.assignment2.AttachmentTypes;
import app.mylibrary.data.Assessment;
import app.mylibrary.data.LibraryContent;
import app.student.data.GroupDetail;
import app.coupon.ProfilePreferences;
import app.resource.Resource;
import app.util.ViewUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valnelor.nioseducation.ui.newassignement.services.AssignGroupStatusWorker;
import com.valnelor.nioseducation.ui.newassignement.services.AssignStudentStatusWorker;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import kotlin.Unit;

/**
 * Fragment lifecycle order matters here: onAttach sets the listener, onCreate loads the ViewModel
 * and content, onActivityCreated registers observers, and onViewCreated starts the network
 * requests whose results those observers receive.
 */
@SuppressLint("FragmentLiveDataObserve")
public final class AssignmentDetailFragment extends LegacyViewModelFragment<AssignmentViewModel> implements DatePickerDialog.OnDateSetListener {

    // Cache of views looked up by id
    public HashMap<Integer, View> viewCache;

    /**
     * Set in onAttach from the host activity and cleared in onDetach, so every use checks it for
     * null first.
     */
    public Callback2 listener;

    /**
     * Read from the "teacher_content" argument in onCreate; onViewCreated dereferences it for the
     * title without a null check, so the argument must be supplied.
     */
    public LibraryContent content;
    /**
     * Stays NONE unless onViewCreated finds both a non-empty attachment type and a non-empty
     * attachment URL, in which case it holds the parsed type.
     */
    public AttachmentTypes.AttachmentKind state = AttachmentTypes.AttachmentKind.NONE;

    public final ArrayList<RoleResolver.Student> studentList = new ArrayList<>();
    public final ArrayList<GroupDetail> groupList = new ArrayList<>();

    /**
     * Each dialog is kept after it is built, so if the matching map is empty on a later call,
     * showPicker still shows the dialog built earlier.
     */
    public MaterialDialog groupDialog, studentDialog;
    /**
     * Built in onViewCreated from the content's first assessment and passed to the listener
     * callbacks; it stays null when the content has no assessments.
     */
    public Assessment assessment;
    /**
     * Keys are the labels shown in the multi-choice picker, and giveContent maps each chosen label
     * back to its entry here.
     */
    public final HashMap<String, GroupDetail> groups = new HashMap<>();
    public final HashMap<String, RoleResolver.Student> students = new HashMap<>();

    public String note = "";

    {
        // Confirmation dialog for submitting without an attachment, created lazily
        kotlin.LazyKt.lazy(() -> {
            Context context = Objects.requireNonNull(getContext());
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.title(Integer.valueOf(R.string.warning), null);
            dialog.message(null, "No attachment found. Are you sure you want to submit the assignment?", false,
                    1.0F);
            dialog.positiveButton(R.string.yes, null, materialDialog -> Unit.INSTANCE);
            dialog.negativeButton(Integer.valueOf(R.string.no), null, null);
            return dialog;
        });
    }

    /**
     * Progress toggles the progress view, Failure turns the exception into a message resource, and
     * Success shows a toast and closes the host activity.
     */
    public final Observer<Resource<Boolean>> submitObserver = new Observer<Resource<Boolean>>() {
        @Override
        public void onChanged(@Nullable Resource<Boolean> success) {

            if (success instanceof Resource.Progress) {
                boolean progress = ((Resource.Progress<Boolean>) success).loading;
                showLoading(progress);
            } else if (success instanceof Resource.Failure) {

                Throwable ex = ((Resource.Failure<Boolean>) success).getException();
                // Default message when the exception matches none of the network cases below; a
                // connect, socket timeout or timeout failure becomes the no-internet message, and
                // an unknown host becomes the server-host message.
                int msg = R.string.err_empty_data;

                if (ex instanceof ConnectException || ex instanceof SocketTimeoutException || ex  instanceof TimeoutException){
                    msg = R.string.msg_no_internet;
                } else if (ex instanceof UnknownHostException){
                    msg = R.string.err_server_host;
                }
                // Show error message
                showMessage(msg);

            } else if (success instanceof Resource.Success) {

                ViewUtils.showToast(AssignmentDetailFragment.this, "Assignment submitted!");
                // getActivity is null once the fragment is detached, so finishing is skipped in
                // that case.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    };


    /**
     * Only Success results change the map; progress and failure results leave the previous entries
     * in place.
     */
    public final Observer<Resource<Map<String, GroupDetail>>> groupsObserver = new Observer<Resource<Map<String, GroupDetail>>>() {
        @Override
        public void onChanged(@Nullable Resource<Map<String, GroupDetail>> resource) {

            if (resource instanceof Resource.Success) {

                Map<String, GroupDetail> entityList = ((Resource.Success<Map<String, GroupDetail>>) resource).data;

                // Clearing before putAll replaces the whole set, so groups no longer returned by
                // the ViewModel do not remain selectable.
                groups.clear();
                groups.putAll(entityList);
            }
        }
    };

    public final Observer<Resource<Map<String, RoleResolver.Student>>> studentsObserver =
            new Observer<Resource<Map<String, RoleResolver.Student>>>() {
        @Override
        public void onChanged(@Nullable Resource<Map<String, RoleResolver.Student>> resource) {

            if (resource instanceof Resource.Success) {

                Map<String, RoleResolver.Student> entityList = ((Resource.Success<Map<String, RoleResolver.Student>>) resource).data;

                // Same replace-all rule as for groups, keeping student keys in step with the
                // latest Success result.
                students.clear();
                students.putAll(entityList);
            }
        }
    };


    /**
     * Host activities must implement this; onAttach throws a RuntimeException for any context that
     * does not.
     */
    public interface Callback2 {

        void onContentSelected(LibraryContent content);

        void onGivenTo(String testId, Assessment report);

        void onReport(String assessmentId, Assessment report);

        void onAssessmentReport(Assessment report);

    }

    /**
     * The button has zero width and weight 1, so two buttons in a row with weightSum 2 split it
     * evenly. Clicks dispatch on the label text, so a label must match one of the case strings
     * exactly to do anything.
     */
    public final void addOptionButton(@DrawableRes int iconRes, String label, @DrawableRes int bgRes,
                                      LinearLayout layout) {

        TextView view = new TextView(getContext());
        view.setText(label);
        ViewUtils.setIcon(view, iconRes);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(bgRes);
        view.setPadding(20, 20, 20, 20);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (label) {
                    case "Give content":
                        showScheduleDialog();
                        break;
                    case "Start Test":
                        // Checks that the content has at least one assessment and shows a toast
                        // otherwise.
                        if (content == null || content.getAssessments() == null || content.getAssessments().isEmpty()) {
                            ViewUtils.showToast(AssignmentDetailFragment.this, "No assessment found");
                            return;
                        }
                        break;
                    case "View Result":
                        if (content == null || content.getAssessments() == null || content.getAssessments().isEmpty()) {
                            ViewUtils.showToast(AssignmentDetailFragment.this, "Result is not available");
                            return;
                        }
                        // Each requireNonNull here throws if the fragment is not attached to an
                        // activity when the button is tapped.
                        long studentId = ProfilePreferences.getStudentId(Objects.requireNonNull(getActivity()));
                        String studentAvatar = ViewUtils.getPreferenceString(Objects.requireNonNull(getActivity()),
                                "preference::profile", "prefKeyImageURL", "");
                        String studentName = ProfilePreferences.getDisplayName(Objects.requireNonNull(getActivity()));
                        Assessment.Student student = new Assessment.Student("", studentId, "", studentAvatar, studentName);
                        break;
                    case "Given to":
                        if (listener != null) {
                            // String.valueOf on a null id gives the text "null"; for content with
                            // id 42 the listener receives "42".
                            listener.onGivenTo(String.valueOf(content != null ? content.getId(): null),
                                    assessment);
                        }
                        break;
                }
            }
        });

        layout.addView(view);
    }

    @Override
    public int getMenuResId() {
        // Chooses the assessment report menu when the content has at least one assessment,
        // otherwise the plain report menu; onOptionsItemSelected handles an action from each.
        return (content != null && content.getAssessments() != null && !content.getAssessments().isEmpty())
                ? R.menu.menu_assessmentreport
                : R.menu.menu_report;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LiveData<Resource<Boolean>> liveData = getViewModel().getSubmitLiveData();

        // Removing first means that running onActivityCreated again for the same fragment leaves
        // submitObserver registered only once.
        liveData.removeObserver(submitObserver);
        liveData.observe(this, submitObserver);

        // These two observers use this fragment as owner, so they are removed when the fragment
        // is destroyed.
        getViewModel().getGroupsLiveData().observe(this, groupsObserver);
        getViewModel().getStudentsLiveData().observe(this, studentsObserver);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each action forwards to the listener only when one is attached; the base
        // implementation's result is returned in every case.
        if (item.getItemId() == R.id.action_report) {
            if (listener != null) {
                listener.onReport(String.valueOf(content != null ? content.getId() : null), assessment);
            }
        } else if (item.getItemId() == R.id.action_assessmentreport) {
            if (listener != null) {
                listener.onAssessmentReport(assessment);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Safe to look up here because super.onViewCreated has run and getView now returns the
        // root, so findCachedView does not return null.
        CardView attachmentOptionsLayout = (CardView) findCachedView(R.id.attachmentOptionsLayout);
        ViewUtils.showView(attachmentOptionsLayout);

        // View options for uploader/schedule assignments
        LinearLayout optionsLayoutList = new LinearLayout(getContext());
        // A weight sum of 2 matches the two buttons added below, each with weight 1.
        optionsLayoutList.setWeightSum(2f);
        optionsLayoutList.setOrientation(LinearLayout.HORIZONTAL);

        // Options buttons layout params
        ViewGroup.LayoutParams optionButtonLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Options button background drawable
        TypedValue outValue = new TypedValue();
        Context themeContext = getContext();
        if (themeContext != null) {
            Resources.Theme theme = themeContext.getTheme();
            if (theme != null) {
                // Resolves the theme's selectable-item background so the buttons get touch
                // feedback; if the context or theme is missing, resourceId stays 0.
                theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            }
        }

        // "S1" users get View Result and Start Test; every other role gets Give content and Given
        // to, plus the floating action button shown below.
        if ("S1".equals(ProfilePreferences.getRole(Objects.requireNonNull(getActivity())))) {

            addOptionButton(R.drawable.ic_assignment_turned_in_white_24dp, "View Result", outValue.resourceId, optionsLayoutList);
            addOptionButton(R.drawable.ic_assessment_white_24dp, "Start Test", outValue.resourceId, optionsLayoutList);

        } else {

            addOptionButton(R.drawable.ic_reply_all_white_24dp, "Give content", outValue.resourceId, optionsLayoutList);
            addOptionButton(R.drawable.ic_assignment_turned_in_white_24dp, "Given to", outValue.resourceId, optionsLayoutList);
        }

        attachmentOptionsLayout.addView(optionsLayoutList, optionButtonLp);

        // Set current date on date picker
        Calendar calendar = Calendar.getInstance();
        Context context = getContext();
        new DatePickerDialog(Objects.requireNonNull(context), R.style.DatePickerTheme, this,
                ViewUtils.getYear(calendar), ViewUtils.getMonth(calendar), ViewUtils.getDayOfMonth(calendar));

        // Show option when need
        if (!"S1".equals(ProfilePreferences.getRole(Objects.requireNonNull(getActivity())))) {

            FloatingActionButton giveButton = (FloatingActionButton) findCachedView(R.id.commonHorizontalFab);
            giveButton.show();
        }

        FragmentActivity activity = getActivity();
        // connected is null when no activity is attached, and requireNonNull then throws instead
        // of skipping the fetch.
        Boolean connected = activity != null ? ViewUtils.isNetworkAvailable(activity) : null;
        if (Objects.requireNonNull(connected)) {
            // Fetch all institute groups and students
            getViewModel().getGroups(String.valueOf(ProfilePreferences.getInstitutionId(Objects.requireNonNull(getContext()))));
            getViewModel().getStudents(String.valueOf(ProfilePreferences.getInstitutionId(Objects.requireNonNull(getContext()))));
        } else {
            ViewUtils.showToastRes(this, R.string.err_no_internet);
        }


        //noinspection ConstantConditions
        TextView title = (TextView) findCachedView(R.id.assignmentTitle);
        // The title has two lines. For title "Algebra", topic "Linear" and subject "Maths" it
        // reads "Algebra", then "Linear|Maths" at half size.
        SpannableStringBuilder span = new SpannableStringBuilder()
                .append(content.title)
                .append("\n");

        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
        int start = span.length();
        span.append(content.topicName + "|" + content.subjectName);
        // The span covers only the topic and subject text appended after start, so the first line
        // keeps the full size.
        span.setSpan(sizeSpan, start, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ViewUtils.setFormattedText(title, new SpannedString(span));

        if (content != null && content.getAssessments() != null && !content.getAssessments().isEmpty()) {
            // Copies the first assessment's fields into a new Assessment and uses 0L and empty
            // strings for the fields not carried over; topic name, subject name and feature must
            // be present, or requireNonNull throws.
            assessment = new Assessment(content
                    .getAssessments().get(0).getTeacherId(),
                    content.getAssessments().get(0).getDesc(),
                    content.getAssessments().get(0).getSubjectId(),
                    Objects.requireNonNull(content.getAssessments().get(0).getTopicName()),
                    Objects.requireNonNull(content.getAssessments().get(0).getSubjectName()),
                    content.getAssessments().get(0).getAssessmentId(),
                    0L,
                    Objects.requireNonNull(content.getAssessments().get(0).getFeature()),
                    content.getAssessments().get(0).getFileTypeId(),
                    "",
                    "",
                    content.getAssessments().get(0).getContentFilePath(),
                    content.getAssessments().get(0).getContentFileName());
        } else {
            Objects.requireNonNull(content != null ? content.getId() : null);
            ProfilePreferences.getStudentId(Objects.requireNonNull(getActivity()));
        }

        // Show attachment item when need

        if (content.getAttachmentType() != null && !content.getAttachmentType().isEmpty() &&
                content.getAttachmentUrl() != null && !content.getAttachmentUrl().isEmpty()) {

            // The attachment name is loaded on a background thread through
            // AssignmentDialogBuilder; any exception thrown while scheduling it is swallowed, and
            // the screen stays as it is.
            state = AttachmentTypes.parser.parse(Objects.requireNonNull(content.getAttachmentType()));
            Objects.requireNonNull(content.getAttachmentUrl());
            String attachmentUrlName = Objects.requireNonNull(content.getAttachmentUrl());
            try {
                org.jetbrains.anko.AsyncKt.doAsync(this, null, new AssignmentDialogBuilder(this, attachmentUrlName));
            } catch (Exception e) {
                // Ignored
            }

        }
    }

    /**
     * Offers the schedule_types options as a single-choice list with the first item preselected;
     * choosing an item calls showPicker with that item's text right away.
     */
    public final void showScheduleDialog() {
        Context ctx = getContext();
        MaterialDialog dialog = new MaterialDialog(Objects.requireNonNull(ctx));
        dialog.title(Integer.valueOf(R.string.give_assignment), null);
        ViewUtils.singleChoiceItems(dialog, Integer.valueOf(R.array.schedule_types),
                null, null, 0, false,
                (materialDialog, integer, charSequence) -> {
                    showPicker(this, (String) charSequence);
                    return Unit.INSTANCE;
                }, 30);
        dialog.positiveButton(R.string.choose, null, null);
        dialog.show();
    }

    // Show the group or student picker for the chosen schedule option
    public static final void showPicker(AssignmentDetailFragment fragment, @NonNull String optionLabel) {

        // Only the exact label "Group" picks groups; any other schedule option falls through to
        // the student picker.
        if (optionLabel.equals("Group")) {
            if (!fragment.groups.keySet().isEmpty()) {
                Context context = fragment.getContext();
                MaterialDialog dialog = new MaterialDialog(Objects.requireNonNull(context));
                dialog.title(Integer.valueOf(R.string.dialog_title_select_groups), null);
                // The group names become the dialog items, and the confirmed selection goes to
                // giveContent with toGroups set to true.
                ViewUtils.multiChoiceItems(dialog, null,
                        kotlin.collections.CollectionsKt.toList(fragment.groups.keySet()),
                        null, null, true, false,
                        (materialDialog, indices, items) -> fragment.giveContent(true, items), 45);

                dialog.positiveButton(R.string.choose, null, null);
                fragment.groupDialog = dialog;
            } else {
                ViewUtils.showToast(fragment, "No group found");
            }

            if (fragment.groupDialog != null) {
                fragment.groupDialog.show();
            }

        } else {

            if (!fragment.students.keySet().isEmpty()) {
                Context context = fragment.getContext();
                MaterialDialog dialog = new MaterialDialog(Objects.requireNonNull(context));
                dialog.title(Integer.valueOf(R.string.dialog_title_select_student), null);
                // Student keys become the dialog items, and the confirmed selection goes to
                // giveContent with toGroups set to false.
                ViewUtils.multiChoiceItems(dialog, null,
                        kotlin.collections.CollectionsKt.toList(fragment.students.keySet()),
                        null, null, true, false,
                        (materialDialog, indices, items) -> fragment.giveContent(false, items), 45);

                dialog.positiveButton(R.string.choose, null, null);
                fragment.studentDialog = dialog;

            } else {
                ViewUtils.showToast(fragment, "No students found");
            }

            if (fragment.studentDialog != null) {
                fragment.studentDialog.show();
            }
        }
    }

    /**
     * Gives the content to the chosen groups (a request each, for AssignGroupStatusWorker) or students (one request
     * for all, for AssignStudentStatusWorker), from this teacher.
     */
    public final Unit giveContent(boolean toGroups, List<String> chosen) {
        // Builds one JSON row per chosen name, with the group or student id, the content id and
        // the teacher id from the profile's id. A name missing from its map makes get return null,
        // and the lookup then throws; a student id that is not numeric makes parseLong throw.
        JsonArray rows = new JsonArray();
        for (String name : chosen) {
            JsonObject row = new JsonObject();
            if (toGroups) {
                row.addProperty("group_id", groups.get(name).groupId);
            } else {
                row.addProperty("student_id", Long.parseLong(students.get(name).studentId));
            }
            row.addProperty("content_id", content.getId());
            row.addProperty("teacher_id", ProfilePreferences.getStudentId(requireContext()));
            rows.add(row);
        }
        // Groups get one request per row, while students share one request carrying the whole
        // array. Picking groups "A" and "B" queues two AssignGroupStatusWorker jobs; picking
        // students "X" and "Y" queues one AssignStudentStatusWorker job with a two-element array.
        for (JsonElement request : toGroups ? rows : java.util.Collections.singletonList((JsonElement) rows)) {
            ViewUtils.workManager(requireContext()).enqueue(new OneTimeWorkRequest.Builder(
                    toGroups ? AssignGroupStatusWorker.class : AssignStudentStatusWorker.class)
                    .setInputData(new Data.Builder().putString("assignment_status", request.toString()).build()).build());
        }
        // Returns Unit because this result is handed back from the Kotlin callback lambdas in
        // showPicker.
        return Unit.INSTANCE;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        org.threeten.bp.LocalDate date = org.threeten.bp.LocalDate.of(year,month + 1,day);//+1 because its starting from 0
        String dateString = date.format(org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd"));

        // After a date is picked, the flow returns to the schedule-type dialog.
        showScheduleDialog();
    }

    @Override
    public void onAttach(Context context)  {
        super.onAttach(context);
        // Fails fast when attached to a host that cannot receive the callbacks, rather than
        // failing later at the first click.
        if (context instanceof Callback2) {
            listener = (Callback2) context;
        } else {
            throw new RuntimeException(context + " must implement AssignmentDetailFragment.Callback");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoping the ViewModel to the activity gives this fragment the same instance as any
            // other code that requests it from that activity.
            setViewModel(ViewModelProviders.of(activity).get(AssignmentViewModel.class));
        } else {
            throw new RuntimeException("Invalid activity");
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Left null when no arguments are set, and onViewCreated then fails on the title.
            content = arguments.getParcelable("teacher_content");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        setActionBarTitle("Content Details");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy that was just destroyed, so the cache is emptied
        // before a new view is created.
        onViewCleared();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference after detach keeps callbacks from reaching an activity the
        // fragment no longer belongs to.
        listener = null;
    }


    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            // The progress view is found through the cache; if the view is already gone, a null
            // result is passed to ViewUtils.
            View assignmentDetailProgress = findCachedView(R.id.assignmentDetailProgress);
            ViewUtils.showView(assignmentDetailProgress);
        } else {
            View assignmentDetailProgress = findCachedView(R.id.assignmentDetailProgress);
            ViewUtils.hideView(assignmentDetailProgress);
        }
    }

    @Override
    public void showMessage(int message) {
        ViewUtils.showToastRes(this, message);
    }


    @Override
    public void onViewCleared() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_assignment_detail;
    }

    /**
     * Creates the cache on first use. A miss goes to findViewById on the fragment's root and
     * stores the result. If no root exists yet, it returns null without caching. A stored null
     * still reads as a miss, so the next call looks the view up again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
