/*
 * Holds the invoice choices for an order and turns them into display strings. An instance comes
 * from one of two factories: one is backed by a user, the other by a corporate customer plus
 * system config. When a field is left empty, the plain getters fall back to the user and the
 * ForCorp getters to the corporate customer. The invoice type drives the rest: null means no
 * invoice, 1 a normal invoice and 2 a value-added one, and it picks which tax rate is read. The
 * Desc methods catch lookup failures, replace null with an empty string and fill a string resource
 * template.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.holder.IInvoiceInfo;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

public class InvoiceInfoVo extends BaseVo implements IInvoiceInfo {
	private static final long serialVersionUID = 2L;

	// 发票内容
	public static final String DEFAULT_INVOICE_CONTENT = "商品明细";

	// 发票类型（不开票：null / 普通发票 1/ 增值税发票 2）
	private Integer invoiceType;
	// 发票抬头
	private String invoice;
	// 发票内容(默认：商品明细)
	private String invoiceContent;

	// 客户纳税人识别号
	private String taxNum;
	// 客户银行账户
	private String bankAccount;
	// 客户银行名称
	private String bank;

	private UserVo userVo;
	private SystemConfigVo systemConfigVo;
	private CreateCorpCustomerVo corpCustomerVo;

	protected InvoiceInfoVo() {

	}

	/**
	 * Starts with no invoice type, the user's name as the title and the default content; userVo
	 * must not be null because its name is read at once.
	 */
	public static InvoiceInfoVo getInstance(UserVo userVo) {
		final InvoiceInfoVo invoiceInfoVo = new InvoiceInfoVo();
		invoiceInfoVo.setInvoiceType(null);
		invoiceInfoVo.setInvoice(userVo.getName());
		invoiceInfoVo.setInvoiceContent(DEFAULT_INVOICE_CONTENT);
		invoiceInfoVo.setUserVo(userVo);

		return invoiceInfoVo;
	}

	/**
	 * Sets no userVo, so getTaxPoint and getBank fall through to the system config and the
	 * corporate customer, while getBankAccount, getTaxNum and getInvoice would dereference a null
	 * user whenever their own field is empty.
	 */
	public static InvoiceInfoVo getInstanceFormCorp(CreateCorpCustomerVo userVo, SystemConfigVo systemConfig) {
		final InvoiceInfoVo invoiceInfoVo = new InvoiceInfoVo();
		invoiceInfoVo.setInvoiceType(null);
		invoiceInfoVo.setInvoice(userVo.getName());
		invoiceInfoVo.setInvoiceContent(DEFAULT_INVOICE_CONTENT);
		invoiceInfoVo.setCorpCustomerVo(userVo);
		invoiceInfoVo.setSystemConfigVo(systemConfig);

		return invoiceInfoVo;
	}

	/**
	 * Converts a percentage rate to a fraction and prefers the user over the system config: a
	 * normal invoice with a user tax rate of 6 returns 0.06. It returns 0 when the type is neither
	 * 1 nor 2 or when both sources are null, and once a user is present the system config is not
	 * read.
	 */
	public double getTaxPoint() {
		if (getUserVo() != null) {
			if (isNormal()) {
				return getUserVo().getTaxrate() / 100.0;
			} else if (isAddedTax()) {
				return getUserVo().getAddValueTaxrate() / 100.0;
			}
		} else if (getSystemConfigVo() != null) {
			if (isNormal()) {
				return getSystemConfigVo().getTaxrate() / 100.0;
			} else if (isAddedTax()) {
				return getSystemConfigVo().getAddValueTaxrate() / 100.0;
			}
		}
		return 0D;

	}

	public UserVo getUserVo() {
		return userVo;
	}

	public void setUserVo(UserVo userVo) {
		this.userVo = userVo;
	}

	public SystemConfigVo getSystemConfigVo() {
		return systemConfigVo;
	}

	public void setSystemConfigVo(SystemConfigVo systemConfigVo) {
		this.systemConfigVo = systemConfigVo;
	}

	public CreateCorpCustomerVo getCorpCustomerVo() {
		return corpCustomerVo;
	}

	public void setCorpCustomerVo(CreateCorpCustomerVo corpCustomerVo) {
		this.corpCustomerVo = corpCustomerVo;
	}

	public boolean isAddValueInvoice() {
		return getUserVo().isAddValueInvoice();
	}

	public boolean isAddValueInvoiceOfCorp() {
		return isAddValueInvoiceFormCorp();
	}

	public boolean isAddValueInvoiceFormCorp() {
		boolean result = false;
		try {
			// A missing config or a null flag throws on dereference or unboxing, and the catch
			// turns both cases into false.
			final Integer addValueInvoice = getSystemConfigVo().isAddValueInvoice();
			result = 1 == addValueInvoice;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected boolean isTaxation() {
		return getUserVo().isTaxation();
	}

	protected boolean isTaxationFormSystem() {
		return getSystemConfigVo().isTaxation();
	}

	public String getBank() {
		// Falls back in order: its own value if it has text, then the user's bank, then the
		// corporate customer's, and finally its own value as it is, which may be empty or null.
		return (!StringUtils.hasText(bank)) ? (getUserVo() != null ? getUserVo().getBank() : (getCorpCustomerVo() != null ? getCorpCustomerVo().getBank() : bank)) : bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankAccount() {
		// Assumes a user is set; with an empty field and no user this throws, and
		// getBankAccountDesc catches that and shows an empty value.
		return (!StringUtils.hasText(bankAccount)) ? getUserVo().getBankAccount() : bankAccount;
	}

	public String getBankAccountForCorp() {
		return (!StringUtils.hasText(bankAccount)) ? getCorpCustomerVo().getBankAccount() : bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getTaxNum() {
		return (!StringUtils.hasText(taxNum)) ? getUserVo().getTaxNum() : taxNum;
	}

	public String getTaxNumForCorp() {
		return (!StringUtils.hasText(taxNum)) ? getCorpCustomerVo().getTaxNum() : taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public String getInvoice() {
		return (!StringUtils.hasText(invoice)) ? getUserVo().getName() : invoice;
	}

	public String getInvoiceForCorp() {
		return (!StringUtils.hasText(invoice)) ? getCorpCustomerVo().getName() : invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public String getInvoiceContent() {
		// Empty or null content is shown as the default, so getInvoiceContentDesc never gets null
		// from here.
		return (!StringUtils.hasText(invoiceContent)) ? DEFAULT_INVOICE_CONTENT : invoiceContent;
	}

	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}

	public Integer getInvoiceType() {
		return invoiceType;
	}

	@Override
	public boolean isNoNeed() {
		// True for a null type and for any type other than 1 or 2, for example 0 or 3.
		return !isNormal() && !isAddedTax();
	}

	@Override
	public boolean isNormal() {
		final Integer invoiceType = getInvoiceType();
		return invoiceType != null && 1 == invoiceType;
	}

	@Override
	public boolean isAddedTax() {
		final Integer invoiceType = getInvoiceType();
		return invoiceType != null && 2 == invoiceType;
	}

	public void setInvoiceType(Integer invoiceType) {
		this.invoiceType = invoiceType;
	}

	@Override
	public CharSequence getInvoiceTypeDesc(Context context) {
		// When the type is neither 1 nor 2, the template gets null as its argument.
		CharSequence result = null;
		if (isNormal()) {
			result = getNormalDesc(context);
		} else if (isAddedTax()) {
			result = getAddTaxDesc(context);
		}

		return context.getResources().getString(R.string.tpl_invoice_type, result);
	}

	@Override
	public CharSequence getInvoiceDesc(Context context) {
		// Starts empty and is reset to empty on null, so the template always gets a string; a
		// throw from getInvoice, such as when there is no user, is printed and also shown as
		// empty.
		String invoice = "";
		try {
			invoice = getInvoice();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (invoice == null) {
			invoice = "";
		}
		return context.getResources().getString(R.string.tpl_invoice, invoice);
	}

	@Override
	public CharSequence getInvoiceContentDesc(Context context) {
		String invoiceContent = "";
		try {
			invoiceContent = getInvoiceContent();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (invoiceContent == null) {
			invoiceContent = "";
		}
		return context.getResources().getString(R.string.tpl_invoice_content, invoiceContent);
	}

	@Override
	public CharSequence getTaxNumDesc(Context context) {
		String taxNum = "";
		try {
			taxNum = getTaxNum();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (taxNum == null) {
			taxNum = "";
		}
		return context.getResources().getString(R.string.tpl_tax_num, taxNum);
	}

	@Override
	public CharSequence getInvoiceTypeDescForCorp(Context context) {
		CharSequence result = null;
		if (isNormal()) {
			result = getNormalDescForCorp(context);
		} else if (isAddedTax()) {
			result = getAddTaxDescForCorp(context);
		}

		return context.getResources().getString(R.string.tpl_invoice_type, result);
	}

	@Override
	public CharSequence getInvoiceDescForCorp(Context context) {
		String invoice = "";
		try {
			invoice = getInvoiceForCorp();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (invoice == null) {
			invoice = "";
		}
		return context.getResources().getString(R.string.tpl_invoice, invoice);
	}

	@Override
	public CharSequence getInvoiceContentDescForCorp(Context context) {
		String invoiceContent = "";
		try {
			invoiceContent = getInvoiceContent();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (invoiceContent == null) {
			invoiceContent = "";
		}
		return context.getResources().getString(R.string.tpl_invoice_content, invoiceContent);
	}

	@Override
	public CharSequence getBankNameDescForCorp(Context context) {
		String bankName = "";
		try {
			// Uses getBank, which already falls back to the corporate customer, so no separate
			// ForCorp lookup is needed.
			bankName = getBank();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (bankName == null) {
			bankName = "";
		}
		return context.getResources().getString(R.string.tpl_bank_name, bankName);
	}

	@Override
	public CharSequence getBankAccountDescForCorp(Context context) {
		String bankAccount = "";
		try {
			bankAccount = getBankAccountForCorp();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (bankAccount == null) {
			bankAccount = "";
		}
		return context.getResources().getString(R.string.tpl_bank_account, bankAccount);
	}

	@Override
	public CharSequence getTaxNumDescForCorp(Context context) {
		String taxNum = "";
		try {
			taxNum = getTaxNumForCorp();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (taxNum == null) {
			taxNum = "";
		}
		return context.getResources().getString(R.string.tpl_tax_num, taxNum);
	}

	@Override
	public CharSequence getBankNameDesc(Context context) {
		String bankName = "";
		try {
			bankName = getBank();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (bankName == null) {
			bankName = "";
		}
		return context.getResources().getString(R.string.tpl_bank_name, bankName);
	}

	@Override
	public CharSequence getBankAccountDesc(Context context) {
		String bankAccount = "";
		try {
			bankAccount = getBankAccount();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (bankAccount == null) {
			bankAccount = "";
		}
		return context.getResources().getString(R.string.tpl_bank_account, bankAccount);
	}

	public CharSequence getNormalDesc(Context context) {
		// The taxation flag and the rate both come from the user; when taxation is off, the fixed
		// label is shown without a rate.
		return isTaxation() ? context.getResources().getString(R.string.tpl_invoice_normal, NumberUtils.toIntString(getTaxation())) : "普通发票";
	}

	public CharSequence getNormalDescForCorp(Context context) {
		// Same as getNormalDesc, but reads the flag and the rate from the system config that
		// getInstanceFormCorp supplies.
		return isTaxationFormSystem() ? context.getResources().getString(R.string.tpl_invoice_normal, NumberUtils.toIntString(getTaxationForCorp())) : "普通发票";
	}

	protected double getTaxation() {
		// Reads the field directly; the Desc methods reach this only after isTaxation has already
		// read the same user.
		return userVo.getTaxrate();
	}

	protected double getTaxationForCorp() {
		return getSystemConfigVo().getTaxrate();
	}

	public CharSequence getAddTaxDesc(Context context) {
		return isTaxation() ? context.getResources().getString(R.string.tpl_invoice_add_tax, NumberUtils.toIntString(getAddValueTaxation())) : "增值税发票";
	}

	public CharSequence getAddTaxDescForCorp(Context context) {
		return isTaxationFormSystem() ? context.getResources().getString(R.string.tpl_invoice_add_tax, NumberUtils.toIntString(getAddValueTaxationForCorp())) : "增值税发票";
	}

	protected double getAddValueTaxation() {
		return userVo.getAddValueTaxrate();
	}

	protected double getAddValueTaxationForCorp() {
		return getSystemConfigVo().getAddValueTaxrate();
	}

	public boolean getIsNotInvoice() {
		// Only null counts as no invoice here, unlike isNoNeed, which is also true for types other
		// than 1 or 2.
		return getInvoiceType() == null;
	}
}
