package com.calnotia.puzzle.drag.cat;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad network, which can't be had here: no ad is loaded or shown. An interstitial
 * closes at once, and a banner is a plain placeholder.
 */
public class AdManager
{
    public interface CloseCallback
    {
        void onClose();
    }

    public static void showInterstitial(Activity activity, CloseCallback callback)
    {
        callback.onClose();
    }

    public static void showBanner(Activity activity, ViewGroup container)
    {
        TextView banner = new TextView(activity);
        banner.setText(R.string.ad);
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.DKGRAY);
        banner.setBackgroundColor(Color.LTGRAY);
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density));
    }
}
