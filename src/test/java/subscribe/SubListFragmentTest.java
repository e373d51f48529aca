package subscribe;

import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.idle;
import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.nextStarted;
import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.register;
import static com.galvovex.qujing.memberCenter.ui.NewLoginActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.ui.HomeActivityNew;
import com.galvovex.qujing.welcome.ui.SplashActivity;
import com.galvovex.qujing.subscribe.ui.MySubActivityK;
import com.galvovex.qujing.subscribe.ui.SubListActivityK;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import analytics.ArticleNavigator;
import app.util3.ClickGuard;
import stubserver.StubServer;

/**
 * Subscriptions to media accounts: the 订阅 column lists the subscribable accounts; a signed-in
 * reader picks one and confirms, and finds it under "my subscriptions".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SubListFragmentTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("newsapp.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("newsapp.server");
        server.stop();
    }

    @Test
    public void subscribingFromTheColumnShowsInMySubscriptions() {
        // the program's start: the splash, the privacy consent, the server's config
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the privacy dialog", () -> splash.materialPrivacyDialog != null && splash.materialPrivacyDialog.isShowing()
                ? splash.materialPrivacyDialog : null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStartedWithin(splash, HomeActivityNew.class);
        register(server, "13912347777", "abc12345");

        // the 订阅 column (data.json column 5), opened the way the program opens a column
        NewColumn column = new NewColumn();
        column.columnID = 5;
        column.columnName = "订阅";
        column.columnStyle = "订阅";
        column.colSubRelID = "5";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleNavigator.openNewColumn(host, host, column);
        SubListActivityK screen = Robolectric.buildActivity(SubListActivityK.class, nextStarted(host, SubListActivityK.class)).setup().get();

        // the accounts' grid is the list's last header (under the screen's own header)
        View[] mySubs = {null}; // the "my subscriptions" entry of the screen's header
        ViewGroup grid = waitFor("the subscribable accounts", () -> {
            SubListFragment fragment = screen.getFragment();
            if (fragment == null || fragment.getView() == null) return null;
            GridView g;
            try {
                g = fragment.getSubRecommendGv();
            } catch (RuntimeException notYet) { // lateinit: set once the header is bound
                return null;
            }
            ListView list = fragment.getView().findViewById(R.id.sub_main_lv);
            if (mySubs[0] == null) mySubs[0] = list.findViewById(R.id.sub_main_title_lay1);
            if (!g.isAttachedToWindow() && g.getParent() instanceof View) {
                // the list's placeholder layout is 111 px tall here, so the header is off screen: lay it out as it shows when scrolled to
                View header = (View) g.getParent();
                header.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
            return g.getChildCount() > 0 ? g : null;
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(String.join(" ", texts(grid.getChildAt(i))));
        }
        System.out.println("Subscribable: " + names);
        assertTrue(names.toString(), names.get(0).contains("曲靖发布"));

        ClickGuard.setLastClickTime(0);
        grid.getChildAt(0).findViewById(R.id.item_sub_rec_lay).performClick();
        idle();
        ClickGuard.setLastClickTime(0);
        // the button reads "done" while an account is picked, and goes back once the server kept the subscription
        TextView button = screen.getFragment().getSubRecommendTv();
        assertEquals(screen.getString(R.string.sub_explore_finish), button.getText().toString());
        button.performClick();
        waitFor("the subscription to be kept", () -> screen.getString(R.string.sub_explore_more).equals(button.getText().toString()) ? true : null);

        ClickGuard.setLastClickTime(0);
        mySubs[0].performClick();
        MySubActivityK mine = Robolectric.buildActivity(MySubActivityK.class, nextStarted(screen, MySubActivityK.class)).setup().get();
        List<String> rows = waitFor("my subscriptions", () -> {
            ViewGroup list = mine.findViewById(R.id.sub_my_lv);
            List<String> t = list == null ? new ArrayList<>() : texts(list);
            return t.isEmpty() ? null : t;
        });
        System.out.println("My subscriptions: " + rows);
        assertTrue(rows.toString(), String.join(" ", rows).contains("曲靖发布"));
    }

    private static void nextStartedWithin(Activity activity, Class<?> screen) {
        waitFor("the start of " + screen.getSimpleName(), () -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            return i != null && i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
