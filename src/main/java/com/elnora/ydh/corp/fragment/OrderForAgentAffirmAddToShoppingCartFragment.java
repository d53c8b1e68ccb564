/*
 * Shows a list of items that are about to be added to an agent's shopping cart, loaded once from
 * the host activity through IDataSource. Each row lets the user delete the item, step its count up
 * or down, or type a count in a dialog. Every change is checked against range and minimum-order
 * rules and then written into the row's item. On confirm, the model is validated and two async
 * tasks run in sequence. The first turns the rows into cart items. The second merges them into the
 * cached cart, saves it, posts an update event and finishes. onAttach must run before a refresh,
 * because the refresh reads dataSource.
 */
package com.elnora.ydh.corp.fragment;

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

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.elnora.android.os.BaseAsyncTask;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.AmendCountDialogFragment;
import com.elnora.ydh.agents.fragment.BaseListFragment4;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodListSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.corp.event.OrderForAgentUpdateShoppingCartCoutEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class OrderForAgentAffirmAddToShoppingCartFragment extends BaseListFragment4 {

    /**
     * Set in onAttach by casting the host activity, so the host must implement IDataSource or
     * attaching throws a ClassCastException.
     */
    IDataSource dataSource;

    public interface IDataSource {
        AffirmAddToShoppingCartVo getAffirmAddToShoppingCartVo();
    }

    @InjectView(R.id.tvAttributeSpecificationKeys)
    TextView tvAttributeSpecificationKeys;
    @InjectView(R.id.tvNumberOfItems)
    TextView tvNumberOfItems;
    @InjectView(R.id.tvProductpackageSpec)
    TextView tvProductpackageSpec;


    @Override
    public int getLayoutId() {
        return R.layout.affirm_add_to_shopping_cart_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View ret = super.onCreateView(inflater, container, savedInstanceState);
        // Injection has to follow super.onCreateView so the root view exists. The fields stay null
        // until this line, and ButterKnife.reset in onDestroyView nulls them again.
        ButterKnife.inject(this, ret);
        return ret;
    }

    @OnClick(R.id.btnAffirm)
    void onClickAffirm(View view) {

        try {
            // Any failure in this block, including a wrong model type, a null model or a validate
            // rejection, is shown as a toast with the exception message, and no task is started.
            AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
            affirmAddToShoppingCartVo.validate();
            executeTask(new AffirmTask(affirmAddToShoppingCartVo));

        } catch (Exception e) {
            e.printStackTrace();
            toShowToast(e.getMessage());
        }
    }

    /**
     * 重新构造购物车VO，将新增的购物车项合并到原购物车中，数量为0的项被移除
     *
     * @param shoppingCartVoOld   原来的购物车VO
     * @param products            新增的购物车的产品列表
     * @param shoppingCartItemVos 新增的购物车项列表
     * @return 重新构造后的购物车VO
     */
    public ShoppingCartVo reGroupShoppingCartVo(ShoppingCartVo shoppingCartVoOld, ArrayList<Product> products, ArrayList<ShoppingCartItemVo> shoppingCartItemVos) {
        // listProduct is built from the merged items only, not from the products argument.
        ArrayList<Product> listProduct = new ArrayList<>();
        GoodListDataSo goodListDataSo = new GoodListDataSo();
        GoodListSo goodListSo = new GoodListSo();

        if (shoppingCartVoOld == null) {
            shoppingCartVoOld = new ShoppingCartVo();
        }

        // Keyed by item id, so a later item with the same id replaces an earlier one while keeping
        // its original position. Old items are applied first and new ones second, so new counts
        // win. Example: old items {1: count 2, 2: count 0} and new items {1: count 5, 3: count 0}
        // give {1: count 5}. Id 2 is skipped, id 3 removes nothing, and id 1 takes the new item.
        LinkedHashMap<Long, ShoppingCartItemVo> map = new LinkedHashMap<>();

        ArrayList<ShoppingCartItemVo> itemList = shoppingCartVoOld.getItemList();
        if (!CollectionUtils.isEmpty(itemList)) {
            for (ShoppingCartItemVo shoppingCartItemVo : itemList) {
                if (shoppingCartItemVo.getCount() == 0) {
                    map.remove(shoppingCartItemVo.getId());
                } else {
                    map.put(shoppingCartItemVo.getId(), shoppingCartItemVo);
                }
            }
        }

        if (!CollectionUtils.isEmpty(shoppingCartItemVos)) {
            for (ShoppingCartItemVo shoppingCartItemVo : shoppingCartItemVos) {
                if (shoppingCartItemVo.getCount() == 0) {
                    map.remove(shoppingCartItemVo.getId());
                } else {
                    map.put(shoppingCartItemVo.getId(), shoppingCartItemVo);
                }
            }
        }

        // The list follows the map's insertion order, and listProduct is built in the same order,
        // so the two lists line up index by index.
        ArrayList<ShoppingCartItemVo> shoppingCartItemVoList = new ArrayList<>(map.values());

        for (ShoppingCartItemVo item : shoppingCartItemVoList) {
            listProduct.add(item.getProduct());
        }

        goodListSo.setItems(listProduct);
        goodListDataSo.setData(goodListSo);
        // Both setters replace the existing lists. The returned cart is the same instance that was
        // passed in when that argument was non-null.
        shoppingCartVoOld.setCartList(goodListDataSo);
        shoppingCartVoOld.setItemList(shoppingCartItemVoList);
        return shoppingCartVoOld;


    }

    /**
     * First step of confirming. In the background it copies each confirmation item's product and
     * count into a new cart item, and collects the products in the same order. No cache is touched
     * here; that is left to AffirmAddToShoppingCartTask.
     */
    class AffirmTask extends BaseAsyncTask {
        final AffirmAddToShoppingCartVo affirmAddToShoppingCartVo;

        public AffirmTask(AffirmAddToShoppingCartVo affirmAddToShoppingCartVo) {
            super(OrderForAgentAffirmAddToShoppingCartFragment.this,
                    OrderForAgentAffirmAddToShoppingCartFragment.this,
                    "正在加入购物车", "加入购物车成功");
            this.affirmAddToShoppingCartVo = affirmAddToShoppingCartVo;
        }

        ArrayList<Product> products;
        ArrayList<ShoppingCartItemVo> shoppingCartItemVos;

        @Override
        protected boolean doInBackground() throws Exception {
            ArrayList<AffirmAddToShoppingCartItemVo> affirmAddToShoppingCartItemVos =
                    affirmAddToShoppingCartVo.getAffirmAddToShoppingCartItemVos();
            shoppingCartItemVos = new ArrayList<>();
            products = new ArrayList<>();

            for (AffirmAddToShoppingCartItemVo itemVo : affirmAddToShoppingCartItemVos) {
                ShoppingCartItemVo shoppingCartItemVo = new ShoppingCartItemVo();
                shoppingCartItemVo.setProductSo(itemVo.getGoodsDetailVo().getProduct());
                shoppingCartItemVo.setCount(itemVo.getCount());
                shoppingCartItemVos.add(shoppingCartItemVo);

                products.add(itemVo.getGoodsDetailVo().getProduct());
            }
            // Always returns true once the loop completes, so the chained task runs whenever no
            // exception is thrown.
            return true;
        }

        @Override
        protected void onSuccess() {
            super.onSuccess();

            // The second task starts only from this success callback, so it always receives the
            // fully built lists.
            OrderForAgentAffirmAddToShoppingCartFragment.this.executeTask(new AffirmAddToShoppingCartTask(products, shoppingCartItemVos));
        }

        @Override
        protected void onFailed() {
            // Unlike onSuccess, this does not call super and only shows a fixed toast.
            toShowToast("商品不存在或已下架");
        }
    }

    /**
     * Second step of confirming. It reads the cached agent cart and merges the new items into it
     * in the background. On success it stores the merged cart, sets an OK result, posts an update
     * event and closes.
     */
    class AffirmAddToShoppingCartTask extends BaseAsyncTask {

        private ArrayList<Product> products;
        private ShoppingCartVo shoppingCartVo;
        private ArrayList<ShoppingCartItemVo> shoppingCartItemVos;

        public AffirmAddToShoppingCartTask(ArrayList<Product> products, ArrayList<ShoppingCartItemVo> shoppingCartItemVos) {
            super(OrderForAgentAffirmAddToShoppingCartFragment.this,
                    OrderForAgentAffirmAddToShoppingCartFragment.this,
                    "正在加入购物车", "加入购物车成功");
            this.products = products;
            this.shoppingCartItemVos = shoppingCartItemVos;

        }

        @Override
        protected boolean doInBackground() throws Exception {
            //获取原购物车对象
            ShoppingCartVo shoppingCartVoOld = getCommodityManager().getOrderForAgentShoppingCartFromCache();

            //重新组合购物车
            shoppingCartVo = reGroupShoppingCartVo(shoppingCartVoOld, products, shoppingCartItemVos);

            return true;
        }


        @Override
        protected void onSuccess() {
            super.onSuccess();
            //保存新的购物车对象到缓存
            getCommodityManager().setOrderForAgentShoppingCartToCache(shoppingCartVo);

            // RESULT_OK is set before finish so the caller receives it.
            setResult(Activity.RESULT_OK);

            //通知更新购物车数量
            OrderForAgentUpdateShoppingCartCoutEvent event = new OrderForAgentUpdateShoppingCartCoutEvent();
            event.setData(shoppingCartVo);
            EventBus.getDefault().post(event);

            finish();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the header's injected view fields to match the injection done in onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws a ClassCastException at attach time if the activity does not implement
        // IDataSource.
        dataSource = (IDataSource) activity;
    }


    /**
     * Fills the header from the model. The package-spec line is always hidden. The item count is
     * delegated so that deletes can refresh only that line.
     */
    @Override
    public void toUpdateView(Object o) {
        super.toUpdateView(o);

        // 属性/规格描述
        Context appContext = getActivity().getApplicationContext();
        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
        ViewUtils.setText(tvAttributeSpecificationKeys, affirmAddToShoppingCartVo.getAttributeSpecificationKeysDesc());
        // 商品规格不显示
        tvProductpackageSpec.setVisibility(View.GONE);
        toUpdateViewNumberOfItems();
    }

    /**
     * Called both from toUpdateView and after a row delete, so the item-count text tracks the
     * adapter.
     */
    void toUpdateViewNumberOfItems() {
        Context appContext = getActivity().getApplicationContext();
        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
        ViewUtils.setText(tvNumberOfItems, affirmAddToShoppingCartVo.getNumberOfItemsDesc(appContext));
    }

    @Override
    protected void initViewListView(View rootView) {
        super.initViewListView(rootView);
        // 禁用下拉刷新和加载更多
        ptrListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected View getViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter adapter) {
        ViewHolder holder;

        // Reuses a recycled row and its holder from the view tag. A new row is inflated with a
        // null parent and tagged with its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getAppContext()).inflate(R.layout.affirm_add_to_shopping_cart_fragment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AffirmAddToShoppingCartVo affirmAddToShoppingCartVo = (AffirmAddToShoppingCartVo) getModel();
        AffirmAddToShoppingCartItemVo item = (AffirmAddToShoppingCartItemVo) adapter.getItem(position);
        // Reassigned on every bind, so click handlers on a recycled row act on the item now shown
        // rather than an earlier one.
        holder.item = item;

        // 1 货号
        ViewUtils.setText(holder.tvCommodityCode, item.getCommodityCode());
        // 2 属性/规格值
        Context appContext = getActivity().getApplicationContext();
        ViewUtils.setText(holder.tvAttributeSpecificationValues, item.getAttributeSpecificationValuesDesc(appContext));
        // 3 单价
        ViewUtils.setText(holder.tvPrice, item.getPriceDesc(appContext));
        // 4 起订量
        holder.tvMinimumOrderQuantity.setVisibility(View.GONE);
        boolean minimumOrderQuantityEnable = affirmAddToShoppingCartVo.isMinimumOrderQuantityEnable();
        if (minimumOrderQuantityEnable && item.getMinimumOrderQuantity() > 0) {
            holder.tvMinimumOrderQuantity.setVisibility(View.VISIBLE);
            ViewUtils.setText(holder.tvMinimumOrderQuantity, item.getMinimumOrderQuantityDesc());
        }
        // 5 限量
        holder.tvLimitOrderQuantity.setVisibility(View.GONE);
        boolean limitOrderQuantityEnable = affirmAddToShoppingCartVo.isLimitOrderQuantityEnable();
        if (limitOrderQuantityEnable && item.getLimitOrderQuantity() > 0) {
            holder.tvLimitOrderQuantity.setVisibility(View.VISIBLE);
            ViewUtils.setText(holder.tvLimitOrderQuantity, item.getLimitOrderQuantityDesc());
        }
        // 6 数量
        ViewUtils.setText(holder.etCount, item.getCountString());
        // 7 单位
        ViewUtils.setText(holder.tvUnit, item.getUnitDesc());
        // 8 商品规格禁用
        holder.tvProductPackageSpecStatus.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Per-row holder whose view fields are injected in the constructor. item is the row's
     * confirmation item, which the handlers change in place.
     */
    class ViewHolder {
        public AffirmAddToShoppingCartItemVo item;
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


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @OnClick(R.id.ibDelete)
        void onClickDelete(View view) {
            // After removing the item from the adapter, the list is redrawn and the header count
            // is refreshed.
            getInternalListAdapter().deleteItem(item);
            notifyDataSetChanged();
            toUpdateViewNumberOfItems();
        }

        @OnClick(R.id.ibDecreaseCount)
        void onClickDecreaseCount(View view) {

            // Steps by exactly 1. From a count of 1 the result is 0, which the check rejects, so
            // the count is left unchanged.
            double count = item.getCount();
            count--;

            checkCountAndSetNewCountAndUpdateView(count);
        }

        @OnClick(R.id.ibAddCount)
        void onClickAddCount(View view) {

            double count = item.getCount();
            count++;

            checkCountAndSetNewCountAndUpdateView(count);
        }

        /**
         * Checks the count in order: it must be above 0, at most 100000000 (inclusive), and, when
         * the system config enables minimum quantities, at least the item's minimum. Example:
         * count 3 with minimum 5 and the flag on shows a toast and returns before the list is
         * redrawn. A count of 6 is stored and the list is redrawn.
         */
        private void checkCountAndSetNewCountAndUpdateView(double count) {
            if (count <= 0) {
                toShowToast("数量必须大于0");
            } else if (count > 100000000) {
                toShowToast("数量不能超过1亿");
            } else {

                double minimumOrderQuantity = item.getMinimumOrderQuantity();

                // The flag is reread from the system config on every check, so config changes
                // apply without reopening the screen.
                useMinQuantity = getAppManager().getSystemConfig().isUseMinQuantity();
                if (useMinQuantity) {
                    if (count < minimumOrderQuantity) {
                        toShowToast("数量不能小于起订量");
                        return;
                    } else {
                        item.setCount(count);
                    }
                } else {
                    item.setCount(count);
                }

                notifyDataSetChanged();
            }
        }

        @OnClick(R.id.etCount)
        void onClickCount(View view) {
            // The dialog closes only when the entered count is in range. After that, the
            // minimum-order check can still reject the count, but the dialog is dismissed either
            // way.
            AmendCountDialogFragment.show(getChildFragmentManager(), item.getCount(), new AmendCountDialogFragment.OnAmendCountListener() {
                @Override
                public void onCountUpdated(AmendCountDialogFragment dialogFragment, double count) {
                    if (count <= 0) {
                        toShowToast("数量必须大于0");
                    } else if (count > 100000000) {
                        toShowToast("数量不能超过1亿");
                    } else {

                        checkCountAndSetNewCountAndUpdateView(count);
                        dialogFragment.dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected Object doInBackgroundRefresh() {
        // Relies on dataSource having been set in onAttach.
        return dataSource.getAffirmAddToShoppingCartVo();
    }

    @Override
    public ArrayList doInBackgroundLoadMore() {
        // Returns null, and with paging disabled nothing more is ever loaded.
        return null;
    }

    @Override
    protected int getPageSize() {
        // A page size this large makes one refresh hold every item.
        return Integer.MAX_VALUE;
    }

    /**
     * Written and read only in checkCountAndSetNewCountAndUpdateView, which refreshes it from the
     * system config each time.
     */
    private boolean useMinQuantity;

}
