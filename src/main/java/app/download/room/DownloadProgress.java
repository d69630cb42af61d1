/*
 * Holds a download's progress value and byte counts and formats the sizes in binary units,
 * stepping by 1024. totalSizeUnit and formatTotalSize use the same thresholds, so a label and
 * number for the total always agree. formatCurrentSize scales by the current size's own magnitude,
 * which can land in a different unit than the total. Equality, hashing and parcelling all cover
 * the same three fields.
 */
package app.download.room;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

public final class DownloadProgress implements Parcelable {
    /**
     * Stored as given; no range is enforced.
     */
    public int progress;
    public long currentFileSize;
    public long totalFileSize;
    public static final Parcelable.Creator<DownloadProgress> CREATOR = new DownloadProgress.DownloadProgressCreator();

    /**
     * Thresholds are 1024, 1024² (1048576), 1024³ (1073741824) and 1024⁴ (1099511627776). For
     * example, 5,242,880 bytes is not below 1024² but is below 1024³, so the label is "MB". Values
     * below 1024, including negatives, keep "Byte(s)".
     */
    public final String totalSizeUnit() {
        String unit = "Byte(s)";

        try {
            if (!(this.totalFileSize < (double) 1024)) {
                if (this.totalFileSize < (double) 1048576) {
                    unit = "KB";
                } else if (this.totalFileSize < (double) 1073741824) {
                    unit = "MB";
                } else if (this.totalFileSize < (double) 1099511627776L) {
                    unit = "GB";
                } else {
                    unit = "TB";
                }
            }
        } catch (Exception e) {
        }

        return unit;
    }

    /**
     * Picks the largest unit below the value and divides by it. For example, 1536 bytes with a
     * "#.##" formatter gives 1536/1024 = 1.5, printed "1.5". If format throws, including on a null
     * formatter, the catch returns the raw byte count as a decimal string.
     */
    public final String formatCurrentSize(DecimalFormat formatter) {
        String formatted;
        try {
            if (this.currentFileSize < (double) 1024) {
                // Below 1024 the byte count is formatted unscaled.
                formatted = formatter.format(this.currentFileSize);
                return formatted;
            } else if (this.currentFileSize < (double) 1048576) {
                formatted = formatter.format(this.currentFileSize / (double) 1024);
                return formatted;
            } else if (this.currentFileSize < (double) 1073741824) {
                formatted = formatter.format(this.currentFileSize / (double) 1048576);
                return formatted;
            } else {
                // Everything at or above 1024⁴ stays in TB; 2^50 bytes gives 1024.
                return this.currentFileSize < (double) 1099511627776L ? formatter.format(this.currentFileSize / (double) 1073741824) : formatter.format(this.currentFileSize / (double) 1099511627776L);
            }
        } catch (Exception e) {
            return String.valueOf(this.currentFileSize);
        }
    }

    /**
     * Same scaling as formatCurrentSize, applied to totalFileSize. 5,242,880 bytes divides by
     * 1048576 to give 5, matching the "MB" from totalSizeUnit.
     */
    public final String formatTotalSize(DecimalFormat formatter) {
        String formatted;
        try {
            if (this.totalFileSize < (double) 1024) {
                formatted = formatter.format(this.totalFileSize);
                return formatted;
            } else if (this.totalFileSize < (double) 1048576) {
                formatted = formatter.format(this.totalFileSize / (double) 1024);
                return formatted;
            } else if (this.totalFileSize < (double) 1073741824) {
                formatted = formatter.format(this.totalFileSize / (double) 1048576);
                return formatted;
            } else {
                return this.totalFileSize < (double) 1099511627776L ? formatter.format(this.totalFileSize / (double) 1073741824) : formatter.format(this.totalFileSize / (double) 1099511627776L);
            }
        } catch (Exception e) {
            return String.valueOf(this.totalFileSize);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DownloadProgress) {
                DownloadProgress that = (DownloadProgress) other;
                if (this.progress == that.progress && this.currentFileSize == that.currentFileSize && this.totalFileSize == that.totalFileSize) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31. Long.hashCode folds each long's high and low 32
        // bits together.
        return (this.progress * 31 + Long.hashCode(this.currentFileSize)) * 31 + Long.hashCode(this.totalFileSize);
    }

    @Override
    public String toString() {
        return new StringBuilder("Progress(progress=").append(this.progress).append(", currentFileSize=").append(this.currentFileSize).append(", totalFileSize=").append(this.totalFileSize).append(")").toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order int, long, long must match the reads in createFromParcel.
        dest.writeInt(this.progress);
        dest.writeLong(this.currentFileSize);
        dest.writeLong(this.totalFileSize);
    }

    public DownloadProgress(int progress, long currentFileSize, long totalFileSize) {
        this.progress = progress;
        this.currentFileSize = currentFileSize;
        this.totalFileSize = totalFileSize;
    }

    // Each set bit in mask replaces the matching argument with 0.
    public DownloadProgress(int progress, long currentFileSize, long totalFileSize, int mask) {
        if ((mask & 1) != 0) {
            progress = 0;
        }

        if ((mask & 2) != 0) {
            currentFileSize = 0L;
        }

        if ((mask & 4) != 0) {
            totalFileSize = 0L;
        }

        this.progress = progress;
        this.currentFileSize = currentFileSize;
        this.totalFileSize = totalFileSize;
    }

    /**
     * Mask 7 is 1|2|4, which zeroes all three fields.
     */
    public DownloadProgress() {
        this(0, 0L, 0L, 7);
    }

    public static final class DownloadProgressCreator implements Creator {
        @Override
        public DownloadProgress createFromParcel(Parcel parcel) {
            // Left-to-right argument evaluation reads progress, then currentFileSize, then
            // totalFileSize, matching writeToParcel.
            return new DownloadProgress(parcel.readInt(), parcel.readLong(), parcel.readLong());
        }

        @Override
        public DownloadProgress[] newArray(int size) {
            return new DownloadProgress[size];
        }
    }
}
