package app.epaper;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.galvovex.qujing.digital.epaper.bean.EPaperStyleConfig;
import com.galvovex.qujing.digital.epaper.ui.MonthView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The e-paper month pages: page 0 is the start month, and its issue days can be picked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EpaperMonthPagerAdapterTest {

    @Test
    public void firstPageShowsTheStartMonthWithItsIssueDayPickable() {
        EPaperStyleConfig attrs = new EPaperStyleConfig();
        // As CalendarView sets them: the start date, the issue days and their captions.
        attrs.setSolidColors(new int[] {2024, 3, 1});
        attrs.setParams(Collections.singletonMap("2024.3.5", "fixedFlag"));
        attrs.setExtras(Collections.singletonMap("2024.03.05", "第100期"));
        EpaperMonthPagerAdapter adapter = new EpaperMonthPagerAdapter(3);
        adapter.setAttrsBean(attrs);

        MonthView page = (MonthView) adapter.instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // 1 March 2024 is a Friday: five padding days, then day 5 is child 9, kept pickable (tag 5).
        assertEquals(5, page.getChildAt(9).getTag());
    }
}
