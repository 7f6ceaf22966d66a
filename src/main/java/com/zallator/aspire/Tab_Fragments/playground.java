/*
 * Builds a tab with an image pager above a vertical list of header and child entries. The pager
 * gets its pages from AndroidImageAdapter, and the list is handed to ExpandableListAdapter as a
 * flat list of Items, each tagged HEADER or CHILD, with text taken from string resources. Each
 * HEADER entry is followed by its CHILD entries in the order they are added. The third header does
 * not put its entries into the flat list; it holds them in its invisibleChildren list instead.
 */
package com.zallator.aspire.Tab_Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallator.aspire.Adapters.AndroidImageAdapter;
import com.zallator.aspire.Adapters.ExpandableListAdapter;
import com.zallator.aspire.R;

import java.util.ArrayList;
import java.util.List;

import static com.zallator.aspire.Adapters.ExpandableListAdapter.CHILD;
import static com.zallator.aspire.Adapters.ExpandableListAdapter.HEADER;

public class playground extends Fragment {
    private ViewPager mViewPager;
    private View rootView;
    private RecyclerView recyclerview;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_playground, container,false);

        mViewPager = (ViewPager) rootView.findViewById(R.id.viewPageAndroid);

        // The image adapter gets the activity as its context; the fragment must be attached when
        // the view is created.
        AndroidImageAdapter adapterView = new AndroidImageAdapter(getActivity());
        mViewPager.setAdapter(adapterView);

        recyclerview = (RecyclerView)rootView.findViewById(R.id.recyclerview);
        // The list scrolls vertically in normal order.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        List<ExpandableListAdapter.Item> data = new ArrayList<>();
        // The entries from here to the second header's children make up the first ten items: two
        // headers, each followed by its CHILD entries (four under the first, three under the
        // second).
        data.add(new ExpandableListAdapter.Item(HEADER, getString(R.string.head1)));
        data.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child1)));
        data.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child2)));
        data.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child3)));
        data.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child4)));
        data.add(new ExpandableListAdapter.Item(HEADER, getString(R.string.head2)));
        data.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child5)));
        data.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child6)));
        data.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child7)));
        // The entries for this header go into its invisibleChildren list, not into data, so none
        // of them is among the items passed directly to the adapter.
        ExpandableListAdapter.Item places = new ExpandableListAdapter.Item(HEADER, getString(R.string.head3));
        // A new list is assigned to the header before any child is added to it.
        places.invisibleChildren = new ArrayList<>();
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child8)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child9)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child10)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child11)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child12)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child13)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child14)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child15)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child16)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child17)));
        // A HEADER item nested among the hidden children becomes a second header once the parent
        // expands.
        places.invisibleChildren.add(new ExpandableListAdapter.Item(HEADER, getString(R.string.head4)));
        // The invisibleChildren list ends with seventeen entries: ten children, the nested header
        // and six children after it.
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child18)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child19)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child20)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child21)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child22)));
        places.invisibleChildren.add(new ExpandableListAdapter.Item(CHILD, getString(R.string.child23)));
        // The third header is added last, so data holds eleven items: three headers and seven
        // children.
        data.add(places);
        recyclerview.setAdapter(new ExpandableListAdapter(data));

        return rootView;
    }
}
