/*
 * Holds one set of image-search filters (a query string, one choice from each option enum, a
 * safe-search flag and a locale) and moves them across an Android Parcel. Each option enum pairs a
 * display label, read through LabeledOption, with a urlParam fragment. The first entry of every
 * enum is the "any" choice with an empty fragment, and the masked constructor falls back to it.
 * Both the no-argument constructor and FilterCreator build instances through that masked
 * constructor. writeToParcel stores each enum as its ordinal and FilterCreator reads the values
 * back in the same order; the locale is not written.
 */
package app.image.remote.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import uk.cynorio.hd.image.downloader.R;

public final class SearchFilters implements Parcelable {
    /**
     * All fields are public and mutable. writeToParcel calls ordinal() on every enum field, so
     * none of them may be null when the object is parcelled.
     */
    public ImageType type;
    public String query;
    public ImageLicense license;
    public ImageColor color;
    public ImageSize size;
    public ImageAspect aspectRatio;
    public ImageTime time;
    public ImageFileFormat fileFormat;
    public boolean safeSearch;
    public Locale locale;

    /**
     * Lets callers read the display label of any of the option enums through one shared type.
     */
    public interface LabeledOption {
        String getLabel();
    }

    /**
     * Entry order matters for every option enum. writeToParcel stores ordinal() and
     * createFromParcel indexes values(), so reordering, inserting or removing entries changes how
     * existing parcels decode.
     */
    public enum ImageLicense implements LabeledOption {
        NotFilteredByLicense("Any License", ""),
        LabeledForReuse("Labeled for reuse", "sur:fc"),
        LabeledForReuseWithModification("Labeled for reuse with modification", "sur:fmc"),
        LabeledForNoncommercialReuse("Labeled for noncommercial reuse", "sur:f"),
        LabeledForNoncommercialReuseWithModification("Labeled for noncommercial reuse with modification", "sur:fm");

        public final String label;
        public final String urlParam;

        ImageLicense(String label, String urlParam) {
            this.label = label;
            this.urlParam = urlParam;
        }

        @Override
        public String getLabel() {
            return this.label;
        }
    }

    /**
     * The first four entries use the four-argument constructor and end up with a null colorResId.
     * The named colors carry an R.color resource id.
     */
    public enum ImageColor implements LabeledOption {
        AnyColor("Any Color", "", null, 4),
        FullColor("Full color", "ic:color", null, 4),
        BlackAndWhite("Black and white", "ic:gray", null, 4),
        Transparent("Transparent", "ic:trans", null, 4),
        Red("Red", "ic:specific,isc:red", Integer.valueOf(R.color.colorRed)),
        Orange("Orange", "ic:specific,isc:orange", Integer.valueOf(R.color.colorOrange)),
        Yellow("Yellow", "ic:specific,isc:yellow", Integer.valueOf(R.color.colorYellow)),
        Green("Green", "ic:specific,isc:green", Integer.valueOf(R.color.colorGreen)),
        Teal("Teal", "ic:specific,isc:teal", Integer.valueOf(R.color.colorTeal)),
        Blue("Blue", "ic:specific,isc:blue", Integer.valueOf(R.color.colorBlue)),
        Purple("Purple", "ic:specific,isc:purple", Integer.valueOf(R.color.colorPurple)),
        Pink("Pink", "ic:specific,isc:pink", Integer.valueOf(R.color.colorPink)),
        White("White", "ic:specific,isc:white", Integer.valueOf(R.color.colorWhite)),
        Gray("Gray", "ic:specific,isc:gray", Integer.valueOf(R.color.colorGray)),
        Black("Black", "ic:specific,isc:black", Integer.valueOf(R.color.colorBlack)),
        Brown("Brown", "ic:specific,isc:brown", Integer.valueOf(R.color.colorBrown));

        /**
         * Null for the four general entries; a color resource id for each named color.
         */
        public final Integer colorResId;
        public final String label;
        public final String urlParam;

        /**
         * Used only by the named colors, which keep the resource id they are given.
         */
        ImageColor(String label, String urlParam, Integer colorResId) {
            this.label = label;
            this.urlParam = urlParam;
            this.colorResId = colorResId;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        // Default-argument form: these entries have no color resource.
        ImageColor(String label, String urlParam, Integer colorResId, int mask) {
            this.label = label;
            this.urlParam = urlParam;
            // The colorResId and mask arguments are not read, so every entry built this way has a
            // null colorResId whatever is passed.
            this.colorResId = null;
        }
    }

