/*
 * Routes taps in the corporate order message list to the screen each message type points at.
 * Before navigating, it checks the matching user right and shows the c403 toast when that right is
 * missing. A message is marked read through a background task only when its tap leads somewhere,
 * and only if it is not already read.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.ListView;

import com.elnora.sdk.R;
import com.elnora.ydh.agents.FeedbackActivity;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.fragment.OrderMessageListFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.task.SendMessageMarkReadTask;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.CorpOrderDetailActivity;
import com.elnora.ydh.corp.CorpSalesReturnOrderDetailActivity;
import com.elnora.ydh.corp.RetailerFeedBackManagerActivity;

public class CorpOrderMessageListFragment extends OrderMessageListFragment {

    /*进行条目点击事件*/
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Looked up by row id rather than by list position.
        final MessageVo itemVo = (MessageVo) getInternalListAdapter().getItemById(id);

        // Used as the order number for the order detail screens, and parsed as a number for
        // notices.
        String businessId = itemVo.getBusinessId();
        // Both list targets open CorpMainActivity with the argument 1. Back-order targets need the
        // return-order right; order targets need the order right.
        if (itemVo.isToBackOrderList()) {
            if (hasRightReturnOrderRead()) {
                setMessageToRead(itemVo);
                CorpMainActivity.startFromContext(getBaseActivity(), 1);
            } else {
                toShowToast(getString(R.string.c403));
            }
        } else if (itemVo.isToOrderList()) {
            if (hasRightOrderOrderRead()) {
                setMessageToRead(itemVo);
                CorpMainActivity.startFromContext(getBaseActivity(), 1);
            } else {
                toShowToast(getString(R.string.c403));
            }
        } else if (itemVo.isToOrderDetail()) {
            if (hasRightOrderOrderRead()) {
                setMessageToRead(itemVo);
                CorpOrderDetailActivity.start(getActivity(), businessId);
            } else {
                toShowToast(getString(R.string.c403));
            }
        } else if (itemVo.isToBackOrderDetail()) {
            if (hasRightReturnOrderRead()) {
                setMessageToRead(itemVo);
                CorpSalesReturnOrderDetailActivity.start(getActivity(), businessId);
            } else {
                toShowToast(getString(R.string.c403));
            }
        }

        // This is a separate chain, not an else-if of the one above, so a message matching a
        // target in each chain would act twice.
        if (itemVo.isToNotice()) {
            if (getUserVo().hasRightNoticeRead()) {
                setMessageToRead(itemVo);
                // Long.parseLong throws NumberFormatException if businessId is not a decimal
                // number.
                NoticeDetailActivity.toHereFromContext(getActivity(), Long.parseLong(businessId));
            } else {
                toShowToast(getString(R.string.c403));
            }
        } else if (itemVo.isCorpToFeedbackAnswer()) {
            if (getUserVo().hasRightFeedRead()) {
                setMessageToRead(itemVo);
                RetailerFeedBackManagerActivity.toHere(getActivity());
            } else {
                toShowToast(getString(R.string.c403));
            }
        } else if (itemVo.isSystemToFeedback()) {
            // System feedback messages need no right check.
            setMessageToRead(itemVo);
            FeedbackActivity.start(getActivity());
        } else if (itemVo.isCorpToFundsAccount() || itemVo.isCorpTofundsOk()) {
            // 资金类
            //机构到账消息 && 机构提现成功

            setMessageToRead(itemVo);
        }

    }

    private void setMessageToRead(MessageVo itemVo) {
        // Already-read messages start no task. Otherwise the message id is sent by a
        // SendMessageMarkReadTask on AppHelper's executor.
        if (!itemVo.isRead()) {
            AppHelper.executeOnExecutor(new SendMessageMarkReadTask(getBaseActivity(), itemVo.getId()), new Void[0]);
        }
    }
}
