// Stand-in for the fusion ad SDK's base of listeners (see com/dralarix/fusionsdk/FusionAdSDK.java): the
// committed EntryPage's listeners extend it; the app calls none of its members.
package com.dralarix.fusionsdk.ads;

public interface ExtraListener {
}
