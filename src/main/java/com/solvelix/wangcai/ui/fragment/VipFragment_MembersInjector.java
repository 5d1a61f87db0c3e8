/*
 * Dagger member injector for VipFragment. It keeps a Provider for PrefUtil and fills the
 * fragment's prefUtil field from provider.get() on each injection.
 */
package com.solvelix.wangcai.ui.fragment;

import com.solvelix.wangcai.utils.PrefUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipFragment_MembersInjector implements MembersInjector<VipFragment> {
  private final Provider<PrefUtil> prefUtilProvider;

  public VipFragment_MembersInjector(Provider<PrefUtil> prefUtilProvider) {  
    // This assert only fires when JVM assertions are enabled.
    assert prefUtilProvider != null;
    this.prefUtilProvider = prefUtilProvider;
  }

  public static MembersInjector<VipFragment> create(Provider<PrefUtil> prefUtilProvider) {  
      return new VipFragment_MembersInjector(prefUtilProvider);
  }

  @Override
  public void injectMembers(VipFragment instance) {  
    // A null fragment is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefUtil = prefUtilProvider.get();
  }

  /**
   * Static variant that sets the field without the null check on instance.
   */
  public static void injectPrefUtil(VipFragment instance, Provider<PrefUtil> prefUtilProvider) {  
    instance.prefUtil = prefUtilProvider.get();
  }
}
