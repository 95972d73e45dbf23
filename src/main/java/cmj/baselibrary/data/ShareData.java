/*
 * Carries share content between Android components as a Parcelable: title, summary, image and
 * link. The parcel constructor and writeToParcel handle the four strings in one fixed order. Only
 * getShareUrl holds logic: it removes an isapp=1 marker from the stored link and, for a logged-in
 * user, adds an encrypted user id to the returned link.
 */
package cmj.baselibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.network.Algorithm;

public class ShareData implements Parcelable{

    private String shareTitle;
    private String shareNotes;
    private String shareImg;
    private String shareUrl;

    public ShareData(){}
    public ShareData(String title,String notes,String img,String url){
        shareTitle = title;
        shareNotes = notes;
        shareImg = img;
        shareUrl = url;
    }

    /**
     * Reads in the same order writeToParcel writes; changing the order on one side only would swap
     * field values.
     */
    protected ShareData(Parcel in) {
        shareTitle = in.readString();
        shareNotes = in.readString();
        shareImg = in.readString();
        shareUrl = in.readString();
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareNotes() {
        return shareNotes;
    }

    public void setShareNotes(String shareNotes) {
        this.shareNotes = shareNotes;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    /**
     * Never returns null: a null link gives an empty string. The isapp=1 removal writes back into
     * the field, so a link ending in ?id=1&isapp=1 is stored as ending in ?id=1.
     */
    public String getShareUrl() {
        if(shareUrl == null){
            return "";
        }
        if(shareUrl.contains("&isapp=1")){
            shareUrl = shareUrl.replace("&isapp=1","");
        }else if(shareUrl.contains("?isapp=1")){
            shareUrl = shareUrl.replace("?isapp=1","");
        }
        /**
         * 添加登录用户标识 (to the link returned, not the one kept, so a second call adds it once)
         */
        if(BaseApplication.getInstance().isLogin()){
            try {
                // Joins with & when the link already has a ?, else with ?, so a link ending in
                // ?id=1 comes back ending in ?id=1&suid= followed by the encrypted id.
                return shareUrl+(shareUrl.contains("?")?"&":"?")+"suid="+ Algorithm.DesEncrypt(String.valueOf(BaseApplication.getInstance().getUserId_2()),"CHANGEME");
            } catch (Exception e) {
                // If encryption throws, the trace is printed and the link is returned without
                // suid.
                e.printStackTrace();
            }
        }
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shareTitle);
        dest.writeString(shareNotes);
        dest.writeString(shareImg);
        dest.writeString(shareUrl);
    }
}
