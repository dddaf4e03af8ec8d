/*
 * Holds a live-stream invite's caller and stream details as public fields and passes them between
 * components as a Parcelable. Parcel reads are positional, so writeToParcel and the Parcel
 * constructor must handle the fields in the same order. A new field has to be added at the same
 * place in both.
 */
package app.cylatix.syveza.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/** A live-stream invite (NIM/live/call): the streamer and the stream shown while it rings. */
public class VideoStreamBean implements Parcelable {
    public String id;
    public String userId;
    public String avatar;
    public String nickname;
    public String url;
    /** 1: a recorded stream, covered after 15 s. */
    public int videoStreamType;
    public String country;

    public VideoStreamBean() {
    }

    protected VideoStreamBean(Parcel in) {
        id = in.readString();
        userId = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        url = in.readString();
        videoStreamType = in.readInt();
        country = in.readString();
    }

    /**
     * A null or empty country gives 0; otherwise a mipmap flag is looked up first, then a drawable
     * of the same name.
     */
    public int getRegionIv(Context context) {
        return CallEntity.regionIcon(context, country);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(url);
        dest.writeInt(videoStreamType);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this static field to rebuild the object, and arrays of it, from a
     * Parcel.
     */
    public static final Creator<VideoStreamBean> CREATOR = new Creator<VideoStreamBean>() {
        @Override
        public VideoStreamBean createFromParcel(Parcel in) {
            return new VideoStreamBean(in);
        }

        @Override
        public VideoStreamBean[] newArray(int size) {
            return new VideoStreamBean[size];
        }
    };
}
