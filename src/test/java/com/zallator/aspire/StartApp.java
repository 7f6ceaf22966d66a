/*
 * A start command run as a Robolectric test. It starts StandInServer, launches MainActivity with
 * the username and email system properties, and prints each tab's title. It then waits up to ten
 * seconds for the job list's adapter and prints each job row's texts. The server is stopped in
 * finally, even when a step throws.
 */
package com.zallator.aspire;

import static com.zallator.aspire.StandInServer.await;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallator.aspire.Tab_Fragments.job_openings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not part of the test run: starts the stand-in server, launches
 * MainActivity with -Dusername and -Demail, and prints the tabs and the job rows it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        try {
            // System.getProperty returns null for an unset property, so leaving out -Dusername or
            // -Demail launches with null extras.
            MainActivity activity = StandInServer.launch(System.getProperty("username"), System.getProperty("email"));
            TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("Tab: " + tabs.getTabAt(i).getText());
            }
            RecyclerView list = (RecyclerView) StandInServer.tab(activity, 0, job_openings.class).getView();
            // The result is ignored; if no adapter arrives, the loop below prints no rows.
            await(() -> list.getAdapter() != null, 10000);
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // Each row gets its own holder, bound off-screen, so every row prints even if the
                // list has not laid it out; view type 0 is passed for all rows.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
                adapter.bindViewHolder(row, i);
                System.out.println("Job:" + texts(row.itemView));
            }
        } finally {
            StandInServer.stop();
        }
    }

    /**
     * A depth-first walk that joins every TextView's text with " | " separators; a row with two
     * text views "a" and "b" gives " | a | b". Leaf views that are not TextViews add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return " | " + ((TextView) view).getText();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
