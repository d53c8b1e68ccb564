/*
 * Shows one feedback question and its follow-ups as a chat-style list, with sent and received
 * bubbles and image grids built from each item's attachments. A refresh loads the question detail
 * by an id read from the host activity, posts a read event and reloads the system config that
 * supplies the image base path. Sending adds a SENDING item to both the adapter list and the
 * model's children array, and SendTask then marks it NORMAL or FAIL. A failed item can be re-sent
 * through the same task. The bottom action bar (continue asking or mark fixed) is recomputed after
 * every view update and send. A successful send posts the same event type that this fragment
 * handles by fetching the detail again.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.AgentFeedbackContinueQuestionActivity;
import com.elnora.ydh.agents.activity.FeedBackBigImageActivity;
import com.elnora.ydh.agents.event.AgentFaqQuestionAgainEvent;
import com.elnora.ydh.agents.event.MessageDetailReadEvent;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.AccessoryVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionAppraiseVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionCreateVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionDetailVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.type.ChatDirectionType;
import com.elnora.ydh.agents.type.ChatType;
import com.elnora.ydh.agents.widget.MyRelativeLayout;
import com.elnora.ydh.corp.o.vo.YDHImageItemVo;
import com.elnora.ydh.corp.o.vo.YDHImageVo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The whole thread is loaded as a single page and shown in a non-pullable list that keeps
 * scrolling to the newest message.
 */
public class AgentFeedbackDetailFragment extends BaseListFragment3 {

    /**
     * Set in initViews, which therefore has to run before any row with attachments is bound.
     */
    private ImageLoader mImageLoader;

    /**
     * Base path joined in front of every attachment file name before the image is loaded.
     */
    private String commonAppOssimgUrl;
    private MyRelativeLayout container;
    /**
     * Read in initViews and again on each background refresh; it is also handed to the big-image
     * screen.
     */
    private SystemConfigVo systemConfig;

    @Override
    public int getLayoutId() {
        return R.layout.agent_feedback_detail_fragment;
    }

