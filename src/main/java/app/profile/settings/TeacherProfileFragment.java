/*
 * Shows a teacher's profile screen: the avatar, the display name with the username below it, and
 * education and experience groups inflated into a parent layout. It also lets the user replace the
 * avatar from the camera or the gallery. Tapping the avatar opens a dialog whose choice requests a
 * permission; the permission result starts the camera or the picker, and onActivityResult turns
 * the result into a file name for ProfileImageUpdateService. The upload outcome returns through
 * onUploadSuccess or onUploadFailure via a local broadcast receiver registered in onStart and
 * unregistered in onStop. Views are found through an id cache that is emptied when the view is
 * destroyed.
 */
package app.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.ui.profile.reset.ResetPasswordActivity;
import com.valnelor.nioseducation.ui.profile.services.ProfileImageUpdateService;
import com.valnelor.nioseducation.ui.profile.ui.ProfileSettingActivity;
import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.TeacherEducationProfileListingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.board.dialog.ProfileViewModel;
import app.board.dialog.RegistrationView;
import app.coupon.ProfilePreferences;
import app.profile.model.Education;
import app.profile.model.TeacherBackground;
import app.profile.model.TorreTia;
import app.profile.model.TeacherInfoResponse;
import app.profile.receiver.ProfileImageReceiver;
import app.attachments.ImageUtilsKt;
import app.startup.model.ProgressViewModel;
import app.ui.base3.LegacyViewModelFragment;
import app.util.ViewUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.internals.AnkoInternals;
import permissions.dispatcher.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives upload outcomes as ProfileImageUpdateService.UploadCallback, institution choices as
 * RegistrationView and pull-to-refresh events as SwipeRefreshLayout.OnRefreshListener.
 */
