// Stand-in for the template engine's ItemController (not served): holds its root item; the engine
// calls the controller's event methods and destroy().
package com.tuya.android.mist.flex;

public class ItemController {
    protected MistItem mistItem;

    public ItemController(MistItem rootItem) {
        this.mistItem = rootItem;
    }

    public void destroy() {
        mistItem = null;
    }
}
