/*
 * Screen that lets a student attach a file or a camera photo, fill in name, subject and topic, and
 * upload the result as library content through a WorkManager job. Attachment state lives in
 * attachmentPath, photoFile and contentName. onActivityResult fills these after the camera or file
 * picker returns, and the chip's close icon clears them. Buttons go through runtime permission
 * checks; when permissions are missing, onRequestPermissionsResult repeats the action once they
 * are granted. submitContent validates the form, packs the fields into work input data and hands
 * progress to CreateContentWorkObserver, which drives setLoading.
 */
package app.library.content;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import app.attachments.ImageUtilsKt;
import app.attachments.MimeTypeKt;
import app.ui.base3.BaseFragment;
import app.mylibrary.data.LibraryContent;
import app.coupon.ProfilePreferences;
import app.course.service.UriPathKt;
import app.util.ViewUtils;
import permissions.dispatcher.PermissionUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.mylibrary.service.StudentUploadWorker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

public final class CreateLibraryContentFragment extends BaseFragment {
    public String contentName;
    /**
     * Local file path of the chosen attachment; submitContent refuses to upload while it is null
     * or empty.
     */
    public String attachmentPath;
    /**
     * Temp file the camera app writes into; it is kept so onActivityResult can process it when
     * request 1001 returns.
     */
    public File photoFile;
    /**
     * Both ids come from the arguments bundle in onCreate, where a missing key reads as 0.
     */
    public Integer assessmentId;
    public Integer contentId;
    /**
     * Cache of findViewById results keyed by view id. It is created lazily and emptied when the
     * view is destroyed.
     */
    public HashMap viewCache;
    /**
     * Student id read from ProfilePreferences on first use. It needs an attached context at that
     * moment, otherwise the null check throws.
     */
    public final Lazy studentId$delegate;

