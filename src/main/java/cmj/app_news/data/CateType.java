/*
 * A parcelable with no fields. writeToParcel writes nothing and CREATOR builds a fresh instance,
 * so the object can travel in a Bundle while carrying no data.
 */
package cmj.app_news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 栏目的子类型, handed to a news list with its column.
 */
public class CateType implements Parcelable {

    public CateType() {
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<CateType> CREATOR = new Creator<CateType>() {
        @Override
        public CateType createFromParcel(Parcel source) {
            return new CateType();
        }

        @Override
        public CateType[] newArray(int size) {
            return new CateType[size];
        }
    };
}
