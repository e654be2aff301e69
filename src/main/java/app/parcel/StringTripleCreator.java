package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String first = null;
    String second = null;
    String third = null;
    // Reads until the position reaches end. Ids other than 1 to 3 go to skipUnknownField, and any of the three
    // never met leave their string null.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        first = SafeParcelReader.createString(parcel, header);
      } else if (fieldId == 2) {
        second = SafeParcelReader.createString(parcel, header);
      } else if (fieldId == 3) {
        third = SafeParcelReader.createString(parcel, header);
      } else {
        SafeParcelReader.skipUnknownField(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new StringTriple(first, second, third);
  }

  @Override
  public final Object[] newArray(int size) {
    return new StringTriple[size];
  }
}
