/*
 * Entry screen with a start button, a rating link, a more-apps link, three shortcuts to other
 * store listings and a banner ad. onCreate wires every button to onClick, which dispatches on view
 * id. Start opens GenderActivity, and the other five buttons fire ACTION_VIEW intents for store
 * pages. Each store launch is wrapped so that, when nothing on the device can handle the link, a
 * toast appears instead of the app crashing.
 */
package com.valsato.xraybodyscannerultrasound;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SplashActivity extends ActionBarActivity implements View.OnClickListener{

    /**
     * Package names that onClick appends to the store details URI for the three shortcut buttons.
     */
    public static final String XRAY_TEETH_SCANNER = "com.xrayprotk.xrayscanner";
    public static final String XRAY_SPINAL_SCANNER = "com.bestxrayo.bestxray";
    public static final String XRAY_CHEST_SCANNER = "com.xraytopi.xrayscanner";

    private AdView mAdView;

    private ImageView mImgSplash;
    private Button mBtnMoreApps;
    private Button mBtnStart;
    private Button mBtnRateUs;

    private ImageButton mBtnAppSpinal;
    private ImageButton mBtnAppTeeth;
    private ImageButton mBtnAppChest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        /**
         *  Init views
         */
        mImgSplash = (ImageView)findViewById(R.id.img_splash);
        // The casts must match the layout types: the three app shortcuts are ImageButtons and the
        // others are Buttons. A mismatch throws ClassCastException in onCreate.
        mBtnMoreApps = (Button)findViewById(R.id.btn_more_apps);
        mBtnStart = (Button)findViewById(R.id.btn_start);
        mBtnRateUs = (Button)findViewById(R.id.btn_rate);
        mAdView = (AdView)findViewById(R.id.adView);
        mBtnAppSpinal = (ImageButton)findViewById(R.id.btn_app_xray_spinal);
        mBtnAppTeeth = (ImageButton)findViewById(R.id.btn_app_xray_teeth);
        mBtnAppChest = (ImageButton)findViewById(R.id.btn_app_xray_chest);

        /**
         *  Add listeners
         */
        mBtnMoreApps.setOnClickListener(this);
        // Every listener is this activity, so onClick needs a case for each of these six ids.
        mBtnStart.setOnClickListener(this);
        mBtnRateUs.setOnClickListener(this);
        mBtnAppSpinal.setOnClickListener(this);
        mBtnAppTeeth.setOnClickListener(this);
        mBtnAppChest.setOnClickListener(this);

        AdRequest adRequest_banner = new AdRequest.Builder().build();
        // The banner loads once, when the screen is created.
        mAdView.loadAd(adRequest_banner);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean flag = false;
        int id = item.getItemId();
        switch (id) {
            // The home (up) item finishes the screen with the reverse slide and reports the event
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
    /**
     * Only the banner is destroyed here because this screen creates no interstitial.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdView.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the default back handling so the exit slides out to the right.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;

        // Dispatches on view id; an id without a case does nothing.
        switch (v.getId()) {
            case R.id.btn_start:
                // Start uses the same forward slide as the other screens' onward navigation.
                intent = new Intent(SplashActivity.this, GenderActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_left);
                break;
            case R.id.btn_rate:
                // Builds the store details link from this app's own package name, so the rating
                // page follows the installed app id.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // startActivity throws ActivityNotFoundException when no installed app can
                    // view the link; the catch turns that into a long toast.
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.couldnt_launch_market,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_more_apps:
                // The more-apps address comes from a string resource, so it can be changed without
                // touching this code.
                String urlGooglePlay = getResources().getString(R.string.url_google_play);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlGooglePlay)));
                } catch (ActivityNotFoundException excep) {
                    Toast.makeText(this, R.string.couldnt_launch_market,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_app_xray_chest:
                // All cases of a Java switch share one scope: uri comes from the Rate us case, and
                // intentMarket, declared here, is reused by the next two cases. Moving or removing
                // these cases breaks compilation.
                uri = Uri.parse("market://details?id=" + XRAY_CHEST_SCANNER);
                Intent intentMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // Same launch-and-toast pattern as the rating button, with the target package
                    // taken from XRAY_CHEST_SCANNER.
                    startActivity(intentMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.couldnt_launch_market,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_app_xray_teeth:
                // The teeth and spinal shortcuts differ from the chest one only in which package
                // constant is appended to the URI.
                uri = Uri.parse("market://details?id=" + XRAY_TEETH_SCANNER);
                intentMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intentMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.couldnt_launch_market,
                            Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_app_xray_spinal:
                uri = Uri.parse("market://details?id=" + XRAY_SPINAL_SCANNER);
                intentMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // An unhandled link here also shows the couldnt_launch_market toast rather
                    // than propagating the exception.
                    startActivity(intentMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.couldnt_launch_market,
                            Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
