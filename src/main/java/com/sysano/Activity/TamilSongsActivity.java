/*
 * Lists every song in the bundled songs database with its title and lyrics. onCreate picks the
 * title typeface from AppUtils.fontStyle and colours the layout, app bar and status bar from the
 * stored BG_CLR_CODE. It then reads the title and lyrics columns through querySongs into two
 * parallel lists and passes them to a SongsAdapter on a vertical RecyclerView. After that it
 * requests the songs banner ad. Any exception is printed and stops the rest of setup.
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

import bible.library.adapter.SongsAdapter;
import bible.library.database.SongsDatabaseHelper;
import bible.library.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

public class TamilSongsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SongsAdapter adapter;
    /**
     * The shared AppUtils instance, used here only to load the banner ad.
     */
    private AppUtils adLoader = AppUtils.getInstance();

    /**
     * Returns a cursor over all songs, or null when opening or querying throws an Exception. The
     * caller reads the rows and closes the cursor.
     */
    private Cursor querySongs(){
        Cursor cursor=null;
        try {
            SongsDatabaseHelper dbHelper = new SongsDatabaseHelper(this);
            // An IOException from createDataBase becomes an Error, which neither this method's
            // catch nor onCreate's catch of Exception stops.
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

                // The SQLException is rethrown, then caught by the outer catch, so in that case
                // the method returns null.
                throw sqle;

            }
            cursor = dbHelper.getSongs();
            dbHelper.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Initialization runs with an empty callback, and the songs banner request does not wait for
     * it to finish.
     */
    private void loadAd() {
        try {
            FrameLayout adContainerView = findViewById(R.id.ad_view_container);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override public void onInitializationComplete( InitializationStatus initializationStatus) {
                }
            });
            adLoader.loadBannerAd(this, AppUtils.songsBannerAdId, adContainerView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tamilsongs_layout);
        try {

            TextView backImg = findViewById(R.id.backImg);
            RelativeLayout qfullayout = findViewById(R.id.qfullayout);
            AppBarLayout appBarLayout = findViewById(R.id.AppBarLayout1);

            TextView titleTV = findViewById(R.id.titleTV);
            // A fontStyle of 0 selects Coda; any other value selects Century Gothic.
            if (AppUtils.fontStyle == 0){
                titleTV.setTypeface(AppUtils.codaTypeface);
            }else {
                titleTV.setTypeface(AppUtils.centuryGothicTypeface);
            }

            recyclerView = findViewById(R.id.searchRecyclerView);
            // The character is drawn with AppUtils.iconTypeface, so what appears depends on that
            // font.
            backImg.setText("H");
            backImg.setTypeface(AppUtils.iconTypeface);
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish closes only this screen, returning to the activity that started it.
                    finish();
                }
            });


            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TamilSongsActivity.this);
            // Falls back to #666699 when unset. A malformed code makes Color.parseColor throw,
            // which ends setup at the outer catch before the list is built.
            String bgcolor = preferences.getString("BG_CLR_CODE", "#666699");

            qfullayout.setBackgroundColor(Color.parseColor(bgcolor));
            appBarLayout.setBackgroundColor(Color.parseColor(bgcolor));

            try {
                // setStatusBarColor exists only from API 21. Its own try keeps a failure here from
                // stopping the song list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.setStatusBarColor(Color.parseColor(bgcolor));
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            Cursor cursor = querySongs();
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> lyrics = new ArrayList<>();
            // A null cursor from querySongs throws here, which leaves the list empty and skips the
            // ad.
            Log.d("Praises Count", ""+cursor.getCount());
            // An empty table makes moveToFirst false, so the adapter gets two empty lists.
            if (cursor.moveToFirst()){
                do {
                    titles.add(cursor.getString(cursor.getColumnIndex("title")));
                    // Both lists gain one entry per row, so titles.get(i) pairs with lyrics.get(i)
                    // in the adapter.
                    lyrics.add(cursor.getString(cursor.getColumnIndex("lyrics")));
                }while (cursor.moveToNext());
            }
            cursor.close();
            recyclerView.setLayoutManager(new LinearLayoutManager(TamilSongsActivity.this));
            adapter = new SongsAdapter(TamilSongsActivity.this, titles, lyrics);
            recyclerView.setAdapter(adapter);



            // The ad is requested only after the list is in place, so any earlier exception skips
            // it.
            loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
