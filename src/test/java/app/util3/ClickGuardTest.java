package app.util3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickGuardTest {

    @Test
    public void secondTapWithinHalfASecondOfTheLastAcceptedOneIsBlocked() throws Exception {
        // The guard keeps one static time for all callers, so each check sets it first. 600 ms
        // back is outside the 500 ms window.
        ClickGuard.setLastClickTime(System.currentTimeMillis() - 600);
        assertFalse(ClickGuard.isFastClick());

        ClickGuard.setLastClickTime(System.currentTimeMillis() - 250);
        // 250 ms back is inside the window.
        assertTrue(ClickGuard.isFastClick());
        // The blocked tap leaves the anchor 250 ms back, so a tap 300 ms later is 550 ms after it.
        Thread.sleep(300);
        assertFalse(ClickGuard.isFastClick());
    }
}
