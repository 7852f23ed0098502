/*
 * Home screen: a search entry that opens SearchActivity, and a tabbed ViewPager with one
 * CyyxFragment per SpecialChannelEnum value. listChannelCode and listFragment are filled in the
 * same order, so index i pairs a channel code with its page, and the page-change listener keeps
 * currentChannelCode equal to the selected page's code. photoGalleryView and flVideoContainer are
 * only stored by their setters.
 */
package com.example.bjchaoyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.bjchaoyang.R;
import com.example.bjchaoyang.adapter.MyPagerAdapter;
import com.example.bjchaoyang.constant.SpecialChannelEnum;
import com.example.bjchaoyang.constant.Urls;
import com.example.bjchaoyang.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import gallery.demo.com.gallery.view.GalleryView;

/**
 * 首页：搜索入口 + 各特色频道（SP、CYYX）
 */
public class HomeNewFragment extends Fragment {
    /**
     * Starts as the first channel's code and follows the selected tab.
     */
    public String currentChannelCode;
    public List<Fragment> listFragment = new ArrayList<>();
    /**
     * Static, so every instance shares it; each onCreateView clears and refills it.
     */
    public static List<String> listChannelCode = new ArrayList<>();
    private GalleryView photoGalleryView;
    private FrameLayout flVideoContainer;

    public void setPhotoGalleryView(GalleryView photoGalleryView) {
        this.photoGalleryView = photoGalleryView;
    }

    public void setFlVideoContainer(FrameLayout flVideoContainer) {
        this.flVideoContainer = flVideoContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.home_search_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        // Clearing first keeps a recreated view from adding the channel pages a second time.
        listChannelCode.clear();
        listFragment.clear();
        for (SpecialChannelEnum channel : SpecialChannelEnum.values()) {
            // Only SP gets its own URL; every other channel loads the CYYX page.
            String url = channel == SpecialChannelEnum.SP ? Urls.WEB_URL_SP : Urls.WEB_URL_CYYX;
            listChannelCode.add(channel.getCode());
            listFragment.add(CyyxFragment.newInstance(url));
        }
        // Requires at least one enum value, since get(0) on an empty list throws.
        currentChannelCode = listChannelCode.get(0);

        ViewPager pager = view.findViewById(R.id.home_pager);
        TabLayout tabs = view.findViewById(R.id.home_tabs);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), listFragment, listChannelCode));
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position matches the index used when both lists were filled, so it picks the
                // right code.
                currentChannelCode = listChannelCode.get(position);
            }
        });
        return view;
    }
}
