/*
 * Lets a user build one library content item from a name, subject and topic, plus an optional
 * attachment taken from the camera, an audio recording or pick, a picked document, or a pasted
 * drive or youtube link. Each attachment source overwrites the shared attachmentPath and
 * attachmentType fields, and the create button reads them. A file path goes to an upload service,
 * while a link or no attachment goes straight to createContent. createContent packs the form and
 * the fragment arguments into WorkManager input for CreateContentWorker, and a WorkStateObserver
 * follows that job to toggle the loading state and leave the screen on success. Arguments must be
 * set by the companion's newInstance$default before onCreate reads them.
 */
package app.library.content;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.assignment.teachercontent.UploadAssignmentAttachmentService;
import com.valnelor.nioseducation.ui.mylibrary.CreateContentWorker;
import com.wang.avi.AVLoadingIndicatorView;

import app.login.api.Institute.InstituteRole;
import app.mylibrary.data.AssessmentType;
import app.mylibrary.data.LibraryContent;
import app.course.service.UriPathKt;
import app.coupon.ProfilePreferences;
import app.ui.base3.BaseFragment;
import app.attachments.FileUtilsKt;
import app.attachments.ImageUtilsKt;
import app.attachments.MimeTypeKt;
import app.util.ViewUtils;
import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class CreateContentFragment extends BaseFragment {

   /**
    * Holds the factory that builds the fragment together with its argument Bundle.
    */
   public static final Companion Companion = new Companion(null);
   /**
    * Set to 1 by the drive and youtube buttons and to 0 by the camera and file buttons; while it
    * is 1, the create button copies the link field into attachmentPath.
    */
   public int linkMode;
   /**
    * Maps a view id to its looked-up view; created on first lookup and cleared whenever the view
    * hierarchy goes away.
    */
   public HashMap _$_findViewCache;
   /**
    * Holds "image", "audio", "drive" or "youtube", a resolver MIME type, a getFileCategory result,
    * or null or empty; it is sent as the content's type and decides whether the create button
    * uploads.
    */
   public String attachmentType;
   public String contentType;
   /**
    * Holds a local file path or a pasted link; null or empty counts as no attachment when the
    * create button checks it.
    */
   public String attachmentPath;
   /**
    * The camera writes its image into this temp file, so it must still be set when result 1001
    * arrives; the chip's close button clears it.
    */
   public File photoFile;
   /**
    * feature, liveClassId and existingContent are read from the arguments in onCreate; feature
    * must be set before onStart and createContent use it.
    */
   public AssessmentType feature;
   public String liveClassId;
   public LibraryContent existingContent;
   public File audioFile;
   /**
    * Created fresh on each startRecording call and released by the stop button.
    */
   public MediaRecorder recorder;
   public final int filePickRequestCode;
   /**
    * Resolved on the first createContent call, which needs the fragment attached.
    */
   public final Lazy userId$delegate;
   /**
    * The audio chooser dialog is built on the first tap of the audio button and reused after that.
    */
   public final Lazy audioChooserDialog$delegate;

   /**
    * Builds the content parameters from the fragment's state and form fields, then starts
    * CreateContentWorker with them; awsFilePath is the link, the path, or null, as the create
    * button passes it.
    */
   public final void createContent(String awsFilePath) {
      // The stored student id comes back as a Number, is cut to an int, and is then widened to a
      // Long.
      Long userId = (long) ((Number) this.userId$delegate.getValue()).intValue();
      String tag = this.feature.getTag();
      String type = this.attachmentType;
      LibraryContent.ContentParams params = new LibraryContent.ContentParams(null, userId, tag, type, null, null, awsFilePath, null, null, null, null, null, null, null, null, 32689);
      String liveClassId = this.liveClassId;
      // The live class id arrives as a String argument; parseLong throws NumberFormatException if
      // it is not numeric.
      if (liveClassId != null) {
         params.setLiveClass_fk_id(Long.parseLong(liveClassId));
      }

      LibraryContent content = this.existingContent;
      // When an item is being edited, its presentation id and content bank id are copied into the
      // new parameters.
      if (content != null) {
         params.setLibraryContent_presentation_fk_id(content.getLibraryContent_presentation_fk_id());
         params.setContent_bank_id((long) content.getContent_bank_id());
      }

      // The branch depends on the enum's declaration order. Ordinals 3 to 5 put the name field
      // into contentTopic and copy the existing item's flag, and every other feature puts it into
      // fileName, so reordering AssessmentType changes which branch runs.
      switch (this.feature.ordinal()) {
      case 3:
      case 4:
      case 5:
         LibraryContent existing = this.existingContent;
         params.setExisitingContent(existing != null ? existing.getExisitingContent() : null);
         TextInputEditText nameText = (TextInputEditText) this._$_findCachedViewById(R.id.txtContentName);
         params.setContentTopic(ViewUtils.trimmedString(nameText));
         break;
      default:
         TextInputEditText fileNameText = (TextInputEditText) this._$_findCachedViewById(R.id.txtContentName);
         params.setFileName(ViewUtils.trimmedString(fileNameText));
      }

      TextInputEditText subjectText = (TextInputEditText) this._$_findCachedViewById(R.id.txtContentSubject);
      String subject = ViewUtils.trimmedString(subjectText);
      TextInputEditText topicText = (TextInputEditText) this._$_findCachedViewById(R.id.txtContentTopic);
      String topic = ViewUtils.trimmedString(topicText);
      String contentType = this.contentType;
      // Throws NullPointerException if the fragment is no longer attached to an activity.
      Intrinsics.checkNotNull(this.getActivity());
      Pair[] pairs = new Pair[4];
      // Data holds only simple values, so the parameter object travels as a Gson JSON string under
      // "content_param".
      pairs[0] = new Pair<>("content_param", new Gson().toJson(params));
      pairs[1] = new Pair<>("content_topic", topic);
      pairs[2] = new Pair<>("content_subject", subject);
      pairs[3] = new Pair<>("type", contentType);
      Data.Builder dataBuilder = new Data.Builder();

      // All four values are Strings or null, which Data.Builder.put accepts.
      for (int i = 0; i < 4; ++i) {
         Pair pair = pairs[i];
         dataBuilder.put((String) pair.getFirst(), pair.getSecond());
      }

      Data inputData = dataBuilder.build();
      OneTimeWorkRequest creatingContentWorker = new OneTimeWorkRequest.Builder(CreateContentWorker.class).setInputData(inputData).build();
      Context context = this.getContext();
      // Without a context nothing is enqueued.
      if (context != null) {
         ViewUtils.workManager(context).enqueue(creatingContentWorker);
         // The observer is bound to the view's lifecycle, so its updates stop once the view is
         // destroyed.
         ViewUtils.workManager(context).getWorkInfoByIdLiveData(creatingContentWorker.getId()).observe(this.getViewLifecycleOwner(), new WorkStateObserver<>(context, this, creatingContentWorker));
      }
   }

   /**
    * Asks an installed camera app to write a full-size photo into a new temp file, with request
    * code 1001.
    */
   public final void openCamera() {
      try {
         Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
         Context context = this.getContext();
         Intrinsics.checkNotNull(context);
         // A null resolveActivity means no app can take the picture, so only a toast is shown.
         if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            Context directoryContext = this.getContext();
            Intrinsics.checkNotNull(directoryContext);
            // Creates a uniquely named "JPEG_…jpg" file in the app's own pictures folder, which
            // onActivityResult later reads back through photoFile.
            this.photoFile = File.createTempFile("JPEG_", ".jpg", directoryContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            Context providerContext = this.getContext();
            Intrinsics.checkNotNull(providerContext);
            File file = this.photoFile;
            Intrinsics.checkNotNull(file);
            // The camera app gets a content URI from FileProvider instead of the raw file path, so
            // the authority must match a provider declared in the manifest.
            Uri photoURI = FileProvider.getUriForFile(providerContext, "com.valnelor.nioseducation.fileprovider", file);
            // "output" is the MediaStore.EXTRA_OUTPUT key, which makes the camera write the image
            // into the file instead of returning a thumbnail.
            takePictureIntent.putExtra("output", photoURI);
            this.startActivityForResult(takePictureIntent, 1001);
         } else {
            ViewUtils.toast(this, R.string.err_no_camera);
         }
      } catch (IOException e) {
         // An IOException from createTempFile is rethrown unchecked.
         throw sneakyThrow(e);
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK; a cancelled or failed result leaves every attachment field as it
      // was.
      if (resultCode == -1) {
         String mimeType = null;
         if (requestCode == 1001) {
            File photo = this.photoFile;
            Intrinsics.checkNotNull(photo);
            String absolutePath = photo.getAbsolutePath();
            // The photo is decoded scaled and then written back over the same file as JPEG at
            // quality 90, which shrinks what is later uploaded.
            Bitmap bitmap = ImageUtilsKt.loadScaledBitmap(absolutePath);
            Intrinsics.checkNotNull(bitmap);
            File bitmapFile = this.photoFile;
            Intrinsics.checkNotNull(bitmapFile);
            String filePath = null;
            FileOutputStream stream = null;
            try {
               stream = new FileOutputStream(bitmapFile);
               bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
               filePath = bitmapFile.getPath();
            } catch (Exception e) {
               // If the write fails, filePath stays null, so attachmentPath becomes null and the
               // create button treats the item as having no attachment.
               e.printStackTrace();
            } finally {
               if (stream != null) {
                  try {
                     stream.close();
                  } catch (IOException e) {
                     throw sneakyThrow(e);
                  }
               }
            }

            // A camera result always sets the type to "image".
            this.attachmentPath = filePath;
            this.attachmentType = "image";
            this.showAttachmentInfo("image");
            String type = this.attachmentType;
            Intrinsics.checkNotNull(type);
            this.showAttachmentInfo(type);
         } else {
            // The audio pick keeps the picked file's path and takes the resolver's MIME type
            // unchanged as attachmentType.
            if (requestCode == 4004) {
               if (resultCode != -1 || data == null) {
                  return;
               }

               Uri uri = data.getData();
               if (uri == null) {
                  return;
               }

               // The picked audio URI is resolved to a File by UriPathKt.getFile, and its path is
               // stored.
               this.attachmentPath = UriPathKt.getFile(this.requireContext(), uri).getPath();
               ViewUtils.toast(this, "Audio found: " + this.attachmentPath);
               Context context = this.getContext();
               if (context != null) {
                  ContentResolver contentResolver = context.getContentResolver();
                  if (contentResolver != null) {
                     mimeType = contentResolver.getType(uri);
                  }
               }

               // The type stays null when the resolver knows none; the empty string only feeds the
               // chip below.
               this.attachmentType = mimeType;
               if (mimeType == null) {
                  mimeType = "";
               }
            } else if (requestCode == 3003) {
               if (data == null) {
                  return;
               }

               Uri uri = data.getData();
               if (uri == null) {
                  return;
               }

               Context context = this.getContext();
               Intrinsics.checkNotNull(context);
               String filePath;
               // A content URI is queried for its "_data" column, a file URI gives its path
               // directly, and any other scheme gives null.
               if (StringsKt.equals("content", uri.getScheme(), true)) {
                  Cursor cursor = null;
                  try {
                     cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                     Integer columnIndex;
                     if (cursor != null) {
                        // getColumnIndexOrThrow throws when the column is missing; the catch below
                        // turns that, or any other query failure, into a null path.
                        columnIndex = cursor.getColumnIndexOrThrow("_data");
                     } else {
                        columnIndex = null;
                     }

                     Intrinsics.checkNotNull(columnIndex);
                     int column_index = columnIndex;
                     Boolean movedToFirst;
                     if (cursor != null) {
                        movedToFirst = cursor.moveToFirst();
                     } else {
                        movedToFirst = null;
                     }

                     Intrinsics.checkNotNull(movedToFirst);
                     // An empty cursor also gives a null path.
                     if (movedToFirst) {
                        filePath = cursor.getString(column_index);
                     } else {
                        filePath = null;
                     }
                  } catch (Exception e) {
                     filePath = null;
                  } finally {
                     // The cursor is closed on every path, including failure.
                     if (cursor != null) {
                        cursor.close();
                     }
                  }
               } else if (StringsKt.equals("file", uri.getScheme(), true)) {
                  filePath = uri.getPath();
               } else {
                  filePath = null;
               }

               this.attachmentPath = filePath;
               // A null path from the lookup above makes checkNotNull throw NullPointerException
               // here.
               Intrinsics.checkNotNull(filePath);
               ViewUtils.toast(this, filePath);
               Context resolverContext = this.getContext();
               if (resolverContext != null) {
                  ContentResolver contentResolver = resolverContext.getContentResolver();
                  if (contentResolver != null) {
                     mimeType = contentResolver.getType(uri);
                  }
               }

               this.attachmentType = mimeType;
               if (mimeType == null) {
                  mimeType = "";
               }
            } else {
               // Results for request codes this fragment does not use are ignored.
               if (requestCode != this.filePickRequestCode) {
                  return;
               }

               Context context = this.getContext();
               Intrinsics.checkNotNull(context);
               Uri uri;
               if (data != null) {
                  uri = data.getData();
               } else {
                  uri = null;
               }

               // The returned Intent and its URI must be present, or checkNotNull throws.
               Intrinsics.checkNotNull(uri);
               String path = UriPathKt.getFile(context, uri).getPath();
               this.attachmentPath = path;
               Intrinsics.checkNotNull(path);
               ViewUtils.toast(this, path);
               Context resolverContext = this.getContext();
               if (resolverContext != null) {
                  ContentResolver contentResolver = resolverContext.getContentResolver();
                  if (contentResolver != null) {
                     Uri pickedUri = data.getData();
                     Intrinsics.checkNotNull(pickedUri);
                     mimeType = contentResolver.getType(pickedUri);
                  }
               }

               Intrinsics.checkNotNull(mimeType);
               // The raw MIME type is reduced by getFileCategory, and that category becomes
               // attachmentType.
               mimeType = FileUtilsKt.getFileCategory(mimeType);
               this.attachmentType = mimeType;
               if (mimeType == null) {
                  mimeType = "";
               }
            }

            // Each non-camera branch that gets this far shows the chip, with an empty string in
            // place of a null type.
            this.showAttachmentInfo(mimeType);
         }
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Codes 10 to 13 resume the action that asked for permission: 10 opens an audio picker
      // (4004), 11 the camera, 12 the document picker (filePickRequestCode), and 13 a recording;
      // each runs only if verifyPermissions accepts every result.
      switch (requestCode) {
      case 10:
         if (PermissionUtils.verifyPermissions(grantResults)) {
            Intent audioChooseIntent = new Intent("android.intent.action.GET_CONTENT");
            audioChooseIntent.setType("audio/*");
            this.startActivityForResult(audioChooseIntent, 4004);
         }
         break;
      case 11:
         if (PermissionUtils.verifyPermissions(grantResults)) {
            this.openCamera();
         }
         break;
      case 12:
         if (PermissionUtils.verifyPermissions(grantResults)) {
            this.startActivityForResult(UriPathKt.createOpenDocumentIntent(), this.filePickRequestCode);
         }
         break;
      case 13:
         if (PermissionUtils.verifyPermissions(grantResults)) {
            this.startRecording();
         }
         break;
      default:
         break;
      }
   }

   public CreateContentFragment() {
      // 1212 is the request code that both file-picking paths use and that onActivityResult checks
      // against.
      this.filePickRequestCode = 1212;

      // Reads the student id from ProfilePreferences on first use; the fragment must be attached
      // by then, or checkNotNull throws.
      final class UserIdProvider extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            Context context = CreateContentFragment.this.getContext();
            Intrinsics.checkNotNull(context);
            return ProfilePreferences.getStudentId(context);
         }

         UserIdProvider() {
            super(0);
         }
      }

      this.userId$delegate = kotlin.LazyKt.lazy(new UserIdProvider());

      // Builds the audio chooser dialog from the options array; a choice goes through
      // RecordAudioPermissionAction wrapping AudioChooser, and cancel is handled by
      // DialogDismissAction.
      final class AudioChooserProvider extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            FragmentActivity activity = CreateContentFragment.this.getActivity();
            Intrinsics.checkNotNull(activity);
            MaterialDialog dialog = new MaterialDialog(activity);
            dialog.title(Integer.valueOf(R.string.dialog_title_audio_chooser), null);
            ViewUtils.listItems(dialog, Integer.valueOf(R.array.audio_choose_options), null, null, false, new RecordAudioPermissionAction(new AudioChooser(CreateContentFragment.this)), 6);
            dialog.negativeButton(Integer.valueOf(R.string.cancel), null, DialogDismissAction.instance);
            return dialog;
         }

         AudioChooserProvider() {
            super(0);
         }
      }

      this.audioChooserDialog$delegate = kotlin.LazyKt.lazy(new AudioChooserProvider());
   }

   /**
    * Gives WorkStateObserver the fragment's feature.
    */
   public static final AssessmentType access$getFeature$p(CreateContentFragment fragment) {
      return fragment.feature;
   }

   /**
    * Sets the attachment chip's icon and label from the MIME type or category, then makes the chip
    * visible.
    */
   public final void showAttachmentInfo(String mimeType) {
      ((Chip) this._$_findCachedViewById(R.id.chipLibContentAttachmentInfo)).setChipIconResource(MimeTypeKt.iconForMimeType(mimeType));
      Chip chip = (Chip) this._$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
      chip.setText(MimeTypeKt.labelForMimeType(mimeType));
      chip = (Chip) this._$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
      ViewUtils.visible(chip);
   }

   /**
    * Locks the form while content is being created and unlocks it afterwards; WorkStateObserver
    * and the create button drive it.
    */
   public final void setCreatingState(boolean isLoading) {
      TextInputEditText editText = (TextInputEditText) this._$_findCachedViewById(R.id.txtContentName);
      editText.setEnabled(!isLoading);
      editText = (TextInputEditText) this._$_findCachedViewById(R.id.txtContentSubject);
      editText.setEnabled(!isLoading);
      editText = (TextInputEditText) this._$_findCachedViewById(R.id.txtContentTopic);
      editText.setEnabled(!isLoading);
      Chip chip = (Chip) this._$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
      chip.setEnabled(!isLoading);
      // While loading, the action buttons are made invisible rather than gone, so the layout keeps
      // its size; when idle, the progress message is removed with gone.
      if (isLoading) {
         TextView message = (TextView) this._$_findCachedViewById(R.id.lblCreatingContentMessage);
         ViewUtils.visible(message);
         ImageButton button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnDrive);
         ViewUtils.invisible(button);
         button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnYoutube);
         ViewUtils.invisible(button);
         MaterialButton createButton = (MaterialButton) this._$_findCachedViewById(R.id.btnCreateContent);
         ViewUtils.invisible(createButton);
         button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnCamera);
         ViewUtils.invisible(button);
         button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnAttachFile);
         ViewUtils.invisible(button);
         button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnAudio);
         ViewUtils.invisible(button);
      } else {
         TextView message = (TextView) this._$_findCachedViewById(R.id.lblCreatingContentMessage);
         ViewUtils.gone(message);
         MaterialButton createButton = (MaterialButton) this._$_findCachedViewById(R.id.btnCreateContent);
         ViewUtils.visible(createButton);
         ImageButton button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnDrive);
         ViewUtils.visible(button);
         button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnYoutube);
         ViewUtils.visible(button);
         button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnCamera);
         ViewUtils.visible(button);
         button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnAttachFile);
         ViewUtils.visible(button);
         button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnAudio);
         ViewUtils.visible(button);
      }
   }

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   @Override
   public void onViewCleared() {
      this._$_clearFindViewByIdCache();
   }

   /** The audio dialog's record choice, once the recording permissions are granted. */
   public final void onAudioRecordPermissionGained() {
      this.startRecording();
   }

   @Override
   public int getLayoutResId() {
      return R.layout.fragment_create_library_content;
   }

   /**
    * Looks a view up in the current view hierarchy once per id and caches it; it returns null
    * before the view exists or after it is destroyed.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View) this._$_findViewCache.get(viewId);
      if (view == null) {
         View root = this.getView();
         // No view yet, or none any more: nothing is cached and null is returned.
         if (root == null) {
            return null;
         }

         view = root.findViewById(viewId);
         // A null result from findViewById is stored too, and because get then returns null, the
         // next call looks the view up again.
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public int getMenuResId() {
      return 0;
   }

   /**
    * Records into a temp "audio*.mp3" file in the app's own music folder. If creating the file
    * fails, audioFile keeps its previous value, which is null on first use.
    */
   public final void startRecording() {
      // Switches the audio controls to recording mode (mic indicator and stop button shown, audio
      // button gone), then records into a new MediaRecorder.
      ViewUtils.toast(this, "Recording Start....");
      ((AVLoadingIndicatorView) this._$_findCachedViewById(R.id.mic_indicator)).show();
      ImageButton button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnStopAudio);
      ViewUtils.visible(button);
      button = (ImageButton) this._$_findCachedViewById(R.id.imgBtnAudio);
      ViewUtils.gone(button);
      this.recorder = new MediaRecorder();
      // Uses the microphone source, AMR_NB output format and AMR_NB encoder, set in the order
      // MediaRecorder requires: source, format, encoder, output file, prepare, then start.
      this.recorder.setAudioSource(1);
      this.recorder.setOutputFormat(3);
      this.recorder.setAudioEncoder(1);
      // The recording goes to the app's own music folder.
      File directory = this.requireContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC);

      try {
         this.audioFile = File.createTempFile("audio", ".mp3", directory);
      } catch (IOException e) {
      }

      File file = this.audioFile;
      this.recorder.setOutputFile(file != null ? file.getAbsolutePath() : null);

      try {
         this.recorder.prepare();
      } catch (IOException e) {
      }

      this.recorder.start();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      // The fragment cannot work without arguments, so missing arguments fail at creation.
      if (arguments == null) {
         throw new RuntimeException("Invalid arguments");
      }

      String featureName = arguments.getString("content_feature");
      // "content_feature" and "type" are required; "live_class_id" and "content" may be absent and
      // then stay null.
      Intrinsics.checkNotNull(featureName);
      String type = arguments.getString("type");
      Intrinsics.checkNotNull(type);
      this.contentType = type;
      // valueOf throws IllegalArgumentException for a name that is not an AssessmentType constant.
      this.feature = AssessmentType.valueOf(featureName);
      this.liveClassId = arguments.getString("live_class_id");
      this.existingContent = (LibraryContent) arguments.getParcelable("content");
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The attachment menu item is consumed without any further action; other items go to the
      // base class.
      return item.getItemId() == R.id.action_attachment ? true : super.onOptionsItemSelected(item);
   }

   @Override
   public void onStart() {
      super.onStart();
      // The action bar title comes from the feature, so feature must already be set by onCreate.
      this.setActionBarTitle(this.feature.getTitle());
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // When editing, the subject and topic inputs are hidden and keep the existing content's.
      if (this.existingContent != null) {
         TextInputLayout layout = (TextInputLayout) this._$_findCachedViewById(R.id.inputLibContentSubject);
         ViewUtils.gone(layout);
         layout = (TextInputLayout) this._$_findCachedViewById(R.id.inputLibContentTopic);
         ViewUtils.gone(layout);
         ((TextInputEditText) this._$_findCachedViewById(R.id.txtContentSubject)).setText(this.existingContent.subjectName);
         ((TextInputEditText) this._$_findCachedViewById(R.id.txtContentTopic)).setText(this.existingContent.topicName);
      }

      ((Chip) this._$_findCachedViewById(R.id.chipLibContentAttachmentInfo)).setOnCloseIconClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CreateContentFragment.this.photoFile = null;
            CreateContentFragment.this.attachmentPath = null;
            CreateContentFragment.this.attachmentType = null;
            Chip chip = (Chip) CreateContentFragment.this._$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
            ViewUtils.gone(chip);
            ViewUtils.toast(CreateContentFragment.this, "File removed");
         }
      });
      ((ImageButton) this._$_findCachedViewById(R.id.imgBtnCamera)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The type is cleared before the camera opens, and result 1001 sets it to "image".
            CreateContentFragment.this.attachmentType = "";
            FragmentActivity activity = CreateContentFragment.this.requireActivity();
            // With permissions already held, the camera opens at once; otherwise request 11 opens
            // it once they are granted.
            if (PermissionUtils.hasSelfPermissions(activity, Permissions.CameraStoragePermissions)) {
               CreateContentFragment.this.openCamera();
            } else {
               CreateContentFragment.this.requestPermissions(Permissions.CameraStoragePermissions, 11);
            }

            // A photo replaces a link chosen before it.
            CreateContentFragment.this.linkMode = 0;
            LinearLayout linkLayout = (LinearLayout) CreateContentFragment.this._$_findCachedViewById(R.id.ll_link);
            ViewUtils.gone(linkLayout);
         }
      });
      ((ImageButton) this._$_findCachedViewById(R.id.imgBtnStopAudio)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ViewUtils.toast(CreateContentFragment.this, "Recording Stop....");
            // stop finalises the file and release frees the recorder, which cannot be reused
            // afterwards; the next recording builds a new one.
            CreateContentFragment.this.recorder.stop();
            CreateContentFragment.this.recorder.release();
            AVLoadingIndicatorView indicator = (AVLoadingIndicatorView) CreateContentFragment.this._$_findCachedViewById(R.id.mic_indicator);
            ViewUtils.gone(indicator);
            ImageButton stopButton = (ImageButton) CreateContentFragment.this._$_findCachedViewById(R.id.imgBtnStopAudio);
            ViewUtils.gone(stopButton);
            ImageButton audioButton = (ImageButton) CreateContentFragment.this._$_findCachedViewById(R.id.imgBtnAudio);
            ViewUtils.visible(audioButton);
            File file = CreateContentFragment.this.audioFile;
            // The recorded file becomes the attachment with type "audio".
            CreateContentFragment.this.attachmentPath = file != null ? file.getPath() : null;
            CreateContentFragment.this.attachmentType = "audio";
            CreateContentFragment.this.showAttachmentInfo("audio");
         }
      });
      ((ImageButton) this._$_findCachedViewById(R.id.imgBtnAudio)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ((MaterialDialog) CreateContentFragment.this.audioChooserDialog$delegate.getValue()).show();
         }
      });
      ((ImageButton) this._$_findCachedViewById(R.id.imgBtnAttachFile)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            FragmentActivity activity = CreateContentFragment.this.requireActivity();
            // With storage permissions held, the picker opens at once; otherwise request 12 opens
            // it once they are granted.
            if (PermissionUtils.hasSelfPermissions(activity, Permissions.ReadWriteStoragePermissions)) {
               CreateContentFragment.this.startActivityForResult(UriPathKt.createOpenDocumentIntent(), CreateContentFragment.this.filePickRequestCode);
            } else {
               CreateContentFragment.this.requestPermissions(Permissions.ReadWriteStoragePermissions, 12);
            }

            CreateContentFragment.this.attachmentType = "";
            // A file replaces a link chosen before it.
            CreateContentFragment.this.linkMode = 0;
            LinearLayout linkLayout = (LinearLayout) CreateContentFragment.this._$_findCachedViewById(R.id.ll_link);
            ViewUtils.gone(linkLayout);
         }
      });
      ((ImageButton) this._$_findCachedViewById(R.id.imgBtnDrive)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // A drive link needs no file: the chip is hidden and the link field shown, and the
            // create button copies the field into attachmentPath.
            CreateContentFragment.this.linkMode = 1;
            CreateContentFragment.this.attachmentType = "drive";
            LinearLayout linkLayout = (LinearLayout) CreateContentFragment.this._$_findCachedViewById(R.id.ll_link);
            ViewUtils.visible(linkLayout);
            EditText linkText = (EditText) CreateContentFragment.this._$_findCachedViewById(R.id.txtLink);
            linkText.setHint("Please paste here your google drive link...");
            Chip chip = (Chip) CreateContentFragment.this._$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
            ViewUtils.gone(chip);
         }
      });
      ((ImageButton) this._$_findCachedViewById(R.id.imgBtnYoutube)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // A youtube link is handled like a drive link, with only the stored type and the hint
            // text changed.
            CreateContentFragment.this.linkMode = 1;
            CreateContentFragment.this.attachmentType = "youtube";
            LinearLayout linkLayout = (LinearLayout) CreateContentFragment.this._$_findCachedViewById(R.id.ll_link);
            ViewUtils.visible(linkLayout);
            EditText linkText = (EditText) CreateContentFragment.this._$_findCachedViewById(R.id.txtLink);
            linkText.setHint("Please paste here your youtube link...");
            Chip chip = (Chip) CreateContentFragment.this._$_findCachedViewById(R.id.chipLibContentAttachmentInfo);
            ViewUtils.gone(chip);
         }
      });
      ((MaterialButton) this._$_findCachedViewById(R.id.btnCreateContent)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CreateContentFragment fragment = CreateContentFragment.this;
            // In link mode, the typed link replaces any earlier path before the checks run.
            if (fragment.linkMode == 1) {
               EditText linkText = (EditText) fragment._$_findCachedViewById(R.id.txtLink);
               fragment.attachmentPath = linkText.getText().toString();
            }

            // Name, subject and topic are checked in that order; the first empty one gets a toast
            // and then the focus at the end.
            int fieldToFocus;
            TextInputEditText nameText = (TextInputEditText) fragment._$_findCachedViewById(R.id.txtContentName);
            if (ViewUtils.trimmedString(nameText).length() == 0) {
               ViewUtils.toast(fragment, "Content name cannot be empty");
               fieldToFocus = R.id.txtContentName;
            } else {
               TextInputEditText subjectText = (TextInputEditText) fragment._$_findCachedViewById(R.id.txtContentSubject);
               if (ViewUtils.trimmedString(subjectText).length() == 0) {
                  ViewUtils.toast(fragment, "Content subject cannot be empty");
                  fieldToFocus = R.id.txtContentSubject;
               } else {
                  TextInputEditText topicText = (TextInputEditText) fragment._$_findCachedViewById(R.id.txtContentTopic);
                  if (ViewUtils.trimmedString(topicText).length() != 0) {
                     CharSequence path = fragment.attachmentPath;
                     // An empty path does not create anything yet: it asks for confirmation, and
                     // the Yes button runs ClearAttachmentAction with this fragment.
                     if (path == null || path.length() == 0) {
                        Context context = fragment.getContext();
                        Intrinsics.checkNotNull(context);
                        MaterialDialog dialog = new MaterialDialog(context);
                        dialog.title(null, "No attachment?");
                        dialog.message(null, "Are you sure you want to create without any attachment ?", false, 1.0F);
                        dialog.positiveButton(null, "Yes", new ClearAttachmentAction(fragment));
                        dialog.negativeButton(null, "Cancel", null);
                        dialog.show();
                        return;
                     }

                     // The form is locked before the upload or worker starts.
                     fragment.setCreatingState(true);
                     CharSequence uploadPath = fragment.attachmentPath;
                     // Links are never uploaded: the content is created with the link itself. A file path
                     // goes to the upload service with "0" and the TEACHER role.
                     if (!(uploadPath == null || uploadPath.length() == 0)
                             && !Intrinsics.areEqual(fragment.attachmentType, "drive")
                             && !Intrinsics.areEqual(fragment.attachmentType, "youtube")) {
                        UploadAssignmentAttachmentService.UploadStarter starter = UploadAssignmentAttachmentService.Companion;
                        Context context = fragment.getContext();
                        Intrinsics.checkNotNull(context);
                        String attachmentPath = fragment.attachmentPath;
                        Intrinsics.checkNotNull(attachmentPath);
                        starter.enqueueUpload(context, "0", InstituteRole.TEACHER, attachmentPath);
                     } else {
                        fragment.createContent(fragment.attachmentPath);
                     }
                     return;
                  }

                  ViewUtils.toast(fragment, "Content topic cannot be empty");
                  fieldToFocus = R.id.txtContentTopic;
               }
            }

            ((TextInputEditText) fragment._$_findCachedViewById(fieldToFocus)).requestFocus();
         }
      });
   }

   // Rethrows a checked exception without declaring it, as the Kotlin source does.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original exception object is thrown as is; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }

   /** The Kotlin callers' newInstance (LibraryDashboardActivity), every argument given. */
   public static CreateContentFragment newInstance(AssessmentType feature, String liveClassId, LibraryContent existingContent, String contentType) {
      // Mask 0 sets none of the default bits, so all four arguments pass through unchanged.
      return Companion.newInstance$default(Companion, feature, liveClassId, existingContent, contentType, 0);
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      /**
       * Mask bit 2 replaces liveClassId with null, bit 4 replaces existingContent with null, and
       * bit 8 replaces contentType with an empty string; feature is always required.
       */
      public static CreateContentFragment newInstance$default(Companion companion, AssessmentType feature, String liveClassId, LibraryContent existingContent, String contentType, int mask) {
         if ((mask & 2) != 0) {
            liveClassId = null;
         }

         if ((mask & 4) != 0) {
            existingContent = null;
         }

         if ((mask & 8) != 0) {
            contentType = "";
         }

         CreateContentFragment fragment = new CreateContentFragment();
         Pair[] pairs = new Pair[4];
         pairs[0] = new Pair<>("content_feature", feature.name());
         pairs[1] = new Pair<>("live_class_id", liveClassId);
         pairs[2] = new Pair<>("content", existingContent);
         pairs[3] = new Pair<>("type", contentType);
         // The Bundle keys here must match the ones onCreate reads: "content_feature",
         // "live_class_id", "content" and "type".
         fragment.setArguments(BundleKt.bundleOf(pairs));
         return fragment;
      }
   }
}
