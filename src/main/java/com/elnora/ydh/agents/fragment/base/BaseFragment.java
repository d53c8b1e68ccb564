/*
 * A base Fragment that forwards most actions (dialogs, shopping cart access, local broadcasts,
 * activity result) to its host activity, which getBaseActivity casts to IrBaseActivity. It also
 * builds recycled list rows for gifts and order remarks, keeping each row's child views in the
 * row's tag. holdView and autoInitViews use reflection: each view id is matched by its resource
 * entry name to a click handler method and a public ViewHolder field, so initViewHolder must run
 * before them. Subclasses that opt in through isWithEventBus join EventBus in afterViews and leave
 * it in onDestroy. An Html.ImageGetter loads images synchronously, and a background task collects
 * account and payment-account data before opening the add-payment screen.
 */
package com.elnora.ydh.agents.fragment.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.image.core.ImageLoader1;
import com.common.my.util.IntentUtils;
import com.quavanor.mobile.image.util.ImageUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.android.core.IProgressDialog;
import com.elnora.android.core.IToast;
import com.elnora.log.LoggerFactory;
import com.elnora.sdk.o.IGift;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.ydh.agents.AgentOrderSearchActivity;
import com.elnora.ydh.agents.CommodityTypeMultilevelActivity;
import com.elnora.ydh.agents.CommodityTypeSubActivity;
import com.elnora.ydh.agents.OrderDetailActivity;
import com.elnora.ydh.agents.PaymentrecordsAddActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SalesReturnOrderDetailActivity;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.listener.BaseOnClickListener;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.AddPaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.CommodityTypeMultilevelVo;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.elnora.ydh.agents.o.vo.FaqQuestionVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;
import com.elnora.ydh.agents.o.vo.OrderCountVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;
import com.elnora.ydh.agents.o.vo.PaymentrecordsVo;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.agents.o.vo.UserInfoStatusVo;
import com.elnora.ydh.agents.util.ObjectUtils;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.agents.widget.ContentDialog;
import com.elnora.ydh.corp.CorpCommodityTypeSubActivity;
import com.elnora.ydh.corp.OrderForAgentCommodityTypeSearchActivity;
import com.elnora.ydh.corp.o.vo.CorpAreaSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;
import com.elnora.ydh.corp.o.vo.CorpGoodsSellBoardSettingVo;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.slf4j.Logger;

public class BaseFragment extends BaseFragmentWithCorp implements IToast, IProgressDialog {
	/**
	 * Shared static logger for every subclass; the debug and error overloads below put the
	 * concrete class's simple name in front of their messages.
	 */
	public static Logger logger = LoggerFactory.getLogger("YDH-VIEW");
	/**
	 * Holds the view ids that autoInitViews found under getView(); it stays null until
	 * autoInitViews runs.
	 */
	protected HashSet<Integer> idSet;
	/**
	 * holdView writes views into this object's public fields by reflection; it is null until
	 * initViewHolder runs.
	 */
	protected ViewHolder viewHolder;

	/**
	 * The base version returns false; subclasses override it to report their own loading state.
	 */
	public boolean isDataLoaded() {
		return false;
	}

	/**
	 * 显示选择日期Dialog
	 */
	protected void toShowChooseDateDialog(Date mChosenDate, ChooseDateDialog.OnSelectedDateListener onSelectedDateListener) {
		getBaseActivity().showChooseDateDialog(mChosenDate, onSelectedDateListener);
	}

	protected String getCompanyOrderName() {
		return getBaseActivity().getCompanyOrderName();
	}

	/**
	 * 商品类型被选择后
	 */
	protected void onSelectGoodsType(ProductTypeVo productTypeVo) {
		jumpToCommodityTypeSubActivity(productTypeVo);

	}

	/**
	 * onSelectGoodsType routes here, so overriding this one method changes where a chosen goods
	 * type leads.
	 */
	protected void jumpToCommodityTypeSubActivity(ProductTypeVo item) {
		CommodityTypeSubActivity.toHere(getActivity(), item);
	}

