/*
 * Robolectric tests of the launcher entry point DummyActivity and the TutorialActivity pager. The
 * first launch opens the tutorial, and later launches open a browser view intent for the
 * open_browser extra, or a default page when the extra is missing or empty. Launches also set off
 * a widget redraw, which TestSupport's awaitRedraw and lastRedraw observe. The tutorial tests
 * check the page indicator, the start button on the last page only, and that both the start and
 * close buttons set firstStartUp to 1 and finish.
 */
package jmc.tennaviBrowser;

import static jmc.tennaviBrowser.TestSupport.app;
import static jmc.tennaviBrowser.TestSupport.awaitRedraw;
import static jmc.tennaviBrowser.TestSupport.lastRedraw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jmc.tennaviBrowser.view.DummyActivity;
import jmc.tennaviBrowser.view.TutorialActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * setup runs create, start and resume, so whatever the activity starts and whether it is
     * finishing can be read at once.
     */
    private Activity launch(Intent intent) {
        return Robolectric.buildActivity(DummyActivity.class, intent).setup().get();
    }

    private Intent launcherIntent() {
        // The package's launcher intent, as the home screen would send it.
        return app().getPackageManager().getLaunchIntentForPackage(Constant.PACKAGE_NAME);
    }

    private int firstStartUp() {
        // Reads from the named preferences file, not the default one; 0 is both the mode and the
        // value returned when the key is missing.
        return app().getSharedPreferences(app().getString(R.string.preferences), 0).getInt("firstStartUp", 0);
    }

    @Test
    public void firstRunOpensTheTutorialAndRedraws() {
        // A widget is placed before launching so the redraw the launch triggers shows up in
        // lastRedraw.
        TestSupport.place(Provider_w01a_1_1.class, null);
        Activity dummy = launch(launcherIntent());

        assertEquals(TutorialActivity.class.getName(), shadowOf(dummy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dummy.isFinishing());
        awaitRedraw();
        assertNotEquals(0, lastRedraw());
    }

    @Test
    public void laterRunsOpenTheGivenUrlElseTheDefault() {
        // The first launch goes to the tutorial, so the launches after it take the browser path.
        launch(launcherIntent());
        TestSupport.place(Provider_w01a_1_1.class, null);

        Activity dummy = launch(new Intent(app(), DummyActivity.class).putExtra("open_browser", "https://s.weather-widget.example/w/?code=1"));
        Intent browser = shadowOf(dummy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://s.weather-widget.example/w/?code=1", browser.getDataString());
        assertTrue(dummy.isFinishing());
        awaitRedraw();
        assertNotEquals(0, lastRedraw());

        // Without the extra, or with it empty, the browser is sent to the same default page.
        assertEquals("https://s.weather.example/w/?f=wi", shadowOf(launch(launcherIntent())).getNextStartedActivity().getDataString());
        Intent empty = new Intent(app(), DummyActivity.class).putExtra("open_browser", "");
        assertEquals("https://s.weather.example/w/?f=wi", shadowOf(launch(empty)).getNextStartedActivity().getDataString());
    }

    @Test
    public void tutorialPagesEndWithTheStartButton() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorial_pager);
        ImageView indicator = tutorial.findViewById(R.id.bottom_page_ctrl_img);
        PagerAdapter pages = pager.getAdapter();
        assertEquals(4, pages.getCount());

        int[] dots = {R.drawable.ic_page1, R.drawable.ic_page2, R.drawable.ic_page3, R.drawable.ic_page4};
        // Visits pages out of order, jumping back to 0 and then forward to 3, so the indicator
        // must follow each page change rather than count steps.
        for (int page : new int[] {1, 2, 3, 0, 3}) {
            pager.setCurrentItem(page);
            assertEquals(dots[page], shadowOf(indicator.getDrawable()).getCreatedFromResId());
        }
        View last = null;
        // instantiateItem builds each page view directly; only index 3, the fourth page, shows the
        // start button.
        for (int page = 0; page < 4; page++) {
            View view = (View) pages.instantiateItem(pager, page);
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, view.findViewById(R.id.start_btn).getVisibility());
            last = view;
        }
        assertEquals(R.drawable.img_tutorial4,
                shadowOf(((ImageView) last.findViewById(R.id.pager_img)).getDrawable()).getCreatedFromResId());

        // The start button sets firstStartUp to 1, opens the default site in a browser and closes
        // the tutorial.
        last.findViewById(R.id.start_btn).performClick();
        assertEquals(1, firstStartUp());
        Intent web = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://s.weather-site.example/w/?f=wi", web.getDataString());
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void closeButtonRecordsTheStartAndOpensNothing() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // The close button sets the same flag but starts no activity at all.
        tutorial.findViewById(R.id.close_button).performClick();
        assertEquals(1, firstStartUp());
        assertNull(shadowOf(tutorial).getNextStartedActivity());
        assertTrue(tutorial.isFinishing());
    }
}
