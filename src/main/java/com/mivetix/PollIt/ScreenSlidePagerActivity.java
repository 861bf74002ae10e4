/*
 * Hosts the app's main screen: a ViewPager with five icon tabs, a side drawer of account and app
 * buttons, and startup work driven by flags in one SharedPreferences file. onCreate applies the
 * theme and window flags before inflating the layout. It then wires views and listeners and runs
 * once-only or counted tasks: the change-log dialog, the email check thread, the location lookup,
 * the crash-report prompt, the share prompt and the cache clear. onResume reads the user id again
 * if needed and starts background threads; checkStarted lets only one of the guarded checks start
 * per instance. Helper listeners and runnables are each built with this activity as their
 * argument.
 */
package com.mivetix.PollIt;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Locale;

import mivetix.IconViewPagerTabs;
import mivetix.PullLoadIndicator;
import mivetix.SimpleColorButton;

public class ScreenSlidePagerActivity extends Activity {
    /**
     * Set to 86 in onCreate and appended to the changeLog preference key, so raising it makes the
     * What's New dialog appear once more on each device.
     */
    int changeLogVersion;
    private ViewPager pager;
    MemoryMonitorThread memoryMonitor;
    boolean memoryMonitorVisible = false;
    boolean memoryMonitorRunning = false;
    boolean minReleaseDialogShown = false;
    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private ScreenSlidePagerAdapter pagerAdapter;
    CreatePollFragment createPollFragment;

    TextView tabTitleLabel;
    SimpleColorButton scrollToTopButton;
    TextView memoryText;
    IconViewPagerTabs viewPagerTabs;
    private RelativeLayout appContainer;
    private View rootDragHandle;
    private View sideControlContainer;
    private TextView revisionLabel;
    View dragView;
    View sideViewContainer;
    View inboxLoadingWheel;
    Animation loadingWheelAnimation;
    View whiteFadeView;
    /**
     * Request codes compared in onActivityResult; each value must stay distinct, or one result
     * would be handled as another.
     */
    final int requestShareTip = 1;
    final int requestRefresh = 2;
    final int requestMarket = 3;
    final int requestUnused = 4;
    /**
     * Holds -1 when no user id is stored, the same default onResume looks for before reading it
     * again.
     */
    long userId;
    int selectedTab = 0;
    /**
     * One guard shared by startBackgroundChecks and showRatingPromptIfDue: whichever runs first
     * sets it, and nothing here clears it, so at most one of ReleaseCheckTask or MessageFetchTask
     * starts per activity instance.
     */
    boolean checkStarted = false;
    private int pendingAction = -1;
    boolean sideViewOpen = false;
    /**
     * Set by refreshInbox and not cleared in this class, so a second refresh is ignored until
     * other code resets it.
     */
    boolean inboxLoading = false;
    TextView newLabel;
    boolean dragging = false;
    boolean dragHandled = false;
    boolean tabsScrolled = false;
    /**
     * Created only when a location provider is enabled; onDestroy checks it for null before
     * removing updates.
     */
    LocationUpdateListener locListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All preferences here live in one private file; the theme is applied before
        // super.onCreate and setContentView so the inflated views pick it up.
        SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        if (prefs.getBoolean("darkTheme", false)) {
            setTheme(R.style.HoloTheme_Dark);
        } else {
            setTheme(R.style.HoloTheme);
        }

        if (prefs.getBoolean("isFullscreen", false)) {
            // Before Jelly Bean, fullscreen uses the window flag; on later versions the system UI
            // flag hides the status bar and the action bar is hidden too, when one exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
        }

        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so the
        // flag is added first; the color comes from the theme's actionBarColor attribute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(UiUtils.resolveThemeColor(this, R.attr.actionBarColor));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slider_layout);

        loadingWheelAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_wheel_animation);


        // Creates the internal profile image cache folder and a folder under external storage;
        // mkdirs leaves folders that already exist as they are.
        File cacheDir = new File(this.getCacheDir().getPath() + "/profileImageCache/");
        File cacheDirSD = new File(Environment.getExternalStorageDirectory().toString()
                +"/android/data/"+this.getPackageName()+"/files/");
        cacheDirSD.mkdirs();

        cacheDir.mkdirs();
        userId = prefs.getLong("userID", -1);
        tabTitleLabel = (TextView)findViewById(R.id.tabTitleLabel);
        scrollToTopButton = (SimpleColorButton)findViewById(R.id.globalScrollToTopButton);

        memoryText = (TextView)findViewById(R.id.memoryText);
        appContainer = (RelativeLayout)findViewById(R.id.appContainer);
        rootDragHandle = findViewById(R.id.rootDragHandle);
        // Each drag surface (the root handle, the drag view, the drawer and its trigger) gets its
        // own DrawerTouchListener built on this activity.
        rootDragHandle.setOnTouchListener(new DrawerTouchListener(this));
        whiteFadeView = findViewById(R.id.whiteFadeView);
        dragView = findViewById(R.id.dragView);
        dragView.setOnTouchListener(new DrawerTouchListener(this));
        sideControlContainer = findViewById(R.id.sideControlContainer);
        sideViewContainer = findViewById(R.id.sideViewContainer);
        sideViewContainer.setOnTouchListener(new DrawerTouchListener(this));
        inboxLoadingWheel = findViewById(R.id.inboxLoadingWheel);
        newLabel = (TextView)findViewById(R.id.newLabel);
        findViewById(R.id.dragViewTrigger).setOnTouchListener(new DrawerTouchListener(this));

         // Only this one stored user id shows the debug button; for every other id the button
         // keeps its layout visibility.
         if (userId == 1377474510418l) {
            findViewById(R.id.debugButton).setVisibility(View.VISIBLE);
            ((SimpleColorButton)findViewById(R.id.debugButton)).setSimpleButtonListener(new MemoryDisplayToggleListener(this));
        }

        ((SimpleColorButton)findViewById(R.id.accountButton)).setSimpleButtonListener(new OpenAccountListener(this));
        ((SimpleColorButton)findViewById(R.id.inboxButton)).setSimpleButtonListener(new OpenMessagesListener(this));
        ((SimpleColorButton)findViewById(R.id.playStoreButton)).setSimpleButtonListener(new RateAppListener(this));
        ((SimpleColorButton)findViewById(R.id.postingStandardsBtton)).setSimpleButtonListener(new PostingStandardsListener(this));
        ((SimpleColorButton)findViewById(R.id.logoutButton)).setSimpleButtonListener(new LogoutListener(this));
        ((SimpleColorButton)findViewById(R.id.messageMiveTixButton)).setSimpleButtonListener(new OpenCommentsListener(this));
        ((SimpleColorButton)findViewById(R.id.newsButton)).setSimpleButtonListener(new OpenDeveloperListener(this));
        ((SimpleColorButton)findViewById(R.id.changeEmailButton)).setSimpleButtonListener(new EmailPromptListener(this));
        changeLogVersion = 86;
        revisionLabel = (TextView)findViewById(R.id.revisionLabel);
        revisionLabel.setText("Release 5.23");
        // Instantiate a ViewPager and a PagerAdapter.
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new ScreenSlidePagerAdapter(this, getFragmentManager());
        createPollFragment = new CreatePollFragment();

        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        viewPagerTabs = (IconViewPagerTabs)findViewById(R.id.viewPagerTabs);
        viewPagerTabs.setViewPager(pager);

        viewPagerTabs.addTab(R.drawable.home_icon);
        viewPagerTabs.addTab(R.drawable.create_icon);
        viewPagerTabs.addTab(R.drawable.polls_icon);
        viewPagerTabs.addTab(R.drawable.spotlight_icon);
        viewPagerTabs.addTab(R.drawable.following_icon);


        // The key is changeLog plus the version, for example changeLog86; the flag is committed
        // before the dialog shows, so the dialog appears once per version even if the activity
        // closes while it is up.
        if (!prefs.getBoolean("changeLog"+changeLogVersion, false)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("changeLog"+changeLogVersion, true);
            editor.commit();

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("What's New");
            alertDialogBuilder.setMessage("News Feed - Now in a familiar way you can view the posts and activity " +
                    "of all the users you follow in one easy place! Just scroll down to view your news feed.");
            alertDialogBuilder.setNegativeButton("Dismiss", new NewProfileTipListener(this));
            AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
            // The message view is looked up after show(), once the dialog's views exist, to set
            // its text size to 16.
            TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
            messageText.setTextSize(16);
        }


        // While didCheckUserEmail is false, every creation of this activity starts
        // EmailCheckRunnable on a new thread.
        if (!prefs.getBoolean("didCheckUserEmail", false)) {

            Thread emailCheckThread = new Thread(new EmailCheckRunnable(this));

            emailCheckThread.start();
        }


        LocationManager locMgr = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // With neither the network nor the GPS provider enabled, hasLocationProvider is stored as
        // false and no listener is registered.
        if (!locMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("hasLocationProvider", false);
            editor.commit();
        } else {
            locListener = new LocationUpdateListener(this);
            String locationProvider;

            // The network provider is preferred; GPS is used only when network is off.
            if (locMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else {
                locationProvider = LocationManager.GPS_PROVIDER;
            }
            // Minimum interval 2 * 60 * 1000 = 120000 ms with a minimum distance of 0, so updates
            // are limited by time alone.
            locMgr.requestLocationUpdates(
                    locationProvider, 2 * 60 * 1000, 0, locListener);

            try {
                // The last-known fix uses the same provider preference; any exception in this
                // block skips the rest of it, including storing hasLocationProvider as true.
                Location lastLocation = locMgr.getLastKnownLocation(locMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER);
                UiUtils.lastLatitude = lastLocation.getLatitude();
                UiUtils.lastLongitude = lastLocation.getLongitude();

                // The place name comes from the first geocoder result: locality Lyon, admin area
                // Auvergne-Rhône-Alpes and country France give "Lyon, Auvergne-Rhône-Alpes,
                // France", and with no admin area it is "Lyon, France". An empty list leaves
                // lastPlaceName unchanged.
                Geocoder gcd = new Geocoder(this, Locale.getDefault());
                List<Address> addresses = gcd.getFromLocation(UiUtils.lastLatitude, UiUtils.lastLongitude, 1);
                if (!addresses.isEmpty()) {
                    String state = addresses.get(0).getAdminArea();
                    String adminText;
                    if (state != null) {
                        adminText = ", " + state + ", ";
                    } else {
                        adminText = ", ";
                    }
                    UiUtils.lastPlaceName = addresses.get(0).getLocality() + adminText + addresses.get(0).getCountryName();
                }

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("hasLocationProvider", true);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Runtime runtime = Runtime.getRuntime();

        System.out.println("TOTAL MEMORY: " + UiUtils.bytesToMegabytes(runtime.maxMemory()) + " : " + runtime.maxMemory());
        // Sets the offscreen page limit by heap size in megabytes: a limit of 16 MB or less keeps
        // one page on each side of the current one, and anything larger keeps two.
        int memoryInt = (int) UiUtils.bytesToMegabytes(runtime.maxMemory());

        if (memoryInt <= 16) {
            pager.setOffscreenPageLimit(1);
        } else if (memoryInt <= 32){
            pager.setOffscreenPageLimit(2);
        } else {
            pager.setOffscreenPageLimit(2);
        }


        viewPagerTabs.setScrollListener(new PageScrollListener(this));
        // The drawer's title shows the page that is showing from the start; the listener follows.
        tabTitleLabel.setText(pagerAdapter.getPageTitle(pager.getCurrentItem()));


        // Becomes the default uncaught exception handler for all threads of the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // A crash prompt replaces the share countdown, so on a launch that shows the prompt,
        // shareWaitCount is neither counted nor stored.
        if (prefs.getBoolean("didCrash", false)) {
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.setMessage("PollCat quit unexpectedly. Upload the generated bug report to help solve the problem?");
            dialog.setOkText("Send");
            dialog.setDismissText("Dismiss");
            // Send starts the upload; Dismiss drops the report.
            dialog.addCallback(new StackTraceUploader(this, prefs.getString("crashReport", "")));
            dialog.show();

            // The flag is cleared while the prompt shows, so each crash prompts only once.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("didCrash", false);
            editor.commit();
        } else {

            // shareWaitCount counts non-crash creations. A stored 7 becomes 8, ShareActivity opens
            // and 0 is stored; a stored 3 becomes 4 and is stored.
            int shareWaitCount = prefs.getInt("shareWaitCount", 0);

            int adWaitCount = prefs.getInt("adWaitCount", 0);

            shareWaitCount++;
            if (shareWaitCount >=8) {
                startActivity(new Intent(this, ShareActivity.class));
                shareWaitCount = 0;
            }

            SharedPreferences.Editor editor = prefs.edit();
            // adWaitCount is written back as it was read.
            editor.putInt("adWaitCount", adWaitCount);
            editor.putInt("shareWaitCount", shareWaitCount);
            editor.commit();
        }

        // Empties the profile image cache once per install; didClearCache keeps later launches
        // from clearing it.
        if (!prefs.getBoolean("didClearCache", false)) {
            UiUtils.clearDirectory(cacheDir);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("didClearCache", true);
            editor.commit();
        }

        ((SimpleColorButton)findViewById(R.id.themeButton)).setButtonText(prefs.getBoolean("darkTheme", false) ? "Light Theme" : "Dark Theme (Beta)");
        ((SimpleColorButton)findViewById(R.id.themeButton)).setSimpleButtonListener(new DarkThemeToggle(this));

        ((PullLoadIndicator)findViewById(R.id.pullLoadIndicator)).setVisibilityListener(new TabBarColorUpdater(this));

    }

    @Override
    protected void onDestroy() {
        // Ends the admin memory monitor's loop and the location updates.
        memoryMonitorRunning = false;
        if (locListener != null) {
            ((LocationManager)getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and stops there; only with the drawer closed does it
        // leave the activity.
        if (sideViewOpen) {
            setSideViewOpen(false);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Shows the loading wheel in place of the new label and fetches the message count on a
     * background thread; inboxLoading keeps calls made during a fetch from starting another.
     */
    public void refreshInbox() {
        if (!inboxLoading) {
            inboxLoading = true;
            newLabel.setVisibility(View.GONE);
            inboxLoadingWheel.startAnimation(loadingWheelAnimation);
            inboxLoadingWheel.setVisibility(View.VISIBLE);
            new Thread(new MessageCountFetcher(this)).start();
        }
    }

    /**
     * sideViewOpen changes at once, before the 150 ms slide ends, so back presses during the
     * animation see the new state. Opening slides the drawer from its current offset to 0; closing
     * slides it to -250 dp.
     */
    public void setSideViewOpen(boolean open) {
        this.sideViewOpen = open;
        if (open) {
            ObjectAnimator slideAnim = ObjectAnimator.ofFloat(sideViewContainer, "translationX", sideViewContainer.getTranslationX(), 0f);
            slideAnim.addListener(new ShowViewOnAnimationEnd(this));
            slideAnim.addUpdateListener(new DrawerSlideUpdater(this));
            slideAnim.setDuration(150);
            slideAnim.start();
        } else {
            ObjectAnimator slideAnim = ObjectAnimator.ofFloat(sideViewContainer, "translationX", sideViewContainer.getTranslationX(), dpToPx(-250));
            slideAnim.addListener(new HideDrawerOnAnimationEnd(this));
            slideAnim.addUpdateListener(new DrawerAlphaUpdater(this));
            slideAnim.setDuration(150);
            slideAnim.start();
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline: at 320 dpi, dpToPx(-250) gives -250 * 2 =
     * -500 px.
     */
    public float dpToPx(float dp) {
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int dpi = displaymetrics.densityDpi;
        return dp * (dpi/160f);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestShareTip records didShowShareTip whatever the result code; requestRefresh reloads
        // the inbox; requestMarket opens the store page only on RESULT_OK. Other codes do nothing.
        if (requestCode == requestShareTip) {
            SharedPreferences prefs = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("didShowShareTip", true);
            editor.commit();
        } else if (requestCode == requestRefresh) {
            refreshInbox();
        } else if (requestCode == requestMarket) {
            if (resultCode == Activity.RESULT_OK) {
                openPlayStore(this.getPackageName());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A user id that was missing at creation is read again on every resume while it stays -1.
        if (userId == -1) {
            userId = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE).getLong("userID", -1);
        }

        // HomeServiceCheckTask starts on a new thread at every resume, unlike the guarded check
        // below.
        new Thread(new HomeServiceCheckTask(this)).start();

        startBackgroundChecks();
    }

    public void startBackgroundChecks() {
        System.out.println("CHECK");
        // Runs ReleaseCheckTask at most once per activity instance; later resumes only print.
        if (!checkStarted) {
            System.out.println("CHECK2");
            checkStarted = true;
            new Thread(new ReleaseCheckTask(this)).start();
        }
    }

    public void showRatingPromptIfDue() {
        int runCount = getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE).getInt("runCount", 0);
        // Needs a stored runCount of at least 2 and the shared guard still unset. Because onResume
        // calls startBackgroundChecks, which sets that guard, a call after the first resume starts
        // nothing.
        if (!checkStarted && runCount >= 2) {
            checkStarted = true;
            new Thread(new MessageFetchTask(this)).start();
        }
    }

    public void openUrl(String url)    {
        // Opens the URL in any app that handles ACTION_VIEW; a failure, such as no matching app,
        // is printed and otherwise ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPlayStore(String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id="+packageName));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
