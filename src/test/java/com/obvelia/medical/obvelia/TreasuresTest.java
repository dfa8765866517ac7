/*
 * Tests the Treasures card screen under Robolectric, with a signed-in user and the StandIn
 * backend. open signs in, starts Treasures with the given intent, and waits until cards are listed
 * and the progress layout is gone; cards gives the adapter's item count, or 0 before an adapter is
 * set. The first test checks the listed, stored and bookmarked cards, then the grid, the full view
 * and the jump to a number. The second starts with a subject id and checks the filtered cards and
 * a premium card whose bookmark is refused.
 */
package com.obvelia.medical.obvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseTreasures;
import com.obvelia.medical.obvelia.model.TreasuresModel;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/**
 * Treasures as home opens it (adapters/Helper "TreasureViewController", or Topic_Data_Activity
 * with a subjectId): the stand-in's cards downloaded, stored and listed; a bookmark posted and kept;
 * the grid, the full view, the subject filter and the jump to a number.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasuresTest {
    /**
     * Runs once before the tests in the class.
     */
    @BeforeClass
    public static void backend() throws Exception {
        StandIn.start();
    }

    static Treasures open(Intent intent) throws Exception {
        // Both tests start from a signed-in user before the screen opens.
        NotificationsTest.loggedIn();
        Treasures a = (Treasures) AppRun.start(intent);
        // Cards can be listed while loading goes on, so the progress layout must also be gone
        // before the screen is used.
        AppRun.until(() -> cards(a) > 0 && a.progress_layout.getVisibility() == View.GONE, 20000);
        AppRun.idle();
        return a;
    }

    static int cards(Treasures a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theCardsAreListedAndOneIsBookmarked() throws Exception {
        Treasures a = open(new Intent(RuntimeEnvironment.getApplication(), Treasures.class));
        assertEquals(8, cards(a));
        assertEquals("Total Treasures : 8", AppRun.text(a, R.id.status_text));
        // The eight downloaded cards are also kept in the local database.
        assertEquals(8, new DatabaseTreasures().getDatabaseTreasuresCount());
        assertTrue(AppRun.texts(a).toString(), AppRun.texts(a).contains("Anatomy")
                && AppRun.texts(a).contains("Treasure #1"));

        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark_linear).performClick();
        TreasuresModel first = a.treasuresModels.get(0);
        // The model's flag turns to 1 only after the bookmark answer, so it is polled.
        AppRun.until(() -> first.getIsBookmarked() == 1, 15000);
        // The last stored bookmark request is the one this click posted.
        JSONObject posted = HomeTest.last(StandIn.store().list("treasureBookmarks"));
        assertEquals("student@example.com", posted.getString("email"));
        assertEquals("1", posted.getString("treasureID"));
        // Exactly one stored card matches the Bookmarked filter after the click.
        assertEquals(1, new DatabaseTreasures().getDatabaseTresuresFiltered("Bookmarked", null, 0, 0).size());

        // the grid, then the full view of a card and the jump to another number
        a.findViewById(R.id.grid).performClick();
        AppRun.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.two).getVisibility());
        assertEquals(8, ((RecyclerView) a.findViewById(R.id.gridView)).getAdapter().getItemCount());
        // Opens card 0 in the full view, which shows the three layout.
        a.clickToFullView(0);
        AppRun.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.three).getVisibility());
        a.pager.findViewById(R.id.number).performClick();
        Dialog jump = ShadowDialog.getLatestDialog();
        ((EditText) jump.findViewById(R.id.editText)).setText("6");
        jump.findViewById(R.id.text2).performClick();
        // runs ButterKnife's pending re-enable of bound clicks (a static flag later tests share)
        AppRun.idle();
        // The pager is zero-based, so the number 6 lands on item 5.
        assertEquals(5, a.pager.getCurrentItem());
    }

    @Test
    public void aSubjectOpensFilteredAndAPremiumCardStaysLocked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Treasures.class);
        // The subject id is an int extra; subject 4 leaves two cards.
        intent.putExtra("subjectId", 4);
        Treasures a = open(intent);
        AppRun.until(() -> cards(a) == 2, 10000);
        assertEquals("Pathology", AppRun.text(a, R.id.filterText));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertEquals("Cell injury", a.treasuresModels.get(0).getTopicName());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // The view with id free is shown on this card, the premium one in this test.
        assertEquals(View.VISIBLE, card.findViewById(R.id.free).getVisibility());
        card.findViewById(R.id.bookmark_linear).performClick();
        AppRun.idle();
        assertEquals("Looks like you are trying to bookmark a premium Treasure.",
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.head1)).getText().toString());
        // The bookmark flag stays 0, because the refused bookmark changes nothing.
        assertEquals(0, a.treasuresModels.get(0).getIsBookmarked());
    }
}
