/*
 * Callback receiving the TaskListBean of the task voucher the user tapped to claim.
 */
package com.ixtara.app.wmm;

import com.ixtara.app.bean.TaskListBean;

/**
 * Description：任务卷列表中点击领取某一任务卷
 */
public interface AcceptOnclick {
    void onclick(TaskListBean taskListBean);
}
