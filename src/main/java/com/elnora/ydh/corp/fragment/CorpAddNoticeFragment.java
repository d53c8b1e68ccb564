/*
 * Screen for composing a company notice: a title, detail text, a type picked from a spinner, two
 * audience checkboxes and a list of file attachments. Attachments arrive as
 * UpdateAddNoticeFileEvent after the add-file dialog, are checked for duplicates, appended to list
 * and redrawn as rows in llNoticeFileContainer, each with open and delete actions. toCreateNotice
 * gathers the current form values and runs CreateCorpNoticeTask, which sends the request in the
 * background and on success posts UpdateNoticeListEvent. The spinner's type list comes from the
 * hosting CorpAddNoticeActivity, so the fragment must be attached to that activity.
 */
package com.elnora.ydh.corp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.EditTextUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.notice.CorpNoticeTypeSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.OrderAccessoryItemVo;
import com.elnora.ydh.corp.CorpAddNoticeActivity;
import com.elnora.ydh.corp.adapter.CorpNoticeSpinnerItemAdapter;
import com.elnora.ydh.corp.android.dialog.CorpAddNoticeFileDialogFragment;
import com.elnora.ydh.corp.event.UpdateAddNoticeFileEvent;
import com.elnora.ydh.corp.event.UpdateNoticeListEvent;

import java.io.File;
import java.util.ArrayList;

public class CorpAddNoticeFragment extends BaseFragment {

    @InjectView(R.id.btnAddNoticeFile)
    Button btnAddNoticeFile;

    @InjectView(R.id.cbAddNoticeTo1)
    CheckBox cbAddNoticeTo1;

    @InjectView(R.id.cbAddNoticeTo2)
    CheckBox cbAddNoticeTo2;

    @InjectView(R.id.llNoticeFileContainer)
    LinearLayout llNoticeFileContainer;

    @InjectView(R.id.etNoticeTitle)
    EditText etNoticeTitle;
    @InjectView(R.id.etNoticeDetail)
    EditText etNoticeDetail;

    /**
     * Attachments picked so far, in insertion order; shared by the row rebuild, the delete
     * listener and the create task, which receives this same list object.
     */
    private ArrayList<OrderAccessoryItemVo> list = new ArrayList<OrderAccessoryItemVo>();
    /**
     * Null until the spinner reports a selection; passed unchanged to the create task.
     */
    private CorpNoticeTypeSo selectedItem;

    private Spinner spinner;

    private CorpNoticeSpinnerItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.corp_add_notice_fragment;
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    public CorpAddNoticeActivity getCorpAddNoticeActivity() {
        return (CorpAddNoticeActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Injection has to follow super.onCreateView because the root view it searches is created
        // there.
        ButterKnife.inject(this, root);//绑定Fragment
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);//解除绑定
    }

    @Override
    public void initViews() {
        super.initViews();

        initSpinnerViews();
    }

