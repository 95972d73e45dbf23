/*
 * Holds one delivery address and implements Parcelable, so it can travel in an Android Intent or
 * Bundle. The parcel constructor and writeToParcel must handle the fields in the same order,
 * because a Parcel is read back by position, not by name. CREATOR is what Android calls to rebuild
 * the object from a parcel.
 */
package cmj.baselibrary.data.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收货地址
 */
public class GetAddressDetailsResult implements Parcelable {
    private int addressid;
    private String name;
    private String phone;
    private String address;
    private int isdefault; // 1 为默认地址

    /**
     * Leaves every field at its default, for JSON parsing or for building an address by hand.
     */
    public GetAddressDetailsResult() {
    }

    /**
     * Reads addressid, name, phone, address and isdefault in exactly the order that writeToParcel
     * writes them, so a new field must be added in both places together.
     */
    protected GetAddressDetailsResult(Parcel in) {
        addressid = in.readInt();
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        isdefault = in.readInt();
    }

    public static final Creator<GetAddressDetailsResult> CREATOR = new Creator<GetAddressDetailsResult>() {
        @Override
        public GetAddressDetailsResult createFromParcel(Parcel in) {
            return new GetAddressDetailsResult(in);
        }

        @Override
        public GetAddressDetailsResult[] newArray(int size) {
            return new GetAddressDetailsResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressid);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeInt(isdefault);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public int getAddressid() {
        return addressid;
    }

    public void setAddressid(int addressid) {
        this.addressid = addressid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }
}
