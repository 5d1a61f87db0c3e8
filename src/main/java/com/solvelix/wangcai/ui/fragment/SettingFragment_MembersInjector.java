/*
 * Supplies SettingFragment's prefUtil field from a Provider, so each injection takes whatever
 * instance the provider returns. The constructor asserts the provider is non-null, and
 * injectMembers throws NullPointerException for a null fragment. The static injectPrefUtil sets
 * the field without that null check.
 */
package com.solvelix.wangcai.ui.fragment;

import com.solvelix.wangcai.utils.PrefUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<PrefUtil> prefUtilProvider;

  public SettingFragment_MembersInjector(Provider<PrefUtil> prefUtilProvider) {
    assert prefUtilProvider != null;
    this.prefUtilProvider = prefUtilProvider;
  }

  public static MembersInjector<SettingFragment> create(Provider<PrefUtil> prefUtilProvider) {
    return new SettingFragment_MembersInjector(prefUtilProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefUtil = prefUtilProvider.get();
  }

  public static void injectPrefUtil(SettingFragment instance, Provider<PrefUtil> prefUtilProvider) {
    instance.prefUtil = prefUtilProvider.get();
  }
}