    public enum ImageSize implements LabeledOption {
        AnySize("Any Size", ""),
        Large("Large", "isz:l"),
        Medium("Medium", "isz:m"),
        Icon("Icon", "isz:i"),
        /**
         * Each larger-than threshold packs two comma-separated fragments into a single urlParam
         * string.
         */
        LT400_300("Larger than 400x300", "isz:lt,islt:qsvga"),
        LT640_480("Larger than 640x480", "isz:lt,islt:vga"),
        LT800_600("Larger than 800x600", "isz:lt,islt:svga"),
        LT1024_768("Larger than 1024x768", "isz:lt,islt:xga"),
        LT2MP("Larger than 2MP", "isz:lt,islt:2mp"),
        LT4MP("Larger than 4MP", "isz:lt,islt:4mp"),
        LT6MP("Larger than 6MP", "isz:lt,islt:6mp"),
        LT8MP("Larger than 8MP", "isz:lt,islt:8mp"),
        LT10MP("Larger than 10MP", "isz:lt,islt:10mp"),
        LT12MP("Larger than 12MP", "isz:lt,islt:12mp"),
        LT15MP("Larger than 15MP", "isz:lt,islt:15mp"),
        LT20MP("Larger than 20MP", "isz:lt,islt:20mp"),
        LT40MP("Larger than 40MP", "isz:lt,islt:40mp"),
        LT70MP("Larger than 70MP", "isz:lt,islt:70mp");

        public final String label;
        public final String urlParam;

        ImageSize(String label, String urlParam) {
            this.label = label;
            this.urlParam = urlParam;
        }

        @Override
        public String getLabel() {
            return this.label;
        }
    }

    public enum ImageAspect implements LabeledOption {
        AnyRatio("Any Aspect Ratio", ""),
        Tall("Tall", "iar:t"),
        Square("Square", "iar:s"),
        Wide("Wide", "iar:w"),
        Panoramic("Panoramic", "iar:xw");

        public final String label;
        public final String urlParam;

        ImageAspect(String label, String urlParam) {
            this.label = label;
            this.urlParam = urlParam;
        }

        @Override
        public String getLabel() {
            return this.label;
        }
    }

    public enum ImageTime implements LabeledOption {
        AnyTime("Any Time", ""),
        PastDay("Past 24 hours", "qdr:d"),
        PastWeek("Past week", "qdr:w"),
        PastMonth("Past month", "qdr:m"),
        PastYear("Past year", "qdr:y");

        public final String label;
        public final String urlParam;

        ImageTime(String label, String urlParam) {
            this.label = label;
            this.urlParam = urlParam;
        }

        @Override
        public String getLabel() {
            return this.label;
        }
    }

    public enum ImageType implements LabeledOption {
        AnyType("Any Type", ""),
        Face("Face", "itp:face"),
        Photo("Photo", "itp:photo"),
        Clipart("Clipart", "itp:clipart"),
        LineDrawing("Line drawing", "itp:lineart"),
        Animated("Animated(GIF)", "itp:animated");

        public final String label;
        public final String urlParam;

        ImageType(String label, String urlParam) {
            this.label = label;
            this.urlParam = urlParam;
        }

        @Override
        public String getLabel() {
            return this.label;
        }
    }

    public enum ImageFileFormat implements LabeledOption {
        AnyFileFormat("Any Format", ""),
        Jpg("JPG files", "ift:jpg"),
        Gif("GIF files", "ift:gif"),
        Png("PNG files", "ift:png"),
        Bmp("BMP files", "ift:bmp"),
        Svg("SVG files", "ift:svg"),
        Webp("WEBP files", "ift:webp"),
        Ico("ICO files", "ift:ico"),
        Raw("RAW files", "ift:craw");

        public final String label;
        public final String urlParam;

        ImageFileFormat(String label, String urlParam) {
            this.label = label;
            this.urlParam = urlParam;
        }

        @Override
        public String getLabel() {
            return this.label;
        }
    }

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws if the parcel is null.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order must match FilterCreator's read order exactly: query, license, color, size,
        // aspectRatio, time, type, fileFormat, safeSearch. Note that type is written after time
        // even though it is declared first.
        parcel.writeString(this.query);
        parcel.writeInt(this.license.ordinal());
        parcel.writeInt(this.color.ordinal());
        parcel.writeInt(this.size.ordinal());
        parcel.writeInt(this.aspectRatio.ordinal());
        parcel.writeInt(this.time.ordinal());
        parcel.writeInt(this.type.ordinal());
        parcel.writeInt(this.fileFormat.ordinal());
        // The reader treats only 1 as true. The locale is not written, so it does not survive the
        // round trip.
        parcel.writeInt(this.safeSearch ? 1 : 0);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final FilterCreator CREATOR = new FilterCreator(null);

