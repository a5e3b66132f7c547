/*
 * Checks three helpers of the app object: weekday names for draw dates, the rewriting of feed URLs
 * by the server preference, and the request signature together with the format of its request
 * date.
 */
package net.wingchan.tw3star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    private final MyApp app = MyApp.instance;

    @Test
    public void weekdayOfADrawDateIsNullWhenTheDateCannotBeRead() {
        assertEquals("Tuesday", app.getWeekdayName("2026/12/15"));
        // Month 13 gives null rather than rolling over into the next year, so dates are read
        // strictly.
        assertNull(app.getWeekdayName("2026/13/45"));
        assertNull(app.getWeekdayName(null));
    }

    @Test
    public void feedUrlsStayAsWrittenUntilTheServerSettingIsSet() {
        String feed = "https://apps.example/android/LottoRest/RestController.php?xmlfile=latest";
        assertEquals(feed, app.serverUrl(feed));
        // Once the preference is set, only the scheme and host are replaced, and the path and
        // query stay as written.
        app.prefs.edit().putString("server", "http://127.0.0.1:8080").commit();
        assertEquals("http://127.0.0.1:8080/android/LottoRest/RestController.php?xmlfile=latest", app.serverUrl(feed));
    }

    @Test
    public void theAuthorizationIsAnHmacOfTheRequestDateWithTheKey() {
        // RFC 4231, test case 2, in Base64.
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", app.signRequest("Jefe", "what do ya want for nothing?"));
        assertTrue(app.getRequestDate().matches("\\w{3}, \\d{2} \\w{3} \\d{4} \\d{2}:\\d{2}:\\d{2} GMT"));
    }
}
