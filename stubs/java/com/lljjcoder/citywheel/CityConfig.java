// Stand-in for lljjcoder CityPicker 4's com.lljjcoder.citywheel.CityConfig (library not served);
// own code. The setter names keep the library's spellings (confirTextColor, setLineHeigh).
package com.lljjcoder.citywheel;

/**
 * Look and start values of a CityPickerView, made with a Builder. The fields are read by the
 * picker. Colours are "#rrggbb" strings, text sizes are in sp.
 */
public class CityConfig {

    /**
     * Which wheels the picker shows; province, city and district are always shown here.
     */
    public enum WheelType {
        PRO_CITY_DIS
    }

    public int titleTextSize = 18;
    public String titleTextColor = "#585858";
    public String titleBackgroundColor = "#E9E9E9";
    public String confirmTextColor = "#0000FF";
    public String confirmText = "确定";
    public int confirmTextSize = 16;
    public String cancelTextColor = "#000000";
    public String cancelText = "取消";
    public int cancelTextSize = 16;
    public WheelType wheelType = WheelType.PRO_CITY_DIS;
    /** Whether the screen behind the picker is dimmed. */
    public boolean showBackground = true;
    public boolean provinceCyclic = true;
    public boolean cityCyclic = true;
    public boolean districtCyclic = true;
    /** Names the wheels start on; a name that is not in the data leaves its wheel at the top. */
    public String defaultProvince;
    public String defaultCity;
    public String defaultDistrict;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder titleTextSize(int size) {
            config.titleTextSize = size;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder confirmTextSize(int size) {
            config.confirmTextSize = size;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder cancelTextSize(int size) {
            config.cancelTextSize = size;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type;
            return this;
        }

        public Builder showBackground(boolean show) {
            config.showBackground = show;
            return this;
        }

        /**
         * Accepted for the caller; the wheels here are NumberPickers, which always show three rows.
         */
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        /**
         * Accepted for the caller; NumberPicker draws its own fade and divider lines, so this and
         * the two line setters below change nothing here.
         */
        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        /**
         * Accepted for the caller; the bundled data holds no 港澳台 entries to show or hide.
         */
        public Builder setShowGAT(boolean show) {
            return this;
        }

        public Builder province(String name) {
            config.defaultProvince = name;
            return this;
        }

        public Builder city(String name) {
            config.defaultCity = name;
            return this;
        }

        public Builder district(String name) {
            config.defaultDistrict = name;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
