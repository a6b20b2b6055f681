// Stand-in for the Pangle short-drama (DJX) SDK (not served by any registry): called members only; a drama card is a plain placeholder.
package com.bytedance.sdk.djx;

public class DJXSdk {
    private static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory();

    public static IDJXWidgetFactory factory() { return FACTORY; }
}
