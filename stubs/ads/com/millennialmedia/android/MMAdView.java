// Stand-in for the MillennialMedia ad SDK's banner view: the members MainActivity calls, no more.
// It takes the banner's slot in the layout and serves and shows no ad.
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public class MMAdView extends View {

    public MMAdView(Context context) {
        super(context);
    }

    public void setApid(String apid) {
    }

    public void setMMRequest(MMRequest request) {
    }

    public void setWidth(int width) {
    }

    public void setHeight(int height) {
    }

    public void getAd() {
    }
}
