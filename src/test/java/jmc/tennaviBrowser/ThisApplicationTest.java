/*
 * Checks that the application has made an install id by the time Robolectric starts it, and that
 * running onCreate again leaves the stored id unchanged.
 */
package jmc.tennaviBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jmc.tennaviBrowser.model.Utility;

@RunWith(RobolectricTestRunner.class)
public class ThisApplicationTest {

    @Test
    public void startMakesInstallIdOnceAndKeepsIt() {
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        String id = PreferenceManager.getDefaultSharedPreferences(app).getString("install_id", null);
        // Shape of the id: eight digits, six digits, three digits and four lowercase hex digits,
        // joined by underscores.
        assertTrue(id, id.matches("\\d{8}_\\d{6}_\\d{3}_[0-9a-f]{4}"));
        // A second start must reuse the stored id, so Utility.getInstallId still returns the value
        // read before.
        app.onCreate();
        assertEquals(id, Utility.getInstallId(app));
    }
}
