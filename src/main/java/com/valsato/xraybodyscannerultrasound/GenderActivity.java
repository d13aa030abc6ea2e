/*
 * Asks the user to choose a gender, records the answer and moves on to BodyPartActivity. Setup
 * runs initialize, then addListeners, then setupData for the banner. onClick stores the gender
 * code in the intent and in shared preferences, where RayResultActivity later reads it. It then
 * starts loading an interstitial whose listener shows the ad as soon as it arrives, and onDestroy
 * detaches that listener if the ad is still pending.
 */
package com.valsato.xraybodyscannerultrasound;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GenderActivity extends ActionBarActivity implements View.OnClickListener {
    public static final String TAG = "GenderActivity";

    //Ads
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    //End Ads

    //Buttons
    private Button mBtnWomen;
    private Button mBtnMen;
    //End Buttons

    //Prefs
    private SharedPreferences mPrefs;
    //End Prefs

    /*
    Initialize and assign buttons to components in layout
     */
    private void initialize() {
        // Same file name as the other screens, so the gender written here is visible to
        // RayResultActivity.
        mPrefs = getSharedPreferences(Constants.PREFS, MODE_PRIVATE);

        mAdView = (AdView) findViewById(R.id.adView);

        mBtnMen = (Button) findViewById(R.id.btn_men);
        mBtnWomen = (Button) findViewById(R.id.btn_women);
    }

    /**
     * Load the banner ad
     */

    private void setupData() {
        /**
         * Add Ad request
         */
        AdRequest adRequest_banner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest_banner);
    }

    /*
    Add listeners for buttons, set on click listener to each one
     */
    private void addListeners() {
        // Both buttons report to onClick, which tells them apart by view id.
        mBtnMen.setOnClickListener(this);
        mBtnWomen.setOnClickListener(this);
    }

    /*
    Handle any click events from subscribed buttons
    @param v view instance that the user has clicked on
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // -1 marks an unmatched view; the real codes are 1 for male and 2 for female.
        int gender = -1;
        // For example, tapping btn_women yields 2 and tapping btn_men yields 1.
        switch (v.getId()) {
            case R.id.btn_women:
                gender = Constants.GENDER_FEMALE;
                break;
            case R.id.btn_men:
                gender = Constants.GENDER_MALE;
                break;
        }
        if(gender != -1) {
            intent = new Intent(this, BodyPartActivity.class);
            intent.putExtra(Constants.EXTRA_GENDER, gender);

            // commit stores the code synchronously before the next screen is launched.
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putInt(Constants.PREF_GENDER, gender);
            editor.commit();
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_left);

            // Showing interstitial ads
            /**
             * Set property for interstitial then create it
             */
            mInterstitialAd = new InterstitialAd(GenderActivity.this);

            // The ad unit id, taken from a string resource, is set before loadAd. A new
            // interstitial object is created on every valid click, replacing any earlier reference
            // in the field.
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
            AdRequest adRequestInterstitial = new AdRequest.Builder().build();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // onDestroy may have nulled the field while the request was in flight, so the
                    // field is checked before show.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show();
                    }
                    super.onAdLoaded();
                }
            });
            // Loading is asynchronous: onAdLoaded fires later, after startActivity has already
            // been called.
            mInterstitialAd.loadAd(adRequestInterstitial);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        /**
         * Initialize elements then setup
         */
        initialize();
        addListeners();
        setupData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean flag = false;
        int id = item.getItemId();
        switch (id) {
            // The home (up) item finishes this screen with the reverse slide and reports the event
            // as handled.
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
            // Runs only while the interstitial is loading or loaded. Detaching the listener and
            // nulling the field means a late callback finds nothing to show.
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
