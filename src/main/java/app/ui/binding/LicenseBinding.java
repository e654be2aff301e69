/*
 * Binds the licence screen's layout: mapBindings fills a 19-slot array whose slot 0 is the root,
 * slots 1 to 17 are the link views and slot 18 is the scroll content. The constructor copies the
 * links into the links array and the named fields, and ends with invalidateAll so that a first
 * binding pass is queued. setFragment, also reached through setVariable, marks bit 1 and asks for
 * a rebind. executeBindings takes and clears the flags under the object's lock, then makes the
 * fragment the click listener of every link.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.licenses.ui.LicenseFragment;
import com.lorvonix.speedometer.R;
import common.BindingVariables;

/**
 * Binding of fragment_license: slots 1 to 17 are the links, whose clicks go to the fragment;
 * slot 18 is the scroll view's content. Dirty bits: 1 fragment, 2 full rebind.
 */
public class LicenseBinding extends ViewDataBinding {
    /**
     * Only slot 18 is looked up by view id; mapBindings fills the other slots from the views'
     * binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.scrollViewContent, 18);
    }

    public final LinearLayout scrollViewContent;
    public final TextView termsOfServiceLink;
    public final TextView privacyPolicyLink;
    public final TextView licenseLink;
    public final TextView standaloneLicenseLink;
    public final TextView firstNoticeLink;
    public final TextView firstNoticeAltLink;
    public final TextView secondNoticeLink;
    public final TextView thirdNoticeLink;
    public final TextView fourthNoticeLink;
    public final TextView fifthNoticeLink;
    public final TextView sixthNoticeLink;
    public final TextView standaloneNoticeLink;
    public final TextView secondStandaloneNoticeLink;
    public final TextView secondLicenseLink;
    public final TextView thirdLicenseLink;
    public final TextView fourthLicenseLink;
    public final TextView fifthLicenseLink;
    /**
     * The 17 link views in slot order, so executeBindings can set every listener in one loop.
     */
    private final TextView[] links;
    protected LicenseFragment fragment;
    /**
     * Guarded by this object's lock; a nonzero value means a binding pass is pending.
     */
    private long dirtyFlags;

    public LicenseBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, null, viewIdMap));
    }

    private LicenseBinding(DataBindingComponent component, View view, Object[] views) {
        super(component, view, 0);
        this.links = new TextView[17];
        for (int i = 0; i < links.length; i++) {
            // links[i] is slot i + 1 because slot 0 is the root; for example, links[0] comes from
            // slot 1 and links[16] from slot 17.
            links[i] = (TextView) views[i + 1];
            links[i].setTag(null);
        }
        this.termsOfServiceLink = links[0];
        this.privacyPolicyLink = links[1];
        this.licenseLink = links[2];
        this.standaloneLicenseLink = links[3];
        this.firstNoticeLink = links[4];
        this.firstNoticeAltLink = links[5];
        this.secondNoticeLink = links[6];
        this.thirdNoticeLink = links[7];
        this.fourthNoticeLink = links[8];
        this.fifthNoticeLink = links[9];
        this.sixthNoticeLink = links[10];
        this.standaloneNoticeLink = links[11];
        this.secondStandaloneNoticeLink = links[12];
        this.secondLicenseLink = links[13];
        this.thirdLicenseLink = links[14];
        this.fourthLicenseLink = links[15];
        this.fifthLicenseLink = links[16];
        this.scrollViewContent = (LinearLayout) views[18];
        ((View) views[0]).setTag(null);
        // -1 sets every bit; invalidateAll below replaces it with 2, the full-rebind bit.
        this.dirtyFlags = -1L;
        setRootTag(view);
        invalidateAll();
    }

    public void setFragment(LicenseFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.fragment);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this binding has no variable with that id.
        if (BindingVariables.fragment != variableId) {
            return false;
        }
        setFragment((LicenseFragment) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 3 covers bit 1 and bit 2, so flags of 1, 2 or 3 all reset the listeners; until
        // setFragment runs, the fragment is null and the links get no listener.
        if ((flags & 3) != 0) {
            for (TextView link : links) {
                link.setOnClickListener(fragment);
            }
        }
    }
}
