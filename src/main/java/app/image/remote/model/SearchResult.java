/*
 * Models one image search hit whose fields Gson fills from short JSON keys, and moves it across an
 * Android Parcel. It behaves as a value type: equals, hashCode and toString cover all eleven
 * fields in declaration order. ResultCreator reads the fields in exactly the order writeToParcel
 * writes them. getFileExtension picks a file extension from the original image URL. Both
 * constructors reject null strings, so instances built through them start with non-null text
 * fields.
 */
package app.image.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
     * Does a case-sensitive substring search anywhere in originalUrl, checking "png" before "gif"
     * and falling back to "jpg". A URL ending "photo.GIF" yields "jpg". A URL with "png" in a
     * folder name that ends ".gif" yields "png", and a ".webp" URL yields "jpg".
     */
    public final String getFileExtension() {
        if (!StringsKt.contains(this.originalUrl, "png", false)) {
            return StringsKt.contains(this.originalUrl, "gif", false) ? "gif" : "jpg";
        }
        return "png";
    }

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws if the parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order is the contract ResultCreator reads against; keep the two in step when
        // adding or moving a field.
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

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final ResultCreator CREATOR = new ResultCreator(null);

    public SearchResult(){
        // Gson uses a no-argument constructor when one exists and then sets only the fields
        // present in the JSON. Keys missing from a response therefore leave "" or 0 rather than
        // null.
        this("", "", 0, 0, "", "", 0, 0, "", "", "");

    }


    public SearchResult(String id, String thumbUrl, int thumbHeight, int thumbWidth, String originalSize, String originalUrl, int originalHeight, int originalWidth, String photoTitle, String resourceHost, String resourceUrl) {
        // Each string argument must be non-null or construction throws. The int dimensions are not
        // range-checked, so 0 or negative values pass through.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
        Intrinsics.checkNotNullParameter(originalSize, "originalSize");
        Intrinsics.checkNotNullParameter(originalUrl, "originalUrl");
        Intrinsics.checkNotNullParameter(photoTitle, "photoTitle");
        Intrinsics.checkNotNullParameter(resourceHost, "resourceHost");
        Intrinsics.checkNotNullParameter(resourceUrl, "resourceUrl");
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
        // Identity shortcut before the field-by-field comparison.
        if (this == obj) {
            return true;
        }
        // Also returns false for null. The class is final, so no subclass can make the comparison
        // asymmetric.
        if (!(obj instanceof SearchResult)) {
            return false;
        }

        SearchResult other = (SearchResult) obj;

        // Intrinsics.areEqual compares with equals but tolerates nulls, so two null fields count
        // as equal here.
        if (!Intrinsics.areEqual(this.resultId, other.resultId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbUrl, other.thumbUrl)) {
            return false;
        }

        if (this.thumbHeight != other.thumbHeight) {
            return false;
        }

        if (this.thumbWidth != other.thumbWidth) {
            return false;
        }


        if (!Intrinsics.areEqual(this.originalSize, other.originalSize)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalUrl, other.originalUrl)) {
            return false;
        }

        if (this.originalHeight != other.originalHeight) {
            return false;
        }

        if (this.originalWidth != other.originalWidth) {
            return false;
        }

        if (!Intrinsics.areEqual(this.photoTitle, other.photoTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceHost, other.resourceHost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceUrl, other.resourceUrl)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starting from the resultId hash, each later field in declaration order does h = h * 31 +
        // fieldHash, with ints added as-is. If resultId hashed to 1 and thumbUrl to 2, the first
        // step gives 33. It covers the same fields as equals, so equal objects hash alike. It
        // calls hashCode on every string field, so all of them must be non-null.
        int result = this.resultId.hashCode();
        return this.resourceUrl.hashCode() + ((this.resourceHost.hashCode() + ((this.photoTitle.hashCode() + ((((((this.originalUrl.hashCode() + ((this.originalSize.hashCode() + ((((this.thumbHeight) + ((this.thumbUrl.hashCode() + (result * 31)) * 31)) * 31 + (this.thumbWidth)) * 31)) * 31)) * 31 + (this.originalHeight)) * 31) + (this.originalWidth)) * 31)) * 31)) * 31)) * 31;
    }

    @Override
    public String toString() {
        // The output reads like SearchResult(id=..., thumbUrl=..., ...). The first label is "id"
        // although the field is resultId.
        StringBuilder builder = new StringBuilder("SearchResult(id=");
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

    /**
     * Rebuilds SearchResult from a parcel written by writeToParcel.
     */
    public static final class ResultCreator implements Parcelable.Creator {

        /**
         * The marker argument is not used; CREATOR passes null.
         */
        public ResultCreator(DefaultConstructorMarker defaults) {

        }

        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each string read is checked, so a parcel written while any string field was null
            // throws during restore instead of producing an object.
            String id = parcel.readString();
            Intrinsics.checkNotNull(id);
            Intrinsics.checkNotNullExpressionValue(id, "parcel.readString()!!");

            String thumbUrl = parcel.readString();
            Intrinsics.checkNotNull(thumbUrl);
            Intrinsics.checkNotNullExpressionValue(thumbUrl, "parcel.readString()!!");

            // Ints are read without checks, in the same position they were written.
            int thumbHeight = parcel.readInt();
            int thumbWidth = parcel.readInt();
            String originalSize = parcel.readString();
            Intrinsics.checkNotNull(originalSize);
            Intrinsics.checkNotNullExpressionValue(originalSize, "parcel.readString()!!");

            String originalUrl = parcel.readString();
            Intrinsics.checkNotNull(originalUrl);
            Intrinsics.checkNotNullExpressionValue(originalUrl, "parcel.readString()!!");

            int originalHeight = parcel.readInt();
            int originalWidth = parcel.readInt();
            String photoTitle = parcel.readString();
            Intrinsics.checkNotNull(photoTitle);
            Intrinsics.checkNotNullExpressionValue(photoTitle, "parcel.readString()!!");


            String resourceHost = parcel.readString();
            Intrinsics.checkNotNull(resourceHost);
            Intrinsics.checkNotNullExpressionValue(resourceHost, "parcel.readString()!!");


            String resourceUrl = parcel.readString();
            Intrinsics.checkNotNull(resourceUrl);
            Intrinsics.checkNotNullExpressionValue(resourceUrl, "parcel.readString()!!");


            // Goes through the full constructor, which repeats the null checks on every string.
            return new SearchResult(id, thumbUrl, thumbHeight, thumbWidth, originalSize, originalUrl, originalHeight, originalWidth, photoTitle, resourceHost, resourceUrl);
        }

        /**
         * Required by Parcelable.Creator; returns an array of nulls of the given length.
         */
        public Object[] newArray(int size) {
            return new SearchResult[size];
        }
    }


}
