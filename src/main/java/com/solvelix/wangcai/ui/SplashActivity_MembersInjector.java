/*
 * Fills SplashActivity's helper field with helperProvider.get(). injectMembers refuses a null
 * target, while injectHelper assigns without that check.
 */
package com.solvelix.wangcai.ui;

import com.solvelix.wangcai.utils.HongbaoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<HongbaoHelper> helperProvider;

  public SplashActivity_MembersInjector(Provider<HongbaoHelper> helperProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException at the first injection.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<HongbaoHelper> helperProvider) {  
      return new SplashActivity_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.helper = helperProvider.get();
  }

  public static void injectHelper(SplashActivity instance, Provider<HongbaoHelper> helperProvider) {
    instance.helper = helperProvider.get();
  }
}
