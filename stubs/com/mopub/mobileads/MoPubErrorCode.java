// Stand-in for the MoPub SDK's MoPubErrorCode (com.mopub.mobileads); see ../common/MoPub.java.
package com.mopub.mobileads;

public enum MoPubErrorCode {
  NO_FILL,
  NETWORK_NO_FILL,
  UNSPECIFIED
}
