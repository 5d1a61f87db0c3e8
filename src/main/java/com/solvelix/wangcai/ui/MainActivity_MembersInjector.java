/*
 * Sets MainActivity's application field from the provider's get() result. The instance method
 * rejects a null activity, while the static helper assigns without that check.
 */
package com.solvelix.wangcai.ui;

import com.solvelix.wangcai.HongbaoApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<HongbaoApplication> applicationProvider;

  public MainActivity_MembersInjector(Provider<HongbaoApplication> applicationProvider) {  
    // This check runs only when assertions are enabled. Otherwise a null provider fails later, at
    // get().
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<HongbaoApplication> applicationProvider) {  
      return new MainActivity_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
  }

  public static void injectApplication(MainActivity instance, Provider<HongbaoApplication> applicationProvider) {
    instance.application = applicationProvider.get();
  }
}
