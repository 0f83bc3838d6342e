package com.renvevel.Logos;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

/**
 * Hosts the libGDX game view with a banner ad on top of it, anchored at the bottom centre of the
 * screen.
 */
public class MainActivity extends AndroidApplication {

    // Banner ad sizes in dp
    private static final int BANNER_AD_WIDTH = 320;
        private static final int BANNER_AD_HEIGHT = 50;
        private static final int IAB_LEADERBOARD_WIDTH = 728;
        private static final int IAB_LEADERBOARD_HEIGHT = 90;
        private static final int MED_BANNER_WIDTH = 480;
        private static final int MED_BANNER_HEIGHT = 60;

        MMAdView adView;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            RelativeLayout layout = new RelativeLayout(this);


            // Set up the size of the Ad that we'll create
        int adWidth = BANNER_AD_WIDTH;
        // The widest banner that fits the screen is used. The 728dp leaderboard is tried first,
        // then the 480dp banner, and 320x50 is the fallback.
        int adHeight = BANNER_AD_HEIGHT;

        // Check to see, if we can even use the IAB Lead Banner

        if ( canFit( IAB_LEADERBOARD_WIDTH ))
        {
            // If so, update our Ad size:
            adWidth = IAB_LEADERBOARD_WIDTH;
            adHeight = IAB_LEADERBOARD_HEIGHT;
        }
        // Check to see, if we can use the Medium Rectangle Ad
        else if ( canFit( MED_BANNER_WIDTH ) )
        {
            // if so, update our ad size:
            adWidth = MED_BANNER_WIDTH;
            adHeight = MED_BANNER_HEIGHT;
        }

        // Convert the density independent 'dp' sizes into system pixels 'px'
        int adWidthAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adWidth, getResources().getDisplayMetrics() );
        int adHeightAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, adHeight, getResources().getDisplayMetrics() );

            // Android requires requestWindowFeature to be called before setContentView, which is
            // the last call here.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN );

            AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
            View gameView = initializeForView(new LogosGame(), cfg);

            // The game view is added first, so the ad, added later to the same RelativeLayout, is
            // drawn above it.
            layout.addView(gameView);

            //create an MMAdView instance
            adView = new MMAdView(this);

            //Assign parameters for the ad request
            adView.setApid("YOUR_MM_APID");
            MMRequest request = new MMRequest();
            adView.setMMRequest(request);

            adView.setId(MMSDK.getDefaultAdId());

            adView.setWidth(adWidthAsPixels);
            adView.setHeight(adHeightAsPixels);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (adWidthAsPixels,adHeightAsPixels);
            params.addRule(RelativeLayout.ALIGN_BASELINE);
            // With these rules the banner sits flush with the bottom edge, centred horizontally,
            // over the game view.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // Request the Ad
            adView.getAd();
            layout.addView(adView,params);

            // Set what we actually used as the resulting params for our banner ad.
            adView.setWidth(adWidth);
            adView.setHeight(adHeight);

            setContentView(layout);
        }

        // Checks if the given dp width fits in the current screen width.
        protected boolean canFit(int dpWidth)
        {
            // As an example, at a density of 1.5 the 728dp width becomes 1092 pixels, so the
            // leaderboard is chosen only when the screen is at least 1092 pixels wide.
            int thisWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpWidth, getResources().getDisplayMetrics() );
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            return (metrics.widthPixels >= thisWidth);
        }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
