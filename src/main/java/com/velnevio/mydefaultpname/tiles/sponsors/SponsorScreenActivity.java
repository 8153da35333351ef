/*
 * Shows a full-screen sequence of sponsor widgets for the home screen tile whose id arrives in the
 * launching intent, then opens that tile's own target. onResume calls showWidget with
 * currentIndex. showWidget sets the background, picks an image set by weighted random choice,
 * shows its image, and styles an optional progress bar measured in 50 ms ticks. showNextWidget
 * moves to the next index, or calls navigateToTarget after the last widget. The tick timer feeds a
 * BehaviorSubject kept in a retained fragment, so after a configuration change the activity
 * resubscribes to the running timer; currentIndex and the image set id are saved in the instance
 * state.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;
import com.velnevio.mydefaultpname.fragments.ProgressRetentionFragment;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetManager;
import com.velnevio.mydefaultpname.home.ScaleTypeMapper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.ActionRunner;
import com.velnevio.mydefaultpname.utils.IntentFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.graphics.ColorParser;
import com.velnevio.mydefaultpname.utils.graphics.ViewUtils;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.j256.ormlite.dao.ForeignCollection;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class SponsorScreenActivity extends BaseActivity
{
    /**
     * Intent extra key for the tile id, stored as a long; loadHomeScreenWidget uses -1 when it is
     * absent.
     */
    private static final String INTENT_PARAM_HOME_SCREEN_WIDGET_ID = "homeScreenWidgetId";

    @Bind(R.id.ad_iv)
    CustomRoundedImageView ad;
    @Bind(R.id.ad_progress)
    ProgressBar progressBar;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;

    SponsorScreen sponsorScreen;
    private SponsorScreenWidget currentWidget;
    private SponsorScreenImageSet currentImageSet;

    private HomeScreenWidget homeScreenWidget;

    /**
     * Position in the screen's widget collection, counted in iteration order; restored from the
     * saved state and advanced by showNextWidget.
     */
    int currentIndex = 0;
    /**
     * -1 means no image set to restore; pickImageSet uses a matching id once and then sets this
     * back to -1.
     */
    private int currentImageSetId = -1;

    private GestureDetectorCompat gestureDetector;

    ProgressRetentionFragment retentionFragment;

    private Observable<Long> timer;

    private BehaviorSubject<Long> subject;

    private Subscription subjectSubscription;

    /**
     * Replaced on every showWidget call, and unsubscribed on pause and when moving to the next
     * widget, so each activity instance stops getting ticks for an old widget.
     */
    Subscriber<Long> subscription;

    public static Intent newIntent(Context context, long homeScreenWidgetId){
        Intent intent = new Intent(context, SponsorScreenActivity.class);
        intent.putExtra(INTENT_PARAM_HOME_SCREEN_WIDGET_ID, homeScreenWidgetId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove notification bar at top
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentLayout(R.layout.sponsor_screen);
        loadHomeScreenWidget();

        // These values are restored before onResume, which is where showWidget reads them to bring
        // back the same widget and image set.
        if(savedInstanceState != null){
            currentIndex =
                    savedInstanceState.getInt("currentIndex", 0);
            currentImageSetId =
                    savedInstanceState.getInt("currentImageSetId", -1);
        }
    }

    private void loadHomeScreenWidget() {
        // The id travels as a long but the lookup takes an int. The manager is closed right after
        // the lookup. A null result makes onResume call closeScreen.
        long homeScreenWidgetId = getIntent().getLongExtra(INTENT_PARAM_HOME_SCREEN_WIDGET_ID, -1L);
        HomeScreenWidgetManager manager = new HomeScreenWidgetManager(getApplicationContext());
        homeScreenWidget = manager.findWidget((int) homeScreenWidgetId);
        manager.close();
    }

    /**
     * Left empty so the base class sets up no action bar on this full-screen screen.
     */
    @Override
    protected final void setupActionBar(){}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentIndex", currentIndex);
        // Saving the shown set's id lets pickImageSet pick the same image again after recreation,
        // instead of a new random one.
        outState.putInt("currentImageSetId", currentImageSet.getId());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        if(subscription != null){
            subscription.unsubscribe();
        }
        // This branch runs only when the activity is really leaving. Clearing the fragment's timer
        // and subject makes the next showWidget start a new timer rather than resume the old one.
        if (!isChangingConfigurations() && retentionFragment != null) {
            // The timer is only kept in the retained fragment across configuration changes
            retentionFragment.setTimer(null);
            retentionFragment.setSubject(null);
            if (subjectSubscription != null) {
                subjectSubscription.unsubscribe();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each link in the chain can be null; if any is, the screen closes without showing
        // anything.
        boolean hasWidgets = homeScreenWidget != null && homeScreenWidget.getScreen() != null && homeScreenWidget.getScreen().getWidgetsCollection() != null;

        if(hasWidgets){
            // This runs on every resume, so coming back from the background rebuilds the view and
            // the subscription for the current widget.
            showWidget(currentIndex);
        } else {
            closeScreen();
        }
    }

    private void showWidget(int currentIndex) {
        sponsorScreen = homeScreenWidget.getScreen();

        SponsorScreenWidget newWidget = null;
        int i=0;
        // The loop walks the whole collection to reach the wanted position. An index past the end
        // leaves newWidget null, which closes the screen below.
        for(SponsorScreenWidget sponsorScreenWidget : sponsorScreen.getWidgetsCollection()){
            if (i == this.currentIndex) {
                newWidget = sponsorScreenWidget;
            }
            i++;
        }

        currentWidget = newWidget;
        if(currentWidget == null || currentWidget.getImageSet() == null) {
            closeScreen();
            return;
        }

        String widgetColor = currentWidget.getBgRGBA();
        ViewUtils.setBackground(rootLayout, new ColorDrawable(ColorParser.parseColor(widgetColor)));

        currentImageSet = pickImageSet(currentWidget.getImageSet());
        if(currentImageSet == null) {
            closeScreen();
            return;
        }
        // Example: the screen's base URL plus "/" plus the landscape or portrait file name, chosen
        // by the current orientation.
        String imageURL = sponsorScreen.getImageUrl() + "/" + (IntentFactory.isLandscape(getApplicationContext()) ? currentImageSet.getLandImage() : currentImageSet.getPortImage());

        String label = currentImageSet.getAccessibilityLabel();
        int fitMode = currentImageSet.getFitMode();

        ad.setContentDescription(label);

        // Fit modes 2 and 3 go to the rounded image view's own fit handling; every other value is
        // mapped to a standard ScaleType.
        if(fitMode == 3 || fitMode == 2) {
            ad.setFitMode(currentImageSet.getFitMode());
        } else {
            ad.setScaleType(ScaleTypeMapper.toScaleType(fitMode));
        }

        imageLoader.displayImage(ad, imageURL);

        SponsorScreenProgress progress = currentWidget.getProgress();
        // The bar's maximum uses the same tick count as the timer built below, so one tick
        // advances the bar one step.
        int total = SponsorScreenActivity.toTickCount(currentWidget.getTimeInterval());

        if(progress == null || !progress.isEnabled()) {
            progressBar.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            params.leftMargin = progress.getShortEdgeMargin();
            params.rightMargin = progress.getShortEdgeMargin();

            // The bar is stretched vertically relative to a height of 5.
            progressBar.setScaleY(progress.getBarHeight() / 5);

            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            Drawable drawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            // SRC_IN tints the filled layer and the track layer of the bar's LayerDrawable with
            // the widget's own colors.
            drawable.setColorFilter(ColorParser.parseColor(progress.getFgRGBA()), PorterDuff.Mode.SRC_IN);
            drawable = layerDrawable.findDrawableByLayerId(android.R.id.background);
            drawable.setColorFilter(ColorParser.parseColor(progress.getBgRGBA()), PorterDuff.Mode.SRC_IN);

            progressBar.setMax(total);
        }

        // A new detector is built for each widget, so it always gets the current image set and
        // flick setting; onTouchEvent forwards touches to it.
        gestureDetector = new GestureDetectorCompat(this, new SponsorGestureListener(this, currentImageSet, currentWidget.isFlickEnabled()));

        /*
        The timer and its subject are kept in a retained fragment, so after a configuration change
        the running timer is picked up again instead of being restarted.
        */

        FragmentManager fm = getSupportFragmentManager();
        // Finding the fragment by tag reuses the instance kept across a configuration change; a
        // new one is added only on first use.
        ProgressRetentionFragment frag = (ProgressRetentionFragment) fm.findFragmentByTag("retentionFragment");
        if (frag == null) {
            frag = ProgressRetentionFragment.newInstance();
            fm.beginTransaction().add(frag, "retentionFragment").commit();
        }
        retentionFragment = frag;

        subscription = new SponsorTimerSubscriber(this);
        // A null timer means a new widget or a fresh start. Otherwise the running timer and its
        // subject are picked up again, so the countdown goes on from where it was.
        if (retentionFragment.getTimer() == null) {
            int ticks = SponsorScreenActivity.toTickCount(currentWidget.getTimeInterval());
            // Example: a 3 second interval gives 3 * 1000 / 50 = 60 ticks, so the timer emits 60
            // values 50 ms apart and then completes.
            timer = Observable.interval(50, TimeUnit.MILLISECONDS).take(ticks);
            timer = timer;
            subject = BehaviorSubject.create();
            // Ticks are produced on the computation scheduler and delivered to the subject on the
            // main thread. As a BehaviorSubject, it gives a new subscriber the latest tick at
            // once.
            timer.subscribeOn(Schedulers.computation()).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(subject);
        } else {
            timer = retentionFragment.getTimer();
            subject = retentionFragment.getSubject();
        }

        subjectSubscription = subject.onBackpressureDrop().subscribe(subscription);

        // Stored back every time, so a later configuration change finds this timer and subject in
        // the fragment.
        retentionFragment.setTimer(timer);
        retentionFragment.setSubject(subject);
    }

    /*
     Shows the next widget of the screen, or opens the tile's target after the last one.
     */
    void showNextWidget() {
        // Clearing the timer makes the showWidget call below build a new timer for the next
        // widget's own interval.
        retentionFragment.reset();
        retentionFragment.setTimer(null);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Example: with 3 widgets, index 1 passes 2 > 1 and shows index 2; at index 2 the check
        // fails and the tile's target opens.
        if (sponsorScreen.getWidgetsCollection().size() - 1 > currentIndex) {
            showWidget(++currentIndex);
        } else {
            navigateToTarget();
        }
    }

    private void closeScreen() {
        navigateToTarget();
        finish();
    }

    /**
     * A web link takes precedence: externalLink 1 opens it through openUrl, any other value
     * through openUrlOrWebview, with account details added by AccountLinkBuilder. With no link,
     * the target is chosen by the grabBag type, then action 45, then ActionRunner for any other
     * action.
     */
    final void navigateToTarget() {
        if (StringUtils.isNotEmpty(homeScreenWidget.getWebLink())) {
            if (homeScreenWidget.getExternalLink() == 1) {
                Navigator.openUrl(this, new AccountLinkBuilder(getAccount(), homeScreenWidget.getWebLink()).build());
            } else {
                Navigator.openUrlOrWebview(this, new AccountLinkBuilder(getAccount(), homeScreenWidget.getWebLink()).build());
            }
        } else {
            if ("grabBag".equals(homeScreenWidget.getType())) {
                Navigator.openGrabBag(this, homeScreenWidget);
            } else if (homeScreenWidget.getAction() == 45) {
                Navigator.openMenuForField(this, homeScreenWidget.getField(), homeScreenWidget.isList());
            } else {
                ActionRunner actionRunner = new ActionRunner(getConference());
                actionRunner.runAction(this, homeScreenWidget.getAction());
            }
        }
        finish();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The detector stays null until the first showWidget call, so touches that come earlier
        // only reach the base class.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /*
     - Picks a random image set, weighted by the chance value of each image set.
     - An image set restored from the saved state (e.g. after rotation) is picked instead, once.
    */
    private SponsorScreenImageSet pickImageSet(ForeignCollection<SponsorScreenImageSet> imageSetCollection) {
        SponsorScreenImageSet chosenImageSet = null;

        // A single set is returned whatever its weight; an empty collection returns null, and
        // showWidget then closes the screen.
        if(imageSetCollection.size() == 1){
            for (SponsorScreenImageSet imageSet : imageSetCollection) {
                chosenImageSet = imageSet;
            }
        } else if (imageSetCollection.size() != 0) {
            float totalWeight = 0;
            for (SponsorScreenImageSet imageSet : imageSetCollection) {
                totalWeight += imageSet.getChanceMult();
            }

            Random random = new Random();

            // result falls in [0, totalWeight); each set owns a slice of that range as wide as its
            // chanceMult.
            float result = random.nextFloat() * (totalWeight - 0) + 0;
            float weight = 0;
            for (SponsorScreenImageSet imageSet : imageSetCollection) {
                weight += imageSet.getChanceMult();
                // Example: weights 1 and 3 give a total of 4; a result of 2.5 is not below 1 but
                // is below 4, so the second set wins. A restored id that matches a set overrides
                // the random pick, even one made earlier in the loop.
                if(currentImageSetId != -1 && currentImageSetId == imageSet.getId()) {
                    chosenImageSet = imageSet;
                    currentImageSetId = -1;
                } else if( result < weight && chosenImageSet == null ) {
                    chosenImageSet = imageSet;
                }
            }
        }

        return chosenImageSet;
    }

    /*
        Given a time in seconds, returns the number of ticks that we can count on our timer

     */
    private static int toTickCount(float timeInterval) {
        // We use 20 ticks per seconds, (1000 ms/s) / (20 ticks/s) = 50 ms/tick
        return (int) ((timeInterval * 1000/50));
    }
}
