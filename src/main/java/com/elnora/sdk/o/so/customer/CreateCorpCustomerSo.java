/*
 * Holds one customer record with a getter and setter for every field, so Jackson can both read it
 * from JSON and write it back through those accessors. Flat ids for region, customer type and
 * address parts sit beside two nested objects, CorpAttributionAreaSo and CustomerTypeSo. The class
 * keeps nothing in step between an id and its nested object. Setters only store what they are
 * given: no field is checked, trimmed or derived from another.
 */
package com.elnora.sdk.o.so.customer;

import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.area.CorpAttributionAreaSo;
import com.elnora.sdk.o.so.core.CustomerTypeSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A retailer (customer) of the corp as /customer/customer_detail.json and customer_create.json send it.
 * Ids not set are 0; customerStatus is "0" opened, "1" disabled, "-1" no order account; customRegion is
 * the attribution (sales) area and customerType the level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateCorpCustomerSo extends BaseSo {

    /**
     * Static, so it is not a JSON property.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so unlike the other ids it can be null; a record built in code without setId
     * keeps null here.
     */
    private Long id;

    private String name;

    private String contactor;

    /**
     * customRegionId and the nested customRegion are independent: setting one leaves the other
     * unchanged, so they can disagree.
     */
    private long customRegionId;

    private String mobile;

    /**
     * Same split as the region: customertypeId here and the customerType object below are not kept
     * in step. The getter name getCustomertypeId makes the JSON key customertypeId with a
     * lower-case t.
     */
    private long customertypeId;

    /**
     * Primitive int, so an absent activeCustomer reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int activeCustomer;

    private String userName;

    private String password;

    /**
     * Primitive boolean read through isSendEmail, which gives the JSON key sendEmail; absent means
     * false.
     */
    private boolean sendEmail;

    private String code;

    /**
     * The four address ids are primitive longs, so a missing country, province, city or district
     * reads as 0; the free-text address and area fields are separate and not derived from them.
     */
    private long countryId;

    private long provinceId;

    private long cityId;

    private long districtId;

    private String address;

    /**
     * beginSign and endSign are plain strings; nothing here parses or orders them.
     */
    private String beginSign;

    private String endSign;

    private String position;

    private String email;

    private String qq;

    private String logisticsCode;

    private String extra;

    private String bankName;

    private String bank;

    private String bankAccount;

    private String invoice;

    private String taxNum;

    private String zipcode;

    private String fax;

    /**
     * Held as a String, so status codes compare with equals, not ==, and a value outside the
     * documented set is stored as is.
     */
    private String customerStatus;

    /**
     * Nested object read and written through CorpAttributionAreaSo's own accessors; null when the
     * JSON has no customRegion.
     */
    private CorpAttributionAreaSo customRegion;

    private String phone;

    private String area;

    /**
     * Nested CustomerTypeSo, whose id is the only field with a setter, so a caller building one in
     * code can set only the level's id, not its name or discount rate.
     */
    private CustomerTypeSo customerType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactor() {
        return contactor;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public long getCustomRegionId() {
        return customRegionId;
    }

    public void setCustomRegionId(long customRegionId) {
        this.customRegionId = customRegionId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getCustomertypeId() {
        return customertypeId;
    }

    public void setCustomertypeId(long customertypeId) {
        this.customertypeId = customertypeId;
    }

    public int getActiveCustomer() {
        return activeCustomer;
    }

    public void setActiveCustomer(int activeCustomer) {
        this.activeCustomer = activeCustomer;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBeginSign() {
        return beginSign;
    }

    public void setBeginSign(String beginSign) {
        this.beginSign = beginSign;
    }

    public String getEndSign() {
        return endSign;
    }

    public void setEndSign(String endSign) {
        this.endSign = endSign;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public CorpAttributionAreaSo getCustomRegion() {
        return customRegion;
    }

    /**
     * Stores the reference given, so later changes to that CorpAttributionAreaSo show up here too.
     */
    public void setCustomRegion(CorpAttributionAreaSo customRegion) {
        this.customRegion = customRegion;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public CustomerTypeSo getCustomerType() {
        return customerType;
    }

    public void setCustomerType(CustomerTypeSo customerType) {
        this.customerType = customerType;
    }

}
