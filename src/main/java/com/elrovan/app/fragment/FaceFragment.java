/*
 * Shows a banner strip that scrolls on its own above a tab bar, where each tab pages to a
 * SubFragment, with content fetched through HomePresenter. requestData sends one params map to
 * both loadTabs and loadBanners. The presenter answers through showTabs and showBanners, which
 * store the lists in the tabs and banners fields and then build the pager or the banner. Banner
 * setup goes through the handler as message 100, while tabs are built directly on the calling
 * thread. The autoScrollRunnable built in initData is posted in onResume and removed in onPause,
 * so scrolling runs only while the fragment is resumed.
 */
package com.elrovan.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elrovan.app.activity.PhotoListActivity;
import com.elrovan.app.adapter.FaceBannerAdapter;
import com.elrovan.app.bean.v2.TopBannerBean;
import com.elrovan.app.bean.v2.TopTabBean;
import com.elrovan.app.weight.CustomRecyclerView;
import com.pluripotent.app.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import log.Logger;
import app.view.FaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import presenter.HomePresenter;

public class FaceFragment extends BaseFragment<HomePresenter> implements FaceView{

    @BindView(R.id.tab_layout)public TabLayout tab_layout;
    @BindView(R.id.view_pager)public ViewPager view_pager;
    @BindView(R.id.recycler_banner)public CustomRecyclerView recycler_banner;
    @BindView(R.id.appbar)public AppBarLayout appBarLayout;
    /**
     * Set by showTabs and read by setupTabs; the entry at index i supplies both the SubFragment id
     * and the title for pager page i.
     */
    public List<TopTabBean> tabs;
    /**
     * Set by showBanners before message 100 is sent, so setupBanner reads the latest non-null
     * list.
     */
    public List<TopBannerBean> banners;
    public FaceBannerAdapter bannerAdapter;

    /**
     * Created in initData and posted by onResume; it reposts itself, so it keeps running until
     * onPause removes it from the handler.
     */
    public  Runnable autoScrollRunnable;