    @Override
    protected void bindViewItem(int position, View convertView, ViewGroup parent,
                                BaseListFragmentWithCore2.InternalListAdapter internalListAdapter, ViewHolder viewHolder) {
        // Rows are recycled, so all four optional parts are hidden first and only the ones for
        // this item's direction are shown again; a direction other than SEND or RECEIVE leaves
        // both bubbles hidden.
        FaqQuestionVo faqQuestionVo = (FaqQuestionVo) viewHolder.item;
        viewHolder.rlSend.setVisibility(View.GONE);
        viewHolder.llReceive.setVisibility(View.GONE);
        viewHolder.tvReplyName.setVisibility(View.GONE);
        viewHolder.tvSendName.setVisibility(View.GONE);
        ChatDirectionType questionType = faqQuestionVo.getChatDirectionType();
        debug("代理商反馈消息的状态：" + questionType);
        switch (questionType) {
            case SEND:
                viewHolder.ibResend.setVisibility(View.GONE);
                viewHolder.pbSending.setVisibility(View.GONE);
                viewHolder.rlSend.setVisibility(View.VISIBLE);
                ChatType chatType = faqQuestionVo.getChatType();
                // SENDING shows the progress bar and FAIL shows the resend button; both were
                // hidden above, so a NORMAL item shows neither.
                switch (chatType) {
                    case SENDING:
                        viewHolder.pbSending.setVisibility(View.VISIBLE);
                        break;
                    case FAIL:
                        viewHolder.ibResend.setVisibility(View.VISIBLE);
                        // onClickResend reads this tag to find the item, so the button must carry
                        // its row's holder.
                        viewHolder.ibResend.setTag(viewHolder);
                        break;
                    default:
                        //正常
                        break;
                }
                setFeedbackImage(viewHolder.gvFeedBackDetailPic,faqQuestionVo);
                ViewUtils.setText(viewHolder.tvContentSend, faqQuestionVo.getContent());
                // The time view is shared by both directions, so it is set in each branch.
                ViewUtils.setText(viewHolder.tvTime, faqQuestionVo.getCreateTimeString());
                viewHolder.tvSendName.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvSendName, faqQuestionVo.getCreatorName());
                break;
            case RECEIVE:
                viewHolder.llReceive.setVisibility(View.VISIBLE);
                setFeedbackImage(viewHolder.gvFeedBackReplyDetailPic,faqQuestionVo);
                ViewUtils.setText(viewHolder.tvTime, faqQuestionVo.getCreateTimeString());
                viewHolder.tvReplyName.setVisibility(View.VISIBLE);
                ViewUtils.setText(viewHolder.tvReplyName, faqQuestionVo.getCreatorName());
                ViewUtils.setText(viewHolder.tvContentReceive, faqQuestionVo.getContent());
                break;
        }
    }

    /**
     * Builds one YDHImageVo from the attachments, using the file name as both the item key and the
     * relative image path, then fills the grid with one thumbnail per item; null or empty
     * attachments hide the grid instead.
     */
    private void setFeedbackImage(GridLayout gridLayoutView,FaqQuestionVo faqQuestionVo){
        AccessoryVo[] attachments = faqQuestionVo.getAttachments();
        final YDHImageVo ydhImageVo = new YDHImageVo();
        if(!CollectionUtils.isEmpty(attachments)){
            if (attachments != null && attachments.length > 0) {
                for (int i = 0;i < attachments.length;i++){
                    YDHImageItemVo itemVo = new YDHImageItemVo(attachments[i].getFileName());
                    itemVo.setProductImgUrl(attachments[i].getFileName());
                    itemVo.setUrlName(attachments[i].getAttachment());
                    itemVo.setSize(attachments[i].getSize());
                    ydhImageVo.addItem(itemVo);
                }
            }
            gridLayoutView.setVisibility(View.VISIBLE);
            // Clearing first matters because a recycled row's grid still holds the thumbnails of
            // its previous item.
            gridLayoutView.removeAllViews();

            ArrayList<YDHImageItemVo> itemList = ydhImageVo.getItemList();
            for (int i = 0; i < itemList.size(); i++) {
                YDHImageItemVo itemVo = itemList.get(i);
                String path = itemVo.getProductImgUrl();
                // For example, a base of "img/" and a file name of "a.jpg" load "img/a.jpg".
                path = commonAppOssimgUrl + path;
                View view = getLayoutInflater(null).inflate(R.layout.feed_back_detail_pic_item, null);
                ImageView ivFeedbackimage = (ImageView) view.findViewById(R.id.iv_product_pic);
                mImageLoader.displayImage(path, ivFeedbackimage);
                // Copies the loop index so the click listener opens the big-image screen at this
                // thumbnail's position in the same YDHImageVo.
                final int finalI = i;
                ivFeedbackimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击查看大图
                        FeedBackBigImageActivity.toHereFormFeedBackDetail(getActivity(),ydhImageVo, finalI, systemConfig);
                    }
                });
                gridLayoutView.addView(view);
            }
        } else {
            gridLayoutView.setVisibility(View.GONE);
        }
    }

    //********************************************
    //                  重新发送
    //********************************************
    @Override
    public void onClickResend(final View view) {
        // After confirmation the same list item is reused: it goes back to SENDING with a new time
        // and is redrawn so the spinner replaces the resend button, and then it is sent again.
        toShowConfirmMsgDialog("确定重新提问？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                FaqQuestionVo item = (FaqQuestionVo) viewHolder.item;
                item.setChatType(ChatType.SENDING);
                item.setCreateTime(new Date());
                notifyDataSetChanged();
                executeNetTask(new SendTask(item));
            }
        });
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // Runs off the main thread; getFaqQuestionDetailVo later reads the model back as this same
        // type.
        FaqQuestionDetailVo faqQuestionDetailVo = getAppManager()
                .getFaqQuestionDetail(getFeedbackDetailId());
        //此模块代表已读过
        MessageDetailReadEvent event = new MessageDetailReadEvent();
        // Posted on every refresh, so each opening of the thread counts as a read.
        postEvent(event);
        //获取系统配置取图片的路径
        systemConfig = getAppManager().getSystemConfig();

        return faqQuestionDetailVo;
    }

    public Long getFeedbackDetailId() {
        // Fetched by reflection, so the host activity must expose a no-argument
        // getFeedbackDetailId that returns a Long.
        return (Long) BeanUtils.invokeMethod(getActivity(), "getFeedbackDetailId");
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id, Object item) {
        super.onListItemClick(l, v, position, id, item);
        FaqQuestionVo vo = (FaqQuestionVo) item;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Starts hidden; toUpdateViewActionBar decides whether to show it once the detail is
        // loaded.
        rlBottomActionBar = findViewByIdExist(R.id.rlBottomActionBar);
        View rlContinueAskQuestion = findViewByIdExist(R.id.rlContinueAskQuestion);
        // Clicks are bound by method name, so onClickContinueAskQuestion and onClickFixed must
        // keep these exact names and stay public.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlContinueAskQuestion, "onClickContinueAskQuestion");

        container = (MyRelativeLayout) findViewByIdExist(R.id.container);

        rlBottomActionBar.setVisibility(View.GONE);

        View rlFixed = findViewByIdExist(R.id.rlFixed);
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), rlFixed, "onClickFixed");

        //获取系统配置取图片的路径
        systemConfig = getAppManager().getSystemConfig();
        // Read synchronously here so the base path is ready before the first row binds.
        commonAppOssimgUrl = systemConfig.getCommonAppOssimgUrl();
        mImageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void initViewListView(View root) {
        super.initViewListView(root);
        //消息到底部
        ptrListView.getRefreshableView().setTranscriptMode(
                AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    //********************************************
    //                  解决问题
    //********************************************
    public void onClickFixed(View view) {
        // Marking a question fixed ends follow-ups, so the user confirms first and FixedTask then
        // runs.
        toShowConfirmMsgDialog("解决后将不能继续追问，您确定？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                executeNetTask(new FixedTask());
            }
        });
    }

    //********************************************
    //                  发送代码块
    //********************************************
    /**
     * 1.发送消息不能弹窗
     */
    public void onClickSend(View view) {
        // The new item goes into the adapter list and is also appended to the model's children, so
        // toUpdateViewActionBar sees a last child that has no answers yet and hides the bar while
        // the send is pending.
        FaqQuestionVo faqQuestionVo = new FaqQuestionVo();
        faqQuestionVo.setChatType(ChatType.SENDING);
        faqQuestionVo.setChatDirectionType(ChatDirectionType.SEND);
        faqQuestionVo.setCreateTime(new Date());
        addListItem(faqQuestionVo);
        notifyDataSetChanged();
        FaqQuestionVo data = getFaqQuestionDetailVo().getData();
        FaqQuestionVo[] children = data.getChildren();
        if (children == null) {
            FaqQuestionVo[] newChildrens = new FaqQuestionVo[]{faqQuestionVo};
            data.setChildren(newChildrens);
        } else {
            // Arrays have a fixed size, so a copy one longer is built: with 2 children the new
            // array has 3 and the new item sits at index 2.
            int srcLength = children.length;
            FaqQuestionVo[] newChildrens = new FaqQuestionVo[srcLength + 1];
            System.arraycopy(children, 0, newChildrens, 0, srcLength);
            newChildrens[srcLength] = faqQuestionVo;
            data.setChildren(newChildrens);
        }
        //隐藏软键盘
        setSendActionBarInVisiableAndHideInput();
        toUpdateViewActionBar();
        executeNetTask(new SendTask(faqQuestionVo));
    }

    @Override
    public void toUpdateView(Object object) {
        // After the base class applies the new data, the list jumps to the newest message and the
        // action bar is recomputed from the new model.
        super.toUpdateView(object);
        toScrollListViewToBottom();
        toUpdateViewActionBar();
    }

    //********************************************
    //                  发送代码块
    //********************************************
    private class SendTask extends BaseAsyncTaskShowException {

        /**
         * Holds the created item returned by the server.
         */
        private FaqQuestionVo faqQuestionVo;

        /**
         * The list item whose status this task changes; it is the same object the user sees, so
         * changing its ChatType and redrawing updates the row.
         */
        private FaqQuestionVo faqQuestionVoSend;

        /**
         * Fetched again after creating the item and passed on in the event posted on success.
         */
        private FaqQuestionDetailVo faqQuestionDetail;

        public SendTask(FaqQuestionVo faqQuestionVo) {
            super(getActivity());
            faqQuestionVoSend = faqQuestionVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {
            FaqQuestionCreateVo createFaqQuestion = getAppManager()
                    .createFaqQuestionToCropByAgent(faqQuestionVoSend.getContent(), getParentId(), null);
            faqQuestionVo = createFaqQuestion.getData();
            faqQuestionDetail = getAppManager()
                    .getFaqQuestionDetail(getFeedbackDetailId());
            return true;
        }

        @Override
        protected void onFailed() {
            super.onFailed();
            // FAIL makes bindViewItem show the resend button for this row.
            faqQuestionVoSend.setChatType(ChatType.FAIL);
            notifyDataSetChanged();
        }

        @Override
        protected void onSuccess() {
            faqQuestionVoSend.setChatType(ChatType.NORMAL);
            notifyDataSetChanged();
            //发消息给上一个界面，重新设置自己
            AgentFaqQuestionAgainEvent event = new AgentFaqQuestionAgainEvent();
            // Carries the freshly fetched root question; this fragment also handles this event
            // type and fetches the detail again in response.
            event.setData(faqQuestionDetail.getData());
            postEvent(event);
        }
    }

    /**
     * Selecting the last index scrolls the newest message into view.
     */
    protected void toScrollListViewToBottom() {
        ListView listView = getListView();
        listView.setSelection(listView.getCount() - 1);
    }

    @Override
    protected boolean isWithEventBus() {
        // Turns on event delivery for onEventMainThread below.
        return true;
    }

    public void onEventMainThread(AgentFaqQuestionAgainEvent event) {
        // 反馈界面的反馈主体要重新获取数据
        executeNetTask(new GetNewFaqQuestionDetailTask());
    }

    //********************************************
    //         获取新的FaqQuestionDetail
    //********************************************
    private class GetNewFaqQuestionDetailTask extends BaseAsyncTaskShowException {

        private FaqQuestionDetailVo faqQuestionDetail;

        public GetNewFaqQuestionDetailTask() {
            super(getActivity());
        }

        @Override
        protected boolean doInBackground() throws Exception {
            faqQuestionDetail = getAppManager()
                    .getFaqQuestionDetail(getFeedbackDetailId());
            return true;
        }

        @Override
        protected void onSuccess() {
            notifyDataSetChanged();
            // toUpdateView may show the action bar through toUpdateViewActionBar, but the next
            // line hides it again after this reload.
            toUpdateView(faqQuestionDetail);
            rlBottomActionBar.setVisibility(View.GONE);
        }
    }

    //********************************************
    //                  解决问题
    //********************************************
    private class FixedTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        private FaqQuestionAppraiseVo appraiseFaqQuestion;

        @Override
        protected boolean doInBackground() throws Exception {
            // Sent with the root question id taken from the model.
            appraiseFaqQuestion = getAppManager().appraiseFaqQuestion(getParentId());
            return true;
        }

        @Override
        protected String getActionDesc() {
            return "解决问题";
        }

        @Override
        protected void onSuccessAction() {
            FaqQuestionVo data = getFaqQuestionDetailVo().getData();
            // The count is raised on the local copy (for example 2 becomes 3) and broadcast, so
            // other screens get the change without reloading; the bar is then recomputed.
            data.setSatisfyCount(data.getSatisfyCount() + 1);
            sendLocalBroadcastFaqQuestionUpdated(data);
            toUpdateViewActionBar();
        }
    }

    //********************************************
    //                  跟新actionBar
    //********************************************
    private boolean noActionBar = false;

    private View rlBottomActionBar;

    /**
     * The bar shows only if the root question has answers, the last child (if any) has answers,
     * and the question is not fixed. For example, answered root, children [c1, c2] and c2 without
     * answers gives a hidden bar.
     */
    public void toUpdateViewActionBar() {
        noActionBar = false;
        FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
        FaqQuestionVo data = faqQuestionDetailVo.getData();
        FaqQuestionVo[] answers1 = data.getAnswers();
        if (CollectionUtils.isEmpty(answers1)) {
            noActionBar = true;
        }
        FaqQuestionVo[] children = data.getChildren();
        if (!CollectionUtils.isEmpty(children)) {
            FaqQuestionVo faqQuestionVo = children[children.length - 1];
            FaqQuestionVo[] answers = faqQuestionVo.getAnswers();
            if (CollectionUtils.isEmpty(answers)) {
                noActionBar = true;
            }
        }
        if (data.isFixed()) {
            noActionBar = true;
        }
        if (noActionBar) {
            rlBottomActionBar.setVisibility(View.GONE);
        } else {
            rlBottomActionBar.setVisibility(View.VISIBLE);
        }
    }

    //********************************************
    //                继续提问
    //********************************************
    public void onClickContinueAskQuestion(View view) {
        FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
        // Only the root question's answers are checked here, not the last child's.
        FaqQuestionVo[] answers = faqQuestionDetailVo.getData().getAnswers();
        if (answers == null || answers.length == 0) {
            toShowToast("暂无回复不可继续提问");
        } else {
            AgentFeedbackContinueQuestionActivity.toHere(getActivity(), faqQuestionDetailVo);
        }
    }

    /**
     * Adds to the adapter's backing list directly, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    protected void addListItem(Object object) {
        List listData = getInternalListAdapter().getListData();
        listData.add(object);
    }


    /**
     * 隐藏软键盘
     */
    protected void setSendActionBarInVisiableAndHideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public Long getParentId() {
        // Reads the root question's id from the current model; create and appraise requests use it
        // as the parent.
        FaqQuestionDetailVo faqQuestionDetailVo = getFaqQuestionDetailVo();
        FaqQuestionVo data = faqQuestionDetailVo.getData();
        return data.getId();
    }

    protected FaqQuestionDetailVo getFaqQuestionDetailVo() {
        return (FaqQuestionDetailVo) getModel();
    }

    @Override
    protected int getPageSize() {
        // A page size this large keeps the whole thread in one page.
        return Integer.MAX_VALUE;
    }
}
