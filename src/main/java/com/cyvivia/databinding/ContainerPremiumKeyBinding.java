/*
 * Exposes the fifteen views of the premium key screen together with a bindable PremiumKeyViewModel
 * slot, plus the same inflate and bind entry points as the other containers. Callers inflate or
 * bind the layout and then hand over the model through setViewModel, which subclasses implement;
 * getViewModel only reads the protected field. The view fields are final and filled once by the
 * protected constructor from the views ViewDataBinding finds in container_premium_key.
 */
package com.cyvivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cyvivia.R;
import com.cyvivia.premium.PremiumKeyViewModel;

/**
 * Interface for DataBinding controller.
 * Entities used for layout binding are passed to binder methods.
 */
public abstract class ContainerPremiumKeyBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnContactSupport;

  @NonNull
  public final Button btnPremiumKeyOneTimePurchase;

  @NonNull
  public final Button btnPremiumKeySubscribeMonthly;

  @NonNull
  public final Button btnPremiumKeySubscribeYearly;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout legacyPremiumKeyContainer;

  @NonNull
  public final LinearLayout monthlySubscriptionContainer;

  @NonNull
  public final LinearLayout oneTimePurchaseContainer;

  @NonNull
  public final TextView premiumKeyMessage;

  @NonNull
  public final TextView premiumKeyTitle;

  @NonNull
  public final ProgressBar progress;

  /**
   * This LinearLayout field named root is unrelated to the _root constructor argument and to the
   * ViewGroup parameter of the static inflate methods, which cannot see instance fields, so root
   * there always means the parent.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout yearlySubscriptionContainer;

  @Bindable
  protected PremiumKeyViewModel mViewModel;

  /**
   * The view arguments come in alphabetical order of the field names. Four Buttons and four
   * LinearLayouts sit next to each other with the same type, so swapping two of them would still
   * compile and silently bind the wrong view.
   */
  protected ContainerPremiumKeyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Button btnContactSupport,
      Button btnPremiumKeyOneTimePurchase, Button btnPremiumKeySubscribeMonthly,
      Button btnPremiumKeySubscribeYearly, LinearLayout content,
      LinearLayout legacyPremiumKeyContainer, LinearLayout monthlySubscriptionContainer,
      LinearLayout oneTimePurchaseContainer, TextView premiumKeyMessage, TextView premiumKeyTitle,
      ProgressBar progress, LinearLayout root, MaterialToolbar toolbar,
      LinearLayout yearlySubscriptionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnContactSupport = btnContactSupport;
    this.btnPremiumKeyOneTimePurchase = btnPremiumKeyOneTimePurchase;
    this.btnPremiumKeySubscribeMonthly = btnPremiumKeySubscribeMonthly;
    this.btnPremiumKeySubscribeYearly = btnPremiumKeySubscribeYearly;
    this.content = content;
    this.legacyPremiumKeyContainer = legacyPremiumKeyContainer;
    this.monthlySubscriptionContainer = monthlySubscriptionContainer;
    this.oneTimePurchaseContainer = oneTimePurchaseContainer;
    this.premiumKeyMessage = premiumKeyMessage;
    this.premiumKeyTitle = premiumKeyTitle;
    this.progress = progress;
    this.root = root;
    this.toolbar = toolbar;
    this.yearlySubscriptionContainer = yearlySubscriptionContainer;
  }

  /**
   * Abstract, so this class has no default behaviour; getViewModel returns whatever a subclass
   * last stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable PremiumKeyViewModel viewModel);

  @Nullable
  public PremiumKeyViewModel getViewModel() {
    return mViewModel;
  }

  public static ContainerPremiumKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerPremiumKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All three inflate and bind paths use container_premium_key, so they resolve to the same
    // binding type.
    return ViewDataBinding.<ContainerPremiumKeyBinding>inflateInternal(inflater, R.layout.container_premium_key, root, attachToRoot, component);
  }

  public static ContainerPremiumKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerPremiumKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add getRoot() to its own container.
    return ViewDataBinding.<ContainerPremiumKeyBinding>inflateInternal(inflater, R.layout.container_premium_key, null, false, component);
  }

  public static ContainerPremiumKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ContainerPremiumKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // component may be null; the overload without a component passes DataBindingUtil's default
    // instead.
    return (ContainerPremiumKeyBinding)bind(component, view, R.layout.container_premium_key);
  }
}
