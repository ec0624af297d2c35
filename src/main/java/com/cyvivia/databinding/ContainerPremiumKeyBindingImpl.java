/*
 * Binds a premium-key screen layout to a PremiumKeyViewModel, the layout's only variable, which is
 * watched through one observable slot. Setting the view model, or a change notice covering all of
 * its properties, sets a dirty bit and requests a rebind. executeBindings then reads the view
 * model once, derives texts and visibilities, and writes them to the views. Bits 0x1 (view model)
 * and 0x2 (full invalidation) start the work; higher bits are set during a pass to record which
 * side of each condition was taken, and so which extra getters must be read.
 */
package com.cyvivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvivia.R;

public class ContainerPremiumKeyBindingImpl extends ContainerPremiumKeyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are mapped by id into the last four slots,
        // 16 to 19, of the 20-slot array the constructor fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.progress, 18);
        sViewsWithIds.put(R.id.content, 19);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Pending-change bits, guarded by synchronized(this); every bit starts set until the
     * constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContainerPremiumKeyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views indexed by slot; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ContainerPremiumKeyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots: slot 0 holds the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Tags on the bound views are cleared once the views are mapped, and setRootTag links the
        // root view back to this binding.
        this.btnContactSupport.setTag(null);
        this.btnPremiumKeyOneTimePurchase.setTag(null);
        this.btnPremiumKeySubscribeMonthly.setTag(null);
        this.btnPremiumKeySubscribeYearly.setTag(null);
        this.legacyPremiumKeyContainer.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.monthlySubscriptionContainer.setTag(null);
        this.oneTimePurchaseContainer.setTag(null);
        this.premiumKeyMessage.setTag(null);
        this.premiumKeyTitle.setTag(null);
        this.root.setTag(null);
        this.yearlySubscriptionContainer.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views show a defined state even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: a full invalidation replaces any pending bits, and
                // 0x2 lies inside the 0x3 mask that every step of executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, and executeBindings zeroes them all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (35 == variableId) {
            setViewModel((com.cyvivia.premium.PremiumKeyViewModel) variable);
        }
        else {
            // Any other id is not a variable of this layout, and returning false tells the caller
            // it was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cyvivia.premium.PremiumKeyViewModel ViewModel) {
        // Moves the listener in observable slot 0 to the new view model, so its later
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its view model variable changed, then schedules
        // a pass.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable slot, so every other slot id falls through to
                // false.
                return onChangeViewModel((com.cyvivia.premium.PremiumKeyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cyvivia.premium.PremiumKeyViewModel ViewModel, int fieldId) {
        // any property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A notice for one specific property id returns false here and leaves the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once so the whole pass works on one instance, even if the field is
        // replaced during the pass.
        com.cyvivia.premium.PremiumKeyViewModel viewModel = mViewModel;
        // These defaults are what the views get when the view model is null: null texts and false
        // flags.
        java.lang.String viewModelMessage = null;
        boolean viewModelSubscriptionsSupported = false;
        boolean viewModelPurchasesSupported = false;
        boolean viewModelPremiumKeySupported = false;
        boolean viewModelMessageJavaLangObjectNull = false;
        boolean viewModelPremiumKeySupportedNot = false;
        java.lang.String viewModelPurchaseButtonText = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelPurchaseHeader = null;
        java.lang.String viewModelYearlyButtonText = null;
        java.lang.String viewModelMonthlyButtonText = null;
        java.lang.String purchaseOneTimeLabel = null;
        java.lang.String monthlySubscriptionLabel = null;
        java.lang.String yearlySubscriptionLabel = null;
        android.text.Spanned viewModelMessageHtml = null;
        boolean viewModelMonthlySkuVisible = false;
        boolean viewModelPremiumKeyAppInstalled = false;
        boolean viewModelYearlySkuVisible = false;
        boolean viewModelPurchaseSkuVisible = false;
        boolean viewModelPurchased = false;
        boolean viewModelPremiumKeySupportedViewModelPremiumKeyAppInstalled = false;
        boolean viewModelPremiumKeySupportedNotViewModelPurchased = false;
        int oneTimePurchaseVisibility = 0;
        int purchaseInfoVisibility = 0;
        int yearlySubscriptionVisibility = 0;
        int monthlySubscriptionVisibility = 0;
        boolean viewModelPurchasedNot = false;
        boolean showLegacyPremiumKey = false;
        int legacyPremiumKeyVisibility = 0;
        boolean viewModelPremiumKeyAppInstalledViewModelPurchasedNot = false;
        boolean showContactSupport = false;
        int contactSupportVisibility = 0;

        // 0x1 or 0x2 means the view model or everything changed; all unconditional getters are
        // read here, and a null view model leaves the defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            com.android.billingclient.api.SkuDetails viewModelPurchaseSku = null;
            java.lang.String viewModelMonthlyLabel = null;
            java.lang.String viewModelYearlyLabel = null;
            java.lang.String viewModelPurchaseLabel = null;
            com.android.billingclient.api.SkuDetails viewModelYearlySku = null;
            com.android.billingclient.api.SkuDetails viewModelMonthlySku = null;

            if (viewModel != null) {
                viewModelPurchaseSku = viewModel.getPurchaseSku();
                viewModelMessage = viewModel.getMessage();
                viewModelMonthlyLabel = viewModel.getMonthlyLabel();
                viewModelYearlyLabel = viewModel.getYearlyLabel();
                viewModelPurchaseButtonText = viewModel.getPurchaseButtonText();
                viewModelTitle = viewModel.getTitle();
                viewModelPurchaseHeader = viewModel.getPurchaseHeader();
                viewModelYearlyButtonText = viewModel.getYearlyButtonText();
                viewModelSubscriptionsSupported = viewModel.getSubscriptionsSupported();
                viewModelPurchasesSupported = viewModel.getPurchasesSupported();
                viewModelMonthlyButtonText = viewModel.getMonthlyButtonText();
                viewModelPurchaseLabel = viewModel.getPurchaseLabel();
                viewModelYearlySku = viewModel.getYearlySku();
                viewModelMonthlySku = viewModel.getMonthlySku();
                viewModelPremiumKeySupported = viewModel.isPremiumKeySupported();
            }
            // Each condition sets one of a pair of bits to record which side was taken; with
            // subscriptions supported, 0x80000 and 0x200000 later cause the yearly and monthly
            // visibility getters to be read.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubscriptionsSupported) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8000 later causes the one-time purchase visibility getter to be read.
                if(viewModelPurchasesSupported) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x800000 later causes premiumKeyAppInstalled to be read.
                if(viewModelPremiumKeySupported) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

            // read viewModel.purchaseSku != null ? viewModel.purchaseSku.price : null
            java.lang.String viewModelPurchaseSkuPrice = ((viewModelPurchaseSku) != null) ? (viewModelPurchaseSku.getPrice()) : (null);
            // read viewModel.message != null
            viewModelMessageJavaLangObjectNull = (viewModelMessage) != null;
            // read !viewModel.premiumKeySupported
            viewModelPremiumKeySupportedNot = !viewModelPremiumKeySupported;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // An unsupported premium key sets 0x20 and 0x200; a supported one sets 0x10 and
                // 0x100, which later cause purchased and premiumKeyAppInstalled to be read.
                if(viewModelPremiumKeySupportedNot) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            // read viewModel.yearlySku != null ? viewModel.yearlySku.price : null
            java.lang.String viewModelYearlySkuPrice = ((viewModelYearlySku) != null) ? (viewModelYearlySku.getPrice()) : (null);
            // read viewModel.monthlySku != null ? viewModel.monthlySku.price : null
            java.lang.String viewModelMonthlySkuPrice = ((viewModelMonthlySku) != null) ? (viewModelMonthlySku.getPrice()) : (null);
            // Each label is a formatted string resource filled with the view model's label and the
            // SKU price; when the SKU is null, the price argument is null.
            purchaseOneTimeLabel = mboundView12.getResources().getString(R.string.premium_key_purchase_one_time_label, viewModelPurchaseLabel, viewModelPurchaseSkuPrice);
            yearlySubscriptionLabel = mboundView9.getResources().getString(R.string.premium_key_yearly_subscription_label, viewModelYearlyLabel, viewModelYearlySkuPrice);
            monthlySubscriptionLabel = mboundView6.getResources().getString(R.string.premium_key_monthly_subscription_label, viewModelMonthlyLabel, viewModelMonthlySkuPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read android.text.Html.fromHtml(viewModel.message != null ? viewModel.message : "")
            viewModelMessageHtml = android.text.Html.fromHtml((viewModelMessageJavaLangObjectNull) ? (viewModelMessage) : (""));
        }
        // 0xa88110 is the union of the six lazy-read bits set above (0x800000, 0x200000, 0x80000,
        // 0x8000, 0x100, 0x10), so this block runs only when at least one conditional getter is
        // needed.
        if ((dirtyFlags & 0xa88110L) != 0) {
            if ((dirtyFlags & 0x200000L) != 0) {
                if (viewModel != null) {
                    viewModelMonthlySkuVisible = viewModel.getMonthlySkuVisible();
                }
            }
            if ((dirtyFlags & 0x800100L) != 0) {
                if (viewModel != null) {
                    viewModelPremiumKeyAppInstalled = viewModel.getPremiumKeyAppInstalled();
                }
                // Under 0x100, that is a supported key, the installed state picks 0x8000000 or
                // 0x4000000, and 0x8000000 later triggers a fresh read of purchased.
                if((dirtyFlags & 0x100L) != 0) {
                    if(viewModelPremiumKeyAppInstalled) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                if (viewModel != null) {
                    viewModelYearlySkuVisible = viewModel.getYearlySkuVisible();
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (viewModel != null) {
                    viewModelPurchaseSkuVisible = viewModel.getPurchaseSkuVisible();
                }
            }
            if ((dirtyFlags & 0x10L) != 0) {
                if (viewModel != null) {
                    viewModelPurchased = viewModel.getPurchased();
                }
            }
        }
        // Example: a supported key with purchased false gives false here, so the purchase info
        // section stays VISIBLE; an unsupported key hides it whatever purchased is.
        if ((dirtyFlags & 0x3L) != 0) {
            // read !viewModel.premiumKeySupported ? true : viewModel.purchased
            viewModelPremiumKeySupportedNotViewModelPurchased = ((viewModelPremiumKeySupportedNot) ? (true) : (viewModelPurchased));
            // These mirror the && short-circuit: a visibility getter that was skipped because its
            // support flag was false stays false, so its container is GONE.
            if (!viewModelPurchasesSupported) {
                viewModelPurchaseSkuVisible = false;
            }
            if (!viewModelSubscriptionsSupported) {
                viewModelYearlySkuVisible = false;
            }
            if (!viewModelSubscriptionsSupported) {
                viewModelMonthlySkuVisible = false;
            }
            // read viewModel.premiumKeySupported ? viewModel.premiumKeyAppInstalled : false
            viewModelPremiumKeySupportedViewModelPremiumKeyAppInstalled = ((viewModelPremiumKeySupported) ? (viewModelPremiumKeyAppInstalled) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPremiumKeySupportedNotViewModelPurchased) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPurchaseSkuVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelYearlySkuVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelMonthlySkuVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPremiumKeySupportedViewModelPremiumKeyAppInstalled) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

            oneTimePurchaseVisibility = ((viewModelPurchaseSkuVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Purchase info is GONE when the key is unsupported or already purchased, and VISIBLE
            // otherwise.
            purchaseInfoVisibility = ((viewModelPremiumKeySupportedNotViewModelPurchased) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            yearlySubscriptionVisibility = ((viewModelYearlySkuVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            monthlySubscriptionVisibility = ((viewModelMonthlySkuVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x8000000 and 0x20000 both mean the key is supported and its app is installed; only then
        // is purchased read again, directly from the view model.
        if ((dirtyFlags & 0x8020000L) != 0) {
            // read !viewModel.purchased
            viewModelPurchasedNot = (viewModel != null) ? (!viewModel.getPurchased()) : (!viewModelPurchased);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.premiumKeySupported && viewModel.premiumKeyAppInstalled ? !viewModel.purchased : false
            showLegacyPremiumKey = ((viewModelPremiumKeySupportedViewModelPremiumKeyAppInstalled) ? (viewModelPurchasedNot) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(showLegacyPremiumKey) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

            legacyPremiumKeyVisibility = ((showLegacyPremiumKey) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x100 is set only for a supported key; otherwise this stays false, which does not matter
        // because showContactSupport is then true.
        if ((dirtyFlags & 0x100L) != 0) {
            // read viewModel.premiumKeyAppInstalled ? !viewModel.purchased : false
            viewModelPremiumKeyAppInstalledViewModelPurchasedNot = ((viewModelPremiumKeyAppInstalled) ? (viewModelPurchasedNot) : (false));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read !viewModel.premiumKeySupported ? true : (viewModel.premiumKeyAppInstalled ? !viewModel.purchased : false)
            showContactSupport = ((viewModelPremiumKeySupportedNot) ? (true) : (viewModelPremiumKeyAppInstalledViewModelPurchasedNot));
            if((dirtyFlags & 0x3L) != 0) {
                if(showContactSupport) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            contactSupportVisibility = ((showContactSupport) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written together, and only when 0x1 or 0x2 was set.
            this.btnContactSupport.setVisibility(contactSupportVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPremiumKeyOneTimePurchase, viewModelPurchaseButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPremiumKeySubscribeMonthly, viewModelMonthlyButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPremiumKeySubscribeYearly, viewModelYearlyButtonText);
            this.legacyPremiumKeyContainer.setVisibility(legacyPremiumKeyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, purchaseOneTimeLabel);
            this.mboundView3.setVisibility(purchaseInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPurchaseHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, monthlySubscriptionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, yearlySubscriptionLabel);
            this.monthlySubscriptionContainer.setVisibility(monthlySubscriptionVisibility);
            this.oneTimePurchaseContainer.setVisibility(oneTimePurchaseVisibility);
            // The message view receives the styled text from the HTML parse, not the raw string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.premiumKeyMessage, viewModelMessageHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.premiumKeyTitle, viewModelTitle);
            this.yearlySubscriptionContainer.setVisibility(yearlySubscriptionVisibility);
        }
    }

}
