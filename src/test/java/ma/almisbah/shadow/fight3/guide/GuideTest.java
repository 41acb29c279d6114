/*
 * Checks, under Robolectric, what the Start, Tips and Videos screens do when their views are
 * tapped. Each test builds a fresh activity through open() or the launcher and taps real views by
 * id. It then reads the results back through shadows: the visible pane, the title text, the
 * checked tab, the URL loaded into a WebView, and the next started intent. The helpers
 * tapOpensDetail and assertLoads hold the checks that several tests share.
 */
package ma.almisbah.shadow.fight3.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Set;

/** The jobs of the three screens, run through the manifest's launcher entry and taps on the real views. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * The order is significant: index i matches the tab ids in tabsStartTheirScreenWithAFade and
     * the detail ids in upFromADetailRestartsTheSameScreen.
     */
    private static final Class<?>[] SCREENS = {Start.class, Tips.class, Videos.class};

    private static AppCompatActivity open(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // setup() drives the activity through create, start, resume and visible, so its views and
        // action bar exist before any click. asSubclass throws ClassCastException for a class that
        // is not an Activity.
        return (AppCompatActivity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private static int checkedTab(Activity activity) {
        return ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId();
    }

    private static boolean upShown(AppCompatActivity activity) {
        // Masks one bit out of the action bar's display options. Any other option bits set
        // alongside it do not change the result.
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /** Taps a view and checks that it swapped the list for the detail pane with the up arrow. */
    private static void tapOpensDetail(AppCompatActivity activity, int viewId, int detailId, int titleId) {
        activity.findViewById(viewId).performClick();
        // The list pane must be GONE rather than INVISIBLE, so it no longer takes layout space.
        assertEquals(View.GONE, activity.findViewById(R.id.mainLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(detailId).getVisibility());
        assertEquals(activity.getString(titleId), title(activity));
        assertTrue(upShown(activity));
    }

    private static void assertLoads(WebView web, String url) {
        // The shadow only records the URL passed to the most recent loadUrl call.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void launcherOpensStoryList() throws Exception {
        // Goes through the package manager's launch intent, so this fails if the manifest's
        // launcher entry names another class.
        AppCompatActivity start = (AppCompatActivity) LaunchApp.startLauncher();
        assertTrue(start instanceof Start);
        assertEquals(View.VISIBLE, start.findViewById(R.id.mainLayout).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.webview).getVisibility());
        assertEquals("Story", title(start));
        assertFalse(upShown(start));
        assertEquals(R.id.action_Story, checkedTab(start));
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED,
                ((BottomNavigationView) start.findViewById(R.id.navigation)).getLabelVisibilityMode());
    }

    @Test
    public void eachTrialImageOpensTheTrailer() {
        // A new Start is opened for each button, because the first tap hides the list that the
        // second button lives in.
        for (int button : new int[] {R.id.trialB1, R.id.trialB2}) {
            AppCompatActivity start = open(Start.class);
            tapOpensDetail(start, button, R.id.webview, R.string.OfficialTrial);
            assertLoads((WebView) start.findViewById(R.id.webview), "https://www.youtube.com/watch?v=d6vC4ahVdk4");
        }
    }

    @Test
    public void eachTipCardShowsItsOwnDetail() {
        AppCompatActivity tips = open(Tips.class);
        assertEquals("Tips", title(tips));
        assertEquals(R.id.action_Tips, checkedTab(tips));
        int[] cards = {R.id.cv1, R.id.cv2, R.id.cv3, R.id.cv4, R.id.cv5};
        int[] titles = {R.string.PickYourMoment, R.string.RolingAway, R.string.ClosingFlyin, R.string.UsingSh, R.string.GearingUp};
        int[] banners = {R.drawable.tip1, R.drawable.tip2, R.drawable.tip3, R.drawable.tip4, R.drawable.tip5};
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < cards.length; i++) {
            tapOpensDetail(tips, cards[i], R.id.secLay, titles[i]);
            String text = ((TextView) tips.findViewById(R.id.textEx)).getText().toString();
            // The detail text, with outer whitespace trimmed, must split into exactly three blocks
            // at blank lines.
            assertEquals(3, text.trim().split("\n\n").length);
            texts.add(text);
            // Compares the resource id that the banner's drawable was inflated from, not the
            // pixels it draws.
            assertEquals(banners[i], shadowOf(((ImageView) tips.findViewById(R.id.banner)).getDrawable()).getCreatedFromResId());
        }
        // The set drops equal strings, so a size of 5 holds only if every card showed different
        // text.
        assertEquals(cards.length, texts.size());
    }

    @Test
    public void eachVideoCardLoadsItsPage() {
        AppCompatActivity videos = open(Videos.class);
        assertEquals("Videos", title(videos));
        assertEquals(R.id.action_Videos, checkedTab(videos));
        int[] cards = {R.id.cv1, R.id.cv2, R.id.cv3, R.id.cv4};
        int[] titles = {R.string.OfficialGamePlay, R.string.Chapter1, R.string.Chapter2, R.string.FinalBoss};
        // Entry i is appended to the watch URL for card i.
        String[] pages = {"HP7lMCeEq24", "KHH-5sQmIzk", "56ToUHL8aks", "56ToUHL8aks"};
        for (int i = 0; i < cards.length; i++) {
            tapOpensDetail(videos, cards[i], R.id.secLay, titles[i]);
            assertLoads((WebView) videos.findViewById(R.id.secLay), "https://www.youtube.com/watch?v=" + pages[i]);
        }
    }

    @Test
    public void tabsStartTheirScreenWithAFade() {
        int[] tabs = {R.id.action_Story, R.id.action_Tips, R.id.action_Videos};
        for (Class<?> screen : SCREENS) {
            for (int i = 0; i < tabs.length; i++) {
                // Each tab is tapped on a new instance, so no started intent is left over from an
                // earlier iteration.
                AppCompatActivity activity = open(screen);
                activity.findViewById(tabs[i]).performClick();
                ShadowActivity shadow = shadowOf(activity);
                // Because SCREENS and tabs line up, tab i must start SCREENS[i]. For example,
                // action_Tips tapped on Start must start Tips. getNextStartedActivity also removes
                // the intent it returns.
                assertEquals(SCREENS[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
                assertEquals(R.anim.fadin, shadow.getPendingTransitionEnterAnimationResourceId());
                // Both fade animations must be pending after the tab's startActivity call.
                assertEquals(R.anim.fadout, shadow.getPendingTransitionExitAnimationResourceId());
            }
        }
    }

    @Test
    public void rateOpensTheStoreListing() {
        for (Class<?> screen : SCREENS) {
            AppCompatActivity activity = open(screen);
            activity.findViewById(R.id.action_Rate).performClick();
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            // Before checkActivities is turned on, the shadow records the store intent without
            // checking whether any app can handle it.
            assertEquals("market://details?id=ma.almisbah.shadow.fight3.guide", rate.getDataString());
        }
        // A device with a browser but no store app gets the web listing instead of a crash.
        String web = "https://play.google.com/store/apps/details?id=ma.almisbah.shadow.fight3.guide";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Registers the dummy browser as the only handler for a VIEW intent on the web listing
        // URL.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // From here on, startActivity throws ActivityNotFoundException for any intent nothing
        // resolves. That includes the market URI, which leaves only the web URL able to start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<?> screen : SCREENS) {
            AppCompatActivity activity = open(screen);
            activity.findViewById(R.id.action_Rate).performClick();
            assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void upFromADetailRestartsTheSameScreen() {
        // Gives, for each screen in SCREENS order, a view that opens a detail pane: a trailer
        // image on Start and the first card on Tips and Videos.
        int[] details = {R.id.trialB1, R.id.cv1, R.id.cv1};
        for (int i = 0; i < SCREENS.length; i++) {
            AppCompatActivity activity = open(SCREENS[i]);
            activity.findViewById(details[i]).performClick();
            // Simulates selecting the action bar's up arrow while the detail pane is showing.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertEquals(SCREENS[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Being in the finishing state shows the screen closed itself after starting its fresh
            // copy.
            assertTrue(activity.isFinishing());
        }
    }
}
