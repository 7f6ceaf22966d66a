/*
 * Builds the main screen from a ViewPager whose FragmentPagerAdapter creates one tab fragment per
 * position, plus a TabLayout bound to that pager for titles and switching. titles sets both the
 * page count and each tab's label, and getItem maps positions 0 to 3 to the jobs, status,
 * playground and feedback fragments.
 */
package com.zallator.aspire;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.zallator.aspire.Navigation_Fragments.feedback;
import com.zallator.aspire.Tab_Fragments.job_applied_status;
import com.zallator.aspire.Tab_Fragments.job_openings;
import com.zallator.aspire.Tab_Fragments.playground;

/**
 * The launcher: four tabs over a ViewPager. The fragments read the extras "username" and "email"
 * from this activity's intent, so whoever launches it passes them.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * There are four string ids here, and getCount returns their length; a fifth entry would add a
     * page that getItem's default branch fills with another feedback fragment.
     */
    private final int[] titles = {R.string.tab_jobs, R.string.tab_status, R.string.tab_playground, R.string.tab_feedback};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for the position
                // yet, so each case returns a new instance.
                switch (position) {
                    case 0: return new job_openings();
                    case 1: return new job_applied_status();
                    case 2: return new playground();
                    default: return new feedback();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 2, for example, gives the text of R.string.tab_playground.
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
