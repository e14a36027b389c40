/*
 * Carries one receiving address between screens as a Parcelable. The ten-argument constructor
 * fills everything except the three region names, which must be set afterwards through their
 * setters; parceling then carries all thirteen fields. Writing and reading must keep the same
 * field order, because Parcel strings are read back purely by position.
 */
package com.welnelio.test.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条收货地址, 通过 Intent 在地址列表、编辑地址和病例页面之间传递
 * region 为 "省-市-区", *Code 为地区编码
 */
public class MyAddressBean implements Parcelable {
    private String name;
    private String tel;
    private String region;
    private String address;
    private String defaultStatus;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String label;
    private String addressId;
    private String provinceName;
    private String cityName;
    private String areaName;

    /**
     * The phone, addressInfo, province, city and area arguments land in tel, address,
     * provinceCode, cityCode and areaCode; province, city and area are codes, not names, so the
     * three name fields stay null here.
     */
    public MyAddressBean(String name, String phone, String region, String addressInfo, String defaultStatus, String province, String city, String area, String label, String addressId) {
        this.name = name;
        this.tel = phone;
        this.region = region;
        this.address = addressInfo;
        this.defaultStatus = defaultStatus;
        this.provinceCode = province;
        this.cityCode = city;
        this.areaCode = area;
        this.label = label;
        this.addressId = addressId;
    }

    /**
     * Reads the thirteen strings in exactly the order writeToParcel writes them; adding or moving
     * a field on only one side shifts every later value into the wrong field.
     */
    protected MyAddressBean(Parcel in) {
        name = in.readString();
        tel = in.readString();
        region = in.readString();
        address = in.readString();
        defaultStatus = in.readString();
        provinceCode = in.readString();
        cityCode = in.readString();
        areaCode = in.readString();
        label = in.readString();
        addressId = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        areaName = in.readString();
    }

    /**
     * Lets Android rebuild the object from a Parcel, for example from Intent extras; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<MyAddressBean> CREATOR = new Creator<MyAddressBean>() {
        @Override
        public MyAddressBean createFromParcel(Parcel in) {
            return new MyAddressBean(in);
        }

        @Override
        public MyAddressBean[] newArray(int size) {
            return new MyAddressBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and read back as null, so names that were never set
        // survive the round trip.
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(region);
        dest.writeString(address);
        dest.writeString(defaultStatus);
        dest.writeString(provinceCode);
        dest.writeString(cityCode);
        dest.writeString(areaCode);
        dest.writeString(label);
        dest.writeString(addressId);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(areaName);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getLabel() {
        return label;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * These three name setters are the only way to fill the names, since the constructor takes
     * only codes.
     */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
