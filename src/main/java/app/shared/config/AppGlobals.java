package app.shared.config;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Values shared by every screen: the quiz's level counters, the icon typeface and the banner.
 */
public class AppGlobals {

    private static final AppGlobals instance = new AppGlobals();

    public static int currentLevel;
    public static int totalLevels;
    public static Typeface iconTypeface = Typeface.DEFAULT_BOLD;
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";

    protected AppGlobals() {
    }

    public static AppGlobals getInstance() {
        return instance;
    }

    /**
     * Puts a banner for the given ad unit into the container, in place of what it held.
     */
    public void loadBannerAd(Activity activity, String adUnitId, FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(adView);
    }
}