    public CreateLibraryContentFragment() {
        // The view model delegate is created here but its value is never read.
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, null, null));
        this.studentId$delegate = LazyKt.lazy(new StudentIdProvider(this));
    }

    static final class StudentIdProvider extends Lambda implements Function0 {
        final CreateLibraryContentFragment this$0;

        StudentIdProvider(CreateLibraryContentFragment createLibraryContentFragment) {
            super(0);
            this.this$0 = createLibraryContentFragment;
        }

        @Override
        public final Object invoke() {
            Context context = this.this$0.getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            return ProfilePreferences.getStudentId(context);
        }
    }

    /**
     * Attach-file button handler. If the permissions in ContentPermissions.attachment are granted,
     * it opens a system picker for any type under request code 3003. Otherwise it asks for them
     * under code 18, which onRequestPermissionsResult maps back to the same picker.
     */
    static final class AttachFileClickListener implements View.OnClickListener {
        final CreateLibraryContentFragment this$0;

        AttachFileClickListener(CreateLibraryContentFragment createLibraryContentFragment) {
            this.this$0 = createLibraryContentFragment;
        }

        @Override
        public final void onClick(View view) {
            Fragment fragment = this.this$0;
            Intrinsics.checkNotNullParameter(fragment, "$this$openFileChooserWithPermissionCheck");
            FragmentActivity requireActivity = fragment.requireActivity();
            String[] attachmentPermissions = ContentPermissions.attachment;
            if (PermissionUtils.hasSelfPermissions(requireActivity, (String[]) Arrays.copyOf(attachmentPermissions, attachmentPermissions.length))) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                fragment.startActivityForResult(intent, 3003);
            } else {
                fragment.requestPermissions(ContentPermissions.attachment, 18);
            }
        }
    }

    /**
     * Checks the form in the order name, subject, topic, attachment and stops at the first gap
     * with a toast. Example: name "Algebra" with an empty subject toasts "Content subject cannot
     * be empty" and focuses txtContentSubject; topic and attachment are then not checked.
     */
    public static final void submitContent(CreateLibraryContentFragment fragment) {
        TextInputEditText nameText = (TextInputEditText) fragment._$_findCachedViewById(R.id.txtContentName);
        int nameLength = nameText.length();
        int i = 0;
        // Set by whichever text check fails; after the branches it picks the field that receives
        // focus. A missing attachment returns early and moves no focus.
        int invalidFieldId;
        if (nameLength == 0) {
            ViewUtils.toast(fragment, "Content name cannot be empty");
            invalidFieldId = R.id.txtContentName;
        } else {
            TextInputEditText subjectText = (TextInputEditText) fragment._$_findCachedViewById(R.id.txtContentSubject);
            if (subjectText.length() == 0) {
                ViewUtils.toast(fragment, "Content subject cannot be empty");
                invalidFieldId = R.id.txtContentSubject;
            } else {
                TextInputEditText topicText = (TextInputEditText) fragment._$_findCachedViewById(R.id.txtContentTopic);
                if (topicText.length() != 0) {
                    CharSequence path = fragment.attachmentPath;
                    if (path == null || path.length() == 0) {
                        ViewUtils.toast(fragment, "No attachment selected");
                        return;
                    }
                    // The lazily loaded id arrives as a Number; it is narrowed to int and then
                    // widened to the Long used as the first Params argument.
                    Long studentId = (long) ((Number) fragment.studentId$delegate.getValue()).intValue();
                    String mimeType = fragment.contentName;
                    String attachment = fragment.attachmentPath;
                    Integer assessment = fragment.assessmentId;
                    // Only the student id, assessment id, MIME type and path are filled in; every
                    // other Params slot is null.
                    LibraryContent.Params params = new LibraryContent.Params(studentId, null, null, null, null, null, null, null, null, null,
                            null, assessment, mimeType, attachment, null);
                    Integer contentIdValue = fragment.contentId;
                    Integer assessmentIdValue = fragment.assessmentId;
                    Intrinsics.checkNotNullParameter(params, "params");
                    // The work input carries the params as JSON plus the two ids as strings; a
                    // null id becomes the text "null" through String.valueOf.
                    Pair[] pairs = new Pair[3];
                    String json = new Gson().toJson(params);
                    Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
                    pairs[0] = new Pair<>("content_param", json);
                    pairs[1] = new Pair<>("content_id", String.valueOf(contentIdValue));
                    pairs[2] = new Pair<>("assessment_id", String.valueOf(assessmentIdValue));
                    Data.Builder builder = new Data.Builder();
                    // i starts at 0 from its declaration above, so this loop copies all three
                    // pairs into the Data builder.
                    for (; i < 3; i++) {
                        Pair pair = pairs[i];
                        builder.put((String) pair.getFirst(), pair.getSecond());
                    }
                    Data data = builder.build();
                    Intrinsics.checkNotNullExpressionValue(data, "dataBuilder.build()");
                    WorkRequest request = ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(StudentUploadWorker.class)
                            .setInputData(data)).build();
                    Intrinsics.checkNotNullExpressionValue(request, "OneTimeWorkRequestBuilde\u2026\n                .build()");
                    OneTimeWorkRequest workRequest = (OneTimeWorkRequest) request;
                    Context context = fragment.getContext();
                    // Both enqueueing and observation need the context; when the fragment is
                    // detached, the method returns without starting any work.
                    if (context != null) {
                        // With this unique name and KEEP, a submission made while earlier work
                        // under "create_content_worker" is still unfinished adds no new job.
                        ViewUtils.workManagerOf(context)
                                .enqueueUniqueWork("create_content_worker", ExistingWorkPolicy.KEEP, workRequest);
                        // The observer follows this request's id, so it reports the states of this
                        // submission only.
                        ViewUtils.workManagerOf(context).getWorkInfoByIdLiveData(workRequest.getId())
                                .observe(fragment.getViewLifecycleOwner(), new CreateContentWorkObserver<>(context, fragment, workRequest));
                    }
                    return;
                }
                ViewUtils.toast(fragment, "Content topic cannot be empty");
                invalidFieldId = R.id.txtContentTopic;
            }
        }
        ((TextInputEditText) fragment._$_findCachedViewById(invalidFieldId)).requestFocus();
    }

    /**
     * Switches the form between editing and uploading. When z is true, it disables the three text
     * fields and the attachment chip, shows the creating-content label, and makes the create,
     * camera and attach buttons invisible. When z is false, it reverses each step.
     * CreateContentWorkObserver calls it on ENQUEUED and FAILED.
     */
    public static final void setLoading(CreateLibraryContentFragment fragment, boolean z) {
        EditText nameText = (TextInputEditText) fragment._$_findCachedViewById(R.id.txtContentName);
        Intrinsics.checkNotNullExpressionValue(nameText, "txtContentName");
        boolean enabled = !z;
        nameText.setEnabled(enabled);
        EditText subjectText = (TextInputEditText) fragment._$_findCachedViewById(R.id.txtContentSubject);
        Intrinsics.checkNotNullExpressionValue(subjectText, "txtContentSubject");
        subjectText.setEnabled(enabled);
        EditText topicText = (TextInputEditText) fragment._$_findCachedViewById(R.id.txtContentTopic);
        Intrinsics.checkNotNullExpressionValue(topicText, "txtContentTopic");
        topicText.setEnabled(enabled);
        CheckBox attachmentChip = (Chip) fragment._$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
        Intrinsics.checkNotNullExpressionValue(attachmentChip, "chipLibContentAttachmentInfo");
        attachmentChip.setEnabled(enabled);
        if (z) {
            TextView messageLabel = (TextView) fragment._$_findCachedViewById(R.id.lblCreatingContentMessage);
            Intrinsics.checkNotNullExpressionValue(messageLabel, "lblCreatingContentMessage");
            ViewUtils.show(messageLabel);
            MaterialButton createButton = (MaterialButton) fragment._$_findCachedViewById(R.id.btnCreateContent);
            Intrinsics.checkNotNullExpressionValue(createButton, "btnCreateContent");
            ViewUtils.invisible(createButton);
            ImageButton cameraButton = (ImageButton) fragment._$_findCachedViewById(R.id.imgBtnCamera);
            Intrinsics.checkNotNullExpressionValue(cameraButton, "imgBtnCamera");
            ViewUtils.invisible(cameraButton);
            ImageButton attachButton = (ImageButton) fragment._$_findCachedViewById(R.id.imgBtnAttachFile);
            Intrinsics.checkNotNullExpressionValue(attachButton, "imgBtnAttachFile");
            ViewUtils.invisible(attachButton);
        } else {
            TextView messageLabel = (TextView) fragment._$_findCachedViewById(R.id.lblCreatingContentMessage);
            Intrinsics.checkNotNullExpressionValue(messageLabel, "lblCreatingContentMessage");
            ViewUtils.hide(messageLabel);
            MaterialButton createButton = (MaterialButton) fragment._$_findCachedViewById(R.id.btnCreateContent);
            Intrinsics.checkNotNullExpressionValue(createButton, "btnCreateContent");
            ViewUtils.show(createButton);
            ImageButton cameraButton = (ImageButton) fragment._$_findCachedViewById(R.id.imgBtnCamera);
            Intrinsics.checkNotNullExpressionValue(cameraButton, "imgBtnCamera");
            ViewUtils.show(cameraButton);
            ImageButton attachButton = (ImageButton) fragment._$_findCachedViewById(R.id.imgBtnAttachFile);
            Intrinsics.checkNotNullExpressionValue(attachButton, "imgBtnAttachFile");
            ViewUtils.show(attachButton);
        }
    }

    @Override
    public int getMenuResId() {
        return 0;
    }

    /**
     * Starts the camera app under request code 1001 with an output URI, so the full photo is
     * written to photoFile. It is reached from the camera button when permissions are held, or
     * from onRequestPermissionsResult with code 17.
     */
    public final void openCamera() {
        try {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            Intrinsics.checkNotNullExpressionValue(context, "context!!");
            // Runs only if some activity can handle the capture intent; otherwise err_no_camera is
            // shown and no file is created.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                Context context2 = getContext();
                Intrinsics.checkNotNull(context2);
                Intrinsics.checkNotNullExpressionValue(context2, "context!!");
                // createTempFile inserts a unique part between "JPEG_" and ".jpg", so each shot
                // gets its own new file in the app's external pictures directory.
                File imageFile = File.createTempFile("JPEG_", ".jpg",
                        context2.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                Intrinsics.checkNotNullExpressionValue(imageFile, "File.createTempFile(\"JPEG_\", \".jpg\", directory)");
                this.photoFile = imageFile;
                Context context3 = getContext();
                Intrinsics.checkNotNull(context3);
                Intrinsics.checkNotNullExpressionValue(context3, "context!!");
                File file = this.photoFile;
                Intrinsics.checkNotNull(file);
                // The camera app receives a content URI from the FileProvider with this authority;
                // FileProvider rejects the file if the authority or its path is not configured for
                // it.
                Uri uriForFile = FileProvider.getUriForFile(context3, "com.valnelor.nioseducation.fileprovider", file);
                Intrinsics.checkNotNullExpressionValue(uriForFile, "FileProvider.getUriForFi…    AUTHORITY, file\n    )");
                // "output" is the extra the capture intent reads to learn where to write the
                // image.
                intent.putExtra("output", uriForFile);
                startActivityForResult(intent, 1001);
                return;
            }
            ViewUtils.toast(this, R.string.err_no_camera);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows the attachment chip, with its icon and label chosen from the MIME type by MimeTypeKt;
     * callers pass an empty string when the type is unknown.
     */
    public final void showAttachmentInfo(String str) {
        ((Chip) _$_findCachedViewById(R.id.chipLibContentAttachmentInfo)).setChipIconResource(MimeTypeKt.iconForMimeType(str));
        CheckBox checkBox = (Chip) _$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
        Intrinsics.checkNotNullExpressionValue(checkBox, "chipLibContentAttachmentInfo");
        checkBox.setText(MimeTypeKt.labelForMimeType(str));
        Chip chip2 = (Chip) _$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
        Intrinsics.checkNotNullExpressionValue(chip2, "chipLibContentAttachmentInfo");
        ViewUtils.show(chip2);
    }

    /**
     * Both this and onDestroyView empty the cache, so views from a destroyed layout are not
     * returned after the view is recreated.
     */
    @Override
    public void onViewCleared() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_create_library_content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Handles results for code 17 (camera) and code 18 (file picker): when all requested
     * permissions were granted, it repeats the action that needed them. On denial or any other
     * code, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");
        super.onRequestPermissionsResult(i, strArr, iArr);
        final CreateLibraryContentFragment createLibraryContentFragment = this;
        Intrinsics.checkNotNullParameter(createLibraryContentFragment, "$this$onRequestPermissionsResult");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");
        switch (i) {
            case 17:
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(iArr, iArr.length))) {
                    createLibraryContentFragment.openCamera();
                }
                return;
            case 18:
                if (PermissionUtils.verifyPermissions(Arrays.copyOf(iArr, iArr.length))) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    createLibraryContentFragment.startActivityForResult(intent, 3003);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Looks each view up once and caches it by id, and returns null while the fragment has no
     * view. A null lookup result is stored but never served, because a null cache hit falls
     * through to a fresh lookup.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Handles the camera result (1001) and the picker result (3003) by filling attachmentPath and
     * contentName and showing the chip. The camera branch requires RESULT_OK; the picker branch
     * only checks that an intent came back.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1001 && i2 == Activity.RESULT_OK) {
            File file = this.photoFile;
            Intrinsics.checkNotNull(file);
            this.attachmentPath = ImageUtilsKt.resizeFileToUri(file);
            this.contentName = "image/*";
            showAttachmentInfo("image/*");
        } else if (i == 3003 && intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                this.attachmentPath = UriPathKt.getPathFromUri(context, data);
                ContentResolver contentResolver;
                Context context2 = getContext();
                if (context2 == null || (contentResolver = context2.getContentResolver()) == null) {
                    contentResolver = null;
                }
                // A missing context or resolver, or a provider that reports no type, leaves
                // contentName null; the chip then gets "" for its icon and label.
                String type = contentResolver != null ? contentResolver.getType(data) : null;
                this.contentName = type;
                if (type == null) {
                    type = "";
                }
                showAttachmentInfo(type);
            }
        }
    }

    /**
     * Arguments are mandatory, and without a bundle this throws. getInt yields 0 for an absent or
     * null key, so newInstance(null, 5) gives contentId 5 and assessmentId 0, not null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.contentId = Integer.valueOf(arguments.getInt("content_id"));
            this.assessmentId = Integer.valueOf(arguments.getInt("assessmentid"));
            return;
        }
        throw new RuntimeException("Invalid arguments");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The attachment menu item is consumed without any action; every other item goes to the
        // base class.
        return menuItem.getItemId() == R.id.action_attachment ? true : super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        setActionBarTitle("Upload Answer");
    }

    /**
     * Wires the four controls once the view exists. The chip's close icon clears photoFile,
     * attachmentPath and contentName and hides the chip. The camera button checks
     * ContentPermissions.camera and either opens the camera or requests permission under code 17.
     * The create button is relabelled "Upload" and calls submitContent.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((Chip) _$_findCachedViewById(R.id.chipLibContentAttachmentInfo)).setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CreateLibraryContentFragment fragment = CreateLibraryContentFragment.this;
                fragment.photoFile = null;
                fragment.attachmentPath = null;
                fragment.contentName = null;
                Chip chip = (Chip) fragment._$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
                Intrinsics.checkNotNullExpressionValue(chip, "chipLibContentAttachmentInfo");
                ViewUtils.hide(chip);
                ViewUtils.toast(CreateLibraryContentFragment.this, "File removed");
            }
        });
        ((ImageButton) _$_findCachedViewById(R.id.imgBtnCamera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CreateLibraryContentFragment fragment = CreateLibraryContentFragment.this;
                Intrinsics.checkNotNullParameter(fragment, "$this$openCameraWithPermissionCheck");
                FragmentActivity requireActivity = fragment.requireActivity();
                String[] cameraPermissions = ContentPermissions.camera;
                if (PermissionUtils.hasSelfPermissions(requireActivity, (String[]) Arrays.copyOf(cameraPermissions, cameraPermissions.length))) {
                    fragment.openCamera();
                } else {
                    fragment.requestPermissions(ContentPermissions.camera, 17);
                }
            }
        });
        ((ImageButton) _$_findCachedViewById(R.id.imgBtnAttachFile)).setOnClickListener(new AttachFileClickListener(this));
        Button button = (MaterialButton) _$_findCachedViewById(R.id.btnCreateContent);
        Intrinsics.checkNotNullExpressionValue(button, "btnCreateContent");
        button.setText((CharSequence) "Upload");
        ((MaterialButton) _$_findCachedViewById(R.id.btnCreateContent)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CreateLibraryContentFragment.submitContent(CreateLibraryContentFragment.this);
            }
        });
    }

    /**
     * Builds the fragment with its two arguments: i is boxed and stored under "content_id", and
     * num under "assessmentid". These are the same keys onCreate reads back.
     */
    public static final CreateLibraryContentFragment newInstance(Integer num, int i) {
        CreateLibraryContentFragment createLibraryContentFragment = new CreateLibraryContentFragment();
        Pair[] pairs = new Pair[2];
        Integer contentIdValue = i;
        pairs[0] = new Pair<>("content_id", contentIdValue);
        pairs[1] = new Pair<>("assessmentid", num);
        createLibraryContentFragment.setArguments(BundleKt.bundleOf(pairs));
        return createLibraryContentFragment;
    }

    // Lets checked exceptions from the camera setup pass without being declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
