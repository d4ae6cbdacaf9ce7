// Stand-in for the CGE renderer: filters are not applied; the result is a copy of the input bitmap.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    public Bitmap bitmap;
    public String config;

    public void initWithBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
    }

    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }
}
