// Stand-in for the MoPub SDK's SdkInitializationListener (com.mopub.common); see MoPub.java.
package com.mopub.common;

public interface SdkInitializationListener {
  void onInitializationFinished();
}
