/*
 * Fragment that lists time entries in a vertical RecyclerView. Each time it resumes, it passes its
 * arguments to ClazzTimeManagerPresenter.initArg. The presenter calls showRV with the entries.
 * showRV forwards the first entry's system time to the host OperateTimeManagerActivity, then keeps
 * only non-system entries whose start and end are both nonzero, and hands them to the adapter. An
 * edit on a row goes back to the presenter through editLimitReadClazzStatus.
 */
package com.xh.reader.myclass.ui.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.xh.common.base.BaseFragment;
import com.xh.common.interfaces.EditBeanListener;
import com.xh.common.widget.XHScrollViewRecycleView;
import com.xh.reader.R;
import com.xh.reader.my.bean.TecDisableTimeDto;
import com.xh.reader.myclass.adapter.ClazzTimeManageRvAdapter;
import com.xh.reader.myclass.presenter.impl.ClazzTimeManagerPresenter;
import com.xh.reader.myclass.ui.IClazzTimeManagerView;

import java.util.ArrayList;
import java.util.List;

public class ClazzTimeManagerFragment extends BaseFragment<IClazzTimeManagerView, ClazzTimeManagerPresenter>
        implements IClazzTimeManagerView {

    @Bind(R.id.xh_sv_rv)
    XHScrollViewRecycleView xhScrollViewRecycleView;
    /**
     * Only the adapter's starting list; showRV never adds to it and replaces the adapter data with
     * a new list.
     */
    List<TecDisableTimeDto> tecDisableTimeDtos = new ArrayList<>();
    private ClazzTimeManageRvAdapter clazzTimeManageRvAdapter;


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not once, so the arguments are handed to the presenter again
        // each time the fragment comes back to the foreground.
        presenter.initArg(getArguments());
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_clazz_time_manager;
    }

    @Override
    protected void getBundleData() {

    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        xhScrollViewRecycleView.setLayoutManager(linearLayoutManager);
        // initView must run before showRV, because showRV calls setNewData on this adapter.
        clazzTimeManageRvAdapter = new ClazzTimeManageRvAdapter(tecDisableTimeDtos);
        xhScrollViewRecycleView.setAdapter(clazzTimeManageRvAdapter);
        clazzTimeManageRvAdapter.setEditBeanListener(new EditTimeManagerListener());

    }


    @Override
    public ClazzTimeManagerPresenter initPresenter() {
        return new ClazzTimeManagerPresenter();
    }

    @Override
    public void showRV(List<TecDisableTimeDto> tecDisableTimeDtos) {
        // The result list starts empty, so a null input clears the adapter instead of leaving old
        // rows.
        List<TecDisableTimeDto> tecDisableTimeDtoList = new ArrayList<>();

        if (tecDisableTimeDtos != null) {
            for (int i = 0; i < tecDisableTimeDtos.size(); i++) {
                TecDisableTimeDto tecDisableTimeDto = tecDisableTimeDtos.get(i);
                // The host activity must be OperateTimeManagerActivity, or this cast throws. The
                // time is read before any removal, so a system entry at index 0 still supplies it.
                if (i == 0) {
                    ((OperateTimeManagerActivity)getActivity()).showTime(tecDisableTimeDto.getSysTime());
                }
                if (tecDisableTimeDto.getIsSystem()) {
                    // This removes from the caller's own list while indexing forward. For example,
                    // with [A(sys), B(sys), C], A is removed at i=0, B shifts to index 0 and i
                    // moves on to C, so B stays for the next loop.
                    tecDisableTimeDtos.remove(i);
                }
            }
            for (int i = 0; i < tecDisableTimeDtos.size(); i++) {
                TecDisableTimeDto tecDisableTimeDto = tecDisableTimeDtos.get(i);
                // system entries may survive the removal above when they follow each other
                if (!tecDisableTimeDto.getIsSystem()
                        && tecDisableTimeDto.getStartTime() != 0 && tecDisableTimeDto.getEndTime() != 0) {
                    tecDisableTimeDtoList.add(tecDisableTimeDto);
                }
            }

        }
        clazzTimeManageRvAdapter.setNewData(tecDisableTimeDtoList);
    }

    /**
     * Passes the entry from the row's edit action straight to the presenter; the fragment keeps no
     * state about the edit.
     */
    private class EditTimeManagerListener implements EditBeanListener<TecDisableTimeDto> {
        @Override
        public void edit(View view, TecDisableTimeDto tecDisableTimeDto) {
            presenter.editLimitReadClazzStatus(tecDisableTimeDto);
        }
    }

}
