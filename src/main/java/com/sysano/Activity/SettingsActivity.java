/*
 * Lets the user change reading preferences kept in the default SharedPreferences. The font size is
 * stored under "fontSize", defaults to 16 and moves in steps of one that stop at 10 and 30. The
 * background colour is stored under "BG_CLR_CODE", and a reset restores both. Every size change is
 * also copied into the static AppUtils.fontSize. Tapping the font name or the colour swatch plays
 * AppUtils.clickAnimator, and when it ends opens FontStyle or Bg_Color_Popup with a shared-element
 * transition. Returning from them runs onResume, which recolours the status bar.
 */
package com.sysano.Activity;

import android.animation.Animator;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.sysano.Bg_Color_Popup.Bg_Color_Popup;
import com.sysano.FontStyle.FontStyle;
import com.sysano.frenchbible.R;

import bible.library.util.AppUtils;

public class SettingsActivity extends AppCompatActivity {

    /**
     * A public static field, reassigned by every applyBackgroundColor call, so it points at the
     * layout of the SettingsActivity that called it last.
     */
    public static RelativeLayout settingsLayout;
    /**
     * A public static field set in onCreate to the font-name label, so it refers to the view of
     * the most recently created instance.
     */
    public static TextView fontTextView;
    AppUtils adLoader = AppUtils.getInstance();

