/*
 * Shows the first of three screens joined by a bottom navigation bar: a scrolling menu with two
 * image buttons, each of which swaps the menu for an embedded web page showing a video. onCreate
 * wires everything once, finding the views, starting one interstitial ad load, hiding the WebView
 * and registering listeners that share the ad, title and layout fields. A button tap shows the ad
 * only if it has loaded, then enables the toolbar's up arrow. Tapping that arrow relaunches this
 * screen, which restores the menu.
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
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Start extends AppCompatActivity {

    /**
     * Created and loaded once in onCreate; the two button listeners only read its loaded state and
     * show it.
     */
    private InterstitialAd interstitial;
    private Resources resources;
    /**
     * Reassigned on each navigation tap; it holds just the Intent passed to startActivity.
     */
    private Intent intent;
    /**
     * Visible on launch; the button handlers swap it with webview so that only one of the two
     * shows.
     */
    private ScrollView mainLayout;
    private ImageView btn1;
    private ImageView btn2;
    private TextView title;
    private BottomNavigationView navigation;
    private WebView webview;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById call, which searches this layout and would return null
        // before it is set.
        setContentView(R.layout.activity_start);
        resources=this.getResources();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the Toolbar as the support action bar is what lets the click handlers call
        // getSupportActionBar() to show the up arrow.
        setSupportActionBar(toolbar);
        title=findViewById(R.id.title);
        title.setText(R.string.Story);
        navigation = findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        mainLayout=findViewById(R.id.mainLayout);
        webview=findViewById(R.id.webview);
        mainLayout.setVisibility(View.VISIBLE);
        webview.setVisibility(View.GONE);
        btn1=findViewById(R.id.trialB1);
        btn2=findViewById(R.id.trialB2);
        // The SDK is initialised before the interstitial is built; loadAd returns at once and
        // loads in the background, so the ad may not be ready by the first tap.
        MobileAds.initialize(this, getResources().getString(R.string.appId));
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        btn1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // When the ad has not finished loading, the tap skips it and still switches to the
                // video.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                // The up arrow is enabled only once the video shows; its tap goes to
                // onSupportNavigateUp.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                mainLayout.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                title.setText(R.string.OfficialTrial);
                // JavaScript is enabled so the video page's scripts can run; these settings are
                // applied again on every tap.
                webview.getSettings().setLoadsImagesAutomatically(true);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                // With a WebViewClient set, links followed inside the page load in this WebView
                // instead of being handed to another app.
                webview.setWebViewClient(new WebViewClient(){
                });
                webview.setWebChromeClient(new WebChromeClient());
                webview.loadUrl("https://www.youtube.com/watch?v=d6vC4ahVdk4");
            }
        });
        // Performs the same steps, with the same title and address, as btn1's handler.
        btn2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                mainLayout.setVisibility(View.GONE);
                webview.setVisibility(View.VISIBLE);
                title.setText(R.string.OfficialTrial);
                webview.getSettings().setLoadsImagesAutomatically(true);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                webview.setWebViewClient(new WebViewClient(){
                });
                webview.setWebChromeClient(new WebChromeClient());
                webview.loadUrl("https://www.youtube.com/watch?v=d6vC4ahVdk4");
            }
        });
        // Marks tab 0 as this screen; Tips and Videos check 1 and 2.
        navigation.getMenu().getItem(0).setChecked(true);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Every tab, this screen's own included, starts a new activity with a
                        // fade; this activity is not finished here.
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
                                // Without an installed app that handles market: URIs, the web
                                // listing opens instead.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ma.almisbah.shadow.fight3.guide")));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ma.almisbah.shadow.fight3.guide")));
                                }
                                break;
                        }
                        // Returning true for every item, Rate included, tells the bar to show the
                        // tapped item as selected.
                        return true;
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Going up starts a fresh Start and finishes this one; the new instance runs onCreate
        // again, so the menu is visible and the web view hidden.
        Intent intent = new Intent(this, Start.class);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void onBackPressed(){
        // Defers entirely to the default back handling, which finishes this activity.
        super.onBackPressed();
    }
}
