/*
 * Carries three strings across a Parcel in the SafeParcelable layout as fields 1, 2 and 3, the
 * same ids StringTripleCreator reads back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringTriple extends AbstractSafeParcelable {

  public static final Parcelable.Creator<StringTriple> CREATOR = new StringTripleCreator();

  public final String first;
  public final String second;
  public final String third;

  public StringTriple(String first, String second, String third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    String firstValue = first;
    // The start position returned here is what finishObjectHeader needs to fill in the size; with
    // false as the last argument a null string is omitted, and the reader then leaves it null.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, firstValue, false);
    SafeParcelWriter.writeString(parcel, 2, second, false);
    SafeParcelWriter.writeString(parcel, 3, third, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
