/*
 * Robolectric tests click each button on the splash screen and check the intent it starts. Start
 * must open the gender screen with the left slide. Rate, more apps and the three app links must
 * open store pages. When no activity answers, these buttons must show the could-not-launch toast
 * instead.
 */
package com.valsato.xraybodyscannerultrasound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * JUnit makes a new instance per test method, so every test gets its own fully set-up splash
     * screen.
     */
    private final SplashActivity mActivity = Robolectric.setupActivity(SplashActivity.class);

    private Intent click(int id) {
        mActivity.findViewById(id).performClick();
        // Takes the next started intent off the shadow's queue, or null when the click started
        // nothing.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private void assertOpensStorePage(int id, String packageName) {
        Intent intent = click(id);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=" + packageName), intent.getData());
    }

    @Test
    public void opensWithImageBannerAndNoUpArrow() {
        assertNotNull(((ImageView) mActivity.findViewById(R.id.img_splash)).getDrawable());
        assertTrue(mActivity.findViewById(R.id.adView) instanceof AdView);
        // The home-as-up bit must be clear here, unlike on the later flow screens.
        assertEquals(0, mActivity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void startOpensGenderScreenSlidingIn() {
        assertEquals(GenderActivity.class.getName(), click(R.id.btn_start).getComponent().getClassName());
        assertEquals(R.anim.slide_in_from_left, shadowOf(mActivity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void rateUsOpensOwnStorePageOrToastsWhenNoStoreAnswers() {
        assertOpensStorePage(R.id.btn_rate, "com.valsato.xraybodyscannerultrasound");

        // From here startActivity throws ActivityNotFoundException when no activity resolves the
        // intent, as none does here; the screen must then start nothing and show its toast.
        shadowOf(mActivity.getApplication()).checkActivities(true);
        assertNull(click(R.id.btn_rate));
        assertEquals(mActivity.getString(R.string.couldnt_launch_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsOpensStoreAddressOrToastsWhenNothingAnswers() {
        assertEquals(Uri.parse(mActivity.getString(R.string.url_google_play)), click(R.id.btn_more_apps).getData());

        shadowOf(mActivity.getApplication()).checkActivities(true);
        assertNull(click(R.id.btn_more_apps));
        assertEquals(mActivity.getString(R.string.couldnt_launch_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLinksOpenTheirPackagesStorePagesOrToast() {
        // The package names are public constants on SplashActivity, so the links and these checks
        // share one source.
        assertOpensStorePage(R.id.btn_app_xray_chest, SplashActivity.XRAY_CHEST_SCANNER);
        assertOpensStorePage(R.id.btn_app_xray_teeth, SplashActivity.XRAY_TEETH_SCANNER);
        assertOpensStorePage(R.id.btn_app_xray_spinal, SplashActivity.XRAY_SPINAL_SCANNER);

        shadowOf(mActivity.getApplication()).checkActivities(true);
        assertNull(click(R.id.btn_app_xray_teeth));
        assertEquals(mActivity.getString(R.string.couldnt_launch_market), ShadowToast.getTextOfLatestToast());
    }
}
