/*
 * Shows the verses for one quote category, named by the "quotes" extra of the launching intent.
 * onCreate colours the screen from the stored background colour and picks the title typeface. It
 * then reads every row of the bundled quotes database through queryQuotes into parallel lists and
 * keeps only the rows whose Category matches the extra, ignoring case. The matching text, book,
 * chapter and verse lists go to a QuoteVersesAdapter on a vertical RecyclerView, and a banner ad
 * is requested last. Any exception is printed and stops the rest of setup.
 */
package com.sysano.Activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;
import com.sysano.frenchbible.R;

import bible.library.adapter.QuoteVersesAdapter;
import bible.library.database.QuotesDatabaseHelper;
import bible.library.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

public class QuotesDescActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    QuoteVersesAdapter adapter;
    /**
     * The shared AppUtils instance, used here only to load the banner ad.
     */
    private AppUtils adLoader = AppUtils.getInstance();

    /**
     * Returns a cursor over all quotes, or null if opening or querying throws an Exception. The
     * caller reads the rows and closes the cursor.
     */
    private Cursor queryQuotes(){
        Cursor cursor=null;
        try {
            QuotesDatabaseHelper dbHelper = new QuotesDatabaseHelper(this);
            // createDataBase is called before openDataBase on every query. An IOException becomes
            // an Error, which the outer catch of Exception does not intercept, so it propagates
            // out of this method.
            try {
                /*
                 * create the database
                 */
                dbHelper.createDataBase();
            } catch (IOException ioe) {
                throw new Error("Unable to create database");
            }
            try {
                dbHelper.openDataBase();

            } catch (SQLException sqle) {

                // The SQLException is rethrown and then caught by the outer catch, so in that case
                // the method returns null.
                throw sqle;

            }
            cursor = dbHelper.getQuotes();
            dbHelper.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Starts Mobile Ads initialization with an empty completion callback. The quotes banner is
     * requested into ad_view_container without waiting for initialization to finish.
     */
    private void loadAd() {
        try {
            FrameLayout adContainerView = findViewById(R.id.ad_view_container);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override public void onInitializationComplete( InitializationStatus initializationStatus) {
                }
            });
            adLoader.loadBannerAd(this, AppUtils.quotesBannerAdId, adContainerView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes_layout);
        try {

            new QuotesDatabaseHelper(this);


            TextView backImg = findViewById(R.id.backImg);
            TextView titleTV = findViewById(R.id.titleTV);
            recyclerView = findViewById(R.id.searchRecyclerView);
            // The character is drawn with AppUtils.iconTypeface, set on the next line, so what
            // appears depends on that font.
            backImg.setText("H");
            backImg.setTypeface(AppUtils.iconTypeface);
            RelativeLayout quotesLayout = findViewById(R.id.qfullayout);
            AppBarLayout appBarLayout = findViewById(R.id.AppBarLayout1);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(QuotesDescActivity.this);
            // Falls back to #666699 when no colour has been saved. Color.parseColor throws
            // IllegalArgumentException for a malformed stored code, and that ends setup at the
            // outer catch.
            String bgcolor = preferences.getString("BG_CLR_CODE", "#666699");

            quotesLayout.setBackgroundColor(Color.parseColor(bgcolor));
            appBarLayout.setBackgroundColor(Color.parseColor(bgcolor));

            try {
                // setStatusBarColor exists only from API 21, hence the version check. Its own try
                // keeps a failure here from stopping the rest of setup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.parseColor(bgcolor));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            Bundle bundle = getIntent().getExtras();
            // getExtras returns null when the intent carries no extras. The resulting
            // NullPointerException ends setup at the outer catch, before the list is built.
            String quotes = bundle.getString("quotes");
            titleTV.setText(quotes);
            // A fontStyle of 0 selects Coda; any other value selects Century Gothic.
            if (AppUtils.fontStyle == 0) {
                titleTV.setTypeface(AppUtils.codaTypeface);
            } else {
                titleTV.setTypeface(AppUtils.centuryGothicTypeface);
            }
            Cursor cursor = queryQuotes();
            ArrayList<String> category = new ArrayList<>();
            ArrayList<String> kjv = new ArrayList<>();
            ArrayList<String> book = new ArrayList<>();
            ArrayList<String> chapter = new ArrayList<>();
            ArrayList<String> verse = new ArrayList<>();
            // A null cursor from queryQuotes throws here, which skips the list and the ad.
            Log.d("Praises Count", "" + cursor.getCount());
            // moveToFirst is false for an empty result, so the do-while runs only when at least
            // one row exists.
            if (cursor.moveToFirst()) {
                do {
                    category.add(cursor.getString(cursor.getColumnIndex("Category")));
                    String txt=cursor.getString(cursor.getColumnIndex("KJV"));
                    String bk=cursor.getString(cursor.getColumnIndex("Book"));
                    String chp=cursor.getString(cursor.getColumnIndex("Chapter"));
                    String vers=cursor.getString(cursor.getColumnIndex("Verse"));
                    // The five lists grow together, so index k refers to the same database row in
                    // each of them.
                    kjv.add(txt);
                    book.add(bk);
                    chapter.add(chp);
                    verse.add(vers);
                } while (cursor.moveToNext());
            }
            cursor.close();
            ArrayList<String> kjv_ = new ArrayList<>();
            ArrayList<String> book_ = new ArrayList<>();
            ArrayList<String> chapter_ = new ArrayList<>();
            ArrayList<String> verse_ = new ArrayList<>();
            // Keeps rows in database order whose category equals the extra, ignoring case. For
            // example, categories Faith, Hope, faith with the extra "FAITH" keep rows 0 and 2.
            for (int k=0; k<category.size(); k++){
                if (category.get(k).equalsIgnoreCase(quotes)){
                    book_.add(book.get(k));
                    chapter_.add(chapter.get(k));
                    verse_.add(verse.get(k));
                    kjv_.add(kjv.get(k));
                }
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(QuotesDescActivity.this));
            // The adapter gets the filtered lists in the order text, book, chapter, verse. If no
            // category matches, all four lists are empty.
            adapter = new QuoteVersesAdapter(QuotesDescActivity.this, kjv_, book_, chapter_, verse_);
            recyclerView.setAdapter(adapter);

        // The ad is requested only after the list is in place, so any earlier exception skips it.
        loadAd();
    } catch (Exception e) {
        e.printStackTrace();
    }

}
}
