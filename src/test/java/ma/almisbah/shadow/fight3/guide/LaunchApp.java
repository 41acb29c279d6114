package ma.almisbah.shadow.fight3.guide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: does the launcher's part under Robolectric as Android's host. It resolves the launch
 * intent of the package from the manifest, starts that activity, prints what its screen shows and
 * saves the window as target/start.png. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /** Starts the activity that the package manager's launch intent for the package names. */
    static Activity startLauncher() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ma.almisbah.shadow.fight3.guide");
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void launch() throws Exception {
        Activity activity = startLauncher();
        System.out.println("Activity: " + activity.getClass().getSimpleName());
        System.out.println("Title:    " + ((TextView) activity.findViewById(R.id.title)).getText());
        for (int id : new int[] {R.id.mainLayout, R.id.webview, R.id.secLay}) {
            View pane = activity.findViewById(id);
            if (pane != null && pane.getVisibility() == View.VISIBLE) {
                System.out.println("Pane:     " + activity.getResources().getResourceEntryName(id));
            }
        }
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Tab:      " + menu.getItem(i).getTitle()
                    + (menu.getItem(i).isChecked() ? " (checked)" : ""));
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen:   target/start.png");
    }
}
