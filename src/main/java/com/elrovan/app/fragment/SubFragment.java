/*
 * Shows one group's records in a two-column staggered grid, asking the presenter for ten records
 * per page. initView reads the group id, wires pull-to-refresh and load-more to requestData, and
 * requests the first page. showTabChild appends each page to records and posts message 100 to
 * messageHandler, which builds the adapter on the first response and only notifies it after that.
 * records, pageNum and total are shared by the refresh listeners, the response path and the item
 * click handler. Tapping an item with bingType 1 opens a photo list; any other item first makes
 * sure its effect video is cached on disk, then opens photo selection.
 */
package com.elrovan.app.fragment;

import app.util.AppExecutor;
import app.util.MediaHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrovan.app.BaseApplication;
import com.elrovan.app.activity.PhotoListActivity;
import com.elrovan.app.activity.SelectPhotoActivity;
import com.elrovan.app.adapter.SubAdapter;
import com.elrovan.app.bean.v2.RecordsBean;
import com.elrovan.app.bean.v2.TopTabChildBean;
import com.pluripotent.app.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger;

import presenter.TopTabChildPresenter;

import app.view.TopTabChildView;

public class SubFragment extends BaseFragment<TopTabChildPresenter> implements TopTabChildView {


    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout swipeRefreshLayout;


    /**
     * The one list behind the grid: SubAdapter is built over this same instance, so clearing or
     * appending here changes what the grid shows once the adapter is notified. It is also passed
     * whole to SelectPhotoActivity on a click.
     */
    public List<RecordsBean> records = new ArrayList<>();
    public SubAdapter adapter;
    /**
     * Sent as "groupId" on every request.
     */
    public int groupId;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null){
            // newInstance stores the group id under "title", and it is read back here as groupId.
            // Without arguments, groupId stays 0.
            groupId=getArguments().getInt("title");
        }
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over. Clearing before asking for page 1 stops showTabChild from
                // appending onto the old pages.
                records.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageNum = 1;
                requestData();
                swipeRefreshLayout.finishRefresh();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves to the next page before requesting it; for example, after pages
                // 1 and 2 have loaded, this asks for page 3.
                pageNum++;
                requestData();
                // Compares the records held right now with the total from the last response; for
                // example, with total 20 and 20 records held, the footer switches to its
                // no-more-data state.
                if (records.size() == total) {

                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }

            }
        });

        requestData();
    }

    /**
     * 1-based page index: refresh resets it to 1 and load-more adds one.
     */
    public int pageNum = 1;
    /**
     * Server-side record count from the most recent response; 0 until one arrives.
     */
    public int total;

    /**
     * Builds the request from groupId, pageNum and a fixed page size of 10. The data comes back
     * through showTabChild, the view callback this fragment implements.
     */
    public void requestData() {
        Logger.log("sen---" + groupId);
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        presenter.loadTabChild(params);
    }

    /**
     * Bound to the looper of the thread that creates the fragment. showTabChild posts message 100
     * here, so the list is rebuilt on that thread.
     */
    public Handler messageHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // unbind nulls recyclerView, so a message that arrives after the view is gone
                    // is dropped here.
                    if (recyclerView == null) {
                        return;
                    }
                    // The first response for this view makes the adapter and layout manager over
                    // the records list; later pages only tell it, so the list keeps its scroll
                    // position.
                    if (adapter != null && recyclerView.getAdapter() == adapter) {
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    adapter = new SubAdapter(records, getActivity());
                    // Two columns laid out top to bottom.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    // 监听滚动事件，防止item错位
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // Each scroll state change makes the staggered manager recompute which
                            // column each item belongs to.
                            layoutManager.invalidateSpanAssignments();
                        }
                    });
                    adapter.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // The adapter's data is records, so position indexes the same list
                            // sent to SelectPhotoActivity.
                            RecordsBean item = (RecordsBean) adapter.getData().get(position);
                            // bingType 1 opens PhotoListActivity, passing the group vo's id as
                            // "bannerId"; every other type goes to SelectPhotoActivity.
                            if (item.getBingType() == 1) {
                                Intent intent = new Intent(getActivity(), PhotoListActivity.class);
                                intent.putExtra("bannerId", item.getImgEffectGroupVo().getId());
                                ActivityUtils.startActivity(intent);
                            } else {

                                Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
                                // The cast holds because records is the ArrayList created at its
                                // declaration. Note that "position2" carries the effect id, not a
                                // list index.
                                intent.putParcelableArrayListExtra("RecordsBeanList2", (ArrayList<? extends Parcelable>) records);
                                intent.putExtra("position2", item.getImgEffectVo().getImgEffectId());
                                // commonParams maps the effect id, as a string, to a cached local
                                // video path. An entry whose file is missing or empty is removed,
                                // so the video is fetched again.
                                if (BaseApplication.getCommonParams().containsKey("" + item.getImgEffectVo().getImgEffectId())) {
                                    String pathUrl = (BaseApplication.getCommonParams().get("" + item.getImgEffectVo().getImgEffectId()));
                                    File f = new File(pathUrl);
                                    if (!f.isFile() || (f.length() == 0)) {
                                        // 文件内容为空
                                        BaseApplication.getCommonParams().remove("" + item.getImgEffectVo().getImgEffectId());
                                    }
                                }
                                // After the pruning above, a missing key means there is no usable
                                // cached file for this effect.
                                if (!BaseApplication.getCommonParams().containsKey("" + item.getImgEffectVo().getImgEffectId())) {
                                    showLoading();

                                    // The download runs on the executor with the loading indicator
                                    // up. Storing the returned path under the effect id lets a
                                    // later tap on the same item skip the download. The activity
                                    // is started from this worker once caching returns.
                                    AppExecutor.getInstance().execute(() -> {
                                        String localVideoUrl = MediaHelper.cacheVideo(item.getImgEffectVo().getImgEffectId() + "", item.getImgEffectVo().getVideoUrl());
                                        Logger.log("localVideoUrl--" + localVideoUrl + "--" + localVideoUrl.length());
                                        BaseApplication.commonParams.put(item.getImgEffectVo().getImgEffectId() + "", localVideoUrl);

                                        hideLoading();
                                        ActivityUtils.startActivity(intent);
                                    });

                                } else {
                                    // A valid cached file exists, so the activity opens at once.
                                    ActivityUtils.startActivity(intent);

                                }


                            }
                        }
                    });
                    break;

            }
        }
    };

    @Override
    public TopTabChildPresenter createPresenter() {
        return new TopTabChildPresenter();
    }

    /**
     * The group id is stored as "title", and initView reads it back as groupId.
     */
    public static SubFragment newInstance(int groupId) {
        SubFragment fragment = new SubFragment();
        Bundle args = new Bundle();
        args.putInt("title", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Context mContext) {

    }

    /**
     * Empties the list that the adapter and any still-queued message 100 read from.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        records.clear();
    }


    @Override
    public void showHttpError(String code, String msg) {

    }


    /**
     * A null response is ignored. Otherwise total is updated and the page is appended rather than
     * replacing the list, so pages add up until a refresh clears them. The grid update is handed
     * to messageHandler through message 100.
     */
    @Override
    public void showTabChild(TopTabChildBean topTabChildBean) {
        if (topTabChildBean != null) {
            total = topTabChildBean.getTotal();

            records.addAll(topTabChildBean.getRecords());
            Logger.log("recordsBeanList---"+ records.size());
            //更新UI
            Message message = Message.obtain();
            message.what = 100;
            messageHandler.sendMessage(message);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String msg) {

    }

}