    /**
     * Stores the size under "fontSize"; commit writes synchronously, so the value is in place when
     * the calling click handler goes on.
     */
    private void saveFontSize(int fontSize){
        try {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor mEditor = mPrefs.edit();
            mEditor.putInt("fontSize", fontSize);
            mEditor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes size 16, BG_CLR 0 and colour #666699, then reads the size back to update the label
     * and AppUtils.fontSize. It does not repaint anything, so the caller must reapply the colour.
     */
    private void resetSettings(TextView fontSizeTV){
        try {
            SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor mEditor = mPreferences.edit();
            int fontSize = 16;
            mEditor.putInt("fontSize", fontSize);
            mEditor.putInt("BG_CLR", 0);
            mEditor.putString("BG_CLR_CODE", "#666699");
            mEditor.commit();
            // Reading back after the commit yields the 16 just written.
            int preferencesSize = mPreferences.getInt("fontSize", 16);
            fontSizeTV.setText("" + preferencesSize);
            AppUtils.fontSize = preferencesSize;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void loadAd() {
        try {
            FrameLayout adContainerView = findViewById(R.id.ad_view_container);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override public void onInitializationComplete( InitializationStatus initializationStatus) {
                }
            });
            adLoader.loadBannerAd(this, AppUtils.settingsBannerAdId, adContainerView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored colour code and paints the root layout with it, and also the status bar
     * from API 21. The inner try lets the layout colour stand even if the status-bar call fails.
     * The context argument is used only to reach the preferences.
     */
    public void applyBackgroundColor(Context context){
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String bgColorCode = preferences.getString("BG_CLR_CODE", "#666699");
            settingsLayout = findViewById(R.id.settingFullLayout);
            settingsLayout.setBackgroundColor(Color.parseColor(bgColorCode));
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.parseColor(bgColorCode));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wraps the default back handling so an exception is printed instead of propagating. The back
     * icon's click also goes through here.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);
        try {

            TextView toolbarTitle = findViewById(R.id.l_title);
            TextView fontsTitleTextView = findViewById(R.id.fontSizeTitleTV);
            TextView textColorTV = findViewById(R.id.textColorTV);
            TextView resetTV = findViewById(R.id.refreshTV);
            RelativeLayout decreaseLayout = findViewById(R.id.decreaseLayout);
            RelativeLayout increaseLayout = findViewById(R.id.increaseLayout);
            RelativeLayout whiteLayout = findViewById(R.id.whiteClrLayout);
            RelativeLayout blackLayout = findViewById(R.id.blkClrLayout);
            TextView decreaseTV = findViewById(R.id.decreaseTV);
            TextView increaseTV = findViewById(R.id.increaseTV);
            fontTextView = findViewById(R.id.fontTV);
            RelativeLayout bgColorLayout = findViewById(R.id.bgPopupImg);
            TextView bgImg = findViewById(R.id.bgTV);
            TextView whiteTV = findViewById(R.id.whiteTxtColorTV);
            TextView blackTV = findViewById(R.id.blackTxtColorTV);


            // The colour is applied before the labels are styled, so it shows even if later setup
            // throws.
            applyBackgroundColor(SettingsActivity.this);


            final TextView fontSizeTV = findViewById(R.id.fsizeTv);
            TextView fontStyleTitleTV = findViewById(R.id.fontsTitleTV);
            TextView bgTitleTV = findViewById(R.id.bgTitle);


            // A fontStyle of 0 puts Coda on every label and shows the name "Coda" in fontTextView;
            // any other value does the same with Century Gothic.
            if (AppUtils.fontStyle == 0) {
                toolbarTitle.setTypeface(AppUtils.codaTypeface);
                fontTextView.setTypeface(AppUtils.codaTypeface);
                fontTextView.setText("Coda");
                fontsTitleTextView.setTypeface(AppUtils.codaTypeface);
                textColorTV.setTypeface(AppUtils.codaTypeface);
                fontSizeTV.setTypeface(AppUtils.codaTypeface);
                fontStyleTitleTV.setTypeface(AppUtils.codaTypeface);
                bgTitleTV.setTypeface(AppUtils.codaTypeface);
            } else {
                toolbarTitle.setTypeface(AppUtils.centuryGothicTypeface);
                fontTextView.setTypeface(AppUtils.centuryGothicTypeface);
                fontTextView.setText("Century Gothic");
                fontsTitleTextView.setTypeface(AppUtils.centuryGothicTypeface);
                textColorTV.setTypeface(AppUtils.centuryGothicTypeface);
                fontSizeTV.setTypeface(AppUtils.centuryGothicTypeface);
                fontStyleTitleTV.setTypeface(AppUtils.centuryGothicTypeface);
                bgTitleTV.setTypeface(AppUtils.centuryGothicTypeface);
            }

            TextView backImg = findViewById(R.id.backImg);

            // These characters are drawn with the icon and symbol typefaces, so what appears
            // depends on those fonts.
            backImg.setText("H");
            resetTV.setText("r");
            resetTV.setTypeface(AppUtils.symbolTypeface);

            backImg.setTypeface(AppUtils.iconTypeface);

            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through onBackPressed rather than finish, so the guarded back handling
                    // above applies.
                    onBackPressed();
                }
            });



            resetTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The reset writes the preferences first, and the colour is then reapplied
                        // from them. In the reverse order the old colour would be painted.
                        resetSettings(fontSizeTV);
                        applyBackgroundColor(SettingsActivity.this);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            fontTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The next screen opens only in onAnimationEnd. By the Animator contract,
                        // onAnimationEnd also runs after a cancel.
                        AppUtils.clickAnimator(SettingsActivity.this, view).addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                try {
                                    // Scene transitions need API 21, so below that the tap only
                                    // animates. The inner check matches the outer one, so options
                                    // is always set when toBundle is called.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                        Intent intent = FontStyle.newIntent(SettingsActivity.this, "morph_type_button");

                                        ActivityOptions options = null;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            // The clicked view becomes the shared element and is
                                            // paired with the view carrying the same transition
                                            // name in the started activity.
                                            options = ActivityOptions.makeSceneTransitionAnimation(SettingsActivity.this,
                                                    view, "morph_view_transition_fontstyle");
                                        }
                                        startActivity(intent, options.toBundle());
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });



            bgColorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AppUtils.clickAnimator(SettingsActivity.this, view)
                                .addListener(new Animator.AnimatorListener() {
                                    public void onAnimationStart(Animator animator) {
                                    }

                                    public void onAnimationEnd(Animator animator) {
                                        try {
                                            // Same flow as the font label, but it opens
                                            // Bg_Color_Popup under a different transition name;
                                            // below API 21 nothing opens.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                                Intent intent = Bg_Color_Popup.newIntent(SettingsActivity.this, "morph_type_button");

                                                ActivityOptions options = null;
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    options = ActivityOptions.makeSceneTransitionAnimation(SettingsActivity.this,
                                                            view, "morph_view_transition_bgcolour");
                                                }
                                                startActivity(intent, options.toBundle());
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }

                                    public void onAnimationCancel(Animator animator) {
                                    }

                                    public void onAnimationRepeat(Animator animator) {
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // The label and AppUtils.fontSize start from the stored size, or 16 if none is stored.
            int fsize = sharedPreferences.getInt("fontSize", 16);
            fontSizeTV.setText("" + fsize);
            AppUtils.fontSize = fsize;

            // "fontcolor" is overwritten with 0 each time this screen is created.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("fontcolor", 0);
            editor.commit();

            decreaseTV.setText("Q");
            increaseTV.setText("R");
            bgImg.setText("L");
            whiteTV.setText("Z");
            blackTV.setText("Z");

            decreaseTV.setTypeface(AppUtils.iconTypeface);
            increaseTV.setTypeface(AppUtils.iconTypeface);
            bgImg.setTypeface(AppUtils.iconTypeface);
            whiteTV.setTypeface(AppUtils.iconTypeface);
            blackTV.setTypeface(AppUtils.iconTypeface);

            decreaseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        int fontSize = prefs.getInt("fontSize", 16);
                        // At exactly 10 the size is saved unchanged; otherwise it drops by one.
                        // For example, taps starting at 12 give 11, 10, 10.
                        if (fontSize == 10) {
                            fontSize = 10;
                            saveFontSize(fontSize);
                        } else {
                            fontSize -= 1;
                            saveFontSize(fontSize);
                        }
                        // The label and AppUtils.fontSize take the value just saved, so other
                        // screens see it without reading preferences again.
                        fontSizeTV.setText("" + fontSize);
                        AppUtils.fontSize = fontSize;
                        Animation animSlideDown = AnimationUtils.loadAnimation(SettingsActivity.this,
                                R.anim.top_to_bottom);
                        // top_to_bottom plays on a decrease and bottom_to_top on an increase.
                        fontSizeTV.startAnimation(animSlideDown);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // Both text-colour swatches only show a toast and change no preference.
            whiteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getApplicationContext(),"Upcoming Feature",Toast.LENGTH_LONG).show();
                }
            });

            blackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getApplicationContext(),"Upcoming Feature",Toast.LENGTH_LONG).show();
                }
            });

            increaseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                        int fontSize = prefs.getInt("fontSize", 16);

                        // The mirror of the decrease handler with a cap of 30. For example, 29
                        // becomes 30, and 30 stays 30.
                        if (fontSize == 30) {
                            fontSize = 30;
                            saveFontSize(fontSize);
                        } else {
                            fontSize += 1;
                            saveFontSize(fontSize);
                        }
                        fontSizeTV.setText("" + fontSize);
                        AppUtils.fontSize = fontSize;
                        Animation animSlideUp = AnimationUtils.loadAnimation(SettingsActivity.this,
                                R.anim.bottom_to_top);
                        fontSizeTV.startAnimation(animSlideUp);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        // The ad is requested last, and only if all setup above succeeded.
        loadAd();
    } catch (Exception e) {
        e.printStackTrace();
    }

}

    /**
     * On return, for example from Bg_Color_Popup, this reapplies the stored colour to the status
     * bar. The layout background is set only in onCreate and after a reset. super.onResume runs
     * after the colour step, inside the same try.
     */
    @Override
    protected void onResume() {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this);
            String bgColourCode = preferences.getString("BG_CLR_CODE", "#666699");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(Color.parseColor(bgColourCode));
            }
            super.onResume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