	/**
	 * Unlike jumpToCommodityTypeSubActivity, this builds the Intent itself and passes the type
	 * under the extra key commodityTypeItemVo.
	 */
	protected void jumpToCorpCommodityTypeSubActivity(ProductTypeVo item) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CorpCommodityTypeSubActivity.class);
		intent.putExtra("commodityTypeItemVo", item);
		startActivity(intent);
	}

	protected void onSelectGoodsTypeOrderForAgent(ProductTypeVo item, CorpCustomerVo corpCustomerVo) {
		jumpToOrderForAgentCommodityTypeSearchActivity(item, corpCustomerVo);
	}

	private void jumpToOrderForAgentCommodityTypeSearchActivity(ProductTypeVo item, CorpCustomerVo corpCustomerVo) {
		OrderForAgentCommodityTypeSearchActivity.toHere(getActivity(), item, corpCustomerVo);
	}

	protected ShoppingCartVo getShoppingCart() {
		return getBaseActivity().getShoppingCart();
	}

	/**
	 * Reads the order-for-agent cart from the commodity manager's cache, not the activity's cart
	 * that getShoppingCart returns.
	 */
	protected ShoppingCartVo getShoppingCart2() {
		return getCommodityManager().getOrderForAgentShoppingCartFromCache();
	}
	

	protected String getCurrentUsername() {
		return getBaseActivity().getCurrentUsername();
	}

	protected String getNearestUsername() {
		return getBaseActivity().getNearestUsername();
	}

	protected String getNearestUsernameProduction() {
		return getBaseActivity().getNearestUsernameProduction();
	}

	protected void setCacheShoppingCart(ShoppingCartVo shoppingCartVo) {
		getBaseActivity().setShoppingCartToCache(shoppingCartVo);
	}

	@Override
	protected void registerReceiverLocal(BroadcastReceiver receiver, IntentFilter intentFilter) {
		super.registerReceiverLocal(receiver, intentFilter);
	}

	protected void finish() {
		getActivity().finish();
	}

	public final void setResult(int resultCode, Intent data) {
		getActivity().setResult(resultCode, data);
	}

	/**
	 * These setResult variants act on the host activity, so the result goes to whoever started
	 * that activity, not to another fragment.
	 */
	public final void setResult(int resultCode) {
		getActivity().setResult(resultCode);
	}

	public final void setResultOK() {
		setResult(Activity.RESULT_OK);
	}

	/**
	 * Like every sendLocalBroadcast method below, this only forwards its argument to the matching
	 * method on the host activity.
	 */
	protected void sendLocalBroadcastShoppingCartUpdated() {
		getBaseActivity().sendLocalBroadcastShoppingCartUpdated();
	}

	public void syncShoppingCart() {
		getCommodityManager().syncShoppingCart();
	}

	public void syncSystemConfig() {
		getAppManager().syncSystemConfig();
	}

	/**
	 * Every delegating method in this class goes through this cast, so hosting the fragment in any
	 * activity that is not an IrBaseActivity throws ClassCastException on the first such call.
	 */
	@Override
	public IrBaseActivity getBaseActivity() {
		return (IrBaseActivity) getActivity();
	}

	protected void sendLocalBroadcastReadNotice(Long id) {
		getBaseActivity().sendLocalBroadcastReadNotice(id);
	}

	@Deprecated
	protected void sendLocalBroadcastOrderUpdated(OrderDetailVo orderDetailVo) {
		getBaseActivity().sendLocalBroadcastOrderUpdated(orderDetailVo);
	}

	protected void sendLocalBroadcastOrderAdded(OrderDetailVo orderDetailVo) {
		getBaseActivity().sendLocalBroadcastOrderAdded(orderDetailVo);
	}

	protected void sendLocalBroadcastCommodityCollectionDelete(Product deleted) {
		getBaseActivity().sendLocalBroadcastCommodityCollectionDelete(deleted);
	}

	protected void sendLocalBroadcastCommodityCollectionDeleteForCount(int deleteCount) {
		getBaseActivity().sendLocalBroadcastCommodityCollectionDeleteForCount(deleteCount);
	}

	protected void sendLocalBroadcastCommodityCollectionAdd(Product added) {
		getBaseActivity().sendLocalBroadcastCommodityCollectionAdd(added);
	}

	protected void sendLocalBroadcastAccountInfoUpdated(AccountInfoVo accountInfoVo) {
		getBaseActivity().sendLocalBroadcastAccountInfoUpdated(accountInfoVo);
	}

	protected void sendLocalBroadcastCountDataUpdated(CountDataVo countDataVo) {
		getBaseActivity().sendLocalBroadcastCountDataUpdated(countDataVo);

	}

	protected void sendLocalBroadcastProductPromotionCountDataUpdated(Integer countData) {
		getBaseActivity().sendLocalBroadcastProductPromotionCountDataUpdated(countData);

	}

	protected void sendLocalBroadcastCollectionCountDataUpdated(Integer countData) {
		getBaseActivity().sendLocalBroadcastCollectionCountDataUpdated(countData);

	}

	protected void sendLocalBroadcastSystemNoticeReaded() {
		getBaseActivity().sendLocalBroadcastSystemNoticeReaded();
	}

	protected void sendLocalBroadcastFaqQuestionUpdated(FaqQuestionVo faqQuestionVo) {
		getBaseActivity().sendLocalBroadcastFaqQuestionUpdated(faqQuestionVo);
	}

	protected void sendLocalBroadcastRetailerFaqQuestionUpdated(RetailerFaqQuestionVo retailerFaqQuestionVo) {
		getBaseActivity().sendLocalBroadcastRetailerFaqQuestionUpdated(retailerFaqQuestionVo);
	}

	protected void sendLocalBroadcastFaqQuestionCreated(FaqQuestionVo faqQuestionVo) {
		getBaseActivity().sendLocalBroadcastFaqQuestionCreated(faqQuestionVo);
	}

	protected void sendLocalBroadcastOrderCountUpdated(OrderCountVo orderCountVo) {
		getBaseActivity().sendLocalBroadcastOrderCountUpdated(orderCountVo);

	}

	/**
	 * Despite the Area in its name, it takes a goods-sell-board setting and forwards it to the
	 * activity's goods-sell-board update broadcast.
	 */
	protected void sendLocalBroadcastCorpAreaSellBoardSettingUpdated(CorpGoodsSellBoardSettingVo corpGoodsSellBoardSettingVo) {
		getBaseActivity().sendLocalBroadcastCorpGoodsSellBoardSettingUpdated(corpGoodsSellBoardSettingVo);
	}

	protected void sendLocalBroadcastCorpRetailerOrderBoardSettingUpdated(CorpRetailerOrderBoardSettingVo corpRetailerOrderBoardSettingVo) {
		getBaseActivity().sendLocalBroadcastCorpRetailerOrderBoardSettingUpdated(corpRetailerOrderBoardSettingVo);
	}

	protected void sendLocalBroadcastCorpAreaSellBoardSettingChanged(CorpAreaSellBoardSettingVo corpAreaSellBoardSettingVo) {
		getBaseActivity().sendLocalBroadcastCorpAreaSellBoardSettingChanged(corpAreaSellBoardSettingVo);
	}

	protected void sendLocalBroadcastGoodsTypeSelected(ProductTypeVo productTypeVo) {
		getBaseActivity().sendLocalBroadcastGoodsTypeSelected(productTypeVo);
	}

	protected void sendLocalBroadcastPaymentrecordsDeleted(Long id) {
		getBaseActivity().sendLocalBroadcastPaymentrecordsDeleted(id);
	}

	protected void sendLocalBroadcastLogisticsbillUpdated(LogisticsBillGroupItemVo billGroupItemVo) {
		getBaseActivity().sendLocalBroadcastLogisticsbillUpdated(billGroupItemVo);
	}

	protected void sendLocalBroadcastReadOrderMessage() {
		getBaseActivity().sendLocalBroadcastReadOrderMessage();

	}

	public String toIntString(double d) {
		return NumberUtils.toIntString(d);
	}

	public String getLocalMessage(int messageCode) {
		return getMessageHelper().getLocalMessage(messageCode);
	}

	public void toShowConfirmMsgDialog(String msg, View.OnClickListener onConfirmListener) {
		getBaseActivity().toShowConfirmMsgDialog(msg, onConfirmListener);
	}

	public void toShowContentDialog(String content, ContentDialog.OnContentConfirmListener onContentConfirmListener) {
		getBaseActivity().toShowContentDialog(content, onContentConfirmListener);
	}

	public void toShowConfirmMsgDialogByAction(int localMessageResId, View.OnClickListener onConfirmListener) {
		getBaseActivity().toShowConfirmMsgDialogByAction(localMessageResId, onConfirmListener);
	}

	/**
	 * 显示选择地区Dialog
	 */
	public void toShowDialogChooseArea() {
		getBaseActivity().toShowDialogChooseArea();
	}

	/**
	 * 显示选择地点Dialog
	 */
	public void toShowDialogChooseArea(Province province, City city, District district) {
		getBaseActivity().toShowDialogChooseArea(province, city, district);
	}

	/**
	 * 查找TextView并清空其文字
	 */
	protected TextView findTextViewInit(int res) {
		TextView textView = (TextView) findViewByIdExist(res);
		textView.setText("");
		return textView;
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden discount marker takes no room in the layout.
	 */
	public void setImageViewIsDiscountOrder(ImageView ivDiscountOrder, boolean isDiscountOrder) {
		if (isDiscountOrder) {
			ivDiscountOrder.setVisibility(View.VISIBLE);
		} else {
			ivDiscountOrder.setVisibility(View.GONE);
		}
	}

	/**
	 * Subclasses implement onClickSafe instead of onClick; each click wraps onClickSafe in a
	 * Runnable and hands it to onEvent together with the subclass's event id.
	 */
	public abstract class IrOnClickListener implements android.view.View.OnClickListener {

		protected IrOnClickListener() {
		}

		protected abstract String getEventId();

		@Override
		public void onClick(final View v) {
			onEvent(new Runnable() {
				@Override
				public void run() {
					onClickSafe(v);
				}
			}, getEventId());
		}

		protected abstract void onClickSafe(View v);

	}

	/**
	 * Caches one remark row's child views so recycled rows skip findViewById.
	 */
	protected class ViewHolderOrderRemark {
		public TextView content;
		public TextView operator;
		public TextView createTimeDesc;
	}

	protected class ViewHolderGift {
		public TextView productName;
		public TextView totalCountString;
		public TextView productProductUnitName;
		public TextView productCode;
		public ImageView ivImage;
	}

	/**
	 * 获得赠品item
	 */
	protected View getViewItemGift(int position, View convertView, IGift giftVo) {
		ViewHolderGift viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolderGift();
			convertView = inflate(getGiftListItemLayout());
			viewHolder.productName = (TextView) convertView.findViewById(R.id.productName);

			viewHolder.totalCountString = (TextView) convertView.findViewById(R.id.totalCountString);
			viewHolder.productProductUnitName = (TextView) convertView.findViewById(R.id.productProductUnitName);
			viewHolder.productCode = (TextView) convertView.findViewById(R.id.productCode);
			viewHolder.ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
			convertView.setTag(viewHolder);
		}

		// The holder is read back from the tag for both new and recycled rows, so a convertView
		// must come from the same layout, or the cast fails.
		viewHolder = (ViewHolderGift) convertView.getTag();

		ViewUtils.setText(viewHolder.totalCountString, giftVo.getCalculateCountString());
		ViewUtils.setText(viewHolder.productName, giftVo.getProductName(getActivity()));
		ViewUtils.setText(viewHolder.productProductUnitName, giftVo.getProductProductUnitName());
		ViewUtils.setText(viewHolder.productCode, giftVo.getProductCode());
		// The image is shown and loaded only in photo mode; otherwise it is set GONE and no image
		// load starts.
		if (isPhotoMode()) {
			viewHolder.ivImage.setVisibility(View.VISIBLE);
			ImageUtils.displayImage(giftVo.getImgUrl200Whole(getActivity()), viewHolder.ivImage);
		} else {
			viewHolder.ivImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Override hook for the row layout. A replacement layout must contain the same ids, or the
	 * matching holder fields stay null.
	 */
	protected int getGiftListItemLayout() {
		return R.layout.gift_list_item;
	}

	/**
	 * 获得一条分割水平线
	 */
	protected View getHorizontalDriver() {
		// setPadding takes raw pixels, so the top gap is 10px whatever the screen density.
		View inflate = inflate(R.layout.app_horizontal_driver_layout);
		inflate.setPadding(0, 10, 0, 0);
		inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return inflate;
	}

	/**
	 * 获得item
	 */
	protected View getViewItemOrderRemark(int position, View convertView, OrderRemarkVo remarkVo) {
		ViewHolderOrderRemark viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolderOrderRemark();
			convertView = inflate(getRemarkListItemId());
			viewHolder.content = (TextView) convertView.findViewById(R.id.content);

			viewHolder.operator = (TextView) convertView.findViewById(R.id.operator);
			viewHolder.createTimeDesc = (TextView) convertView.findViewById(R.id.createTimeDesc);
			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolderOrderRemark) convertView.getTag();

		ViewUtils.setText(viewHolder.content, remarkVo.getContent());
		ViewUtils.setText(viewHolder.operator, remarkVo.getOperator());
		ViewUtils.setText(viewHolder.createTimeDesc, remarkVo.getCreateTimeDesc());

		return convertView;
	}

	/**
	 * Override hook for the remark row layout; it needs the content, operator and createTimeDesc
	 * ids.
	 */
	protected int getRemarkListItemId() {
		return R.layout.remark_list_item;
	}

	/**
	 * Backed by the app manager's isShowPhoto setting; getViewItemGift reads it to decide whether
	 * gift images load.
	 */
	public boolean isPhotoMode() {
		return getAppManager().isShowPhoto();
	}

	/**
	 * 统一下载地址接口
	 */
	protected void toDownload(String url) {
		IntentUtils.toView(getActivity(), url);
	}

	/**
	 * 进入添加付款记录界面
	 */
	protected void jumpToAddPaymentrecordsActivity(AddPaymentrecordsVo addPaymentrecordsVo) {
		// Passes this fragment, not the activity, to start the add-payment screen.
		PaymentrecordsAddActivity.start(this, addPaymentrecordsVo, null, false);

	}

	/**
	 * 跳转到销售退货订单明细界面
	 */
	protected void jumpToSalesReturnOrderDetailActivity(String orderNum) {
		// The target class comes from an overridable getter, so a subclass can send the same
		// orderNum extra to a different detail screen.
		Intent intent = new Intent();
		intent.setClass(getActivity(), getSalesReturnOrderDetailActivityClass());
		intent.putExtra("orderNum", orderNum);
		startActivity(intent);
	}

	protected Class getSalesReturnOrderDetailActivityClass() {
		return SalesReturnOrderDetailActivity.class;
	}

	/**
	 * 跳转到订单明细界面
	 */
	protected void jumpToOrderDetailActivity(String orderNum) {
		// The extra key orderNum matches the sales-return variant above; only the target class
		// differs, and subclasses can change it through getOrderDetailActivityClass.
		Intent intent = new Intent();
		intent.setClass(getActivity(), getOrderDetailActivityClass());
		intent.putExtra("orderNum", orderNum);
		startActivity(intent);
	}

	protected Class getOrderDetailActivityClass() {
		return OrderDetailActivity.class;
	}

	/**
	 * 订单搜索主界面
	 */
	protected void jumpToOrderSearchActivity() {
		Intent intent = new Intent();
		intent.setClass(getActivity(), getOrderSearchActivityClass());
		startActivity(intent);
	}

	protected Class getOrderSearchActivityClass() {
		return AgentOrderSearchActivity.class;
	}

	/**
	 * 多级分类界面
	 */
	protected void jumpToCommodityTypeMultilevelActivity(CommodityTypeMultilevelVo commodityTypeMultilevelVo) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), CommodityTypeMultilevelActivity.class);
		intent.putExtra("commodityTypeMultilevelVo", commodityTypeMultilevelVo);
		startActivity(intent);
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	/* ##################################holdview################################## */

	@Deprecated
	protected void holdView(int viewById) {
		// Passes force=false, so only views that are already clickable get a click listener.
		holdView(viewById, false);
	}

	/**
	 * 按约定,holdView的方法名用onXXX表示,其中XXX的首字母需要大写
	 * @param viewById
	 * @param force
	 */
	protected void holdView(int viewById, boolean force) {
		try {
			View view = findViewById(viewById);
			String resourceEntryName = getResources().getResourceEntryName(viewById);
			info("hold view " + resourceEntryName);
			// AdapterView is excluded because it throws a RuntimeException when setOnClickListener
			// is called on it.
			if ((force || view.isClickable()) && !(view instanceof AdapterView)) {
				// 设置可以点击的view
				String methodName = StringUtils.capitalize(resourceEntryName);
				BaseOnClickListener onClickListener = new BaseOnClickListener(getActivity(), this, "onClick" + methodName);
				view.setOnClickListener(onClickListener);
			}
			// getField finds only public fields, including inherited ones, so a ViewHolder field
			// must be public and named exactly like the resource entry.
			Field field = viewHolder.getClass().getField(resourceEntryName);
			field.set(viewHolder, view);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化ViewHolder
	 */
	protected void initViewHolder() {
		// Must run before holdView or autoInitViews; otherwise field.set gets a null target and
		// every binding fails inside the catch.
		viewHolder = new ViewHolder();
	}

	/**
	 * 遍历view中所有view,存储到viewholder中
	 */
	protected void autoInitViews() {
		// Needs getView() to be non-null, so it must run after the fragment's view exists. HashSet
		// iteration order is unspecified, so views are bound in no fixed order.
		idSet = AppHelper.getIdSet(null, getView());
		for (Integer integer : idSet) {
			holdView(integer);
		}
	}

	protected String getMethodByTextViewResId(int rId) {
		return AppHelper.getMethodByTextViewResId(getActivity(), rId);
	}

	protected boolean bindTextViewWithMethodArgs(int id, ViewHolder viewHolder, Object obj, String methodName, boolean needContext) {
		return AppHelper.bindTextViewWithMethodArgs(getAppContext(), id, viewHolder, obj, methodName, needContext);
	}

	private HashSet<Integer> getIdSet(HashSet<Integer> idSet, View view) {
		return AppHelper.getIdSet(idSet, view);
	}

	/**
	 * The class name fills the {} placeholder, e.g. "{} loaded" from OrderFragment logs
	 * "OrderFragment loaded". Because the message is joined into the format string, any braces
	 * inside it are treated as placeholders too.
	 */
	@Override
	public void debug(String message) {
		debug("{} " + message, getClassSimpleName());
	}

	/* ##################################logger################################## */
	@Override
	public void error(String message) {
		logger.error("{} " + message, getClassSimpleName());
	}

	/**
	 * Unlike error(String), this overload adds no class-name prefix and logs the throwable's stack
	 * trace.
	 */
	public void error(String message, Throwable e) {
		logger.error(message, e);
	}

	public void error(Throwable e) {
		error("发生异常", e);
	}

	protected String getClassSimpleName() {
		return ObjectUtils.getClassSimpleName(this);
	}

	protected void debug(String message, Object... args) {
		logger.debug(message, args);
	}

	/* ##################################eventBus################################## */
	@Override
	public void afterViews() {
		// super.afterViews runs first, so a subclass's views are set up before any events can
		// arrive.
		super.afterViews();
		registerToEventBus();
	}

	protected void registerToEventBus() {
		// The isRegistered check avoids a second registration when afterViews runs again, because
		// EventBus rejects registering the same subscriber twice.
		if (isWithEventBus() && !EventBus.getDefault().isRegistered(this)) {
			debug("将 {} 注册到事件总线", getClassSimpleName());
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops events from reaching the fragment while it is
		// being torn down.
		onDestroyAction();
		super.onDestroy();
	}

	protected void onDestroyAction() {
		unregisterToEventBus();
	}

	/**
	 * 最终的事件发布还是调用EventBus
	 */
	protected void postEvent(Object event) {
		debug("发布事件 {}", event.getClass().getSimpleName());
		EventBus.getDefault().post(event);
	}

	protected void unregisterToEventBus() {
		if (isWithEventBus()) {
			debug("将 {} 从事件总线移除", getClassSimpleName());
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 子类覆盖即可
	 */
	protected boolean isWithEventBus() {
		return false;
	}

	/**
	 * 支持动态图片显示
	 */
	public class MyImageGetter3 implements Html.ImageGetter {
		@Override
		public Drawable getDrawable(final String source) {
			debug("source=" + source);
			MyImageLoadingListener listener = new MyImageLoadingListener();
			ImageLoader1.getInstance().loadImageSync(source, listener);
			return listener.getBitmapDrawable();
		}

	}

	/**
	 * Only onLoadingComplete stores anything; after a failure or cancellation getBitmapDrawable
	 * stays null.
	 */
	protected class MyImageLoadingListener implements ImageLoadingListener {
		private BitmapDrawable bitmapDrawable;

		public BitmapDrawable getBitmapDrawable() {
			return bitmapDrawable;
		}

		@Override
		public void onLoadingCancelled(String pImageUri, View pView) {
		}

		@Override
		public void onLoadingComplete(String pImageUri, View pView, Bitmap pLoadedImage) {
			bitmapDrawable = new BitmapDrawable(getResources(), pLoadedImage);
			// Bounds are set to the bitmap's own size because a drawable's bounds start empty, and
			// an inline HTML image would otherwise draw at zero size.
			bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
		}

		@Override
		public void onLoadingFailed(String pImageUri, View pView, FailReason pFailReason) {

		}

		@Override
		public void onLoadingStarted(String pImageUri, View pView) {
		}

	}

	/**
	 * The caller must set paymentrecordsVo before the task runs; onSuccessAction reads it without
	 * a null check.
	 */
	public class InitAddPaymentrecordsDataTask extends BaseFragmentWithTaskCache.BaseActionTask {
		protected AccountInfoVo accountInfoVo;
		private ArrayList<PayAccountSo> payAccountList;
		public PaymentrecordsVo paymentrecordsVo;
		private UserInfoStatusVo yjfUserInfoStatusVo;

		public InitAddPaymentrecordsDataTask() {
			super();
		}

		@Override
		protected int getActionRes() {
			return R.string.text_action_initaddpaymentrecordsdata;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			accountInfoVo = BaseFragment.this.getUserManager().getAccountInfoVo();
			boolean paymentYJFCropEnable = BaseFragment.this.getOrderManager().isPaymentYJFCropEnable();
			boolean paymentYJFAgentEnable = BaseFragment.this.getOrderManager().isPaymentYJFAgentEnable();
			if (paymentYJFCropEnable || paymentYJFAgentEnable) {
				BaseFragment.this.getOrderManager().syncPayYJFStatus();
			}
			payAccountList = BaseFragment.this.getOrderManager().findPayAccountListForPayment();
			return true;
		}

		@Override
		protected String getSuccessMsg() {
			return null;
		}

		@Override
		protected void onSuccessAction() {
			AddPaymentrecordsVo addPaymentrecordsVo = new AddPaymentrecordsVo();
			addPaymentrecordsVo.setAccountInfoVo(accountInfoVo);
			addPaymentrecordsVo.setPayDate(new Date());
			addPaymentrecordsVo.setPayAccountList(payAccountList);
			String orderNum = paymentrecordsVo.getOrderNum();
			addPaymentrecordsVo.setOrderNum(orderNum);
			PaidMoneyVo paidMoneyVo = paymentrecordsVo.getPaidMoneyVo();
			if (paidMoneyVo != null) {
				double unPaidMoney = paidMoneyVo.getUnPaidMoney();
				double paidMoney = paidMoneyVo.getPaidMoney();
				addPaymentrecordsVo.setPayMoney(unPaidMoney);
				addPaymentrecordsVo.setUnPaidMoney(unPaidMoney);
				addPaymentrecordsVo.setPaidMoney(paidMoney);
			}
			toAddPaymentrecordsActivity(addPaymentrecordsVo);
		}

		/**
		 * Override hook for subclasses that open a different add-payment screen with the prepared
		 * data.
		 */
		protected void toAddPaymentrecordsActivity(AddPaymentrecordsVo addPaymentrecordsVo) {
			BaseFragment.this.jumpToAddPaymentrecordsActivity(addPaymentrecordsVo);
		}
	}
}
