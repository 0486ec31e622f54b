package app.image.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.tools.r8.GeneratedOutlineSupport;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One image hit, read from JSON through Gson and passed on as a Parcelable. The SerializedName
 * values are the JSON keys. Java field names can change without effect, but the annotation values
 * must match the incoming keys.
 */
public final class SearchResult implements Parcelable {
    /**
     * Unique identifier for this search result.
     */
    @SerializedName("id")
    public String resultId;
    /**
     * URL of a thumbnail of the original image.
     */
    @SerializedName("tu")
    public String thumbUrl;
    /**
     * The height of the thumbnail.
     */
    @SerializedName("th")
    public int thumbHeight;
    /**
     * The width of the thumbnail.
     */
    @SerializedName("tw")
    public int thumbWidth;
    /**
     * Size of the original image, as text.
     */
    @SerializedName("os")
    public String originalSize;
    /**
     * URL of the original image.
     */
    @SerializedName("ou")
    public String originalUrl;
    /**
     * The height of the original image.
     */
    @SerializedName("oh")
    public int originalHeight;
    /**
     * The width of the original image.
     */
    @SerializedName("ow")
    public int originalWidth;
    /**
     * The title of the image.
     */
    @SerializedName("pt")
    public String photoTitle;
    /**
     * The host of the resource containing the image.
     */
    @SerializedName("rh")
    public String resourceHost;
    /**
     * The URL of the resource containing the image.
     */
    @SerializedName("ru")
    public String resourceUrl;

    /**
     * "png" is tested before "gif", so a URL matching both yields "png". A URL matching neither
     * yields "jpg".
     */
    public final String getFileExtension() {
        if (!StringsKt.a(this.originalUrl, "png", false, 2)) {
            return StringsKt.a(this.originalUrl, "gif", false, 2) ? "gif" : "jpg";
        }
        return "png";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.e(parcel, "parcel");
        parcel.writeString(this.resultId);
        parcel.writeString(this.thumbUrl);
        parcel.writeInt(this.thumbHeight);
        parcel.writeInt(this.thumbWidth);
        parcel.writeString(this.originalSize);
        parcel.writeString(this.originalUrl);
        parcel.writeInt(this.originalHeight);
        parcel.writeInt(this.originalWidth);
        parcel.writeString(this.photoTitle);
        parcel.writeString(this.resourceHost);
        parcel.writeString(this.resourceUrl);
    }

    public static final ResultCreator CREATOR = new ResultCreator(null);

    /**
     * Empty strings and zeros keep the non-null rule of the full constructor.
     */
    public SearchResult(){
        this("", "", 0, 0, "", "", 0, 0, "", "", "");

    }


