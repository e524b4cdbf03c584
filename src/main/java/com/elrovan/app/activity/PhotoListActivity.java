/*
 * Shows one group of effect items as a two-column grid with pull-to-refresh and paged loading. The
 * group id comes from the "bannerId" intent extra, and loadPhotos asks the presenter for ten
 * records of the current page. showBannerChild appends them to photoRecords, stores the total and
 * posts message 100, which builds an adapter over the whole list. Refresh, load more and the error
 * callbacks all steer through pageNum. Tapping an item makes sure its video is cached in
 * BaseApplication.commonParams before SelectPhotoActivity opens.
 */
package com.elrovan.app.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.util.AppExecutor;
import app.util.ImageLoader;
import app.util.MediaHelper;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrovan.app.BaseActivity;
import com.elrovan.app.BaseApplication;
import com.elrovan.app.adapter.PhotoListAdapter;
import com.elrovan.app.bean.v2.TopBannerChildBean;
import com.pluripotent.app.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import presenter.TopBannerChildPresenter;
import app.view.TopBannerChildView;

/**
 * 图片分类页面
 */
public class PhotoListActivity extends BaseActivity<TopBannerChildPresenter> implements TopBannerChildView, View.OnClickListener {


    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.iv_img)
    public ImageView iv_img;
    @BindView(R.id.toolbar_name)
    public TextView toolbar_name;
    @BindView(R.id.ll_back)
    public LinearLayout ll_back;
    @BindView(R.id.ll_base_tool)
    public LinearLayout ll_base_tool;
    @BindView(R.id.ll_left_back)
    public LinearLayout ll_left_back;
    @BindView(R.id.scroll)
    public NestedScrollView scroll;

    /**
     * Set to -1 when the intent carries no "bannerId"; sent unchanged as "groupId" in every page
     * request.
     */
    public int groupId;
    /**
     * One-based number of the next page to request. Load more increments it, refresh resets it,
     * and an error steps it back.
     */
    public int pageNum = 1;
    public PhotoListAdapter adapter;
    /**
     * Total record count reported by the last response, compared with the size of photoRecords to
     * stop loading more.
     */
    public int totalCount;
    /**
     * Records of all pages loaded so far, in order. The adapter, item clicks and the next screen
     * all read this one list.
     */
    public List<TopBannerChildBean.PageBean.RecordsBean> photoRecords = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_list;
    }

    @Override
    public void initData() {

        loadPhotos();
    }

    @Override
    public void initView() {
        ll_base_tool.setVisibility(View.GONE);
        groupId = getIntent().getIntExtra("bannerId", -1);
        ll_back.setOnClickListener(this);
        ll_left_back.setOnClickListener(this);


        scroll.setOnScrollChangeListener(this::onScrollChanged);


        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh empties the list and restarts at page 1. finishRefresh is called right
                // after the request is sent, not when the response arrives.
                photoRecords.clear();
                pageNum = 1;
                loadPhotos();
                swipeRefreshLayout.finishRefresh();
            }
        });

        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                loadPhotos();
                // This check runs before the new page arrives, so it uses the size and total from
                // earlier responses. showBannerChild also ends loading once the list is complete.
                if (photoRecords.size() == totalCount) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }


            }

        });
    }

    // 滚动超过标题栏高度时显示标题栏，否则隐藏
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int toolbarHeight = ll_base_tool.getHeight();
        if (scrollY > toolbarHeight) {
            if (ll_base_tool.getVisibility() == View.GONE) {
                ll_base_tool.setVisibility(View.VISIBLE);
            }
        } else {
            if (ll_base_tool.getVisibility() == View.VISIBLE) {
                ll_base_tool.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each call requests one page of 10 records; the result comes back through showBannerChild or
     * one of the error callbacks.
     */
    public void loadPhotos() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 10);
        presenter.loadBannerChild(map);
    }

    @Override
    public TopBannerChildPresenter createPresenter() {
        return new TopBannerChildPresenter();
    }

    @Override
    public void showHttpError(String code, String msg) {
        // The page that failed is asked for again by the next load.
        pageNum = Math.max(1, pageNum - 1);
    }

    @Override
    public void showError(String msg) {
        // This is the same step back as in showHttpError. A failure on page 3 sets pageNum to 2,
        // so the next load more asks for page 3 again; a failed page 1 stays at 1.
        pageNum = Math.max(1, pageNum - 1);
    }

    public void loadImage(String url) {


        // An empty url leaves the header image unchanged. Other urls load without rounding, unlike
        // on the make screen.
        if (!TextUtils.isEmpty(url)) {
            if (url.endsWith("gif")) {
                ImageLoader.loadRoundedGif(getApplicationContext(), url, iv_img);
            } else {
                if (url.endsWith("webp")) {
                    ImageLoader.loadWebp(getApplicationContext(), iv_img, url);
                } else {
                    ImageLoader.loadUrl(getApplicationContext(), url, iv_img);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back || id == R.id.ll_left_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoRecords.clear();
    }

    @Override
    public void showBannerChild(TopBannerChildBean topBannerChildBean) {
        if (topBannerChildBean != null) {
            totalCount = topBannerChildBean.getPage().getTotal();
            // Records are always appended, so a reload from page 1 relies on refresh having
            // cleared the list first.
            photoRecords.addAll(topBannerChildBean.getPage().getRecords());
            // The page that brings the last records ends loading more at once.
            if (photoRecords.size() >= totalCount) {
                // With a total of 25, pages of 10, 10 and 5 give sizes 10, 20 and 25, and only the
                // third page ends loading here.
                swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }


            // Every response posts 100, so the grid gets a new adapter and layout manager each
            // time, built over the same shared list.
            Message m = Message.obtain();
            m.what = 100;
            handler.sendMessage(m);

            loadImage(topBannerChildBean.getGroupImg1());
            toolbar_name.setText(topBannerChildBean.getGroupTitle());
        }

    }

    public Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: {
                    adapter = new PhotoListAdapter(photoRecords);
                    recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false));
                    recyclerView.setAdapter(adapter);


                    adapter.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // The tapped record is read from the adapter data, while the whole
                            // list and the position go to SelectPhotoActivity.
                            TopBannerChildBean.PageBean.RecordsBean item = (TopBannerChildBean.PageBean.RecordsBean) adapter.getData().get(position);
                            Intent intent = new Intent(PhotoListActivity.this, SelectPhotoActivity.class);
                            // The cast to ArrayList holds because photoRecords is created as one.
                            intent.putParcelableArrayListExtra("RecordsBeanList", (ArrayList<? extends Parcelable>) photoRecords);
                            intent.putExtra("position", position);
                            // commonParams works as a cache of video paths keyed by effect id. The
                            // first tap on an effect downloads its video on a background thread
                            // and stores the path before starting the next screen; later taps
                            // start at once.
                            if (!BaseApplication.getCommonParams().containsKey("" + item.getImgEffectId())) {
                                showLoading();
                                AppExecutor.getInstance().execute(() -> {
                                    String path = MediaHelper.cacheVideo("" + item.getImgEffectId(), item.getVideoUrl());
                                    BaseApplication.commonParams.put("" + item.getImgEffectId(), path);
                                    dismissLoading();
                                    ActivityUtils.startActivity(intent);
                                });

                            } else {
                                ActivityUtils.startActivity(intent);
                            }


                        }
                    });

                    break;
                }

            }
        }
    };
}
