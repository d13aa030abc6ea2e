/*
 * Shows the X-ray image for the chosen body part, then loads a banner and an interstitial ad.
 * onCreate does not take the choice from intent extras. It reads the body-part and gender codes
 * from the shared preferences file that GenderActivity and BodyPartActivity commit to, so the
 * screen reflects the last selections stored there. A switch maps the body-part code to a drawable
 * and plays a fade animation over it. The interstitial is shown from its load callback and
 * detached in onDestroy if it is still pending.
 */
package com.valsato.xraybodyscannerultrasound;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class RayResultActivity extends ActionBarActivity {

    public static final String TAG = "RayResultActivity";

    //Ads
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    //End Ads


    private ImageView mImgResult;
    //Preferences
    private SharedPreferences mPrefs;
    /**
     * Gender code as last committed (1 or 2), or -1 if none was stored; only the chest case reads
     * it.
     */
    private int mGender;
    /**
     * Body-part code from 10 to 19, or -1 when the preference was never written.
     */
    private int mBodyPart;
    //End Preferences

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ray_result);
        /*
        Get prefs
         */
        mPrefs = getSharedPreferences(Constants.PREFS, MODE_PRIVATE);
        // A default of -1 means a missing key falls through the switch below without matching any
        // case.
        mBodyPart = mPrefs.getInt(Constants.PREF_BODY_PART, -1);
        mGender = mPrefs.getInt(Constants.PREF_GENDER, -1);

        /**
         * Ad view
         */
        mAdView = (AdView) findViewById(R.id.adView);
        mImgResult = (ImageView)findViewById(R.id.img_ray_result);

        int resId = -1;
        // For example, a stored 14 selects spinal_column_xray. A value of -1, or any code outside
        // 10 to 19, matches no case and leaves resId at -1.
        switch (mBodyPart) {
            case Constants.BODY_PART_CHEST:
                if(mGender == Constants.GENDER_FEMALE) {
                    resId = R.drawable.chest_xray_scan;
                } else {    //MALE
                    resId = R.drawable.chest_xray_scan;
                }
                break;
            case Constants.BODY_PART_HEAD:
                resId = R.drawable.head_xray;
                break;
            case Constants.BODY_PART_LEFT_HAND:
                resId = R.drawable.left_hand_xray;
                break;
            case Constants.BODY_PART_RIGHT_HAND:
                resId = R.drawable.right_hand_xray;
                break;
            case Constants.BODY_PART_TEETH:
                resId = R.drawable.teeth_xray;
                break;
            case Constants.BODY_PART_LEFT_FOOT:
                resId = R.drawable.left_foot_xray;
                break;
            case Constants.BODY_PART_RIGHT_FOOT:
                resId = R.drawable.right_foot_xray;
                break;
            case Constants.BODY_PART_SPINAL:
                resId = R.drawable.spinal_column_xray;
                break;
            case Constants.BODY_PART_PELVIC:
                resId = R.drawable.pelvic_xray;
                break;
            case Constants.BODY_PART_KNEE:
                resId = R.drawable.knee_xray;
                break;
        }
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
        // The animation is attached whether or not an image was found, but it is started only when
        // there is one.
        mImgResult.setAnimation(fadeInAnimation);

        // With no match, the ImageView keeps whatever image the layout gave it, and no fade is
        // started.
        if(resId != -1) {
            mImgResult.setImageResource(resId);
            mImgResult.startAnimation(fadeInAnimation);
        }

        /**
         * Load Ad
         */
        AdRequest adRequest_banner = new AdRequest.Builder().build();
        // The banner request is built with default settings.
        mAdView.loadAd(adRequest_banner);

         // Showing interstitial ads
        /**
         * Set property for interstitial then create it
         */
        mInterstitialAd = new InterstitialAd(RayResultActivity.this);

        // Unlike in GenderActivity, the interstitial is requested every time this screen is
        // created rather than after a click.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // onDestroy may null the field before the load completes, so show is guarded.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show();
                }
                super.onAdLoaded();
            }
        });
        // Starts the asynchronous load; the listener above fires only once an ad has arrived.
        mInterstitialAd.loadAd(adRequestInterstitial);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean flag = false;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
                flag = true;
                break;
        }
        if(flag) {
            return flag;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner together with the activity.
        mAdView.destroy();

        // Destroy all data in pending state
        if (mInterstitialAd != null && (mInterstitialAd.isLoading() || mInterstitialAd.isLoaded())) {
            // Only a pending or loaded ad is detached, so a callback that arrives later cannot
            // show it over a destroyed screen.
            mInterstitialAd.setAdListener(null);
            mInterstitialAd = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the default back handling so the exit slides out to the right.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
    }
}
