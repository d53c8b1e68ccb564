/*
 * Shows a confirmation list of goods about to be added to the shopping cart, lets the user adjust
 * each row's count, and submits the whole list. The host activity must implement IDataSource.
 * onAttach keeps it, and doInBackgroundRefresh reads the cart Vo from it. toUpdateView fills the
 * header summary, and getViewItem binds each row through a ViewHolder whose click handlers change
 * that row's item and redraw the list. onClickAffirm checks every count before AffirmTask sends
 * the Vo and closes the screen with RESULT_OK. Goods whose package-spec status is "1" must have
 * counts that are whole multiples of their package spec value.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.android.os.BaseAsyncTask;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.AmendCountDialogFragment;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

import java.util.ArrayList;

public class AffirmAddToShoppingCartFragment extends BaseListFragment4 {
    /**
     * Contract the host activity must meet; onAttach casts the activity to it, so a host without
     * it fails with ClassCastException on attach.
     */
    public static interface IDataSource {
        AffirmAddToShoppingCartVo getAffirmAddToShoppingCartVo();
    }

    IDataSource dataSource;

    @InjectView(R.id.tvAttributeSpecificationKeys)
    TextView tvAttributeSpecificationKeys;

    @InjectView(R.id.tvProductpackageSpec)
    TextView tvProductpackageSpec;

    @InjectView(R.id.tvNumberOfItems)
    TextView tvNumberOfItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Injection runs on the view the base class returns, so the header fields are bound only
        // after super inflates the layout.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @OnClick(R.id.btnAffirm)
    void onClickAffirm(View v) {
        // Any exception in this block, from validate() or from the multiple check, is shown as a
        // toast of its message, and the task starts only when nothing was thrown.
        try {
            AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
            affirmAddToShoppingCartVo.validate();
            ArrayList<AffirmAddToShoppingCartItemVo> itemList = affirmAddToShoppingCartVo.getItemList();

            for (AffirmAddToShoppingCartItemVo affirmAddToShoppingCartItemVo : itemList) {
                GoodsDetailVo goodsDetailVo = affirmAddToShoppingCartItemVo.getGoodsDetailVo();
                String productPackageSpecStatus = goodsDetailVo.getPackageSpecStatus();
                String packageSpec1Value = goodsDetailVo.getPackageSpec1Value();

                // Only status "1" enforces the multiple rule. For example, with spec 12, a count
                // of 30 gives 30 % 12 = 6, so the product name and required multiple are thrown
                // and shown, while a count of 24 gives 0 and passes.
                if (productPackageSpecStatus != null && StringUtils.hasText(productPackageSpecStatus) &&
                        productPackageSpecStatus.equals("1")) {
                    //控制数量为一箱规格的整数倍
                    double count = affirmAddToShoppingCartItemVo.getCount();
                    // A null or non-numeric spec value makes Double.valueOf throw, which also ends
                    // in the catch and its toast.
                    if ((count % Double.valueOf(packageSpec1Value)) != 0) {
                        //控制数量为一箱规格的整数倍
                        throw new RuntimeException(goodsDetailVo.getProduct().getName() + ": 购买数量必须为" + packageSpec1Value + "的整倍数");
                    }
                }
            }
            // Runs only after every item passed, so the whole list is submitted together or not at
            // all.
            executeTask(new AffirmTask(affirmAddToShoppingCartVo), new Void[0]);

        } catch (Exception e) {
            e.printStackTrace();
            toShowToast(e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the header view fields after the base destroys the view, pairing with the inject
        // in onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.dataSource = (IDataSource) activity;//强制强转
    }

    @Override
    public void toUpdateView(Object model) {
        super.toUpdateView(model);

        Context appContext = getActivity().getApplicationContext();
        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();

        ViewUtils.setText(tvAttributeSpecificationKeys, affirmAddToShoppingCartVo.getAttributeSpecificationKeysDesc());
        // A null description hides the spec line instead of showing empty text.
        CharSequence productpackageSpecDesc = affirmAddToShoppingCartVo.getProductpackageSpecDesc();
        if (productpackageSpecDesc != null) {
            ViewUtils.setText(tvProductpackageSpec, productpackageSpecDesc);
        } else {
            tvProductpackageSpec.setVisibility(View.GONE);
        }

        toUpdateViewNumberOfItems();
    }

    /**
     * Kept separate so a row deletion can refresh the item-count text without rebinding the whole
     * header.
     */
    void toUpdateViewNumberOfItems() {
        Context appContext = getActivity().getApplicationContext();
        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
        ViewUtils.setText(tvNumberOfItems, affirmAddToShoppingCartVo.getNumberOfItemsDesc(appContext));
    }

    /**
     * Non-static so its handlers can call the fragment's toast, adapter and redraw methods. item
     * is reassigned on every bind in getViewItem, so the handlers act on whichever item the row
     * shows now.
     */
    class ViewHolder {
        @InjectView(R.id.ibDelete)
        ImageButton ibDelete;

        @InjectView(R.id.tvMinimumOrderQuantity)
        TextView tvMinimumOrderQuantity;

        @InjectView(R.id.tvLimitOrderQuantity)
        TextView tvLimitOrderQuantity;

        @InjectView(R.id.etCount)
        EditText etCount;

        @InjectView(R.id.tvUnit)
        TextView tvUnit;

        @InjectView(R.id.tvCommodityCode)
        TextView tvCommodityCode;

        @InjectView(R.id.tvAttributeSpecificationValues)
        TextView tvAttributeSpecificationValues;


        @InjectView(R.id.tvPrice)
        TextView tvPrice;

        @InjectView(R.id.tvProductPackageSpecStatus)
        TextView tvProductPackageSpecStatus;

        public AffirmAddToShoppingCartItemVo item;

        ViewHolder(View rootView) {
            ButterKnife.inject(this, rootView);
        }

        @OnClick(R.id.ibDelete)
        void onClickDelete(View btn) {
            // Removes the item from the adapter's data, redraws the list, then refreshes the
            // header item count.
            getInternalListAdapter().deleteItem(item);
            notifyDataSetChanged();
            toUpdateViewNumberOfItems();
        }

        @OnClick(R.id.ibDecreaseCount)
        void onClickDecreaseCount(View btn) {
            GoodsDetailVo goodsDetailVo = item.getGoodsDetailVo();
            String productPackageSpecStatus = goodsDetailVo.getPackageSpecStatus();
            String packageSpec1Value = goodsDetailVo.getPackageSpec1Value();

            double newCount;

            // The step is the package spec value for status "1" and 1 otherwise. For example,
            // count 24 with spec 12 becomes 12, and count 12 becomes 0, which the check below
            // rejects.
            if (productPackageSpecStatus != null && StringUtils.hasText(productPackageSpecStatus)) {

                if (productPackageSpecStatus.equals("1")) {
                    newCount = item.getCount() - Double.valueOf(packageSpec1Value);
                } else {
                    newCount = item.getCount() - 1;
                }
            } else {
                newCount = item.getCount() - 1;
            }
            checkCountAndSetNewCountAndUpdateView(newCount);
        }

        /**
         * Rules in order: the new count must be above 0 and at most 100,000,000, and then, when
         * the system config enables minimum quantities, not below the item's minimum. A rejected
         * value shows a toast and leaves the item unchanged. An accepted value is stored and the
         * list redrawn.
         */
        private void checkCountAndSetNewCountAndUpdateView(double newCount) {

            if (newCount <= 0) {
                toShowToast("数量必须大于0");
            } else if (newCount > 100000000) {
                toShowToast("数量不能超过1亿");
            } else {
                double minimumOrderQuantity = item.getMinimumOrderQuantity();
                // The flag is read from the system config on every change, so a config change
                // takes effect on the next tap, and the result is also kept in the fragment field.
                useMinQuantity = getAppManager().getSystemConfig().isUseMinQuantity();
                if (useMinQuantity) {

                    if (newCount < minimumOrderQuantity) {
                        toShowToast("数量不能小于起订量");
                        return;
                    } else {
                        item.setCount(newCount);
                    }
                } else {
                    item.setCount(newCount);
                }
                notifyDataSetChanged();
            }

        }

        @OnClick(R.id.ibAddCount)
        void onClickAddCount(View btn) {
            GoodsDetailVo goodsDetailVo = item.getGoodsDetailVo();
            String productPackageSpecStatus = goodsDetailVo.getPackageSpecStatus();
            String packageSpec1Value = goodsDetailVo.getPackageSpec1Value();

            double newCount;

            // Mirrors the decrease path: count 24 with spec 12 becomes 36, and any status other
            // than "1" adds 1.
            if (productPackageSpecStatus != null && StringUtils.hasText(productPackageSpecStatus)) {

                if (productPackageSpecStatus.equals("1")) {
                    newCount = item.getCount() + Double.valueOf(packageSpec1Value);
                } else {
                    newCount = item.getCount() + 1;
                }
            } else {
                newCount = item.getCount() + 1;
            }
            checkCountAndSetNewCountAndUpdateView(newCount);
        }

        @OnClick(R.id.etCount)
        void onClickCount(final View etCount) {
            // The dialog opens with the item's current count.
            AmendCountDialogFragment.show(getChildFragmentManager(), item.getCount(), new AmendCountDialogFragment.OnAmendCountListener() {
                @Override
                public void onCountUpdated(AmendCountDialogFragment amendCountDialogFragment, double count) {
                    // The same bounds as checkCountAndSetNewCountAndUpdateView are tested here
                    // first, so an out-of-range value keeps the dialog open. Once the value is in
                    // range, the dialog is dismissed even if the minimum-quantity check then
                    // rejects it.
                    if (count <= 0) {

                        toShowToast("数量必须大于0");
                    } else if (count > 100000000) {
                        toShowToast("数量不能超过1亿");
                    } else {
                        checkCountAndSetNewCountAndUpdateView(count);
                        amendCountDialogFragment.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Last value of the config flag, written by checkCountAndSetNewCountAndUpdateView.
     */
    private boolean useMinQuantity;

    @Override
    protected void initViewListView(View rootView) {
        super.initViewListView(rootView);
        // Pull gestures are turned off for this list.
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected View getViewItem(int position, View itemView, ViewGroup viewGroup,
            BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
        ViewHolder vh;
        // Row reuse: a new row inflates the layout and stores its ViewHolder as the tag, and a
        // recycled row gets its holder back from the tag.
        if (itemView == null) {
            itemView = LayoutInflater.from(getAppContext()).inflate(R.layout.affirm_add_to_shopping_cart_fragment_item, null);
            vh = new ViewHolder(itemView);
            itemView.setTag(vh);
        } else {
            vh = (ViewHolder) itemView.getTag();
        }
        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
        AffirmAddToShoppingCartItemVo item = (AffirmAddToShoppingCartItemVo) internalListAdapter.getItem(position);
        // Rebinding item here is what points the holder's click handlers at this position.
        vh.item = item;


        //商品货号
        ViewUtils.setText(vh.tvCommodityCode, item.getCommodityCode());

        Context appContext = getActivity().getApplicationContext();

        ViewUtils.setText(vh.tvAttributeSpecificationValues, item.getAttributeSpecificationValuesDesc(appContext));

        //价格
        ViewUtils.setText(vh.tvPrice, item.getPriceDesc(appContext));


        //起订量
        vh.tvMinimumOrderQuantity.setVisibility(View.GONE);
        // The line is set to GONE first so a recycled row drops the previous item's line. It is
        // shown only when the Vo enables the feature and the item's quantity is positive.
        if (affirmAddToShoppingCartVo.isMinimumOrderQuantityEnable() && item.getMinimumOrderQuantity() > 0.0) {
            vh.tvMinimumOrderQuantity.setVisibility(View.VISIBLE);
            ViewUtils.setText(vh.tvMinimumOrderQuantity, item.getMinimumOrderQuantityDesc());
        }

        //限定量
        vh.tvLimitOrderQuantity.setVisibility(View.GONE);
        // Same reset-then-show pattern as the minimum quantity, driven by the limit flag and the
        // item's limit.
        if (affirmAddToShoppingCartVo.isLimitOrderQuantityEnable() && item.getLimitOrderQuantity() > 0.0) {
            vh.tvLimitOrderQuantity.setVisibility(View.VISIBLE);
            ViewUtils.setText(vh.tvLimitOrderQuantity, item.getLimitOrderQuantityDesc());
        }


        //数量
        ViewUtils.setText(vh.etCount, item.getCountString());

        //单位
        ViewUtils.setText(vh.tvUnit, item.getUnitDesc());

        GoodsDetailVo goodsDetailVo = item.getGoodsDetailVo();
        double count = item.getCount();
        String productPackageSpecStatus = goodsDetailVo.getPackageSpecStatus();
        String packageSpec1Value = goodsDetailVo.getPackageSpec1Value();

        // Same multiple rule as onClickAffirm, shown inline: count 30 with spec 12 shows the
        // warning and a red count background, while count 24, or any status other than "1", hides
        // it and restores the normal background. Every branch sets both, so a recycled row never
        // keeps a stale warning.
        if (productPackageSpecStatus != null && StringUtils.hasText(productPackageSpecStatus) &&
                productPackageSpecStatus.equals("1")) {
            //控制数量为一箱规格的整数倍
            if ((count % Double.valueOf(packageSpec1Value)) != 0) {
                vh.tvProductPackageSpecStatus.setVisibility(View.VISIBLE);
                ViewUtils.setText(vh.tvProductPackageSpecStatus, "订购数量必须为" + packageSpec1Value + "的整倍数");
                //设置输入框颜色
                vh.etCount.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.ic_bg_red));
            } else {
                //将控件隐藏
                vh.tvProductPackageSpecStatus.setVisibility(View.GONE);
                //设置为正常颜色
                vh.etCount.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.bg_search));
            }
        } else {
            vh.tvProductPackageSpecStatus.setVisibility(View.GONE);
            vh.etCount.setBackgroundDrawable(appContext.getResources().getDrawable(R.drawable.bg_search));
        }

        return itemView;
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // The cart Vo comes straight from the host activity captured in onAttach.
        return dataSource.getAffirmAddToShoppingCartVo();
    }

    @Override
    public ArrayList doInBackgroundLoadMore() {
        return null;
    }

    @Override
    protected int getPageSize() {
        // The page size is the largest int.
        return Integer.MAX_VALUE;
    }

    class AffirmTask extends BaseAsyncTask {

        final AffirmAddToShoppingCartVo affirmAddToShoppingCartVo;

        public AffirmTask(AffirmAddToShoppingCartVo affirmAddToShoppingCartVo) {
            // Passes the fragment twice, with the in-progress text "adding to cart" and the
            // success text "added to cart successfully".
            super(AffirmAddToShoppingCartFragment.this, AffirmAddToShoppingCartFragment.this, "正在加入购物车", "加入购物车成功");
            this.affirmAddToShoppingCartVo = affirmAddToShoppingCartVo;
        }

        @Override
        protected boolean doInBackground() throws Exception {

            // Sends the whole Vo in one call, and any exception it throws goes to the base task
            // instead of reaching onSuccess.
            getCommodityManager().updateCartMultipleAffirm(affirmAddToShoppingCartVo);
            return true;
        }

        @Override
        protected void onSuccess() {
            super.onSuccess();
            // The caller receives RESULT_OK before the screen finishes.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
