package com.calretix.sjxd.activity.home;

/**
 * 基地直供: the products supplied straight from the producing bases (productType 8), listed,
 * searched and opened as on JinritejiaActivity, whose layout and bindings it shares.
 */
public class JidizhigongActivity extends JinritejiaActivity {

    public JidizhigongActivity() {
        productType = 8;
        title = "基地直供";
    }
}
