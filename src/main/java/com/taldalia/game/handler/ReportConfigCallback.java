/*
 * Fills the analysis screen once the report configuration arrives: one tab per entry in the field
 * list, and a horizontal grid of filter items. Selecting a tab refills the activity's shared
 * childList with that field's children and rebuilds the second grid. Clicks in either grid update
 * childPosition or filterPosition on the activity, then call loadReportData with the current child
 * and filter. The tab listener must be attached before the default tab is selected, because
 * selection is what fills childList. A failed request is ignored.
 */
package com.taldalia.game.handler;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.taldalia.game.bean.ReportBean;
import com.taldalia.game.helpers.BuilderFactory;
import com.taldalia.game.listener.GetReportConfigListener;
import com.taldalia.game.ui.activity.ecology.AnalysisActivity;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.view.ReportConfigDataAdapter;
import com.taldalia.game.view.ReportConfigDateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportConfigCallback implements GetReportConfigListener {
    public final AnalysisActivity activity;
    public ReportConfigCallback(AnalysisActivity activity) {
        this.activity = activity;
    }
    @Override
    public void getReportConfigSuccess(ReportBean reportConfigBean) {
        // Only proceeds when data exists and both the field list and the filter list have at least
        // one entry; otherwise no tabs or grids are built.
        if (reportConfigBean.getData()!=null&& reportConfigBean.getData().getField_list()!=null &&
                reportConfigBean.getData().getField_list().size()>0&&
                reportConfigBean.getData().getFilter_field_list().size()>0) {

            // Copied into a local list that the tab listener below captures, so tab position i
            // maps to items.get(i).
            List<ReportBean.Data.FieldList> items = new ArrayList<>();

            items.addAll(reportConfigBean.getData().getField_list());
            for (int i = 0; i < items.size(); i++) {
                activity.tabLayout.addTab(activity.tabLayout.newTab().setText(items.get(i).getField_name()));
            }
            // Appended to the activity's list rather than replacing it; the filter adapter shares
            // this list and loadReportData reads it by filterPosition.
            activity.filterFieldList.addAll(reportConfigBean.getData().getFilter_field_list());
            activity.dateAdapter = new ReportConfigDateAdapter(activity.context, activity.filterFieldList, ResourceUtil.getLayoutId(activity.context,"lelangf_tv_item"));
            // With HORIZONTAL orientation the span count is the number of rows, so the items fill
            // ceil(n/4) rows; for example 10 filters give 10 % 4 = 2, so 10 / 4 + 1 = 3 rows.
            int spanCount;
            if (activity.filterFieldList.size() % 4 == 0) {
                spanCount = activity.filterFieldList.size() / 4;
            } else {
                spanCount = (activity.filterFieldList.size() / 4) + 1;
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            activity.dateRecyclerView.setLayoutManager(gridLayoutManager);
            activity.dateRecyclerView.setAdapter(activity.dateAdapter);
            // A filter click keeps the current child, resetting childPosition to 0 if the child
            // list has become shorter than it, then reloads with the clicked filter.
            activity.dateAdapter.onItemClickListener = new ReportConfigDataAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (activity.childList != null) {
                        if (activity.childList.size() <= activity.childPosition) {
                            activity.childPosition = 0;
                        }
                    }
                    activity.filterPosition = position;
                    Log.e("AAA", BuilderFactory.newBuilder("mDateAdapter点击位置：")
                            .append(activity.childPosition).append(",").append(activity.filterPosition).toString());


                    activity.loadReportData(activity.childList.get(activity.childPosition), activity.filterFieldList.get(activity.filterPosition));
                }
            };


            //TabLayout 的监听
            TabLayout.BaseOnTabSelectedListener tabListener = new TabLayout.BaseOnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    //这里会传递当前被选中 Item 的 position
                    int position = tab.getPosition();
                    //获得 Tab 对应的数据类型
                    ReportBean.Data.FieldList type = items.get(position);
                    // Cleared and refilled in place, because the activity and the filter click
                    // handler hold this same list object.
                    activity.childList.clear();
                    activity.childList.addAll(type.getChild());
                    activity.dataAdapter = new ReportConfigDataAdapter(activity.context, activity.childList, ResourceUtil.getLayoutId(activity.context,"lelangf_tv_item"));
                    // Same ceil(n/4) row count, but at least 1, because 0 rows is rejected by
                    // GridLayoutManager.
                    int spanCount;
                    // For example 8 children give 2 rows, 9 give 3, and an empty list gives 0 / 4
                    // + 1 = 1.
                    if (activity.childList.size() % 4 == 0 && activity.childList.size() > 0) {
                        spanCount = activity.childList.size() / 4;
                    } else {
                        spanCount = (activity.childList.size() / 4) + 1;
                    }
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
                    gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                    activity.dataRecyclerView.setLayoutManager(gridLayoutManager);
                    activity.dataRecyclerView.setAdapter(activity.dataAdapter);
                    // Positions carry over from the previous tab; filterPosition is reset to 0
                    // only when it is greater than the filter list size.
                    if (activity.filterFieldList != null) {
                        if (activity.filterFieldList.size() < activity.filterPosition) {
                            activity.filterPosition = 0;
                        }
                    }
                    // childPosition is reset to 0 once it is not a valid index into the new child
                    // list.
                    if (activity.childList != null) {
                        if (activity.childList.size() <= activity.childPosition) {
                            activity.childPosition = 0;
                        }
                    }
                    // A tab with no children leaves the title and the loaded data as they were and
                    // installs no click handler on the empty grid.
                    if (activity.childList.isEmpty()) {
                        return;
                    }
                    activity.titleView.setText(""+activity.childList.get(activity.childPosition).getField_name()+"分析");
                    activity.loadReportData(activity.childList.get(activity.childPosition), activity.filterFieldList.get(activity.filterPosition));
                    // A child click records the new childPosition, retitles the screen with that
                    // child's name and reloads with the current filter.
                    activity.dataAdapter.onItemClickListener = new ReportConfigDataAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (activity.filterFieldList != null) {
                                if (activity.filterFieldList.size() < activity.filterPosition) {
                                    activity.filterPosition = 0;
                                }
                            }
                            activity.titleView.setText(""+activity.childList.get(position).getField_name()+"分析");
                            activity.childPosition = position;
                            activity.loadReportData(activity.childList.get(activity.childPosition), activity.filterFieldList.get(activity.filterPosition));
                        }
                    };
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            };
            // Set before the default selection below, so that selecting the first tab fills
            // childList and loads its data.
            activity.tabLayout.setOnTabSelectedListener(tabListener);

            //默认选中首个tab
            if (activity.tabLayout.getTabAt(1) != null) {
                activity.tabLayout.getTabAt(1).select();
            }
            if (activity.tabLayout.getTabAt(0) != null) {
                activity.tabLayout.getTabAt(0).select();
            }
            // With a single tab there is no tab 1 to pass through, so the listener is called
            // directly for tab 0.
            if (activity.tabLayout.getTabAt(1) == null && activity.tabLayout.getTabAt(0) != null) {
                tabListener.onTabSelected(activity.tabLayout.getTabAt(0));
            }
            // If the first tab has no children, childList may still be empty here.
            if (activity.childList.size() > 0 && activity.filterFieldList.size() > 0) {
                activity.loadReportData(activity.childList.get(0), activity.filterFieldList.get(0));
            }
        }
    }
    /**
     * On failure no tabs or grids are built and msg is not shown.
     */
    @Override
    public void getReportConfgFail(String msg){

    }
}
