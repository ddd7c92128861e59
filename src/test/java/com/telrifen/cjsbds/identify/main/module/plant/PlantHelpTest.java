/*
 * Drives the plant help screens with Robolectric while the server rule answers their requests:
 * PlantActivity loads its article list, a tap navigates inside the plant nav host to the detail
 * page, and each test reads the visible page through that host's child fragment manager. Both
 * tests first call freshProcessAfterConsent, and the second test also covers a detail page opened
 * with no article id.
 */
package com.telrifen.cjsbds.identify.main.module.plant;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static com.telrifen.cjsbds.StartTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.main.network.api.response.ArticleItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.telrifen.cjsbds.testsupport.StandInServerRule;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Plant help: the article list comes from content-api, and a tapped article opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PlantHelpTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        StartTestSupport.freshProcessAfterConsent();
    }

    @Test
    public void articlesAreListedAndOneOpens() throws Exception {
        PlantActivity activity = Robolectric.buildActivity(PlantActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for both the adapter count and laid-out children, because getChildAt(0) below
        // needs a bound row, not just loaded data.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // The count of 8 and the first title are tied to the articles the server rule serves.
        assertEquals(8, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("Caring for Fern", title.getText().toString());

        click(list.getChildAt(0));
        // Navigation and the article load are both asynchronous, so the wait checks that the
        // detail page is primary and that its adapter already has rows.
        waitFor(() -> current(activity) instanceof PlantDetailFragment
                && ((PlantDetailFragment) current(activity)).getDetailAdapter().getItemCount() > 0);
        PlantDetailFragment detail = (PlantDetailFragment) current(activity);
        StringBuilder text = new StringBuilder();
        // Joins every item's content with newlines so the sentence is found whichever item holds
        // it; the joined text doubles as the failure message.
        for (ArticleItem item : detail.getDetailAdapter().getDataList()) {
            text.append(item.getContent()).append('\n');
        }
        assertTrue(text.toString(), text.toString().contains("Water Fern about every 3 days"));

        // The empty view (shown when an article fails to load) carries its message in R.id.empty.
        detail.showEmptyView();
        TextView empty = detail.requireView().findViewById(R.id.empty);
        assertEquals(activity.getString(R.string.ai_no_data), empty.getText().toString());
    }

    @Test
    public void anArticlePageWithoutIdLeavesNoLoadingDialog() throws Exception {
        PlantActivity activity = Robolectric.buildActivity(PlantActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // an article page opened without an id leaves at once, back to the list
        NavHostFragment.findNavController(current(activity)).navigate(R.id.help_to_article_detail, new Bundle());
        // Runs pending main-looper work so the detail page can pop back before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(current(activity) instanceof PlantHelpFragment);
        // and no loading dialog is left spinning over the list
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever created or when the latest one is no longer showing.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    /**
     * Finds the host by its container id and returns whichever child navigation made primary,
     * which can be null before any destination is set.
     */
    private static Fragment current(PlantActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_plant);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
