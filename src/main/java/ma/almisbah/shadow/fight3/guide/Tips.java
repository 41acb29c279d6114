/*
 * Shows a scrolling list of five cards; tapping a card hides the list and shows a detail pane with
 * a tip title, text and banner image. Every card handler runs one sequence: show the interstitial
 * if it has loaded, enable the up arrow, swap mainLayout for secLay, then fill title, textEx and
 * banner. The detail widgets are shared, so each tap overwrites the previous tip. The bottom bar,
 * with tab 1 checked, switches screens as in Start, and the up arrow relaunches this activity to
 * return to the list.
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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Tips extends AppCompatActivity {

    /**
     * The card list; visible on launch and hidden by any card tap.
     */
    private ScrollView mainLayout;
    private InterstitialAd interstitial;
    private Resources resources;
    private Intent intent;
    /**
     * Detail pane shared by all five cards; gone on launch. Each tap rewrites title, textEx and
     * banner, so it only ever shows the last card tapped.
     */
    private ScrollView secLay;
    private ImageView banner;
    private TextView title;
    /**
     * Body of the detail pane, filled with a string literal whose paragraphs are separated by
     * blank lines.
     */
    private TextView textEx;
    private BottomNavigationView navigation;
    /**
     * cv1 to cv5 each pair one title resource with one body text and one drawable, tip1 to tip5 in
     * order.
     */
    private CardView cv1;
    private CardView cv2;
    private CardView cv3;
    private CardView cv4;
    private CardView cv5;


    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded first, since every findViewById below looks up ids in activity_tips.
        setContentView(R.layout.activity_tips);
        resources=this.getResources();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Once the Toolbar is the support action bar, the card handlers can turn on its up arrow.
        setSupportActionBar(toolbar);
        title=findViewById(R.id.title);
        title.setText(R.string.Tips);
        navigation = findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        mainLayout=findViewById(R.id.mainLayout);
        secLay=findViewById(R.id.secLay);
        // The interstitial is set up here, once, before any listener that shows it is registered;
        // loading runs in the background.
        MobileAds.initialize(this, getResources().getString(R.string.appId));
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        cv1=findViewById(R.id.cv1);
        cv2=findViewById(R.id.cv2);
        cv3=findViewById(R.id.cv3);
        cv4=findViewById(R.id.cv4);
        cv5=findViewById(R.id.cv5);
        textEx=findViewById(R.id.textEx);
        banner=findViewById(R.id.banner);
        // The initial state is the list alone; the card handlers invert these two visibilities.
        mainLayout.setVisibility(View.VISIBLE);
        secLay.setVisibility(View.GONE);
        cv1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // An ad still loading is skipped rather than awaited, so the tip opens at once
                // either way.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                // Enables the up arrow that onSupportNavigateUp answers to return to the list.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                mainLayout.setVisibility(View.GONE);
                secLay.setVisibility(View.VISIBLE);
                // The title comes from a string resource while the body below is a literal, so
                // only the title can follow the device language.
                title.setText(R.string.PickYourMoment);
                textEx.setText("Just swinging your weapons won’t help much in Shadow Fight 3, you need to be smarter than that - in fact, let your opponent do the swinging, then counter them.\n\n" +
                        "Every weapon has a set combo, which will usually be two or three hits, followed by a lull in the combat - this is the moment where you should strike.\n\n" +
                        "CPU opponents, particularly bosses, can be more complicated, but standing still and blocking against their hits a few times should give you a good idea of when to start swinging.\n");
                // The banner is replaced in the same tap as the text, keeping image and text
                // matched to the card.
                banner.setImageDrawable(getResources().getDrawable(R.drawable.tip1));
            }
        });
        // Second card: same steps, with the RolingAway title, the rolling text and tip2.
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
                title.setText(R.string.RolingAway);
                textEx.setText("The distance between you and your opponent can make a huge difference here, and as such, sometimes you’ll want to close in, or get away fast. Rolling is good for both.\n\n" +
                        "Rolling forwards or backwards can be performed by sliding your movement slider diagonally down forward, or down back.\n\n" +
                        "Rolling back is great for evading attacks, while rolling forward is far more likely to get you caught in an opponent’s move, so should be used more sparingly.\n");
                banner.setImageDrawable(getResources().getDrawable(R.drawable.tip2));
            }
        });
        // Third card: same steps, with the ClosingFlyin title, the jumping and dashing text and
        // tip3.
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
                title.setText(R.string.ClosingFlyin);
                textEx.setText("Instead of rolling towards your opponent, an aerial attack might be the best method of closing in.\n\n" +
                        "Sliding up forward on the movement slider will jump towards your opponent, and you can mix that with an attack button to send out a hitbox. This will, hopefully, break through your opponent’s defences.\n\n" +
                        "Although, dashing forward, by quickly sliding the movement slider forward and letting go, is faster than both rolling and jumping. Slightly less risky, but also less rewarding.\n");
                banner.setImageDrawable(getResources().getDrawable(R.drawable.tip3));
            }
        });
        // Fourth card: same steps, with the UsingSh title, the shadow-mode text and tip4.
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
                title.setText(R.string.UsingSh);
                textEx.setText("Of course, this is Shadow Fight 3, so the name would be a bit confusing without some shadowy abilities to take advantage of.\n\n" +
                        "When your meter below your health fills, you can use the shadow special button to activate shadow mode, and then unleash special abilities by pressing it again, and sliding in a direction, up, down, left or right, depending on where your abilities are mapped to.\n\n" +
                        "There are a bunch of different moves, which can hit your enemy from a distance, have you charge forward, or will only hit up close. Get used to which moves are best, and remember to try and use them in every round; they’re super useful!\n");
                banner.setImageDrawable(getResources().getDrawable(R.drawable.tip4));
            }
        });
        // Fifth card: same steps, with the GearingUp title, the gear and cards text and tip5.
        cv5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                mainLayout.setVisibility(View.GONE);
                secLay.setVisibility(View.VISIBLE);
                title.setText(R.string.GearingUp);
                textEx.setText("You can make it through the game with some clever play and not upgrade your gear, but it’ll quickly turn into an uphill battle. Stronger CPUs are particularly frustrating, and the game will outright tell you to upgrade your gear.\n\n" +
                        "Spend your coins on new cards when you can, and always redeem to free cards when they’re available too. Duplicates will upgrade your existing cards, and new ones have the chance of being better than what you have equipped already.\n\n" +
                        "You can also equip abilities to pieces of gear, making you that much more fearsome in battle.\n");
                banner.setImageDrawable(getResources().getDrawable(R.drawable.tip5));
            }
        });
        // Tab 1 is checked so the bar marks this screen.
        navigation.getMenu().getItem(1).setChecked(true);
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Same routing as in Start: each tab starts a fresh activity with a fade,
                        // and this one is not finished here, even when Tips itself is tapped.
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
                                // Opens the store listing for this package name, on the web when no
                                // installed app handles market: URIs.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ma.almisbah.shadow.fight3.guide")));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ma.almisbah.shadow.fight3.guide")));
                                }
                                break;
                        }
                        // True for every item, so the tapped one displays as selected.
                        return true;
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up starts a new Tips and finishes this one; its onCreate shows the list again with the
        // detail pane gone.
        Intent intent = new Intent(this, Tips.class);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void onBackPressed(){
        // Falls through to the default, which finishes this activity.
        super.onBackPressed();
    }
}
