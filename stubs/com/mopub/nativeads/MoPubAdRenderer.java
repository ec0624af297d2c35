// Stand-in for the MoPub SDK's MoPubAdRenderer (com.mopub.nativeads); see ../common/MoPub.java. A
// renderer draws one kind of native ad from its binder's layout; with no ads it draws none.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
