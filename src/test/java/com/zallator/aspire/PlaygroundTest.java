/*
 * Checks the Playground tab: its image pager has three pages, and its folding list starts with ten
 * rows. Clicking the last header unfolds 17 hidden rows, so the count goes from 10 to 27. Clicking
 * it again folds them back to 10.
 */
package com.zallator.aspire;

import static com.zallator.aspire.StandInServer.await;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zallator.aspire.Tab_Fragments.playground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Playground tab: the image pager and the folding list. */
@RunWith(RobolectricTestRunner.class)
public class PlaygroundTest {

    @Test
    public void theListFoldsAndUnfoldsAndThePagerHoldsTheImages() throws Exception {
        View tab = StandInServer.tab(StandInServer.launch("Asha", StandInServer.EMAIL), 2, playground.class).getView();
        assertEquals(3, ((ViewPager) tab.findViewById(R.id.viewPageAndroid)).getAdapter().getCount());
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recyclerview);
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolling and then idling lets the RecyclerView bind position 9, so its holder can be
        // found.
        list.scrollToPosition(9);
        await(() -> false, 100);
        View head3 = list.findViewHolderForAdapterPosition(9).itemView;
        assertEquals("Around the office", ((TextView) head3.findViewById(android.R.id.text1)).getText().toString());
        head3.performClick();
        assertEquals(27, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        await(() -> false, 100);
        assertEquals("Clubs and events", ((TextView) list.findViewHolderForAdapterPosition(20).itemView.findViewById(android.R.id.text1)).getText().toString());

        // The same header view is clicked again; its listener is still bound, so it folds the rows
        // it unfolded.
        head3.performClick();
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
