/*
 * Holds the views of one list item or detail screen, plus that item's data object and position.
 * Every field is public and starts null, and position starts at 0. A layout fills only the fields
 * whose names match ids it contains, and the rest stay null. Field names follow layout ids, so
 * renaming a field means renaming the matching id. Each declared type has to accept the widget
 * that id holds.
 */
package com.elnora.ydh.agents.o;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.GridLayout;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import android.widget.TextView;

/**
 * 列表项共用的ViewHolder：View字段与布局中的id同名
 */
public class ViewHolder {
	/** 列表项对应的数据 */
	public Object item;
	/** 列表项的位置 */
	public int position;

	/**
	 * TextView fields can be given text with no cast. A field stays null when the layout in use
	 * has no view with its name, so code shared by several layouts has to allow for null.
	 */
	public TextView price;
	public TextView price2;
	public TextView promotionDesc;
	public TextView promotionDesc2;
	public TextView tvCode;
	public TextView tvCode2;
	public TextView tvContentReceive;
	public TextView tvContentSend;
	public TextView tvCount;
	public TextView tvCountOutStorage;
	public TextView tvCreaterName;
	public TextView tvCustomerFieldName;
	public TextView tvCustomerFieldNameWithAgent;
	public TextView tvDescription;
	public TextView tvEndTimeDesc;
	public TextView tvEndTimeDesc2;
	public TextView tvFixed;
	public TextView tvHaveReply;
	public TextView tvIndex;
	public TextView tvName;
	public TextView tvName2;
	public TextView tvNewReply;
	public TextView tvNum;
	public TextView tvPrice;
	public TextView tvProductCode;
	public TextView tvProductUnitName;
	public TextView tvPromotionTitle;
	public TextView tvPromotionTitle2;
	public TextView tvRepling;
	public TextView tvReplyName;
	public TextView tvSendName;
	public TextView tvTag;
	public TextView tvTime;
	public TextView tvTitle;
	public TextView tvTitleTime;
	public TextView tvagentFixed;
	public TextView tvagentHaveReply;
	public TextView tvagentNewReply;
	public TextView tvagentRepling;
	public TextView tvagentTitle;

	/**
	 * ImageView fields take image content directly. ivagentNewReply and ivagentPerson, like the
	 * tvagent fields above, are matched by their exact names as written.
	 */
	public ImageView image;
	public ImageView ivCircle;
	public ImageView ivLabel;
	public ImageView ivNewReply;
	public ImageView ivPerson;
	public ImageView ivPlus;
	public ImageView ivState;
	public ImageView ivState2;
	public ImageView ivagentNewReply;
	public ImageView ivagentPerson;

	/**
	 * Declared as CheckedTextView rather than TextView, so the checked state can be set and read
	 * without a cast.
	 */
	public CheckedTextView ctvInShoppingCart;
	public CheckedTextView ctvInShoppingCart2;

	/**
	 * Typed as GridLayout so that child views can be added to these containers, and their grid
	 * placement set, without a cast.
	 */
	public GridLayout gbCorpFeedbackDetailPic;
	public GridLayout gbCorpFeedbackDetailPicRecevice;
	public GridLayout gvFeedBackDetailPic;
	public GridLayout gvFeedBackReplyDetailPic;

