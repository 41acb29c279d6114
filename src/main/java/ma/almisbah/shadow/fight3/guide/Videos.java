/*
 * Shows a scrolling list of four video cards; tapping one hides the list and loads a fixed video
 * address into the secLay WebView under a matching title. Each card handler repeats the steps of
 * Start's buttons: show the interstitial if loaded, enable the up arrow, swap the two views,
 * configure the WebView and load the page. The bottom bar, with tab 2 checked, switches screens
 * like the other two. The up arrow relaunches this activity so its onCreate restores the list.
 */
package ma.almisbah.shadow.fight3.guide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Videos extends AppCompatActivity {

    private ScrollView mainLayout;
    private InterstitialAd interstitial;
    private Resources resources;
    private Intent intent;
    /**
     * The video pane; gone on launch and shared by all four cards, so each loadUrl replaces
     * whatever page the previous tap loaded.
     */
    private WebView secLay;
    private TextView title;
    private BottomNavigationView navigation;
    /**
     * cv1 to cv4 each pair one title string with one fixed video address.
     */
    private CardView cv1;
    private CardView cv2;
    private CardView cv3;
    private CardView cv4;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any lookup, because every findViewById below searches activity_videos.
        setContentView(R.layout.activity_videos);
        resources=this.getResources();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the Toolbar the support action bar so the handlers can enable its up arrow.
        setSupportActionBar(toolbar);
        title=findViewById(R.id.title);
        title.setText(R.string.Videos);
        navigation = findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        mainLayout=findViewById(R.id.mainLayout);
        // secLay is a WebView here, so activity_videos must declare that id as a WebView.
        // The same id is a ScrollView in the Tips layout.
        secLay=findViewById(R.id.secLay);
        // The ad is set up as in Start and Tips: initialise, create, set the unit id, then start
        // an asynchronous load.
        MobileAds.initialize(this, getResources().getString(R.string.appId));
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        cv1=findViewById(R.id.cv1);
        cv2=findViewById(R.id.cv2);
        cv3=findViewById(R.id.cv3);
        cv4=findViewById(R.id.cv4);
        // Launch state: list visible, web pane gone; each card handler reverses it.
        mainLayout.setVisibility(View.VISIBLE);
        secLay.setVisibility(View.GONE);
        cv1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Shown only if already loaded, so an early tap goes straight to the video without
                // an ad.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                // Turns on the up arrow whose tap onSupportNavigateUp answers.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                mainLayout.setVisibility(View.GONE);
                secLay.setVisibility(View.VISIBLE);
                title.setText(R.string.OfficialGamePlay);
                // Settings are applied again on every tap; JavaScript is enabled so the video
                // page's scripts can run.
                secLay.getSettings().setLoadsImagesAutomatically(true);
                secLay.getSettings().setJavaScriptEnabled(true);
                secLay.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                // Setting any WebViewClient keeps links followed in the page inside this WebView
                // rather than passing them to another app.
                secLay.setWebViewClient(new WebViewClient(){
                });
                secLay.setWebChromeClient(new WebChromeClient());
                secLay.loadUrl("https://www.youtube.com/watch?v=HP7lMCeEq24");
            }
        });
        // Second card: same steps under the Chapter1 title with its own address.
        cv2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                mainLayout.setVisibility(View.GONE);
                secLay.setVisibility(View.VISIBLE);
                title.setText(R.string.Chapter1);
                secLay.getSettings().setLoadsImagesAutomatically(true);
                secLay.getSettings().setJavaScriptEnabled(true);
                secLay.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                secLay.setWebViewClient(new WebViewClient(){
                });
                secLay.setWebChromeClient(new WebChromeClient());
                secLay.loadUrl("https://www.youtube.com/watch?v=KHH-5sQmIzk");
            }
        });
        // Third card: same steps under the Chapter2 title.
        cv3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                mainLayout.setVisibility(View.GONE);
                secLay.setVisibility(View.VISIBLE);
                title.setText(R.string.Chapter2);
                secLay.getSettings().setLoadsImagesAutomatically(true);
                secLay.getSettings().setJavaScriptEnabled(true);
                secLay.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                secLay.setWebViewClient(new WebViewClient(){
                });
                secLay.setWebChromeClient(new WebChromeClient());
                secLay.loadUrl("https://www.youtube.com/watch?v=56ToUHL8aks");
            }
        });
        // Fourth card: same steps under the FinalBoss title.
        cv4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                mainLayout.setVisibility(View.GONE);
                secLay.setVisibility(View.VISIBLE);
                title.setText(R.string.FinalBoss);
                secLay.getSettings().setLoadsImagesAutomatically(true);
                secLay.getSettings().setJavaScriptEnabled(true);
                secLay.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                secLay.setWebViewClient(new WebViewClient(){
                });
                secLay.setWebChromeClient(new WebChromeClient());
                secLay.loadUrl("https://www.youtube.com/watch?v=56ToUHL8aks");
            }
        });
        // Tab 2 is checked so the bar marks this screen.
        navigation.getMenu().getItem(2).setChecked(true);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Routes as in Start and Tips: each tab starts a new activity with a fade,
                        // this one included, without finishing this one.
                        switch (item.getItemId()) {
                            case R.id.action_Story:
                                intent = new Intent(getApplicationContext(), Start.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fadin, R.anim.fadout);
                                break;
                            case R.id.action_Tips:
                                intent = new Intent(getApplicationContext(), Tips.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fadin, R.anim.fadout);
                                break;
                            case R.id.action_Videos:
                                intent = new Intent(getApplicationContext(), Videos.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fadin, R.anim.fadout);
                                break;
                            case R.id.action_Rate:
                                // Opens the web listing when no installed app handles market: URIs.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ma.almisbah.shadow.fight3.guide")));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ma.almisbah.shadow.fight3.guide")));
                                }
                                break;
                        }
                        // True for every item, so the tapped item shows as selected.
                        return true;
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up starts a new Videos and finishes this one; its onCreate brings the list back into
        // view and hides the web pane, dropping the loaded page.
        Intent intent = new Intent(this, Videos.class);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void onBackPressed(){
        // Uses the default back handling, which finishes this activity.
        super.onBackPressed();
    }
}
