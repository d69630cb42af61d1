/*
 * Runs the main signed-in screen: a side drawer with a profile header and info links, and a bottom
 * bar that swaps tab fragments into one container. initScreen binds the view model's user updates
 * to handleUiState, sets up the drawer toggle and both menu listeners, and on a fresh launch picks
 * the first fragment and optional ad dialog from intent extras. The header name and avatar are
 * read from ProfilePreferences and redrawn at setup, in the upload callbacks, and in onStart when
 * the application flag reports a changed image. A class picked through the registration callbacks
 * is sent as a user update. When that update succeeds, the board and class are stored and the
 * curriculum dashboard opens. Local broadcast receivers are registered and removed in matching
 * lifecycle pairs.
 */
package com.valnelor.nioseducation.ui.dashboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.valnelor.nioseducation.R;
import com.valnelor.nioseducation.base.ElsaApplication;
import com.valnelor.nioseducation.ui.curriculum.ui.CurriculumDashboardActivity;
import com.valnelor.nioseducation.ui.profile.services.ProfileImageUpdateService;
import com.valnelor.nioseducation.ui.profile.ui.ProfileActivity;
import com.valnelor.nioseducation.ui.register.WebRedirectActivity;
import com.valnelor.nioseducation.ui.versioninfo.AboutVersionActivity;
import com.valnelor.nioseducation.ui.whatsnew.WhatsNewActivity;

