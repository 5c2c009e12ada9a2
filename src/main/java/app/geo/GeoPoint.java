/*
 * Parcelable latitude and longitude pair. The two-argument constructor clamps both values to valid
 * degree ranges. Parceling writes longitude then latitude, and the Parcel constructor reads them
 * back in that same order.
 */
package app.geo;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint implements Parcelable {

    public double longitude = 0.0;

    public double latitude = 0.0;

    public final static Creator<GeoPoint> CREATOR = new Creator<GeoPoint>() {

        public final GeoPoint createFromParcel(final Parcel source) {
            return new GeoPoint(source);
        }

        public final GeoPoint[] newArray(final int size) {
            return new GeoPoint[size];
        }
    };

    /**
     * Both coordinates stay at 0.0, and no clamping happens.
     */
    public GeoPoint() {
    }

    /**
     * Latitude comes first here, unlike the field and parcel order. For example (95, 200) stores
     * latitude 90 and longitude 180.
     */
    public GeoPoint(double latitude, double longitude) {
        // clamp longitude and latitude to their valid ranges

        if (longitude > 180) {
            longitude = 180;
        }

        if (longitude < -180) {
            longitude = -180;
        }

        if (latitude > 90) {
            latitude = 90;
        }

        if (latitude < -90) {
            latitude = -90;
        }

        this.longitude = longitude;
        this.latitude = latitude;
    }

    public GeoPoint(final Parcel source) {
        // This read order must match writeToParcel, longitude before latitude, or the two
        // coordinates swap.
        longitude = source.readDouble();
        latitude = source.readDouble();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof GeoPoint)) {
            return false;
        }
        final GeoPoint gp = (GeoPoint) other;
        // Coordinates are compared as exact doubles, with no tolerance.
        if (latitude != gp.latitude) {
            return false;
        }
        return longitude == gp.longitude;
    }

    @Override
    public final int hashCode() {
        // Sums both coordinates, scales by a million and truncates. Longitude 2.25 with latitude
        // 1.5 gives 3750000. Different points with the same sum collide, but equal points always
        // share a hash.
        final int hashcode = Double.valueOf((longitude + latitude) * 1E6).intValue();

        return hashcode;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }
}