    // 收到 banner 数据后在主线程显示并初始化 banner
    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only code 100 is acted on; showBanners is its one sender here, and any other what
            // value is ignored.
            switch (msg.what) {
                case 100:
                    if (recycler_banner !=null){
                        recycler_banner.setVisibility(View.VISIBLE);
                    }
                    setupBanner();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_face;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view) {
        // Only starts the network requests; the views are filled later when the presenter calls
        // showTabs and showBanners.
        requestData();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData(Context context) {


        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // 每次向左滚动一点
                if (!recycler_banner.canScrollHorizontally(1)) {
                    recycler_banner.scrollToPosition(0); // 如果到达最后一个，重置到第一个
                }
                recycler_banner.smoothScrollBy(10, 0); // 每次向左滚动10像素
                // Reposting the same runnable makes a loop: 10 pixels every 20 ms is a nominal 500
                // pixels per second.
                handler.postDelayed(this, 20); // 每20毫秒滚动一次
            }
        };

    }

    @Override
    public void showHttpError(String code, String msg) {
        // Joins code and message with two dashes, so code "404" with msg "not found" shows as
        // "404--not found".
        showToast(code+"--"+msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }



    @Override
    public void showBanners(List<TopBannerBean> bannerBeans) {
        // A null list is dropped and leaves the banner as it was; otherwise the view work is
        // deferred to the handler's looper as message 100 instead of being done in this callback.
        if (bannerBeans != null){
            banners = bannerBeans;
            Message message = Message.obtain();
            message.what =100;
            handler.sendMessage(message);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void showTabs(List<TopTabBean> tabBeans) {
        // Unlike showBanners, this builds the pager at once on the caller's thread; a null list
        // leaves the tabs untouched.
        if (tabBeans != null){
            tabs = tabBeans;
            setupTabs();
        }
    }

    public void setupBanner() {

        // Hides the strip when no list is set, undoing the visibility the handler set just before
        // calling this.
        if (banners == null) {
            recycler_banner.setVisibility(View.GONE);
            return;
        }
        // A new adapter and layout manager are made on each call, so a later banner delivery
        // replaces the strip's contents instead of adding to them.
        bannerAdapter = new FaceBannerAdapter(banners);
        recycler_banner.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_banner.setAdapter(bannerAdapter);

        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is read from the adapter's own data at the clicked position, and only
                // its id is passed to PhotoListActivity under the extra key "bannerId".
                TopBannerBean bannerBean = (TopBannerBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), PhotoListActivity.class);
                intent.putExtra("bannerId",bannerBean.getId());
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setupTabs() {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());


        // Pages are added in list order, so page index, tab index and tabs index all line up; an
        // empty list gives a pager with no pages.
        for (int i = 0; i < tabs.size(); i++) {
            adapter.addFragment(SubFragment.newInstance(tabs.get(i).getId()), tabs.get(i));
        }


        view_pager.setAdapter(adapter);

        // This creates one tab per page, titled by getPageTitle; the loop below then replaces each
        // tab's content with a custom view.
        tab_layout.setupWithViewPager(view_pager);

        // The default indicator is removed because the image in each custom tab view serves as the
        // selection marker.
        tab_layout.setSelectedTabIndicator(null);

        tab_layout.setTabTextColors(getActivity().getColor(R.color.color_707070),Color.BLACK);

        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_layout,null);
                TextView textView =  customView.findViewById(R.id.tab_text_view);
                ImageView imageView =  customView.findViewById(R.id.tab_image_view);
                textView.setText(tabs.get(i).getBannerTitle());
                imageView.setImageResource(R.mipmap.tab_selected);
                // Index 0 gets the selected style because the pager starts on its first page; for
                // example, with three tabs, tab 0 is bold 18sp with its image shown, and tabs 1
                // and 2 are normal 16sp with the image gone.
                if (i==0){
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(getActivity().getColor(R.color.color_333333));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
                    imageView.setVisibility(View.VISIBLE);
                }else {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setTextColor(getActivity().getColor(R.color.color_707070));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
                    imageView.setVisibility(View.GONE);
                }
                tab.setCustomView(customView);
            }
        }

        // Keeps the custom views in step with the selection: the newly selected tab gets the
        // image, bold text and the darker color, and the tab losing selection returns to the
        // unselected style used in the loop above.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.debug("onTabSelected---" +tab.getCustomView());
                 if (tab.getCustomView()!=null){
                     tab.getCustomView().findViewById(R.id.tab_image_view).setVisibility(View.VISIBLE);
                     TextView textView = tab.getCustomView().findViewById(R.id.tab_text_view);
                     if (textView != null){
                         // The one-argument setTextSize uses scaled pixels, so 18 here matches the
                         // 18f SP set in the loop above.
                         textView.setTextSize(18);
                         textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                         textView.setTextColor(getActivity().getColor(R.color.color_333333));
                     }
                 }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                Logger.debug("onTabUnselected---" +tab.getCustomView());
                if (tab.getCustomView()!=null){
                    tab.getCustomView().findViewById(R.id.tab_image_view).setVisibility(View.GONE);
                    TextView textView = tab.getCustomView().findViewById(R.id.tab_text_view);
                    if (textView != null){
                        textView.setTextSize(16);
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        textView.setTextColor(getActivity().getColor(R.color.color_707070));
                    }
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // 禁用点击效果
        tab_layout.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        tab_layout.setOnLongClickListener(null);


    }

    /**
     * Pager adapter backed by two parallel lists filled together by addFragment; the other methods
     * read them by page index.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments = new ArrayList<>();
        public List<TopTabBean> tabBeans = new ArrayList<>();

        public TabPagerAdapter(@NonNull FragmentManager fm) {
            // With this behavior only the page on screen is resumed, and pages kept off screen
            // stop at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addFragment(Fragment fragment, TopTabBean tabBean) {
            fragments.add(fragment);
            tabBeans.add(tabBean);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabBeans.get(position).getBannerTitle();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // 强制 PagerAdapter 在数据变化时重新布局
            return POSITION_NONE;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("facexxxxxxxxxxx");
        // Stops the scroll loop; without this the runnable would keep reposting itself while the
        // fragment is paused.
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null){
            // Restarts the loop after 20 ms; because onPause removes it first, one copy is queued
            // per resume.
            handler.postDelayed(autoScrollRunnable, 20);
        }
    }

    /** Which templates this browser shows: 4, the face templates. */
    public int getPosition() {
        return 4;
    }

    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("position",getPosition());
        Logger.debug("send----" + GsonUtils.toJson(params));
        // Tabs and banners are requested separately, so either callback may arrive first; neither
        // setup method relies on the other.
        presenter.loadTabs(params);
        presenter.loadBanners(params);
    }

}
