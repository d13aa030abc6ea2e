/*
 * Robolectric tests walk the scan flow from the splash screen through gender, body part and camera
 * to the result picture, clicking each button and building the next activity from the intent that
 * click started. Along the way they check the extras and preferences each choice leaves behind.
 * They check that interstitials load on the main looper and are shown once loaded, and that the
 * camera previews on the surface and is released with it. They also check that every screen leaves
 * by up or back with the right-hand slide.
 */
package com.valsato.xraybodyscannerultrasound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {

    /**
     * Read to check what the screens saved, and written to set up the result screen; Robolectric
     * gives each test a fresh application, so each test starts with no saved keys.
     */
    private final SharedPreferences mPrefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(Constants.PREFS, Context.MODE_PRIVATE);

    /** Clicks the view and creates, as the system would, the activity that the click asked for. */
    private static <T extends Activity> T clickThrough(Activity activity, int id, Class<T> next) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        assertEquals(R.anim.slide_in_from_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        // Only create runs, so the new screen's onCreate sees the intent and its extras, which the
        // later getIntent assertions need.
        return Robolectric.buildActivity(next, intent).create().get();
    }

    private static InterstitialAd interstitial(Activity activity) {
        // Reads the private field by name, so renaming mInterstitialAd in an activity breaks these
        // tests.
        return ReflectionHelpers.getField(activity, "mInterstitialAd");
    }

    private static void idleMainLooper() {
        // Runs the work posted to the main looper, where an interstitial load finishes: it clears
        // loading, sets loaded and calls the listener's onAdLoaded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int resultPicture() {
        ImageView image = (ImageView) Robolectric.setupActivity(RayResultActivity.class).findViewById(R.id.img_ray_result);
        // A fresh RayResultActivity each call, so it reads whatever preferences hold now; -1 means
        // no picture was set, otherwise the drawable's resource id.
        return image.getDrawable() == null ? -1 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void splashThroughGenderBodyPartAndCameraReachesResultPicture() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        GenderActivity gender = clickThrough(splash, R.id.btn_start, GenderActivity.class);

        BodyPartActivity bodyPart = clickThrough(gender, R.id.btn_women, BodyPartActivity.class);
        assertEquals(Constants.GENDER_FEMALE, bodyPart.getIntent().getIntExtra(Constants.EXTRA_GENDER, -1));
        assertEquals(Constants.GENDER_FEMALE, mPrefs.getInt(Constants.PREF_GENDER, -1));
        InterstitialAd genderAd = interstitial(gender);
        assertTrue(genderAd.isLoading());
        idleMainLooper();
        // After idling, the load has set loaded, and only show() clears it, so both flags false
        // means the listener showed the ad as soon as it loaded.
        assertFalse("shown once loaded", genderAd.isLoaded() || genderAd.isLoading());

        CameraActivity camera = clickThrough(bodyPart, R.id.btn_knee, CameraActivity.class);
        assertEquals(Constants.BODY_PART_KNEE, camera.getIntent().getIntExtra(Constants.EXTRA_BODY_PART, -1));
        assertEquals(Constants.BODY_PART_KNEE, mPrefs.getInt(Constants.PREF_BODY_PART, -1));

        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) shadowOf(camera.findViewById(R.id.surface_camera))).getFakeSurfaceHolder();
        // The test tells each registered callback, CameraActivity among them, that the surface
        // exists; that opens the camera and starts its preview on this holder.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera device = ReflectionHelpers.getField(camera, "mCamera");
        assertTrue(shadowOf(device).isPreviewing());
        assertEquals(holder, shadowOf(device).getPreviewDisplay());

        RayResultActivity result = clickThrough(camera, R.id.btn_scan, RayResultActivity.class);
        ImageView image = (ImageView) result.findViewById(R.id.img_ray_result);
        // The knee choice, read back from preferences by the result screen, must pick the knee
        // picture, and the picture must be animating.
        assertEquals(R.drawable.knee_xray, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertNotNull(image.getAnimation());
        InterstitialAd resultAd = interstitial(result);
        assertTrue(resultAd.isLoading());
        idleMainLooper();
        assertFalse("shown once loaded", resultAd.isLoaded());

        // Destroying the surface must stop the preview and release the camera surfaceCreated
        // opened.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertTrue(shadowOf(device).isReleased());
    }

    @Test
    public void clickFromAnyOtherViewStartsNothing() {
        GenderActivity gender = Robolectric.setupActivity(GenderActivity.class);
        // onClick is called directly with the banner view; the test expects no screen to start and
        // no choice to be saved.
        gender.onClick(gender.findViewById(R.id.adView));
        BodyPartActivity bodyPart = Robolectric.setupActivity(BodyPartActivity.class);
        bodyPart.onClick(bodyPart.findViewById(R.id.adView));

        assertNull(shadowOf(gender).getNextStartedActivity());
        assertNull(shadowOf(bodyPart).getNextStartedActivity());
        assertFalse(mPrefs.contains(Constants.PREF_GENDER) || mPrefs.contains(Constants.PREF_BODY_PART));
    }

    @Test
    public void resultShowsChestForEitherGenderAndNothingWhenNothingSaved() {
        // With nothing saved no picture is set; then chest must give the same scan picture for
        // male and female.
        assertEquals(-1, resultPicture());

        mPrefs.edit().putInt(Constants.PREF_BODY_PART, Constants.BODY_PART_CHEST)
                .putInt(Constants.PREF_GENDER, Constants.GENDER_MALE).commit();
        assertEquals(R.drawable.chest_xray_scan, resultPicture());
        mPrefs.edit().putInt(Constants.PREF_GENDER, Constants.GENDER_FEMALE).commit();
        assertEquals(R.drawable.chest_xray_scan, resultPicture());
    }

    @Test
    public void screensShowUpAndLeaveByUpOrBackWithRightSlide() {
        // Each screen is built twice, so each exit, home arrow or back, is checked on a screen
        // that has not finished yet.
        for (Class<? extends ActionBarActivity> screen : new Class[] {GenderActivity.class,
                BodyPartActivity.class, CameraActivity.class, RayResultActivity.class}) {
            ActionBarActivity up = Robolectric.setupActivity(screen);
            assertEquals(ActionBar.DISPLAY_HOME_AS_UP,
                    up.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
            assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
            assertTrue(up.isFinishing());
            assertEquals(R.anim.slide_out_to_right, shadowOf(up).getPendingTransitionExitAnimationResourceId());

            ActionBarActivity back = Robolectric.setupActivity(screen);
            back.onBackPressed();
            assertTrue(back.isFinishing());
            assertEquals(R.anim.slide_out_to_right, shadowOf(back).getPendingTransitionExitAnimationResourceId());
        }
    }

    @Test
    public void screenDestroyedWhileInterstitialLoadsShowsNothingAfter() {
        // Clicking men starts the gender screen's load and creating the result screen starts its
        // own; neither screen is resumed.
        ActivityController<GenderActivity> gender = Robolectric.buildActivity(GenderActivity.class).create();
        gender.get().findViewById(R.id.btn_men).performClick();
        InterstitialAd genderAd = interstitial(gender.get());
        ActivityController<RayResultActivity> result = Robolectric.buildActivity(RayResultActivity.class).create();
        InterstitialAd resultAd = interstitial(result.get());

        gender.destroy();
        result.destroy();
        // The loads finish only after both screens are destroyed; loaded still true means show()
        // was never called, so a destroyed screen must not show its ad.
        idleMainLooper();
        assertTrue("loaded but never shown", genderAd.isLoaded() && resultAd.isLoaded());
    }
}