    /**
     * The seven String parameters are checked. The four int dimensions are stored as given, with
     * no range check, so zero or negative values pass through.
     */
    public SearchResult(String id, String thumbUrl, int thumbHeight, int thumbWidth, String originalSize, String originalUrl, int originalHeight, int originalWidth, String photoTitle, String resourceHost, String resourceUrl) {
        Intrinsics.e(id, "id");
        Intrinsics.e(thumbUrl, "thumbUrl");
        Intrinsics.e(originalSize, "originalSize");
        Intrinsics.e(originalUrl, "originalUrl");
        Intrinsics.e(photoTitle, "photoTitle");
        Intrinsics.e(resourceHost, "resourceHost");
        Intrinsics.e(resourceUrl, "resourceUrl");
        this.resultId = id;
        this.thumbUrl = thumbUrl;
        this.thumbHeight = thumbHeight;
        this.thumbWidth = thumbWidth;
        this.originalSize = originalSize;
        this.originalUrl = originalUrl;
        this.originalHeight = originalHeight;
        this.originalWidth = originalWidth;
        this.photoTitle = photoTitle;
        this.resourceHost = resourceHost;
        this.resourceUrl = resourceUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResult)) {
            return false;
        }

        SearchResult other = (SearchResult) obj;

        if (!Intrinsics.a((Object) this.resultId, (Object) other.resultId)) {
            return false;
        }
        if (!Intrinsics.a((Object) this.thumbUrl, (Object) other.thumbUrl)) {
            return false;
        }

        if (this.thumbHeight != other.thumbHeight) {
            return false;
        }

        if (this.thumbWidth != other.thumbWidth) {
            return false;
        }


        if (!Intrinsics.a((Object) this.originalSize, (Object) other.originalSize)) {
            return false;
        }
        if (!Intrinsics.a((Object) this.originalUrl, (Object) other.originalUrl)) {
            return false;
        }

        if (this.originalHeight != other.originalHeight) {
            return false;
        }

        if (this.originalWidth != other.originalWidth) {
            return false;
        }

        if (!Intrinsics.a((Object) this.photoTitle, (Object) other.photoTitle)) {
            return false;
        }
        if (!Intrinsics.a((Object) this.resourceHost, (Object) other.resourceHost)) {
            return false;
        }
        if (!Intrinsics.a((Object) this.resourceUrl, (Object) other.resourceUrl)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order: each step multiplies the running value by 31 and
        // adds the next field. Ints are added as they are, and overflow wraps. For two fields a
        // and b this gives a.hashCode() * 31 + b.hashCode().
        int result = this.resultId.hashCode();
        return this.resourceUrl.hashCode() + ((this.resourceHost.hashCode() + ((this.photoTitle.hashCode() + ((((((this.originalUrl.hashCode() + ((this.originalSize.hashCode() + ((((this.thumbHeight) + ((this.thumbUrl.hashCode() + (result * 31)) * 31)) * 31 + (this.thumbWidth)) * 31)) * 31)) * 31 + (this.originalHeight)) * 31) + (this.originalWidth)) * 31)) * 31)) * 31)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = GeneratedOutlineSupport.h("SearchResult(id=");
        builder.append(this.resultId);
        builder.append(", thumbUrl=");
        builder.append(this.thumbUrl);
        builder.append(", thumbHeight=");
        builder.append(this.thumbHeight);
        builder.append(", thumbWidth=");
        builder.append(this.thumbWidth);
        builder.append(", originalSize=");
        builder.append(this.originalSize);
        builder.append(", originalUrl=");
        builder.append(this.originalUrl);
        builder.append(", originalHeight=");
        builder.append(this.originalHeight);
        builder.append(", originalWidth=");
        builder.append(this.originalWidth);
        builder.append(", photoTitle=");
        builder.append(this.photoTitle);
        builder.append(", resourceHost=");
        builder.append(this.resourceHost);
        builder.append(", resourceUrl=");
        builder.append(this.resourceUrl);
        builder.append(')');
        return builder.toString();
    }

    public static final class ResultCreator implements Parcelable.Creator {

        public ResultCreator(DefaultConstructorMarker defaults) {

        }

        /**
         * Every string is rejected if null, so a parcel written from an instance with a null field
         * cannot be read back. The read order mirrors writeToParcel.
         */
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.e(parcel, "parcel");
            String id = parcel.readString();
            Intrinsics.c(id);
            Intrinsics.d(id, "parcel.readString()!!");

            String thumbUrl = parcel.readString();
            Intrinsics.c(thumbUrl);
            Intrinsics.d(thumbUrl, "parcel.readString()!!");

            int thumbHeight = parcel.readInt();
            int thumbWidth = parcel.readInt();
            String originalSize = parcel.readString();
            Intrinsics.c(originalSize);
            Intrinsics.d(originalSize, "parcel.readString()!!");

            String originalUrl = parcel.readString();
            Intrinsics.c(originalUrl);
            Intrinsics.d(originalUrl, "parcel.readString()!!");

            int originalHeight = parcel.readInt();
            int originalWidth = parcel.readInt();
            String photoTitle = parcel.readString();
            Intrinsics.c(photoTitle);
            Intrinsics.d(photoTitle, "parcel.readString()!!");


            String resourceHost = parcel.readString();
            Intrinsics.c(resourceHost);
            Intrinsics.d(resourceHost, "parcel.readString()!!");


            String resourceUrl = parcel.readString();
            Intrinsics.c(resourceUrl);
            Intrinsics.d(resourceUrl, "parcel.readString()!!");


            return new SearchResult(id, thumbUrl, thumbHeight, thumbWidth, originalSize, originalUrl, originalHeight, originalWidth, photoTitle, resourceHost, resourceUrl);
        }

        public Object[] newArray(int i) {
            return new SearchResult[i];
        }
    }


}
