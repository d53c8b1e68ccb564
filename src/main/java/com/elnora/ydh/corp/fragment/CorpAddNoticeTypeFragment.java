/*
 * Paged list of notice types with add, rename and delete actions. Refresh loads page 1 as a
 * CorpNoticeTypeListVo, and load-more returns later pages' item lists. Each row's edit and delete
 * icons open a name dialog or a delete dialog that picks another type, and the chosen action runs
 * CreateNoticeTask, UpdateNoticeTask or DeleteNoticeTypeTask. Those tasks call the app manager in
 * doInBackground, then patch the adapter's in-memory list in onSuccessAction instead of reloading,
 * and call notifyDataSetChanged.
 */
package com.elnora.ydh.corp.fragment;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.sdk.o.so.notice.CorpNoticeTypeSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.FormEditDialogFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.corp.o.vo.CorpNoticeTypeListVo;
import com.elnora.ydh.corp.widget.DeleteCorpNoticeTypeDialog;

import java.util.ArrayList;

public class CorpAddNoticeTypeFragment extends BaseListFragment2 {

    private TextView tvAddNoticeType;

    /**
     * Created on the first delete and reused for every later one; DeleteNoticeTypeTask dismisses
     * it in its success step.
     */
    private DeleteCorpNoticeTypeDialog deleteCorpNoticeTypeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.corp_add_notice_type_fragment_layout;
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // The whole VO is returned, not just its items; getCorpNoticeTypeListVo casts the model
        // back to this type.
        return getAppManager().getNoticeTypeListVo(1,getPageSize());
    }

    @Override
    protected ArrayList doInBackgroundLoadMore() {
        // Only the item list of the next page is returned; page number and size come from the base
        // class.
        return getAppManager().getNoticeTypeListVo(getNextPage(),getPageSize()).getItemList();
    }


    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        ViewHolder viewHolder;
        // Holder reuse: a new row is inflated and its three views cached in its tag; a recycled
        // row reads the holder back instead of searching again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.add_notice_type_item_layout, null);

            viewHolder.tvNoticeTypeName = (TextView) convertView.findViewById(R.id.tvNoticeTypeName);
            viewHolder.ivNoticeTypeModify = (ImageView) convertView.findViewById(R.id.ivNoticeTypeModify);
            viewHolder.ivNoticeTypeDelete = (ImageView) convertView.findViewById(R.id.ivNoticeTypeDelete);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Listeners are set on every bind, not only on inflation, because a recycled row may now
        // show a different item and the closures must capture this one.
        final CorpNoticeTypeSo item = (CorpNoticeTypeSo) internalListAdapter.getItem(position);
        viewHolder.ivNoticeTypeModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the name dialog prefilled with the current name; the pattern and its error
                // text are passed to the dialog for validating the entered name.
                FormEditDialogFragment.show(getFragmentManager(),InputType.TYPE_CLASS_TEXT,
                        "输入分类的名称",0,"^.{1,20}",
                        "分类名称不能超过20个字",
                        item.getName(), new FormEditDialogFragment.OnClickOKListener() {
                            @Override
                            public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                                executeTask(new UpdateNoticeTask(item,formEditDialogFragment));
                            }
                        }, null);
            }
        });

        viewHolder.ivNoticeTypeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toshowDeleteCorpNoticeTypeDialog("删除\""+item.getName()+"\"", getCorpNoticeTypeListVo() , new DeleteCorpNoticeTypeDialog.OnNoticeTypeSelectedConfirmListener() {
                    @Override
                    public void onNoticeTypeSelectedConfirmListener(DeleteCorpNoticeTypeDialog contentDialog, CorpNoticeTypeSo corpNoticeTypeSo) {
                        // The dialog receives the full type list, including the one being deleted,
                        // so choosing the same id shows a toast and runs no task; for example
                        // deleting type A and choosing A again stops here.
                        if(item.getId().equals(corpNoticeTypeSo.getId())){
                            toShowToast("不能选择当前删除的通知分类！");
                        }else{
                            executeTask(new DeleteNoticeTypeTask(item,corpNoticeTypeSo));
                        }
                    }
                });


            }
        });


        viewHolder.tvNoticeTypeName.setText(item.getName());


        return convertView;
    }

    private void toshowDeleteCorpNoticeTypeDialog(String content, CorpNoticeTypeListVo corpNoticeTypeListVo, DeleteCorpNoticeTypeDialog.OnNoticeTypeSelectedConfirmListener onNoticeTypeSelectedConfirmListener) {
        // Title, listener and list are set again on every call so the reused dialog never keeps
        // the previous row's callback or a stale list.
        if(deleteCorpNoticeTypeDialog== null){
            deleteCorpNoticeTypeDialog = new DeleteCorpNoticeTypeDialog(getActivity());
        }
        deleteCorpNoticeTypeDialog.setTitle(content);
        deleteCorpNoticeTypeDialog.setOnContentConfirmListener(onNoticeTypeSelectedConfirmListener);
        deleteCorpNoticeTypeDialog.setCorpNoticeTypeListVo(corpNoticeTypeListVo);
        deleteCorpNoticeTypeDialog.show();
    }

    public CorpNoticeTypeListVo getCorpNoticeTypeListVo(){
        // The cast assumes the base model holds a CorpNoticeTypeListVo and throws
        // ClassCastException otherwise.
        return (CorpNoticeTypeListVo) getModel();
    }



    @Override
    public void initViews() {
        super.initViews();

        tvAddNoticeType = (TextView) findViewById(R.id.tvAddNoticeType);
        tvAddNoticeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the rename dialog, this one starts with null initial text and uses the
                // multi-line input flag.
                FormEditDialogFragment.show(getFragmentManager(),InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                        "输入分类的名称",0,"^.{1,20}",
                        "分类名称不能超过20个字",
                        null, new FormEditDialogFragment.OnClickOKListener() {
                            @Override
                            public void onClickOK(FormEditDialogFragment formEditDialogFragment) {
                                executeTask(new CreateNoticeTask(formEditDialogFragment));
                            }
                        }, null);
            }
        });

    }


    class ViewHolder {
        public TextView tvNoticeTypeName;
        public ImageView ivNoticeTypeModify;
        public ImageView ivNoticeTypeDelete;
    }

    class CreateNoticeTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private FormEditDialogFragment formEditDialogFragment;
        private CorpNoticeTypeSo corpNoticeType;

        public CreateNoticeTask(FormEditDialogFragment formEditDialogFragment) {
            this.formEditDialogFragment = formEditDialogFragment;
        }

        @Override
        protected String getActionDesc() {
            return "新增通知分类";
        }

        @Override
        protected void onSuccessAction() {
            // The new type is inserted at index 0 so it appears at the top without a reload; the
            // dialog is dismissed only in this step.
            getInternalListAdapter().getListData().add(0,corpNoticeType);
            notifyDataSetChanged();
            formEditDialogFragment.dismiss();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The dialog's current text is sent, and the returned type is kept in a field for
            // onSuccessAction.
            this.corpNoticeType = getAppManager().createNoticeType(formEditDialogFragment.getContentEditing());
            return true;
        }
    }

    class UpdateNoticeTask extends BaseFragmentWithTaskCache.BaseActionTask2 {
        private CorpNoticeTypeSo corpNoticeTypeSo;
        private FormEditDialogFragment formEditDialogFragment;
        public UpdateNoticeTask(CorpNoticeTypeSo item,FormEditDialogFragment formEditDialogFragment) {
            this.corpNoticeTypeSo = item;
            this.formEditDialogFragment = formEditDialogFragment;
        }

        @Override
        protected String getActionDesc() {
            return "修改通知分类";
        }

        @Override
        protected void onSuccessAction() {
            // Looks the row up by id in the adapter and renames it in place with the same dialog
            // text that was passed to updateNotice.
            CorpNoticeTypeSo itemById = (CorpNoticeTypeSo) getInternalListAdapter().getItemById(corpNoticeTypeSo.getId());
            itemById.setName(formEditDialogFragment.getContentEditing());
            notifyDataSetChanged();
            formEditDialogFragment.dismiss();
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getAppManager().updateNotice(corpNoticeTypeSo.getId(),formEditDialogFragment.getContentEditing());
            return true;
        }
    }


    class DeleteNoticeTypeTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

        private CorpNoticeTypeSo item;

        private CorpNoticeTypeSo corpNoticeTypeSo;

        public DeleteNoticeTypeTask(CorpNoticeTypeSo item, CorpNoticeTypeSo corpNoticeTypeSo) {

            this.item = item;
            this.corpNoticeTypeSo = corpNoticeTypeSo;
        }

        @Override
        protected String getActionDesc() {
            return  "删除通知分类";

        }

        @Override
        protected void onSuccessAction() {
             // The row removed is found by the id of the deleted type, not the chosen replacement;
             // the shared dialog is dismissed after the list update.
             CorpNoticeTypeSo itemById = (CorpNoticeTypeSo) getInternalListAdapter().getItemById(item.getId());
              getInternalListAdapter().getListData().remove(itemById);
              notifyDataSetChanged();
              if(deleteCorpNoticeTypeDialog !=null){
                  deleteCorpNoticeTypeDialog.dismiss();//dialog 對象重用
              }
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // A chosen type whose id is null is passed as a null second argument; otherwise its id
            // is passed.
            if(corpNoticeTypeSo.getId() == null){
                getAppManager().deleteNotice(item.getId(),null);
            }else{
                getAppManager().deleteNotice(item.getId(),corpNoticeTypeSo.getId());
            }
            return true;
        }
    }
}