public final class TeacherProfileFragment extends LegacyViewModelFragment<ProfileViewModel> implements ProfileImageUpdateService.UploadCallback,RegistrationView ,
        SwipeRefreshLayout.OnRefreshListener{
    /**
     * Maps a view id (boxed Integer) to its View. getCachedView creates the map on first use, and
     * onViewCleared empties it so that views from a destroyed hierarchy are not reused.
     */
    public HashMap viewCache;
    /**
     * Creates ProfilePreferences on the first getProfileDetails call and keeps that instance for
     * the fragment's lifetime. That first call must happen while a context is attached, because
     * checkNotNull throws on null.
     */
    public final Lazy profileDetailsLazy= LazyKt.lazy(new Function0<ProfilePreferences>() {
        @Override
        public ProfilePreferences invoke() {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            return new ProfilePreferences(context);
        }
    });

    /**
     * Holds the first activity seen, which getContext2 returns from then on even if the fragment
     * is later attached elsewhere. It throws if first read while detached.
     */
    public final Lazy activityLazy = LazyKt.lazy(new Function0<Context>() {
        @Override
        public Context invoke() {
            FragmentActivity activity = getActivity();
            Intrinsics.checkNotNull(activity);
            return activity;
        }
    });
    /**
     * Target file for the camera capture. openCamera sets it before launching the camera,
     * onSaveInstanceState and onCreate carry its path across recreation, and the camera branch of
     * onActivityResult reads it and throws if it is null.
     */
    public File photoFile;

    /**
     * Kept as one instance so that onActivityResult-time re-registration can remove this exact
     * observer before adding it again; each emitted profile goes to clearListOnSuccess.
     */
    public final Observer<TeacherInfoResponse> profileObserver = new Observer<TeacherInfoResponse>() {
        @Override
        public void onChanged(TeacherInfoResponse profile) {
            clearListOnSuccess(profile);
        }
    };

    /**
     * Built on the first avatar tap and reused afterwards. The list items come from an array
     * resource, and the chosen index goes to PickImageFragmentPermissionBlock.
     */
    public final Lazy photoDialogLazy = LazyKt.lazy(new Function0<MaterialDialog>() {
        @Override
        public MaterialDialog invoke() {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.title(Integer.valueOf(R.string.dialog_title_select_photo), null);
            DialogListExtKt.listItems(dialog, Integer.valueOf(R.array.choose_photo_options), null, null, false, new PickImageFragmentPermissionBlock(TeacherProfileFragment.this));
            dialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
            return dialog;
        }
    });

    /**
     * Created in onCreate with this fragment as its callback, then registered in onStart and
     * unregistered in onStop.
     */
    public ProfileImageReceiver uploadReceiver;
    /**
     * Matches only the single profile-image update action, so the receiver hears nothing else sent
     * over LocalBroadcastManager.
     */
    public IntentFilter uploadIntentFilter;
    /**
     * Groups rendered in onViewCreated. A title of "1" is an education group, any other title an
     * experience group. It is emptied by clearListOnSuccess and before onViewCreated adds its
     * groups.
     */
    public ArrayList<TeacherBackground> educationList=new ArrayList<>();


    /**
     * Delegates to ViewUtils with this fragment as the host.
     */
    @Override
    public void selectInstitution(String board) {
        ViewUtils.openInstitution(this,board);
    }

    @Override
    public void selectClass(String board, String whichClass) {
    }



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_teacher_profile;
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_teacher_profile;
    }

    /**
     * On a cache miss it searches the root view and stores the result. A null lookup is stored
     * too, but it is searched again on the next call because get returns null for it. It returns
     * null when there is no root view, and callers cast and use the result directly, so they must
     * run while the view exists.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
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

    /**
     * Shows the avatar spinner before queuing the upload. Only onUploadSuccess or onUploadFailure
     * hides it again. A context must be attached, or checkNotNull throws.
     */
    public final void uploadProfileImage(String filename){
        ProgressBar avatarProgressBar = (ProgressBar)this.getCachedView(R.id.avatarProgressBar);
        ViewUtils.show(avatarProgressBar);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        ProfileImageUpdateService.enqueueUpdate(context,filename);
    }

    /**
     * Saves the new URL to preferences first so that a later onViewCreated shows it. It then
     * clears Glide's pending or finished request on the avatar before loading the URL, so the old
     * image cannot land after the new one. The service message is shown anchored to the avatar.
     */
    @Override
    public void onUploadSuccess(String imageURL, String message) {
        ProfilePreferences profile =  this.getProfileDetails();
        profile.setImageUrl(imageURL);
        ProgressBar avatarProgressBar = (ProgressBar)this.getCachedView(R.id.avatarProgressBar);
        ViewUtils.hide(avatarProgressBar);
        CircleImageView imgUserAvatar = (CircleImageView)this.getCachedView(R.id.imgUserAvatar);
        Glide.with(imgUserAvatar).clear(imgUserAvatar);
        CircleImageView imgUserAvatar2 = (CircleImageView)this.getCachedView(R.id.imgUserAvatar);
        ViewUtils.loadImage(imgUserAvatar2,imageURL,R.dimen.iconLarge,R.drawable.ic_account_circle_white_24dp);
        CircleImageView imgUserAvatar3 = (CircleImageView)this.getCachedView(R.id.imgUserAvatar);
        ViewUtils.showMessage(imgUserAvatar3, message);
    }

    @Override
    public void showLoading(boolean visible) {

    }

    /**
     * Only hides the spinner and shows the message. Preferences are left unchanged, so the
     * previous avatar stays.
     */
    @Override
    public void onUploadFailure(String message) {
        ProgressBar avatarProgressBar = (ProgressBar)this.getCachedView(R.id.avatarProgressBar);
        ViewUtils.hide(avatarProgressBar);
        CircleImageView imgUserAvatar = (CircleImageView)this.getCachedView(R.id.imgUserAvatar);
        ViewUtils.showMessage(imgUserAvatar, message);
    }

    /**
     * Shows a string resource, anchored on the avatar view like the upload messages.
     */
    @Override
    public void showMessage(int message) {
        CircleImageView imgUserAvatar = (CircleImageView)this.getCachedView(R.id.imgUserAvatar);
        ViewUtils.showMessage((View) imgUserAvatar, message);
    }

    @Override
    public void onViewCleared() {
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Runs after the superclass teardown so that the next view hierarchy starts with an empty id
     * cache rather than views from this one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewCleared();
    }

    /**
     * The view model is scoped to the activity, so fragments of the same activity share it. If
     * there is no activity, none is set. A saved photoFile path is restored here so that a camera
     * result arriving after recreation still finds the file.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ProgressViewModel  progressViewModel= ViewModelProviders.of(activity).get(ProfileViewModel.class);
            setMViewModel((ProfileViewModel) progressViewModel);
        }
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            this.photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        // The receiver and filter are made once per fragment instance, while registration follows
        // onStart and onStop.
        this.uploadReceiver = new ProfileImageReceiver(this);
        this.uploadIntentFilter = new IntentFilter("com.valnelor.nioseducation:BROADCAST_UPDATE_PROFILE_IMAGE");

    }


    /**
     * Writes the same "photoFile" key that onCreate reads. Nothing is stored when no capture has
     * been started.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.photoFile != null) {
            outState.putString("photoFile", this.photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listen for the teacher profile.
        LiveData profileLiveData = getMViewModel().profileLiveData;
        Observer<TeacherInfoResponse> observer = profileObserver;
        // Removing first keeps a repeated onActivityCreated from adding this observer twice. The
        // observer is bound to the fragment's lifecycle, so it stops receiving values when the
        // fragment is destroyed.
        profileLiveData.removeObserver(observer);
        profileLiveData.observe(this, observer);
    }


    /**
     * Fills educationList with an experience group followed by an education group. For each group
     * it inserts a header row into ll_parentView, attaches an edit action, adds one item row per
     * entry, and then sets the avatar, the name text and the avatar tap action.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fixed sample entries; title "2" marks an experience group, "1" an education group.
        List<TorreTia> experiences = new ArrayList<TorreTia>();
        TorreTia experience1=new TorreTia();
        experience1.company = "South point High School";
        experience1.startDate = "2014";
        experience1.endDate = "Present";
        experience1.description = "Co-ordinator";
        experience1.location = "Kolkata";
        experiences.add(experience1);
        TorreTia experience2=new TorreTia();
        experience2.company = "Delhi Public School";
        experience2.startDate = "2009";
        experience2.endDate = "2014";
        experience2.description = "Assistant Teacher";
        experience2.location = "Kolkata";
        experiences.add(experience2);

        // Clearing before adding keeps a recreated view from rendering the same groups twice.
        educationList.clear();
        TeacherBackground teacherBackground=new TeacherBackground();
        teacherBackground.title = "2";
        teacherBackground.experiences = experiences;
        educationList.add(teacherBackground);

        List<Education> education = new ArrayList<Education>();
        Education education1=new Education();
        education1.degree = "B.ED";
        education1.startDate = "2007";
        education1.endDate = "2009";
        education1.school = "IGNOU";
        education.add(education1);
        Education education2=new Education();
        education2.degree = "MCA";
        education2.startDate = "2005";
        education2.endDate = "2007";
        education2.school = "National Institute of Technology, Durgapur";
        education.add(education2);
        Education education3=new Education();
        education3.degree = "BCA";
        education3.startDate = "2002";
        education3.endDate = "2005";
        education3.school = "National Institute of Technology, Durgapur";
        education.add(education3);
        TeacherBackground teacherBackground2=new TeacherBackground();
        teacherBackground2.title = "1";
        teacherBackground2.educations = education;
        educationList.add(teacherBackground2);
        for (TeacherBackground group : educationList) {
            LinearLayout parentView = (LinearLayout)this.getCachedView(R.id.ll_parentView);
            // Inflated against ll_parentView but added by hand on the next lines, so its placement
            // is set by the chosen index.
            View rowView = ViewUtils.inflate(parentView, R.layout.teacherprofileparentlayout);
            LinearLayout ll_parentView = (LinearLayout)this.getCachedView(R.id.ll_parentView);
            LinearLayout ll_parentView2 = (LinearLayout)this.getCachedView(R.id.ll_parentView);
            // Inserts each row before the current last child, so groups keep their order above the
            // layout's final child. For example, with 2 children the first row goes to index 1 (3
            // children), and the next goes to index 2. With no children the index is -1, which
            // ViewGroup.addView treats as append.
            int index = ll_parentView2.getChildCount()-1;
            ll_parentView.addView(rowView, index);
            // Both branches start the same listing activity with the group as "Response" and its
            // title as "layout". Only the header text differs, which is Education for "1" and
            // Experience otherwise.
            if(Intrinsics.areEqual(group!=null?group.title:null, "1")){
                TextView tv_title = (TextView) rowView.findViewById(R.id.tv_title);
                tv_title.setText("Education");
                ImageView imv_edit = (ImageView)rowView.findViewById(R.id.imv_edit);
                imv_edit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Activity it = getActivity();
                      if(it!=null){
                          AnkoInternals
                                  .internalStartActivity(it, TeacherEducationProfileListingActivity.class,new Pair[]{new Pair("Response",group), new Pair("layout",group!=null?group.title:null)});
                      }
                    }

                });

            }else{
                TextView tv_title = (TextView) rowView.findViewById(R.id.tv_title);
                tv_title.setText("Experience");
                ImageView imv_edit = (ImageView)rowView.findViewById(R.id.imv_edit);
                imv_edit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Activity it = getActivity();
                        if(it!=null){
                            AnkoInternals
                                    .internalStartActivity(it, TeacherEducationProfileListingActivity.class,new Pair[]{new Pair("Response",group), new Pair("layout",group!=null?group.title:null)});
                        }
                    }

                });

            }

            // The same title test picks the entry list. A null group or null list adds no item
            // rows, leaving the header empty.
            if (Intrinsics.areEqual(group!=null?group.title:null, "1")) {
                if (group!=null) {
                    Iterable<? extends Education> el=group.educations;
                    if (el != null) {
                        for (Education educationEntry : el) {
                    LinearLayout ll_parentView3 = (LinearLayout)this.getCachedView(R.id.ll_parentView);
                    View inflate = ViewUtils.inflate(ll_parentView3, R.layout.item_experience);
                    TextView tv_designation = (TextView)inflate.findViewById(R.id.tv_designation);
                    tv_designation.setText(educationEntry.degree);
                    TextView tv_instituteName = (TextView)inflate.findViewById(R.id.tv_instituteName);
                    tv_instituteName.setText(educationEntry.school);
                    TextView tv_year = (TextView)inflate.findViewById(R.id.tv_year);
                    // Shows the range as start, " - ", end, for example "2007 - 2009".
                    // StringBuilder writes "null" for a missing date.
                    tv_year.setText(new StringBuilder().append(educationEntry.startDate).append(" - ").append(educationEntry.endDate).toString());
                    FragmentActivity it = getActivity();
                    // Throws if the fragment has been detached while rows are built.
                    Intrinsics.checkNotNull(it);
                    Glide.with(it).load(R.drawable.university).into((ImageView)inflate.findViewById(R.id.imv_institute));
                    LinearLayout ll_childLayout = (LinearLayout)rowView.findViewById(R.id.ll_childLayout);
                    ll_childLayout.addView(inflate);
                    LinearLayout ll_parent = (LinearLayout)inflate.findViewById(R.id.ll_parent);
                    // Every item row in a group gets a listener holding this fragment, the group's
                    // header row and the whole group.
                    ll_parent.setOnClickListener((View.OnClickListener)(new TeacherEducationClickListener(this,rowView,group)));
                        }
                    }
                }
            }else{
                            if (group != null) {
                                Iterable<? extends TorreTia> el = group.experiences;
                                if (el != null) {
                                    for (TorreTia experience3 : el) {
                                        LinearLayout ll_parentView4 = (LinearLayout) this.getCachedView(R.id.ll_parentView);
                                        View inflate = ViewUtils.inflate(ll_parentView4, R.layout.item_experience);
                                        TextView tv_designation = (TextView) inflate.findViewById(R.id.tv_designation);
                                        tv_designation.setText(experience3.company);
                                        TextView tv_instituteName = (TextView) inflate.findViewById(R.id.tv_instituteName);
                                        // Puts the employer in the designation slot and the
                                        // description and location on two lines of the institute
                                        // slot.
                                        tv_instituteName.setText(new StringBuilder().append(experience3.description).append("\n").append(experience3.location).toString());
                                        TextView tv_year = (TextView) inflate.findViewById(R.id.tv_year);
                                        tv_year.setText(new StringBuilder().append(experience3.startDate).append(" - ").append(experience3.endDate).toString());
                                        FragmentActivity it = getActivity();
                                        Intrinsics.checkNotNull(it);
                                        // Experience items use the placeholder drawable, while
                                        // education items use the university drawable.
                                        Glide.with(it).load(R.drawable.placeholder).into((ImageView) inflate.findViewById(R.id.imv_institute));
                                        LinearLayout ll_childLayout = (LinearLayout) rowView.findViewById(R.id.ll_childLayout);
                                        ll_childLayout.addView(inflate);
                                        LinearLayout ll_parent = (LinearLayout) inflate.findViewById(R.id.ll_parent);
                                        ll_parent.setOnClickListener((View.OnClickListener)(new TeacherEducationClickListener(this, rowView, group)));
                                    }
                                }


                            }
            }

        }


        // Check the avatar
        int imageLoaded = (this.getProfileDetails().getImageUrl().length() <= 0)?0:1;

        // Set the avatar
        CircleImageView imgUserAvatar = (CircleImageView)this.getCachedView(R.id.imgUserAvatar);
        // A non-empty saved URL is loaded with the default account icon as fallback. An empty one
        // shows the icon directly.
        if (imageLoaded != 0){
            ViewUtils.loadImage(imgUserAvatar,this.getProfileDetails().getImageUrl(),R.dimen.iconLarge,R.drawable.ic_account_circle_white_24dp);
        }
        else {ViewUtils.setImageResource(imgUserAvatar, R.drawable.ic_account_circle_white_24dp);
        }

        // Show the display name with the username below it
        TextView tv_usercompleteName = (TextView)this.getCachedView(R.id.userFullName);
        ProfilePreferences profilePreferences=getProfileDetails();
        SpannableStringBuilder usercompleteName = new SpannableStringBuilder();
        usercompleteName.append(profilePreferences.getDisplayName());
        usercompleteName.append("\n");
        RelativeSizeSpan span = new RelativeSizeSpan(0.8f);
        // The span covers only the username. For a display name "Ab", the builder holds "Ab\n"
        // (length 3), so start is 3. After a username "ab12", end is 7 and the 0.8 scale applies
        // to characters 3 to 6.
        int start = usercompleteName.length();
        usercompleteName.append(profilePreferences.getUsername());
        int end = usercompleteName.length();
        usercompleteName.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // SpannedString makes an immutable copy of the builder for the text view.
        ViewUtils.setFormattedText(tv_usercompleteName, new SpannedString(usercompleteName));


        CircleImageView imgUserAvatar1 =  (CircleImageView)this.getCachedView(R.id.imgUserAvatar);

        // The dialog is created on the first tap through photoDialogLazy, not when the view is
        // built.
        imgUserAvatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MaterialDialog) photoDialogLazy.getValue()).show();
            }
        });
    }




    /**
     * Request 1001 is the camera. It proceeds only for resultCode -1 (Activity.RESULT_OK) and
     * resizes the file saved at photoFile. Request 2002 is the gallery. It decides by the presence
     * of data and its URI, not by resultCode, and scales the image under the student id. Any other
     * code returns, and only these two paths reach the upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filename;
        switch(requestCode) {
            case 1001:
                if (resultCode != -1) {
                    return;
                }

                File file = this.photoFile;
                Intrinsics.checkNotNull(file);
                filename = ImageUtilsKt.resizeFileToUri(file);
                break;
            case 2002:
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }

                    Context it = getContext();
                    if (it == null) {
                        // Throws when the fragment is detached, before the URI is resolved.
                        Intrinsics.throwNpe();
                    }

                    filename = ImageUtilsKt.resolveScaledUri(it, uri, String.valueOf(this.getProfileDetails().getStudentId()));
                    break;
                } else {
                    return;
                }
            default:
                return;
        }

        this.uploadProfileImage(filename);
    }

    /**
     * Starts only if some activity handles the capture intent; otherwise it shows a toast. The
     * file name is fixed per student, e.g. id 42 gives "JPEG_42.jpg" in the app's external
     * Pictures folder, so a new capture overwrites the previous one. photoFile is set before
     * launch so the result and saved state can find it.
     */
    public final void openCamera() {
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        Context it = getContext();
        if (it == null) {
            Intrinsics.throwNpe();
        }
        if (takePictureIntent.resolveActivity(it.getPackageManager()) != null) {
            String studentId = String.valueOf(this.getProfileDetails().getStudentId());
            String fileName = "JPEG_" + studentId + ".jpg";
            File storageDir = it.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            this.photoFile = new File(storageDir, fileName);
            File file = this.photoFile;
            if (file == null) {
                Intrinsics.throwNpe();
            }

            // The camera app gets a FileProvider content URI rather than a file path. "output" is
            // the MediaStore.EXTRA_OUTPUT key that tells it where to write the full-size image.
            Uri photoURI = FileProvider.getUriForFile(it, "com.valnelor.nioseducation.fileprovider", file);
            takePictureIntent.putExtra("output", photoURI);
            startActivityForResult(takePictureIntent, 1001);
        } else {
            ViewUtils.showToast(this, R.string.err_no_camera);
        }

    }

    @Override
    public void onRefresh(){

    }

    /**
     * Returns the activity cached by activityLazy instead of the current getContext result.
     */
    @Override
    public Context getContext2(){
        return (Context) activityLazy.getValue();
    }

    /**
     * Each start clears the title to a blank, requests the profile for the stored student id when
     * the network is available (the result reaches profileObserver), or shows a toast otherwise.
     * It then registers the upload receiver. With no activity, isChecked stays null and throwNpe
     * ends the call.
     */
    @Override
    public void onStart(){
        super.onStart();
        Boolean isChecked = null;

        setActionBarTitle(" ");

        FragmentActivity activity= getActivity();
        if(activity!=null) {
        isChecked = ViewUtils.isNetworkAvailable(activity);}
        Boolean checked = isChecked;
        if (checked==null) {
            Intrinsics.throwNpe();
        }

        if (checked) {
            ProfileViewModel viewModel = this.getMViewModel();
            FragmentActivity it = getActivity();
            if (it == null) {
                Intrinsics.throwNpe();
            }

            viewModel.getProfile(String.valueOf(ProfilePreferences.getStudentId(it)));
        } else {
            ViewUtils.showToast(this, "Please Check your Internet Connection");
        }
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Registered on every start and paired with the unregister in onStop, so upload broadcasts
        // are handled only while the fragment is started.
        localBroadcastManager.registerReceiver(this.uploadReceiver, this.uploadIntentFilter);
    }


    @Override
    public void onStop() {
        super.onStop();
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Undoes the onStart registration. Without it, a stopped fragment would keep receiving
        // upload results.
        localBroadcastManager.unregisterReceiver(this.uploadReceiver);
    }

    /**
     * Logout clears Glide caches on a background thread through doAsync, then runs
     * FinishTeacherActivityBlock on the UI thread, and falls through to the superclass result.
     * Password reset and settings start their screens when a context exists and report the item
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_logout: {
                final class LogoutAction extends Lambda implements Function1 {
                    LogoutAction() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object arg) {
                        AnkoAsyncContext receiver = (AnkoAsyncContext) arg;
                        // Runs on the doAsync worker thread, which Glide's clearDiskCache needs
                        // because it refuses to run on the main thread.
                        clearImageCache(TeacherProfileFragment.this);
                        AsyncKt.uiThread(receiver, new FinishTeacherActivityBlock(TeacherProfileFragment.this));
                        return Unit.INSTANCE;
                    }
                }

                AsyncKt.doAsync(this, null, new LogoutAction());
                break;
            }
            case R.id.change_password: {
                Context it = this.getContext();
                if (it != null) {
                    AnkoInternals
                            .internalStartActivity(it, ResetPasswordActivity.class,new Pair[0]);
                }

                return true;
            }
            case R.id.settings: {
                Context it = this.getContext();
                if (it != null) {
                    AnkoInternals
                            .internalStartActivity(it, ProfileSettingActivity.class,new Pair[0]);
                }

                return true;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the stored groups only when the response's attributes status is exactly "success". A
     * null profile or null attributes leaves the list as is. Rows already added to the layout are
     * not touched.
     */
    private final void clearListOnSuccess(TeacherInfoResponse profile){
        if (Intrinsics.areEqual((profile!=null?profile.attributes:null)!=null?profile.attributes.status:null, "success")) {
            educationList.clear();
        }

    }

    /**
     * Returns the one ProfilePreferences instance created on first use.
     */
    public final ProfilePreferences getProfileDetails(){
        return (ProfilePreferences)this.profileDetailsLazy.getValue();
    }


    // Handles the choice in the photo dialog: 0 takes a picture, 1 picks one from the gallery.
    private final static class PickImageFragmentPermissionBlock extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
        /**
         * The fragment that issues the permission requests, so their results come back to its
         * onRequestPermissionsResult.
         */
        private final TeacherProfileFragment fragment;

        public PickImageFragmentPermissionBlock(TeacherProfileFragment fragment) {
            super(3);
            this.fragment = fragment;
        }

        /**
         * The dialog index picks the request: 0 requests the camera permission with code 26 and 1
         * requests storage read with code 27. Other indices do nothing. A null index would throw
         * when unboxed by the switch.
         */
        @Override
        public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
            switch(index) {
                case 0:
                    fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 26);
                    break;
                case 1:
                    fragment.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 27);
                    break;
            }
            return Unit.INSTANCE;
        }
    }


    /**
     * Acts only when verifyPermissions reports every requested permission granted. On a denial
     * nothing is shown and no picker or camera starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 26: camera, 27: gallery
        if (requestCode != 26) {
            if (requestCode == 27 && PermissionUtils.verifyPermissions(grantResults)) {
                try {
                    // Any exception from starting the picker, such as no activity handling the
                    // pick intent, turns into the no-gallery toast instead of a crash.
                    startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2002);
                } catch (Exception e) {
                    ViewUtils.showToast(this, R.string.err_no_gallery);
                }
            }
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
            openCamera();
        }
    }

    /**
     * Does nothing when the fragment has no activity. It empties Glide's in-memory bitmap and
     * array pools and its disk cache, and is called from the logout worker thread.
     */
    public static final void clearImageCache(TeacherProfileFragment fragment){
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Glide.get(activity).getBitmapPool().clearMemory();
            Glide.get(activity).getArrayPool().clearMemory();
            Glide.get(activity).clearDiskCache();
        }

    }

}