import app.resource.Resource;
import app.coupon.ProfilePreferences;
import app.coupon.User;
import app.profile.receiver.ProfileImageReceiver;
import app.ui.assignment.AssignmentFragment;
import app.board.dialog.RegistrationView;
import app.course.moduledetails.SubscribedCoursesFragment;
import app.dashboard.AdDialogFragment;
import app.dashboard.data.DashboardViewModel;
import app.liveclass.LiveClassCalendarFragment;
import app.ui.base2.ViewModelActivity;
import app.ui.base3.BaseFragment;
import app.attachments.LegalLink;
import app.util.ViewUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class DashboardActivity extends ViewModelActivity<DashboardViewModel>
    implements ProfileImageUpdateService.UploadCallback, RegistrationView {

  /**
   * The preferences object is built on the first getHelper call and then reused for the rest of
   * the activity's life.
   */
  public final Lazy helper$delegate =
      LazyKt.lazy(() -> new ProfilePreferences(this));
  public ActionBarDrawerToggle drawerToggle;
  /**
   * The lookup runs on first access and its result is kept, even if it is null, so the first
   * access must come after the layout is inflated.
   */
  public final Lazy drawerLayout$delegate =
      LazyKt.lazy(() -> (DrawerLayout) findViewById(R.id.drawer_layout));
  /**
   * Passes each Resource emitted for user updates to the static handleUiState.
   */
  public final Observer<Resource<User>> userStateObserver =
      new UserStateObserver();
  /**
   * Refers to this activity itself and is handed out by getContext2.
   */
  public final Context appContext = this;
  /**
   * Maps view ids to views for findCachedViewById and is created lazily on the first lookup.
   */
  public HashMap _$_findViewCache;
  public final Lazy navigationView$delegate =
      LazyKt.lazy(() -> (NavigationView) findViewById(R.id.dashboard_nav_view));
  public final BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener =
      new BottomNavListener();
  public final NavigationView.OnNavigationItemSelectedListener navigationListener =
      new NavigationListener();

  /**
   * Handles the "custom-event-stop" broadcast by starting this activity again with CLEAR_TOP,
   * which removes activities stacked above it in the task, and sets the class-named boolean extra
   * to false.
   */
  public final BroadcastReceiver restartReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          Intent restartIntent = new Intent(DashboardActivity.this.getApplicationContext(), DashboardActivity.class);
          restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          restartIntent.putExtra("com.valnelor.nioseducation.ui.dashboard.DashboardActivity", false);
          DashboardActivity.this.startActivity(restartIntent);
        }
      };
  /**
   * Listens for "custom-event-name" only between onStart and onStop.
   */
  public final EmptyEventReceiver customEventReceiver = new EmptyEventReceiver();
  /**
   * Stays null until initScreen creates it, which is why onDestroy checks it before unregistering.
   */
  private ProfileImageReceiver profileImageReceiver;

  @Override
  public void initScreen(Bundle savedState) {
    // The model is stored first because the observe call reads it back through getViewModel, and
    // using this activity as the owner limits delivery to its active lifecycle.
    DashboardViewModel model = new ViewModelProvider(this).get(DashboardViewModel.class);
    this.setViewModel(model);
    ((LiveData) this.getViewModel().userUpdates.getValue()).observe(this, this.userStateObserver);

    // The toggle ties the toolbar's drawer indicator to the drawer, and it must be added as a
    // drawer listener for the indicator to follow slides.
    this.drawerToggle = new ActionBarDrawerToggle(
        this, this.getDrawerLayout(), toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

    this.getDrawerLayout().addDrawerListener(drawerToggle);

    // Sets the indicator to match the drawer's current open or closed state.
    drawerToggle.syncState();

    BottomNavigationView bttm = (BottomNavigationView) this.findCachedViewById(R.id.dashboardBottomNav);
    bttm.setOnNavigationItemSelectedListener(bottomNavListener);

    this.getNavigationView().setNavigationItemSelectedListener(navigationListener);
    // After recreation the fragment manager restores the tab fragment and any dialog, so fragments
    // and the dialog are created only when savedState is null.
    if (savedState == null) {
      Intent it = this.getIntent();
      if (it != null) {
        // A missing "show" extra defaults to 0, so only an explicit 1 opens the ad dialog.
        int show = it.getIntExtra("show", 0);
        if (show == 1) {
          AdDialogFragment fragment = new AdDialogFragment();
          fragment.show(this.getSupportFragmentManager(), null);
        }
      }

      Intent it2 = this.getIntent();
      // With a "subscribed" flag, the course tab is marked selected and the course list is shown;
      // any other flag, no flag, or no intent opens the dashboard fragment.
      if ("subscribed".equals(it2 != null ? it2.getStringExtra("flag") : null)) {
        BottomNavigationView btm = (BottomNavigationView) this.findCachedViewById(R.id.dashboardBottomNav);
        btm.setSelectedItemId(R.id.bottom_nav_course);
        this.showCourseFragment();
      } else {
        this.showDashboardFragment();
      }
    }
    // Registered here and unregistered in onDestroy.
    this.profileImageReceiver = new ProfileImageReceiver(this);

    // This receiver stays registered from setup until onDestroy, so profile image broadcasts
    // arrive even while the activity is stopped.
    LocalBroadcastManager.getInstance(this).registerReceiver(this.profileImageReceiver,
        new IntentFilter("com.valnelor.nioseducation:BROADCAST_UPDATE_PROFILE_IMAGE"));

    // Fills the header with the stored name and avatar; the empty message keeps onUploadSuccess
    // from showing any text.
    this.updateUserInfo();
    this.onUploadSuccess(this.getHelper().getImageUrl(), "");
    // Tapping anywhere on the drawer header opens the profile screen.
    this.getNavigationView().getHeaderView(0).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        AnkoInternals.internalStartActivity(DashboardActivity.this, ProfileActivity.class, new Pair[0]);
      }
    });
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_dashboard;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  public final DrawerLayout getDrawerLayout() {
    return (DrawerLayout) this.drawerLayout$delegate.getValue();
  }

  public final NavigationView getNavigationView() {
    return (NavigationView) this.navigationView$delegate.getValue();
  }

  /**
   * Rebuilds the header text from the stored display name and passes it to ViewUtils as an
   * immutable SpannedString.
   */
  public final void updateUserInfo() {
    View headerView = this.getNavigationView().getHeaderView(0);
    View name = headerView.findViewById(R.id.userInfo);
    TextView userInfo = (TextView) name;
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    stringBuilder.append(this.getHelper().getDisplayName());

    ViewUtils.setFormattedText(userInfo, new SpannedString(stringBuilder));
  }

  /**
   * Saves the URL and then reads it back from preferences, so the avatar always shows the stored
   * value; the redraw calls in this class pass an empty message.
   */
  @Override
  public void onUploadSuccess(String imageURL, String message) {
    this.getHelper().setImageUrl(imageURL);
    String imageURL2 = this.getHelper().getImageUrl();
    NavigationView navigationView = this.getNavigationView();
    View header = navigationView.getHeaderView(0);
    View avatarView = header.findViewById(R.id.avatar);
    ImageView v = (ImageView) avatarView;
    // Clearing cancels any earlier request on this view, so a slower old load cannot overwrite the
    // new avatar.
    Glide.with(v).clear(v);
    Context context = v.getContext();
    // The avatar is requested at iconSmall pixels in both width and height and then
    // circle-cropped, and failed or pending loads show the account icon.
    int iconSize = context.getResources().getDimensionPixelSize(R.dimen.iconSmall);
    // The timestamp signature keeps a cached avatar from being reused.
    Glide.with(v).load(imageURL2)
        .error(R.drawable.ic_account_circle_white_24dp)
        .placeholder(R.drawable.ic_account_circle_white_24dp)
        .override(iconSize, iconSize)
        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
        .apply(new RequestOptions().circleCrop())
        .into(v);
    // Only a non-empty message is shown, and message must be non-null for length() to run.
    if (message.length() > 0) {
      ViewUtils.showMessage(this.getNavigationView(), message);
    }

  }

  /**
   * Shows the failure text and leaves the current avatar unchanged.
   */
  @Override
  public void onUploadFailure(String message) {
    ViewUtils.showMessage(this.getNavigationView(), message);
  }

  /**
   * The replace removes whatever tab fragment sits in dashboard_container, and commit applies it
   * asynchronously.
   */
  public final void showDashboardFragment() {
    NewDashboardFragment fragmentNew = new NewDashboardFragment();
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.dashboard_container, fragmentNew);
    transaction.commit();
  }

  public final void showCourseFragment() {
    SubscribedCoursesFragment course = new SubscribedCoursesFragment();
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.dashboard_container, course);
    transaction.commit();
  }

  public final ProfilePreferences getHelper() {
    return (ProfilePreferences) this.helper$delegate.getValue();
  }

  @Override
  public void selectInstitution(String board) {
    ViewUtils.openInstitution((RegistrationView) this, board);
  }

  /**
   * Starts from a User built with null constructor arguments, copies the stored profile into it,
   * and then overrides the school board and class with the chosen values before the view model's
   * repository sends the update.
   */
  @Override
  public void selectClass(String board, String whichClass) {
    User user = new User(null, null, null, null, null, 31);
    ViewUtils.fillUser(user, this.getHelper());
    user.school.board = board;
    user.school.whichClass = whichClass;
    DashboardViewModel viewModel = this.getViewModel();
    viewModel.profileRepository.updateUser(user, viewModel.disposables);
  }

  @Override
  public Context getContext2() {
    return this.appContext;
  }

  @Override
  public void showMessage(int message) {
    Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
    toast.show();
  }

  /**
   * Back first closes an open start-edge drawer, and leaves the screen only when the drawer is
   * already closed.
   */
  @Override
  public void onBackPressed() {
    if (this.getDrawerLayout().isDrawerOpen(GravityCompat.START)) {
      this.getDrawerLayout().closeDrawer(GravityCompat.START);
    } else {
      super.onBackPressed();
    }

  }

  /**
   * The toggle is told about configuration changes so its indicator matches the new configuration.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    this.drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The flag is cleared before the refresh, so each image change set elsewhere causes one redraw
    // here.
    if (((ElsaApplication) this.getApplication()).profileImageUpdated) {
      ((ElsaApplication) this.getApplication()).profileImageUpdated = false;
      this.updateUserInfo();
      this.onUploadSuccess(this.getHelper().getImageUrl(), "");
    }

    // These two receivers act only while the screen is started, matching the unregister calls in
    // onStop.
    LocalBroadcastManager.getInstance(this).registerReceiver(this.customEventReceiver, new IntentFilter("custom-event-name"));
    LocalBroadcastManager.getInstance(this).registerReceiver(this.restartReceiver, new IntentFilter("custom-event-stop"));
  }

  @Override
  public void onStop() {
    super.onStop();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.customEventReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.restartReceiver);
  }

  @Override
  public void onDestroy() {
    if (this.profileImageReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(this.profileImageReceiver);
    }
    super.onDestroy();
  }

  /**
   * Calls findViewById once per id and reuses the result; a null result is stored, but because get
   * then returns null, the next call looks it up again.
   */
  public View findCachedViewById(int viewId) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }

  @Override
  public void showLoading(boolean show) {
    if (show) {
      View dashboardActProgress = this.findCachedViewById(R.id.dashboardActProgress);
      ViewUtils.show(dashboardActProgress);
    } else {
      View dashboardActProgress = this.findCachedViewById(R.id.dashboardActProgress);
      ViewUtils.hide(dashboardActProgress);
    }

  }

  /**
   * Handles a user-update Resource: Success saves the board and class and opens the curriculum
   * dashboard with an extra whose value is null, Progress toggles the spinner, and Failure shows a
   * toast; any other subtype does nothing.
   */
  public static final void handleUiState(DashboardActivity activity, Resource resource) {
    if (resource instanceof Resource.Success) {
      ProfilePreferences helper = activity.getHelper();
      Resource.Success success = (Resource.Success) resource;
      helper.setBoard(((User) success.data).school.board);
      activity.getHelper().setClassName(((User) success.data).school.whichClass);
      activity.startActivity(AnkoInternals.createIntent(activity, CurriculumDashboardActivity.class,
          new Pair[]{new Pair<>("com.valnelor.nioseducation:EXTRA_ACTIVITY", null)}));
    } else if (resource instanceof Resource.Progress) {
      activity.showLoading(((Resource.Progress) resource).loading);
    } else if (resource instanceof Resource.Failure) {
      Throwable e = ((Resource.Failure) resource).e;
      // The default message covers any other error, connection and timeout errors map to
      // no-internet, and an unknown host maps to the server-host message, so a
      // SocketTimeoutException shows msg_no_internet.
      int error = R.string.err_update_teacher_school_detail;
      if (e instanceof ConnectException || e instanceof SocketTimeoutException
          || e instanceof TimeoutException) {
        error = R.string.msg_no_internet;
      } else if (e instanceof UnknownHostException) {
        error = R.string.err_server_host;
      }

      Toast toast = Toast.makeText(activity, error, Toast.LENGTH_SHORT);
      toast.show();
    }

  }

  /**
   * Each known drawer item opens its screen, with legal items going through WebRedirectActivity
   * using the matching LegalLink.
   */
  private final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
      Activity activity;
      LegalLink link;
      switch (it.getItemId()) {
        case R.id.action_version:
          AnkoInternals.internalStartActivity(DashboardActivity.this, AboutVersionActivity.class, new Pair[0]);
          break;
        case R.id.nav_contact_us:
          activity = DashboardActivity.this;
          link = LegalLink.CONTACT_US;
          activity.startActivity(WebRedirectActivity.createIntent(activity, link));
          break;
        case R.id.nav_privacy:
          activity = DashboardActivity.this;
          link = LegalLink.PRIVACY_POLICY;
          activity.startActivity(WebRedirectActivity.createIntent(activity, link));
          break;
        case R.id.nav_tou:
          activity = DashboardActivity.this;
          link = LegalLink.TOU;
          activity.startActivity(WebRedirectActivity.createIntent(activity, link));
          break;
        case R.id.nav_what_new:
          AnkoInternals.internalStartActivity(DashboardActivity.this, WhatsNewActivity.class, new Pair[0]);
          break;
        default:
          break;
      }

      // 8388611 is the value of GravityCompat.START, the same edge onBackPressed closes, so every
      // selection, known or not, closes the drawer.
      DashboardActivity.this.getDrawerLayout().closeDrawer(8388611);
      return true;
    }
  }

  /**
   * Activities and course tabs use the show methods and return early, while assignment and live
   * class tabs build a fragment and share the replace below.
   */
  private final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      BottomNavigationView bottomNav = (BottomNavigationView) DashboardActivity.this.findCachedViewById(R.id.dashboardBottomNav);
      // While this callback runs the bar still reports the previous tab, so equal ids mean a
      // reselect, which leaves the current fragment in place.
      if (itemId != bottomNav.getSelectedItemId()) {
        FragmentActivity activity;
        BaseFragment fragment;
        switch (item.getItemId()) {
          case R.id.bottom_nav_activities:
            DashboardActivity.this.showDashboardFragment();
            return true;
          case R.id.bottom_nav_assignment:
            activity = DashboardActivity.this;
            fragment = new AssignmentFragment();
            break;
          case R.id.bottom_nav_course:
            DashboardActivity.this.showCourseFragment();
            return true;
          case R.id.bottom_nav_live_class:
            activity = DashboardActivity.this;
            fragment = new LiveClassCalendarFragment();
            break;
          default:
            return true;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.dashboard_container, fragment);
        transaction.commit();
      }

      // Returning true in every path lets the bar mark the tapped item as selected.
      return true;
    }
  }

  private final class UserStateObserver implements Observer<Resource<User>> {
    @Override
    public void onChanged(Resource<User> resource) {
      DashboardActivity.handleUiState(DashboardActivity.this, resource);
    }
  }
}