    // Each set bit of mask replaces the matching argument with its default value.
    public SearchFilters(String query, ImageLicense license, ImageColor color, ImageSize size, ImageAspect aspectRatio, ImageTime time, ImageType type, ImageFileFormat fileFormat, boolean safeSearch, Locale locale, int mask) {
        // Bits run from 0x1 for query up to 0x200 for locale. For example, 1023 (0x3FF) sets all
        // ten bits and replaces every argument, while 512 (0x200) replaces only the locale.
        if ((mask & 0x1) != 0) {
            query = "";
        }
        if ((mask & 0x2) != 0) {
            license = ImageLicense.NotFilteredByLicense;
        }
        if ((mask & 0x4) != 0) {
            color = ImageColor.AnyColor;
        }
        if ((mask & 0x8) != 0) {
            size = ImageSize.AnySize;
        }

        if ((mask & 0x10) != 0) {
            aspectRatio = ImageAspect.AnyRatio;
        }
        if ((mask & 0x20) != 0) {
            time = ImageTime.AnyTime;
        }
        if ((mask & 0x40) != 0) {
            type = ImageType.AnyType;
        }
        if ((mask & 0x80) != 0) {
            fileFormat = ImageFileFormat.AnyFileFormat;
        }
        // When its bit is set, safe search defaults to on.
        if ((mask & 0x100) != 0) {
            safeSearch = true;

        }
        if ((mask & 0x200) != 0) {
            locale = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        }

        // Runs after defaults are filled in. Any argument whose mask bit is clear must be non-null
        // or this throws. safeSearch is a primitive, so it needs no check.
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(license, "license");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(aspectRatio, "aspectRatio");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(fileFormat, "fileFormat");

        Intrinsics.checkNotNullParameter(locale, "locale");
        this.query = query;
        this.license = license;
        this.color = color;
        this.size = size;
        this.aspectRatio = aspectRatio;
        this.time = time;
        this.type = type;
        this.fileFormat = fileFormat;
        this.safeSearch = safeSearch;
        this.locale = locale;
    }

    /**
     * Rebuilds SearchFilters from a parcel written by writeToParcel.
     */
    public static final class FilterCreator implements Parcelable.Creator {
        /**
         * The marker argument is not used; CREATOR passes null.
         */
        public FilterCreator(DefaultConstructorMarker defaults) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null query in the parcel makes the next check throw.
            String query = parcel.readString();
            Intrinsics.checkNotNull(query);
            Intrinsics.checkNotNullExpressionValue(query, "parcel.readString()!!");

            // Each int is used as an index into values(), so a value outside the current entry
            // range throws ArrayIndexOutOfBoundsException.
            ImageLicense license = ImageLicense.values()[parcel.readInt()];
            ImageColor color = ImageColor.values()[parcel.readInt()];
            ImageSize size = ImageSize.values()[parcel.readInt()];
            ImageAspect aspectRatio = ImageAspect.values()[parcel.readInt()];
            ImageTime time = ImageTime.values()[parcel.readInt()];
            ImageType type = ImageType.values()[parcel.readInt()];
            ImageFileFormat fileFormat = ImageFileFormat.values()[parcel.readInt()];
            // Any stored value other than 1 reads as false.
            boolean safeSearch = parcel.readInt() == 1;
            // Mask 512 (0x200) defaults only the locale, so every restored instance has
            // Locale.ENGLISH whatever locale the original held. All other values come from the
            // parcel.
            return new SearchFilters(query, license, color, size, aspectRatio, time, type, fileFormat, safeSearch, null, 512);
        }


        /**
         * Required by Parcelable.Creator; returns an array of nulls of the given length.
         */
        public Object[] newArray(int size) {
            return new SearchFilters[size];
        }
    }

    public SearchFilters() {
        // Mask 1023 replaces every argument. The result has an empty query, the "any" entry of
        // each enum, safe search on and the English locale.
        this(null, null, null, null, null, null, null, null, false, null, 1023);
    }
}
