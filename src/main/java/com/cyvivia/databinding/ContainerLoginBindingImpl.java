/*
 * Binds the sign-in layout: logoVisible shows or hides the logo image, and the included
 * constraints_login layout has its own binding nested in this one. Invalidation, pending checks,
 * lifecycle owner and each binding pass are all forwarded to that nested binding, so the two
 * layouts refresh together. Bit 0x1 tracks logoVisible and 0x2 forces a full rebind. Setters set
 * bits under the object lock, and executeBindings snapshots and clears them before updating views.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerLoginBindingImpl extends ContainerLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares one include inside the view in slot 0: constraints_login, whose binding fills
        // slot 2. Of the three slots, 0 is the root LinearLayout and 1 is the logo image.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"constraints_login"},
            new int[] {2},
            new int[] {com.cyvivia.R.layout.constraints_login});
        // No ids are mapped, so the logo in slot 1 is found from its tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ContainerLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContainerLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cyvivia.databinding.ConstraintsLoginBinding) bindings[2]
            );
        // Registers the included binding as a child of this one.
        setContainedBinding(this.constraints);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind covers both layouts.
        constraints.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here as well.
        if (constraints.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.cyvivia.BR.logoVisible == variableId) {
            // variable must be a non-null Boolean, because it is cast and then unboxed for the
            // boolean setter.
            setLogoVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogoVisible(boolean LogoVisible) {
        this.mLogoVisible = LogoVisible;
        synchronized(this) {
            // Flags 0 become 0x1, and 0x1 & 0x3 is non-zero, so the next pass sets the logo's
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvivia.BR.logoVisible);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this one.
        constraints.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean logoVisible = mLogoVisible;
        if ((dirtyFlags & 0x3L) != 0) {
            // true gives VISIBLE and false gives GONE, so a hidden logo takes no space.
            this.mboundView1.setVisibility((logoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs the included layout's pending bindings in the same pass, after this layout's own
        // view.
        executeBindingsOn(constraints);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logoVisible
        flag 1 (0x2L): null
    flag mapping end*/
}
