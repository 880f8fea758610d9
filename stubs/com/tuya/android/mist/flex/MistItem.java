// Stand-in for the template engine's MistItem (not served): the root item a controller is bound to.
package com.tuya.android.mist.flex;

public class MistItem {
}
