/*
 * Value type for one stored image, with nine fields that can travel through Android Parcels.
 * writeToParcel writes the fields in a fixed order and ImageCreator.createFromParcel reads them
 * back in the same order, so the two methods must always change together. equals and hashCode both
 * cover all nine fields.
 */
package app.image.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Image representation from local storage
 */
public final class DownloadedImage implements Parcelable {

  /**
   * Set by LocalImageFetcher to the decimal text of the MediaStore row id.
   */
  public String id;
  public String title;
  public int height;
  public int width;
  /**
   * LocalImageFetcher leaves resource, size, format and thumbnailUrl as empty strings.
   */
  public String resource;
  public String size;
  public String format;
  public String thumbnailUrl;
  public String originalUrl;

  /**
   * Android finds the Parcelable creator through a public static field named CREATOR, so this name
   * must not change.
   */
  public static final DownloadedImage.ImageCreator CREATOR = new DownloadedImage.ImageCreator(null);

  /**
   * size and format are not null-checked, unlike the other five strings.
   */
  public DownloadedImage(String id, String title, int height, int width, String resource, String size, String format, String thumbnailUrl, String originalUrl) {
    super();
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(resource, "resource");
      Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
      Intrinsics.checkNotNullParameter(originalUrl, "originalUrl");

      this.id = id;
      this.title = title;
      this.height = height;
      this.width = width;
      this.resource = resource;
      this.size = size;
      this.format = format;
      this.thumbnailUrl = thumbnailUrl;
      this.originalUrl = originalUrl;
  }

  /**
   * Gives empty strings and zero dimensions, the same values LocalImageFetcher starts each row
   * with.
   */
  public DownloadedImage() {
    this("", "", 0, 0, "", "", "", "", "");
  }

  /**
   * Zero: the parcel holds no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Write order: id, title, height, width, resource, size, format, thumbnailUrl, originalUrl. This
   * must match the read order in createFromParcel exactly.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    parcel.writeString(this.id);
    parcel.writeString(this.title);
    parcel.writeInt(this.height);
    parcel.writeInt(this.width);
    parcel.writeString(this.resource);
    parcel.writeString(this.size);
    parcel.writeString(this.format);
    parcel.writeString(this.thumbnailUrl);
    parcel.writeString(this.originalUrl);
  }

  /**
   * Returns true at once for the same instance. Otherwise it compares field by field and stops at
   * the first difference; areEqual also treats two nulls as equal.
   */
  public boolean equals(Object other) {
   if (this != other) {
      if (other instanceof DownloadedImage) {
          DownloadedImage image = (DownloadedImage)other;
        if (!Intrinsics.areEqual(this.id, image.id)) {
          return false;
        } else if (!Intrinsics.areEqual(this.title, image.title)) {
          return false;
        } else if (this.height != image.height) {
          return false;
        } else if (this.width != image.width) {
          return false;
        } else if (!Intrinsics.areEqual(this.resource, image.resource)) {
          return false;
        } else if (!Intrinsics.areEqual(this.size, image.size)) {
          return false;
        } else if (!Intrinsics.areEqual(this.format, image.format)) {
          return false;
        } else if (!Intrinsics.areEqual(this.thumbnailUrl, image.thumbnailUrl)) {
          return false;
        } else if (!Intrinsics.areEqual(this.originalUrl, image.originalUrl)) {
          return false;
        } else {
          return true;
        }
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  public int hashCode() {
    // Combines the fields in the same order as equals, multiplying by 31 each step. It calls
    // hashCode directly on every string field, so all of them must be non-null when it runs.
    return ((((((((this.id.hashCode() * 31 + this.title.hashCode()) * 31 + this.height) * 31 + this.width) * 31 + this.resource.hashCode()) * 31 + this.size.hashCode()) * 31 + this.format.hashCode()) * 31 + this.thumbnailUrl.hashCode()) * 31 + this.originalUrl.hashCode());
  }

  public String toString() {
    return "Image(id=" + this.id + ", title=" + this.title + ", height=" + this.height + ", width=" + this.width + ", resource=" + this.resource + ", size=" + this.size + ", format=" + this.format + ", thumbnailUrl=" + this.thumbnailUrl + ", originalUrl=" + this.originalUrl + ")";
  }

  /**
   * Rebuilds instances from parcels written by writeToParcel.
   */
  public static final class ImageCreator implements Parcelable.Creator {

      /**
       * The marker argument is ignored; CREATOR passes null.
       */
      public ImageCreator(DefaultConstructorMarker marker) {
      }

    public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads the fields in writeToParcel order. Every string read back must be non-null, or
        // checkNotNull throws before an instance is built.
        String id = parcel.readString();
        Intrinsics.checkNotNull(id);
        Intrinsics.checkNotNullExpressionValue(id, "parcel.readString()!!");
        String title = parcel.readString();
        Intrinsics.checkNotNull(title);
        Intrinsics.checkNotNullExpressionValue(title, "parcel.readString()!!");
        int height = parcel.readInt();
        int width = parcel.readInt();
        String resource = parcel.readString();
        Intrinsics.checkNotNull(resource);
        Intrinsics.checkNotNullExpressionValue(resource, "parcel.readString()!!");
        String size = parcel.readString();
        Intrinsics.checkNotNull(size);
        Intrinsics.checkNotNullExpressionValue(size, "parcel.readString()!!");
        String format = parcel.readString();
        Intrinsics.checkNotNull(format);
        Intrinsics.checkNotNullExpressionValue(format, "parcel.readString()!!");
        String thumbnailUrl = parcel.readString();
        Intrinsics.checkNotNull(thumbnailUrl);
        Intrinsics.checkNotNullExpressionValue(thumbnailUrl, "parcel.readString()!!");
        String originalUrl = parcel.readString();
        Intrinsics.checkNotNull(originalUrl);
        Intrinsics.checkNotNullExpressionValue(originalUrl, "parcel.readString()!!");

    return new DownloadedImage(id, title, height, width, resource, size, format, thumbnailUrl, originalUrl);
         }

    /**
     * Creates a typed DownloadedImage array for Parcel array reads.
     */
    public Object[] newArray(int size) {
       return new DownloadedImage[size];
      }

   }
}
