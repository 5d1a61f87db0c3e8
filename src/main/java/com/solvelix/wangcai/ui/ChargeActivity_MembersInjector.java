/*
 * Sets ChargeActivity's prefUtil field from a PrefUtil provider. create or the constructor stores
 * the provider, and injectMembers rejects a null activity with a NullPointerException before
 * assigning prefUtilProvider.get(). The static injectPrefUtil does the same assignment without the
 * null check.
 */
package com.solvelix.wangcai.ui;

import com.solvelix.wangcai.utils.PrefUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeActivity_MembersInjector
    implements MembersInjector<ChargeActivity> {
  private final Provider<PrefUtil> prefUtilProvider;

  public ChargeActivity_MembersInjector(Provider<PrefUtil> prefUtilProvider) {  
    // The assert only runs when assertions are enabled, so otherwise a null provider fails later,
    // at get().
    assert prefUtilProvider != null;
    this.prefUtilProvider = prefUtilProvider;
  }

  public static MembersInjector<ChargeActivity> create(
      Provider<PrefUtil> prefUtilProvider) {  
    return new ChargeActivity_MembersInjector(prefUtilProvider);
  }

  @Override
  public void injectMembers(ChargeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.prefUtil = prefUtilProvider.get();
  }

  public static void injectPrefUtil(
      ChargeActivity instance, Provider<PrefUtil> prefUtilProvider) {  
    instance.prefUtil = prefUtilProvider.get();
  }
}
