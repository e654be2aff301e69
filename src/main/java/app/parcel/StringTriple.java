package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringTriple extends H5.a_2 {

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
    int start = H5.b_2.a(parcel);
    // Field numbers 1, 2 and 3 must stay in step with the ids matched in StringTripleCreator.
    H5.b_2.m(parcel, 1, firstValue, false);
    H5.b_2.m(parcel, 2, second, false);
    H5.b_2.m(parcel, 3, third, false);
    H5.b_2.b(parcel, start);
  }
}