    private void initSpinnerViews() {
        // The spinner is not an injected field, so it is looked up here through the base class's
        // findViewById.
        spinner = (Spinner) findViewById(R.id.spNoticeType);

        adapter = new CorpNoticeSpinnerItemAdapter(getActivity(), getCorpNoticeTypeList());
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter rather than using position, so the value is
                // whatever CorpNoticeSpinnerItemAdapter returns for the current selection.
                selectedItem = (CorpNoticeTypeSo) parent.getSelectedItem();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    public ArrayList<CorpNoticeTypeSo> getCorpNoticeTypeList() {
        return getCorpAddNoticeActivity().getCorpNoticeTypeListVo().getItemList();
    }

    @OnClick(R.id.btnAddNoticeFile)
    void onClickAddFile() {
        CorpAddNoticeFileDialogFragment.show(getFragmentManager());
    }


    /**
     * Rebuilds every attachment row from scratch: with items, the container is shown, emptied and
     * refilled in list order; with an empty list it is hidden, so deleting the only attachment
     * hides the container. The work is handed to postSafety from the base class.
     */
    public void updateNoticeFileView() {

        postSafety(new Runnable() {
            public void run() {
                if (!CollectionUtils.isEmpty(list)) {

                    llNoticeFileContainer.setVisibility(View.VISIBLE);
                    llNoticeFileContainer.removeAllViews();
                    for (OrderAccessoryItemVo orderAccessoryItemVo : list) {
                        View itemView = getItemView(orderAccessoryItemVo);
                        llNoticeFileContainer.addView(itemView);
                    }
                } else {
                    llNoticeFileContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * One listener serves every row's delete control; the attachment to remove is read from the
     * clicked view's tag, set in getItemView.
     */
    private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
        public void onClick(final View v) {

            toShowConfirmMsgDialog("确定删除？", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    debug("删除附件");
                    // v is the tapped delete view captured from the outer listener, not the
                    // confirm-dialog view passed in as view.
                    OrderAccessoryItemVo orderAccessoryItemVo = (OrderAccessoryItemVo) v.getTag();
                    // ArrayList.remove finds the element by equals on OrderAccessoryItemVo and
                    // removes only the first match.
                    list.remove(orderAccessoryItemVo);
                    updateNoticeFileView();
                }
            });

        }
    };

    private View.OnClickListener onClickOpenListener = new View.OnClickListener() {
        public void onClick(View v) {
            OrderAccessoryItemVo orderAccessoryItemVo = (OrderAccessoryItemVo) v.getTag();
            File file = orderAccessoryItemVo.getFile();
            AppHelper.openFile(getActivity(), file);
        }
    };

    /**
     * Inflates one attachment row and stores the attachment as the tag of both the open and delete
     * controls, which is how the shared listeners know which item was tapped.
     */
    private View getItemView(OrderAccessoryItemVo orderAccessoryItemVo) {

        View convertView = getLayoutInflater(null).inflate(R.layout.order_accessory_fragment_item, null);

        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(orderAccessoryItemVo.getName());

        Button btnOpen = (Button) convertView.findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(onClickOpenListener);
        btnOpen.setTag(orderAccessoryItemVo);

        TextView tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
        tvDelete.setOnClickListener(onDeleteClickListener);
        tvDelete.setTag(orderAccessoryItemVo);


        return convertView;
    }


    //重复判断
    private void checkRepetition(OrderAccessoryItemVo orderAccessoryItemVo) {
        // Throwing stops onEventMainThread before list.add, so a duplicate is not appended; the
        // toast tells the user why.
        if (isExistItem(list, orderAccessoryItemVo)) {
            toShowToast("附件重复");
            throw new RuntimeException("附件重复");
        }
    }


    //重复判断
    public boolean isExistItem(ArrayList<OrderAccessoryItemVo> list, OrderAccessoryItemVo orderAccessoryItemVo) {
        // A null argument is replaced by an empty local list, so the method returns false for it.
        if (list == null) {
            list = new ArrayList<OrderAccessoryItemVo>();
        }

        // contains catches equal objects; the loop then also catches items that isSame reports as
        // matching even when equals does not.
        if (list.contains(orderAccessoryItemVo)) {
            return true;
        }

        for (OrderAccessoryItemVo _orderAccessoryItemVo : list) {
            if (_orderAccessoryItemVo.isSame(orderAccessoryItemVo)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean isWithEventBus() {
        // onEventMainThread below receives events only through the event bus this flag asks the
        // base class for.
        return true;
    }


    /**
     * Order matters: the duplicate check runs first and may throw, then the item is appended and
     * the rows are rebuilt.
     */
    public void onEventMainThread(UpdateAddNoticeFileEvent updateAddNoticeFileEvent){
        OrderAccessoryItemVo data = updateAddNoticeFileEvent.getData();
        checkRepetition(data);
        list.add(data);
        updateNoticeFileView();
    }


    public void toCreateNotice(){
       // Values are read from the widgets at call time; the attachment list is passed by
       // reference, so the task sees the same object as the fragment.
       CreateCorpNoticeTask createCorpNoticeTask =  new CreateCorpNoticeTask(getTitle(),selectedItem,getContent(),list,isCheckToCustomer(),isCheckToEmp());
        executeTask(createCorpNoticeTask);
    }

    public String getTitle(){
        return EditTextUtils.getString(etNoticeTitle);
    }


    public String getContent(){
        return EditTextUtils.getString(etNoticeDetail);
    }
    public boolean isCheckToCustomer(){
        return cbAddNoticeTo1.isChecked();
    }

    public boolean isCheckToEmp(){
        return cbAddNoticeTo2.isChecked();
    }


    /**
     * 发布通知
     */
    class CreateCorpNoticeTask extends BaseFragmentWithTaskCache.BaseActionTask2{

        private ArrayList<OrderAccessoryItemVo> attachmentList;

        private CorpNoticeTypeSo corpNoticeTypeSo;

        private String title;
        private String content;
        private boolean checkToCustomer;
        private boolean checkToEmp;

        public CreateCorpNoticeTask(String title, CorpNoticeTypeSo selectedItem, String content, ArrayList<OrderAccessoryItemVo> attachmentList, boolean checkToCustomer, boolean checkToEmp) {
            this.title = title;
            this.content = content;
            this.corpNoticeTypeSo = selectedItem;
            this.attachmentList = attachmentList;
            this.checkToCustomer = checkToCustomer;
            this.checkToEmp = checkToEmp;
        }

        @Override
        protected String getActionDesc() {
            return "新增通知";
        }

        @Override
        protected void onSuccessAction() {
            // Posting UpdateNoticeListEvent lets subscribed screens refresh their notice lists
            // before finish is called.
            UpdateNoticeListEvent updateNoticeListEvent = new UpdateNoticeListEvent();
            postEvent(updateNoticeListEvent);
            finish();
        }

        /**
         * Picks the last createCorpNotice argument from the two checkbox flags: customers only
         * gives 5, employees only gives 6, both give 0. At most one branch matches, so at most one
         * request is sent, and an exception from createCorpNotice propagates out of
         * doInBackground.
         */
        @Override
        protected boolean doInBackground() throws Exception {
            if(checkToCustomer && !checkToEmp){//公司客户
                getAppManager().createCorpNotice(title,corpNoticeTypeSo.getId(),content,attachmentList,5);
            }

            if(!checkToCustomer && checkToEmp){//公司销售
                getAppManager().createCorpNotice(title,corpNoticeTypeSo.getId(),content,attachmentList,6);
            }

            if(checkToCustomer && checkToEmp){//全员
                getAppManager().createCorpNotice(title,corpNoticeTypeSo.getId(),content,attachmentList,0);
            }


            return true;
        }
    }



}
