// Stand-in for the Facebook Audience Network SDK (an ad service): an ad the listeners are told about.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
