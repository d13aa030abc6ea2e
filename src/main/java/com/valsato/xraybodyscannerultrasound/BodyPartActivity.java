/*
 * Lets the user pick one of ten body parts and passes the choice on to CameraActivity. onCreate
 * inflates the layout, then initialize looks up the views and the preferences file, addListeners
 * routes every button to this activity's onClick, and setupData loads the banner ad. That order
 * matters because the later two steps dereference fields that initialize fills. onClick both puts
 * the chosen code in the intent and commits it to shared preferences under the body-part key,
 * which is where RayResultActivity reads it.
 */
package com.valsato.xraybodyscannerultrasound;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BodyPartActivity extends ActionBarActivity implements View.OnClickListener {

    public static final String TAG = "BodyPartActivity";

    //Ads
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    //End Ads

    //Buttons
    private Button mBtnChest;
    private Button mBtnLeftHand;
    private Button mBtnHead;
    private Button mBtnRightHand;
    private Button mBtnTeeth;
    private Button mBtnLeftFeet;
    private Button mBtnRightFeet;
    private Button mBtnSpinal;
    private Button mBtnPelvic;
    private Button mBtnKnee;

    //Prefs
    private SharedPreferences mPrefs;
    //End Prefs

    //Toolbars
    private Toolbar mToolbar;
    //End Toolbars

    /*
    Initialize and assign buttons to components in layout
     */
    private void initialize() {
        // Same preferences file name as GenderActivity and RayResultActivity, so the three screens
        // share one store; MODE_PRIVATE limits it to this app.
        mPrefs = getSharedPreferences(Constants.PREFS, MODE_PRIVATE);

        // Banner view from the layout; setupData and onDestroy both dereference it, so it must be
        // found before either of them runs.
        mAdView = (AdView) findViewById(R.id.adView);

        // Each lookup is cast to Button. An id absent from activity_body_part would leave its
        // field null, and addListeners would then throw.
        mBtnChest = (Button)findViewById(R.id.btn_chest);
        mBtnLeftHand = (Button)findViewById(R.id.btn_left_hand);
        mBtnRightHand = (Button)findViewById(R.id.btn_right_hand);
        mBtnHead = (Button)findViewById(R.id.btn_head);
        mBtnTeeth = (Button)findViewById(R.id.btn_teeth);
        mBtnLeftFeet = (Button)findViewById(R.id.btn_left_feet);
        mBtnRightFeet = (Button)findViewById(R.id.btn_right_feet);
        mBtnPelvic = (Button)findViewById(R.id.btn_pelvic);
        mBtnSpinal = (Button)findViewById(R.id.btn_spinal_column);
        mBtnKnee = (Button)findViewById(R.id.btn_knee);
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
        // All ten buttons share this activity as their listener, and onClick tells them apart by
        // view id. A new button therefore needs both a listener here and a case in onClick.
        mBtnChest.setOnClickListener(this);
        mBtnLeftHand.setOnClickListener(this);
        mBtnHead.setOnClickListener(this);
        mBtnRightHand.setOnClickListener(this);
        mBtnTeeth.setOnClickListener(this);
        mBtnLeftFeet.setOnClickListener(this);
        mBtnRightFeet.setOnClickListener(this);
        mBtnSpinal.setOnClickListener(this);
        mBtnPelvic.setOnClickListener(this);
        mBtnKnee.setOnClickListener(this);
    }

    /*
    Handle any click events from subscribed buttons
    @param v view instance that the user has clicked on
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // -1 is the "nothing matched" sentinel. Every body-part code lies between 10 and 19, so it
        // can never collide with a real choice.
        int body_part = -1;
        // Maps each button id to its code: for example, tapping btn_knee gives 19 and
        // btn_left_feet gives 16.
        switch (v.getId()) {
            case R.id.btn_pelvic:
                body_part = Constants.BODY_PART_PELVIC;
                break;
            case R.id.btn_spinal_column:
                body_part = Constants.BODY_PART_SPINAL;
                break;
            case R.id.btn_knee:
                body_part = Constants.BODY_PART_KNEE;
                break;
            case R.id.btn_head:
                body_part = Constants.BODY_PART_HEAD;
                break;
            case R.id.btn_chest:
                body_part = Constants.BODY_PART_CHEST;
                break;
            case R.id.btn_left_hand:
                body_part = Constants.BODY_PART_LEFT_HAND;
                break;
            case R.id.btn_right_hand:
                body_part = Constants.BODY_PART_RIGHT_HAND;
                break;
            case R.id.btn_right_feet:
                body_part = Constants.BODY_PART_RIGHT_FOOT;
                break;
            case R.id.btn_left_feet:
                body_part = Constants.BODY_PART_LEFT_FOOT;
                break;
            case R.id.btn_teeth:
                body_part = Constants.BODY_PART_TEETH;
                break;
        }
        // Clicks from views not listed in the switch leave -1 and do nothing.
        if(body_part != -1) {
            intent = new Intent(this, CameraActivity.class);
            intent.putExtra(Constants.EXTRA_BODY_PART, body_part);

            // commit writes synchronously, so the stored code is in place before the next screen
            // is started.
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putInt(Constants.PREF_BODY_PART, body_part);
            editor.commit();
            startActivity(intent);
            // Called right after startActivity so the forward slide replaces the default
            // transition; the back paths use the mirrored right-sliding pair.
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_left);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_part);

        /*
        Initialize elements then setup
         */
        initialize();
        addListeners();
        setupData();
    }

    /**
     * Only the toolbar home (up) item is handled: it closes this screen with the reverse slide and
     * returns true, and anything else falls through to the default handling.
     */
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
            mInterstitialAd.setAdListener(null);
            mInterstitialAd = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the reverse slide animates the exit.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
    }
}
