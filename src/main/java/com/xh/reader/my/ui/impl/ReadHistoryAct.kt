/*
 * Activity that shows reading history: it sets the screen title and places one history fragment
 * for the current user into its container, leaving the list itself to that fragment.
 */
package com.xh.reader.my.ui.impl

import com.xh.common.base.BaseTitleActivity
import com.xh.common.base.BaseUserInfo
import com.xh.reader.R
import com.xh.reader.my.presenter.impl.ReadHistoryPresenter
import com.xh.reader.my.ui.IReadHistoryView
import com.xh.reader.read.ui.impl.ReadHistoryFragment

class ReadHistoryAct : BaseTitleActivity<IReadHistoryView, ReadHistoryPresenter>(), IReadHistoryView {
    override fun initPresenter(): ReadHistoryPresenter = ReadHistoryPresenter()

    override fun initView() {
        super.initView()
        setTitle("阅读历史")
        // Adds the fragment only when the container is empty, so a recreated activity does not
        // stack a second copy on top of the restored one.
        if (supportFragmentManager?.findFragmentById(R.id.container) == null) {
            supportFragmentManager?.beginTransaction()?.add(R.id.container,
                    ReadHistoryFragment.newInstance(0, BaseUserInfo.getInstances().userId))?.commit()
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_read_history

    override fun darkFont(): Boolean = true
}
