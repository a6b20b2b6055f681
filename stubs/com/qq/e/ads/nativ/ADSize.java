// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {}
}
