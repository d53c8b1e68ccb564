package com.elnora.sdk.o.so.customer;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateCorpCustomerSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    private String contactor;

    private Long customRegionId;

    private String mobile;

    private Long customertypeId;

    private String activeCustomer;

    private String userName;

    private String password;

    private boolean sendEmail;

    private String code;

    private Long countryId;

    private Long provinceId;

    private Long cityId;

    private Long districtId;

    private String address;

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

    private String customerStatus;

    private String customRegion;

    private String phone;

    private String area;

    private String customerType;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContactor() {
        return contactor;
    }

    public Long getCustomRegionId() {
        return customRegionId;
    }

    public String getMobile() {
        return mobile;
    }

    public Long getCustomertypeId() {
        return customertypeId;
    }

    public String getActiveCustomer() {
        return activeCustomer;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    public String getCode() {
        return code;
    }

    public Long getCountryId() {
        return countryId;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public Long getCityId() {
        return cityId;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public String getAddress() {
        return address;
    }

    public String getBeginSign() {
        return beginSign;
    }

    public String getEndSign() {
        return endSign;
    }

    public String getPosition() {
        return position;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public String getExtra() {
        return extra;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBank() {
        return bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getFax() {
        return fax;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public String getCustomRegion() {
        return customRegion;
    }

    public String getPhone() {
        return phone;
    }

    public String getArea() {
        return area;
    }

    public String getCustomerType() {
        return customerType;
    }

}
