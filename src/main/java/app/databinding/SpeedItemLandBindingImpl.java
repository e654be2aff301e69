/*
 * Binds one observable DisplayState to seven text views of a speed stats layout that has no
 * divider, formatting speeds, durations, the end location and the path as strings. A new object
 * from setSpeedData sets bit 0x1, each property change reported through onFieldChange sets its own
 * bit, and invalidateAll sets 0x1000, which every view mask includes. executeBindings snapshots
 * and clears the bits under the instance lock, computes only the texts whose masks are hit and
 * writes just those views. The six labels are located by id and passed to StatsBaseBinding with
 * null in the divider's place.
 */
package app.databinding;

import android.location.Location;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.display.DisplayState;
import com.lorvonix.speedometer.main.MainActivity;

import java.util.ArrayList;

import speed.SpeedFormatter;

public class SpeedItemLandBindingImpl extends StatsBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Only the six labels, which carry no bound text, are mapped by id, to slots 8 to 13;
        // slots 0 to 7 hold the views tagged for binding.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(ids.ViewIds.firstLabel, 8);
        SPARSE_VIEW_IDS.put(ids.ViewIds.secondLabel, 9);
        SPARSE_VIEW_IDS.put(ids.ViewIds.thirdLabel, 10);
        SPARSE_VIEW_IDS.put(ids.ViewIds.fourthLabel, 11);
        SPARSE_VIEW_IDS.put(ids.ViewIds.fifthLabel, 12);
        SPARSE_VIEW_IDS.put(ids.ViewIds.sixthLabel, 13);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView durationView;
    @NonNull
    private final TextView maxSpeedView;
    @NonNull
    private final TextView avgSpeedView;
    @NonNull
    private final TextView minSpeedView;
    // dirty flag
    private long dirtyFlags = -1;

    public SpeedItemLandBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 14 slots: the eight tagged views plus the six labels.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, SPARSE_VIEW_IDS));
    }
    private SpeedItemLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null fills the divider argument since this layout has none; the labels come from slots 8
        // to 13 and the last three arguments from tagged slots 7, 6 and 1, in the base
        // constructor's order. The 1 is the single observed local field, the DisplayState at local
        // id 0.
        super(bindingComponent, root, 1
                , null
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each setTag(null) drops the binding marker mapBindings used, for all eight tagged views
        // including the three inherited ones below.
        this.rootLayout.setTag(null);
        this.durationView = (TextView) bindings[2];
        this.durationView.setTag(null);
        this.maxSpeedView = (TextView) bindings[3];
        this.maxSpeedView.setTag(null);
        this.avgSpeedView = (TextView) bindings[4];
        this.avgSpeedView.setTag(null);
        this.minSpeedView = (TextView) bindings[5];
        this.minSpeedView.setTag(null);
        this.pathView.setTag(null);
        this.distanceView.setTag(null);
        this.endTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every view mask in executeBindings contains 0x1000, so this value alone makes the
            // next pass rewrite all seven texts; assignment also discards the initial -1.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The only two variable ids accepted; the unchecked cast throws ClassCastException for an
        // object of the wrong type, and any other id returns false.
        if (145 == variableId) {
            setSpeedData((DisplayState) variable);
        }
        else if (2 == variableId) {
            setCallbacks((MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallbacks(@Nullable MainActivity callbacks) {
        // No dirty bit is set and no rebind requested, and executeBindings never reads viewModel,
        // so this changes no view.
        this.viewModel = callbacks;
    }

    public void setSpeedData(@Nullable DisplayState speedData) {
        // Moves observation under local id 0 from the old object to the new one, so later property
        // changes arrive in onFieldChange; null leaves nothing observed.
        updateRegistration(0, speedData);
        this.speed = speedData;
        synchronized(this) {
            // Bit 0x1 belongs to every view mask, so replacing the object, even with null,
            // refreshes all seven texts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markDirtyFlag((DisplayState) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of the speed data to its dirty bit
    private boolean markDirtyFlag(DisplayState object, int fieldId) {
        // Id 0 signals that any property may have changed and sets the same 0x1 bit as a new
        // object; the other ids each set a single bit from 0x4 to 0x800, and any id not listed
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        if (fieldId == 143) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
            return true;
        }
        if (fieldId == 141) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
            return true;
        }
        if (fieldId == 138) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
            return true;
        }
        // 0x20 appears in 0x1031, 0x1061 and 0x10a1 and also in 0x10f1, so this one id reformats
        // all three speed texts with a freshly read unit.
        if (fieldId == 113) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
            return true;
        }
        if (fieldId == 137) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
            return true;
        }
        if (fieldId == 140) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
            return true;
        }
        // This id and the next two set 0x100, 0x200 and 0x400, all inside mask 0x1701, so any of
        // them re-reads the location and rewrites distanceView.
        if (fieldId == 71) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
            return true;
        }
        if (fieldId == 72) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
            return true;
        }
        if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
            return true;
        }
        if (fieldId == 3) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing the field in one locked step keeps a bit marked mid-pass
        // for the following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DisplayState speed = this.speed;
        String avgSpeedViewSpeed = null;
        String durationViewString = null;
        Location endLocation = null;
        boolean endLocationIsNull = false;
        String maxSpeedViewSpeed = null;
        ArrayList path = null;
        boolean pathIsNull = false;
        String endTimeViewString = null;
        String minSpeedViewSpeed = null;

        // 0x1ffd is every bit from 0x1 through 0x1000 but 0x2, which nothing here sets; if none is
        // set nothing is read and no view is written.
        if ((dirtyFlags & 0x1ffdL) != 0) {
            int speedUnit = 0;
            // 0x10f1 merges the three speed masks, so the unit is fetched only when a speed text
            // is about to be formatted, and stays 0 without a speed object. Example: only 0x8 set
            // gives 0x8 & 0x10f1 == 0.
            if ((dirtyFlags & 0x10f1L) != 0 && speed != null) {
                speedUnit = speed.getSpeedUnit();
            }
            // Example: property 137 sets 0x40, which hits 0x1061 but neither 0x1031 nor 0x10a1, so
            // only avgSpeedView is reformatted.
            if ((dirtyFlags & 0x1061L) != 0) {
                Float movementSpeed = (speed != null) ? speed.getMovementSpeed() : null;
                avgSpeedViewSpeed = SpeedFormatter.format(getRoot().getContext()
                        , movementSpeed
                        , "-", speedUnit
                );
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                // With no speed object the moving time passed is 0L.
                long movementTime = (speed != null) ? speed.getMovementTime() : 0L;
                durationViewString = timing.DurationFormatter.format(getRoot().getContext()
                        , movementTime
                );
            }
            if ((dirtyFlags & 0x1701L) != 0) {
                endLocation = (speed != null) ? speed.getLocation() : null;
                endLocationIsNull = endLocation == null;
                // 0x4000: no end location, 0x2000: end location has to be formatted
                if (endLocationIsNull) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1031L) != 0) {
                Float tripSpeed = (speed != null) ? speed.getTripSpeed() : null;
                maxSpeedViewSpeed = SpeedFormatter.format(getRoot().getContext()
                        , tripSpeed
                        , "-", speedUnit
                );
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                path = (speed != null) ? speed.getPath() : null;
                pathIsNull = path == null;
                // 0x10000: no path, 0x8000: path has to be formatted
                if (pathIsNull) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                // With no speed object the trip time passed is 0L.
                long tripTime = (speed != null) ? speed.getTripTime() : 0L;
                endTimeViewString = timing.DurationFormatter.format(getRoot().getContext()
                        , tripTime
                );
            }
            if ((dirtyFlags & 0x10a1L) != 0) {
                Float tripMaxSpeed = (speed != null) ? speed.getTripMaxSpeed() : null;
                minSpeedViewSpeed = SpeedFormatter.format(getRoot().getContext()
                        , tripMaxSpeed
                        , "-", speedUnit
                );
            }
        }
        String distanceText = null;
        // Only set above when the location just read was non-null, so DistanceFormatter always
        // gets a location here, and speed is non-null as its source.
        if ((dirtyFlags & 0x2000L) != 0) {
            int coordinatesFormat = 0;
            int altitudeUnit = 0;
            if (speed != null) {
                altitudeUnit = speed.getAltitudeUnit();
                coordinatesFormat = speed.getCoordinatesFormat();
            }
            distanceText = tracking.DistanceFormatter.format(getRoot().getContext()
                    , endLocation
                    , coordinatesFormat
                    , altitudeUnit
            );
        }
        String pathViewString = (dirtyFlags & 0x8000L) != 0
                ? tracking.PathFormatter.format(getRoot().getContext(), path)
                : null;
        if ((dirtyFlags & 0x1701L) != 0) {
            // A null location under mask 0x1701 shows the dist_none string instead of a formatted
            // one; outside that mask the text is nulled, but distanceView is not written in that
            // case.
            if (endLocationIsNull) {
                distanceText = this.distanceView.getResources().getString(strings.StringIds.dist_none);
            }
        }
        else {
            distanceText = null;
        }
        String pathText = null;
        if ((dirtyFlags & 0x1801L) != 0) {
            pathText = pathIsNull ? this.pathView.getResources().getString(strings.StringIds.path_none) : pathViewString;
        }
        // Every setText runs under the same mask that computed its text, so a view is left
        // unchanged when none of its bits is set; property 141, for instance, sets 0x8 and only
        // durationView is written.
        if ((dirtyFlags & 0x1009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, durationViewString);
        }
        if ((dirtyFlags & 0x1031L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxSpeedView, maxSpeedViewSpeed);
        }
        if ((dirtyFlags & 0x1061L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avgSpeedView, avgSpeedViewSpeed);
        }
        if ((dirtyFlags & 0x10a1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minSpeedView, minSpeedViewSpeed);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pathView, pathText);
        }
        if ((dirtyFlags & 0x1701L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceView, distanceText);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeView, endTimeViewString);
        }
    }
}
