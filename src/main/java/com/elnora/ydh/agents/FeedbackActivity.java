/*
 * Hosts the feedback question list in a fragment and offers three launchers: a plain one, one that
 * works from any Context in a new task, and one that carries a new-function item. When that item
 * has guide images, a dialog shows them on open and AppHelper's new-function update task runs with
 * the item id, passing 4 for agent accounts or 3 for corp accounts. While the activity is started,
 * a remote receiver is registered, and question create and update broadcasts are forwarded by
 * reflection to the first fragment.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;

/**
 * 意见反馈（给平台）：问题列表
 * <p>Also adds launchers and a new-function guide.
 */
public class FeedbackActivity extends BaseActivityWithRelativeFragment {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity; CLEAR_TOP brings an
     * existing instance forward by clearing the activities above it.
     */
    public static void toHereFromContext(Context context) {
        Intent intent = new Intent();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, FeedbackActivity.class);
        context.startActivity(intent);

    }

    public static final String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";

    /**
     * The item is read back through the extras cache that initExtras sets up under
     * NEW_FUNCTION_ITEM_SO.
     */
    public static void startClient(Activity activity, NewFunctionItemSo newFunctionItemSo) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedbackActivity.class);
        intent.putExtra(NEW_FUNCTION_ITEM_SO, newFunctionItemSo);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The dialog appears only when an item was passed and its guide image list is non-empty; a
        // user that is neither agent nor corp still sees the dialog, but no update task runs.
        if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
            NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());
            if (getUserVo() != null && getUserVo().isAccountAgent()) {
                executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(),
                    Integer.valueOf(4)));
            } else if (getUserVo() != null && getUserVo().isAccountCorp()) {
                executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(),
                    Integer.valueOf(3)));
            }
        }
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(FeedbackActivity.NEW_FUNCTION_ITEM_SO);
    }

    public NewFunctionItemSo getNewFunctionItemSo() {
        return getCache(FeedbackActivity.NEW_FUNCTION_ITEM_SO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens in onStart and removal in onStop, so the broadcasts reach this page
        // only while it is started.
        registerRemoteReceiver();
    }

    @Override
    protected void onStop() {
        unregisterRemoteReceiver();
        super.onStop();
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "意见反馈";
    }

    /**
     * 本地广播新建了问题时调用（方法名即广播的action）
     */
    public void onFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
        // Calls the same-named method on fragments[0] through reflection, so renaming that
        // fragment method breaks the forwarding without any compile error.
        BeanUtils.invokeMethod(fragments[0], "onFaqQuestionCreated", faqQuestionVo);
    }

    /**
     * 本地广播问题更新时调用
     */
    public void onFaqQuestionUpdated(FaqQuestionVo faqQuestionVo) {
        // Same reflective forwarding as onFaqQuestionCreated, this time for updated questions.
        BeanUtils.invokeMethod(fragments[0], "onFaqQuestionUpdated", faqQuestionVo);
    }

}