	/**
	 * Plain View fields such as ibResend and pbSending accept any widget with that id. They expose
	 * only View methods such as visibility and click listeners, and anything more needs a cast to
	 * the real widget type.
	 */
	public View ibResend;
	public View llHeader;
	public View llReceive;
	public View noPhoto;
	public View pbSending;
	public View rlImage;
	public View rlSend;
	public View showPhoto;
	/**
	 * ImageButton and EditText fields are typed narrowly, so the layout must give these ids
	 * exactly those widgets or subclasses of them.
	 */
	public ImageButton btnAddCount;
	public ImageButton btnDecreaseCount;
	public View btnLogisticsInfo;
	public EditText etPurchaseNum;
	public View freightLayout;
	public ImageButton ibClose;
	public ImageView ivImage;
	public View llAddressLabel;
	public LinearLayout llCommodityBriefContainer;
	public View llInvoice;
	public View llInvoiceAddedTax;
	public View llOrderDetailFragmentOutboundShipmentRecords;
	public LinearLayout llPrice;
	public LinearLayout llPromotionBrief;
	public View llRemark;
	public LinearLayout llproductPackageSpec;
	public View logisticsInfo;
	public View rlDiscountMoneyDesc;
	public RelativeLayout rlPrice;
	public RelativeLayout rlPriceAndCart;
	public View rlSubtractMoneyDesc;
	public TextView tvActualPurchasePriceDesc;
	public TextView tvAddressLabel;
	public TextView tvBuyAgain;
	public TextView tvCommodityUnitNameDesc;
	public TextView tvCopyOrder;
	public TextView tvCostPrice;
	public TextView tvCustomerName;
	public TextView tvDelete;
	public TextView tvInventoryCountDesc;
	public TextView tvMarketPrice;
	public TextView tvMarketPriceDesc;
	public TextView tvMaxQuantityString;
	public TextView tvMinQuantityString;
	public TextView tvOrderCountDesc;
	public TextView tvOrderSearch;
	public TextView tvOriginOrderPriceDesc;
	public TextView tvProductPackageSpec;
	public TextView tvProductPackageSpecStatus;
	public TextView tvProductTypeCount;
	public TextView tvPromotionBrief;
	public TextView tvSpecDescription;
	public TextView tvSpecificationDescription;
	public View vList;
	/**
	 * Typed as ViewFlipper so its child-switching calls need no cast.
	 */
	public ViewFlipper vfPromotionTitleOrder;

	/* 以下由 BaseFragment.holdView 按 id 放入，按 id 反射绑定文本(AppHelper.bindTextViewWithMethodArgs) */
	public TextView tvAddress;
	public TextView tvBankAccountDesc;
	public TextView tvBankNameDesc;
	public TextView tvCommodityListCountDesc;
	public TextView tvContact;
	public TextView tvCreateTimeDesc1;
	public TextView tvDealWithPriceDesc;
	public TextView tvDeliveryDateDesc;
	public TextView tvDiscountMoneyDesc;
	public TextView tvDispalyStatus;
	public TextView tvFreightDesc;
	public TextView tvGiftListCountDesc;
	public TextView tvInvoiceContentDesc1;
	public TextView tvInvoiceDesc1;
	public TextView tvInvoiceTypeDesc;
	public TextView tvOrderNumDesc1;
	public TextView tvOrderPriceSumDesc;
	public TextView tvOutStorageStatusNameAndDeliverStatusName;
	public TextView tvPaidStatusDesc;
	public TextView tvPhoneDesc;
	public TextView tvRemarkContent;
	public TextView tvRemarkCreateTimeDesc;
	public TextView tvRemarkOperator;
	public TextView tvRemarkSizeDesc;
	public TextView tvSendCompanyDesc;
	public TextView tvSendDateDesc1;
	public TextView tvSendNumberDesc;
	public TextView tvSubtractMoneyDesc;
	public TextView tvTaxNumDesc1;

	// 订单详情中各块的容器(holdView 按 id 名放入，点击时调用 onClick + 首字母大写的 id)
	public View orderDetailFragmentCommodityList;
	/**
	 * Example of the click rule above: a click on orderDetailFragmentGift calls
	 * onClickOrderDetailFragmentGift. The field name, the id and that method name therefore change
	 * together.
	 */
	public View orderDetailFragmentGift;
	public View orderDetailFragmentInvoiceInfo;
	public View orderDetailFragmentOperationLog;
	public View orderDetailFragmentOrderStatus;
	public View orderDetailFragmentOutboundShipmentRecords;
	public View orderDetailFragmentPaymentrecords;
	public View orderDetailFragmentReceiptInfo;
	public View orderDetailFragmentRemarkInfo;
}
