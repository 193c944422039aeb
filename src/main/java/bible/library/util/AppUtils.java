package bible.library.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import app.shared.config.AppGlobals;

/**
 * The reading screens' settings (font size and style, their typefaces) and banner ids.
 */
public class AppUtils extends AppGlobals {

    private static final AppUtils instance = new AppUtils();

    public static String quotesBannerAdId = bannerAdUnitId;
    public static String settingsBannerAdId = bannerAdUnitId;
    public static String songsBannerAdId = bannerAdUnitId;

    public static Typeface symbolTypeface = Typeface.DEFAULT_BOLD;
    public static Typeface codaTypeface = Typeface.SANS_SERIF;
    public static Typeface centuryGothicTypeface = Typeface.SERIF;

    /** 0 is Coda, 1 is Century Gothic. */
    public static int fontStyle;
    public static int fontSize = 16;

    public static AppUtils getInstance() {
        return instance;
    }

    /**
     * Shrinks the view a little and back, and returns the running animation.
     */
    public static Animator clickAnimator(Context context, View view) {
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f, 1f));
        animator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.start();
        return animator;
    }
}
